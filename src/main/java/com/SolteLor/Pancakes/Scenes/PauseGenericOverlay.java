/*
 * Builds a reduced pause overlay with only Resume and Home buttons. It uses the same
 * pause_overlay_4444 atlas, button positions and 0.75-alpha dimming layer as the in-game pause
 * overlay. Resume pops this scene and Home asks the scene manager for the main menu. show sets the
 * context's mIsPaused flag, moves the overlay to the camera's minimum Y and pauses all music, and
 * destroy clears the flag again.
 */
package com.SolteLor.Pancakes.Scenes;

import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;

import org.andengine.c.c.b;
import org.andengine.c.f.c;
import org.andengine.c.f.d;
import org.andengine.opengl.c.c.a.e;

public class PauseGenericOverlay extends FPGScene
{

	private TextureAtlasFPG 	mPauseAltas;
    
    private b mPauseBlackOutScreen;
    
    private c mResumeButton;
    private c mHomeButton;
    
    private PancakeMadness mContext;
    
    public PauseGenericOverlay(PancakeMadness ctx)
    {
    	super();
    	
    	mContext = ctx;
    	
    	try {
			mPauseAltas = new TextureAtlasFPG(mContext, "pause_overlay_4444", e.RGBA_4444);
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
    	// Black at 0.75 alpha over 0,0 to 480,800 dims the scene beneath, which stays visible
    	// because the background is disabled below.
    	mPauseBlackOutScreen = new b(0, 0, 480, 800, mContext.getVertexBufferObjectManager());
    	mPauseBlackOutScreen.setColor(0, 0, 0);
    	mPauseBlackOutScreen.setAlpha(0.75f);
    	
    	mResumeButton = new c(78, 251, mPauseAltas.getRegion("resume_button_up.png"), mPauseAltas.getRegion("resume_button_down.png"), mContext.getVertexBufferObjectManager(), new d() 
    	{	
			@Override
			public void onClick(c pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				PancakeMadness.mSceneManager.popScene();
			}
    		
    	});
    	
    	mHomeButton = new c(121, 413, mPauseAltas.getRegion("home_button_up.png"), mPauseAltas.getRegion("home_button_down.png"), mContext.getVertexBufferObjectManager(), new d() 
    	{	
			@Override
			public void onClick(c pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				PancakeMadness.mSceneManager.popToMainMenu();
			}
    		
    	});
    	
    	// Attached first so both buttons draw above the dimming layer.
    	attachChild(mPauseBlackOutScreen);
    	attachChild(mResumeButton);
    	attachChild(mHomeButton);
    	
    	// Only the two buttons take touches; the dimming layer is never registered.
    	registerTouchArea(mResumeButton);
    	registerTouchArea(mHomeButton);
    	
    	setTouchAreaBindingOnActionDownEnabled(true);
    	
    	this.setBackgroundEnabled(false);
	}

	/**
	 * Toggles the dimming layer alone; both buttons remain shown and touchable.
	 */
	public void hideBlackOutScreen()
	{
		mPauseBlackOutScreen.setVisible(false);
	}

	@Override
	public void destroy() 
	{
		
		mContext.mIsPaused = false;
	}
	
	@Override
	public void show() 
	{
		mContext.mIsPaused = true;
		
		// Aligns the overlay with the camera's minimum Y so it lands on the visible area even
		// after scrolling.
		this.setPosition(0, mContext.mCamera.getYMin());
		
		mContext.mMusicManager.pauseAll();
	}

	public void showBlackoutScreen() {
		mPauseBlackOutScreen.setVisible(true);
		
	}
	
}
