/*
 * Shows a dimmed pop-up scene with one framed image and an OK button; pressing OK plays sound 15
 * and pops this scene off the shared scene manager, returning to the scene beneath. The
 * constructor builds and wires everything once, and the FPGScene hooks only toggle the dimming
 * rectangle.
 */
package com.SolteLor.Pancakes.Scenes;

import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;

import org.andengine.c.c.b;
import org.andengine.c.f.c;
import org.andengine.c.f.d;
import org.andengine.c.f.f;
import org.andengine.opengl.c.c.a.e;

/**
 * Overlay with a framed message and an OK button that closes it.
 */
public class AllYouCanEatOverlay extends FPGScene {

	PancakeMadness mContext;
	
	private TextureAtlasFPG mAtlas;
	private f mFrame;
	private c mOkButton;

	private b mOptionsBlackOutScreen;
	
	
	public AllYouCanEatOverlay(PancakeMadness context){
		mContext = context;
		

		
		try {
			mAtlas = new TextureAtlasFPG(mContext, 
					"all_you_can_eat_4444", 
					e.RGBA_4444);
		} catch (IOException e){
			e.printStackTrace();
			mContext.finish();
		}
		
		mFrame = new f(54, 202, 
				mAtlas.getRegion("all_you_can_eat.png"), 
				mContext.getVertexBufferObjectManager());
		
		mOkButton = new c(113, 298, 
				mAtlas.getRegion("ok_up.png"), 
				mAtlas.getRegion("ok_down.png"), 
				mContext.getVertexBufferObjectManager(),
				new d(){

					@Override
					public void onClick(c pButton, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						
						mContext.mSoundManager.playSound(15);
						
						PancakeMadness.mSceneManager.popScene();
						
					}
			
		});
		
		// Covers the full 480 by 800 area in black at 35 percent opacity, dimming the scene below
		// without hiding it.
		mOptionsBlackOutScreen = new b(0, 0, 480, 800,
				mContext.getVertexBufferObjectManager());
		mOptionsBlackOutScreen.setColor(0, 0, 0);
		mOptionsBlackOutScreen.setAlpha(.35f);
		
		
		// The button is a child of the frame, so it moves and hides with the frame, but its touch
		// area still has to be registered on the scene.
		mFrame.attachChild(mOkButton);
		// Attached before the frame so the frame and its button are drawn over the dimming layer.
		attachChild(mOptionsBlackOutScreen);
		attachChild(mFrame);
		
		registerTouchArea(mOkButton);
		// Binding on action down sends the rest of a touch to the area that received the down
		// event.
		setTouchAreaBindingOnActionDownEnabled(true);
		
		// With the background off, the scene underneath stays visible through the dimmed layer.
		setBackgroundEnabled(false);

	}
	
	@Override
	public void show() {

	}





	@Override
	public void hideBlackOutScreen() {
		mOptionsBlackOutScreen.setVisible(false);

	}

	@Override
	public void showBlackoutScreen() {
		mOptionsBlackOutScreen.setVisible(true);

	}

}
