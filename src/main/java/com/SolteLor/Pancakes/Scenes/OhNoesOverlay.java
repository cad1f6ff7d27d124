/*
 * A dialog overlay: a frame with an OK button drawn over a black dimmer at alpha 0.35 that covers
 * the whole 480 by 800 scene. The scene's own background is disabled so whatever lies beneath
 * shows through. Pressing OK plays sound 15 and pops this scene off PancakeMadness.mSceneManager.
 * The blackout overrides toggle only the dimmer, never the frame.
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

public class OhNoesOverlay extends FPGScene
{
	PancakeMadness mContext;
		
	private TextureAtlasFPG mAtlas;
	private f mFrame;
	private org.andengine.c.f.c mOkButton;
	private b mThankYouBlackOutScreen;
		
	public OhNoesOverlay(PancakeMadness context)
	{		
		mContext = context;
		
		try
		{
			mAtlas = new TextureAtlasFPG(mContext, "oh_nos_4444", e.RGBA_4444);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			mContext.finish();
		}
		
		mFrame = new f(54, 202, mAtlas.getRegion("oh_nos.png"), mContext.getVertexBufferObjectManager());

		// Attached to mFrame, so 113, 298 is relative to the frame at 54, 202, which puts the
		// button at 167, 500 on screen.
		mOkButton = new c(113, 298, mAtlas.getRegion("ok_up.png"), mAtlas.getRegion("ok_down.png"), mContext.getVertexBufferObjectManager(), new d()
		{
			@Override
			public void onClick(final org.andengine.c.f.c pButton,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY)
			{
				mContext.mSoundManager.playSound(15);
				PancakeMadness.mSceneManager.popScene();
			}
		});
		
		mThankYouBlackOutScreen = new b(0, 0, 480, 800, mContext.getVertexBufferObjectManager());
		mThankYouBlackOutScreen.setColor(0, 0, 0);
		mThankYouBlackOutScreen.setAlpha(0.35f);
		
		mFrame.attachChild(mOkButton);
		attachChild(mThankYouBlackOutScreen);
		attachChild(mFrame);
		registerTouchArea(mOkButton);
		setTouchAreaBindingOnActionDownEnabled(true);
		setBackgroundEnabled(false);
	}
	
	@Override
	public void hideBlackOutScreen()
	{
		mThankYouBlackOutScreen.setVisible(false);
	}

	@Override
	public void show()
	{
		mContext.mTracker.a("/OhNoesOverlay");
	}
	
	@Override
	public void showBlackoutScreen()
	{
		mThankYouBlackOutScreen.setVisible(true);
	}
}
