/*
 * Shows a picky eater notice: a frame image with an OK button attached to it, over a black layer
 * at 0.35 alpha. The atlas is loaded first, and the frame and button take their images from it. OK
 * plays sound 15 and pops the scene. Unlike the pause overlays, show here is empty, so opening
 * this notice leaves mIsPaused and the music as they were.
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

public class PickyEaterOverlay extends FPGScene
{

	private TextureAtlasFPG 	mAtlas;
    
    private f mFrame;
    
    private c mOkButton;
    
    private b mOptionsBlackOutScreen;
    
    PancakeMadness mContext;
    
    
	public PickyEaterOverlay(PancakeMadness ctx) 
	{
		super();
	
		this.mContext = ctx;
		
    	try 
        {
			this.mAtlas = new TextureAtlasFPG(mContext, "picky_eater_4444", e.RGBA_4444);
		} 
        catch (IOException e) 
        {
			e.printStackTrace();
			
			// A failed atlas load also ends the activity through finish.
			this.mContext.finish();
		}
    	
        mFrame = new f(54, 202, mAtlas.getRegion("picky_eater.png"), mContext.getVertexBufferObjectManager());
        
        // Because the button is attached to the frame, 113,298 is measured from the frame's
        // corner, and the button moves with the frame.
        mOkButton = new c(113, 298, mAtlas.getRegion("ok_up.png"), mAtlas.getRegion("ok_down.png"), mContext.getVertexBufferObjectManager(), new d() 
    	{	
			@Override
			public void onClick(c pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				mContext.mSoundManager.playSound(15);
				PancakeMadness.mSceneManager.popScene();
			}
    		
    	});	
        
        mOptionsBlackOutScreen = new b(0, 0, 480, 800, mContext.getVertexBufferObjectManager());
    	mOptionsBlackOutScreen.setColor(0, 0, 0);
    	mOptionsBlackOutScreen.setAlpha(0.35f);
    	
    	mFrame.attachChild(mOkButton);
    	
    	// Attached before the frame so the frame and its button draw on top of the dimming layer.
    	attachChild(mOptionsBlackOutScreen);
        attachChild(mFrame);
    	
        // Registered on the scene even though its parent is the frame, so the OK button still
        // receives touches.
        registerTouchArea(mOkButton);
        
        setTouchAreaBindingOnActionDownEnabled(true);
        this.setBackgroundEnabled(false);
    	
	}
	
	public void hideBlackOutScreen()
	{
		mOptionsBlackOutScreen.setVisible(false);
	}

	/**
	 * Intentionally empty: opening this overlay neither sets the pause flag nor pauses music.
	 */
	@Override
	public void show() 
	{
		
	}

	public void showBlackoutScreen() 
	{
		mOptionsBlackOutScreen.setVisible(true);
	}

}
