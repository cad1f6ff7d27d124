/*
 * Builds the in-game pause overlay. It draws a black, translucent dimming layer and four buttons,
 * each with up and down images taken from one texture atlas that the constructor loads. Resume
 * pops this scene and Options pushes a new options overlay. Home asks the scene manager to return
 * to the main menu. Restart replaces the shared ticket with a new one at the same level, then
 * pops. show and destroy bracket the pause by setting and clearing the context's mIsPaused flag,
 * and show also moves the overlay to the camera's minimum Y and pauses all music.
 */
package com.SolteLor.Pancakes.Scenes;

import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;
import com.SolteLor.Pancakes.Demo.Ticket;

import java.io.IOException;

import org.andengine.c.c.b;
import org.andengine.c.f.c;
import org.andengine.c.f.d;
import org.andengine.opengl.c.c.a.e;

public class PauseGameOverlay extends FPGScene
{
	
    private TextureAtlasFPG 	mPauseAltas;
    
    private b mPauseBlackOutScreen;
    
    private c mPauseSceneResumeButton;
    private c mPauseSceneOptionsButton;
    private c mPauseSceneHomeButton;
    private c mRestartOrderButton;
    
    PancakeMadness mContext;
    
    public PauseGameOverlay(PancakeMadness ctx)
    {
    	super();
    	
    	mContext = ctx;
    	
    	try 
        {
			this.mPauseAltas = new TextureAtlasFPG(mContext, "pause_overlay_4444", e.RGBA_4444);
		} 
        catch (IOException e) 
        {
			e.printStackTrace();
		}
    	
    		
    	// Spans 0,0 to 480,800, and black at 0.75 alpha dims what lies beneath rather than hiding
    	// it, since the scene background is disabled further down.
    	mPauseBlackOutScreen = new b(0, 0, 480, 800, mContext.getVertexBufferObjectManager());
    	mPauseBlackOutScreen.setColor(0, 0, 0);
    	mPauseBlackOutScreen.setAlpha(0.75f);
    	
    	
    	mPauseSceneResumeButton = new c(78, 251, mPauseAltas.getRegion("resume_button_up.png"), mPauseAltas.getRegion("resume_button_down.png"), mContext.getVertexBufferObjectManager(), new d() 
    	{	
			@Override
			public void onClick(c pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				PancakeMadness.mSceneManager.popScene();
			}
    		
    	});
    	
    	mPauseSceneOptionsButton = new c(76, 330, mPauseAltas.getRegion("options_button_up.png"), mPauseAltas.getRegion("options_button_down.png"), mContext.getVertexBufferObjectManager(), new d() 
    	{	
			@Override
			public void onClick(c pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// Each click builds a new options overlay and pushes it instead of popping, so
				// this pause overlay is not removed first.
				PancakeMadness.mSceneManager.pushScene(new OptionsOverlay(mContext), false, true, true);
			}
    		
    	});	
    	
    	mPauseSceneHomeButton = new c(121, 413, mPauseAltas.getRegion("home_button_up.png"), mPauseAltas.getRegion("home_button_down.png"), mContext.getVertexBufferObjectManager(), new d() 
    	{	
			@Override
			public void onClick(c pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				PancakeMadness.mSceneManager.popToMainMenu();
			}
    		
    	});	
    	
    	org.andengine.opengl.c.d.d restartText = mPauseAltas.getRegion("restart_order_up.png");
    	
    	// Anchored to the bottom edge of the screen
    	mRestartOrderButton = new c(0, 800-restartText.c(), restartText, mPauseAltas.getRegion("restart_order_down.png"), mContext.getVertexBufferObjectManager(), new d() 
    	{	
			@Override
			public void onClick(c pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// The old ticket's level is read before the field is overwritten, so the restarted
				// order keeps the same level.
				mContext.mTicket = new Ticket(mContext, mContext.mTicket.level);
				PancakeMadness.mSceneManager.popScene();
			}
    		
    	});
    	
    	// Attach order sets drawing order, so the dimming layer goes first and sits under every
    	// button.
    	attachChild(mPauseBlackOutScreen);
    	attachChild(mPauseSceneResumeButton);
    	attachChild(mPauseSceneOptionsButton);
    	attachChild(mPauseSceneHomeButton);
    	attachChild(mRestartOrderButton);
    	
    	// Only the four buttons become touch areas; the dimming layer is attached but never
    	// registered.
    	registerTouchArea(mPauseSceneResumeButton);
    	registerTouchArea(mPauseSceneOptionsButton);
    	registerTouchArea(mPauseSceneHomeButton);
    	registerTouchArea(mRestartOrderButton);
    	
    	// With the background off, the scene beneath shows through the dimming layer; action-down
    	// binding keeps a touch tied to the button it started on.
    	this.setBackgroundEnabled(false);
    	this.setTouchAreaBindingOnActionDownEnabled(true);

    }

	/**
	 * Changes only the dimming layer's visibility; the buttons stay visible and registered.
	 */
	public void hideBlackOutScreen()
	{
		mPauseBlackOutScreen.setVisible(false);
	}
	
	public void showBlackoutScreen()
	{
		mPauseBlackOutScreen.setVisible(true);
	}

	@Override
	public void destroy() 
	{
		
		// Clears the pause flag that show set.
		mContext.mIsPaused = false;
	}
	
	@Override
	public void show() 
	{
		mContext.mIsPaused = true;
		
		// Moves the overlay to the camera's minimum Y so it covers the visible area wherever the
		// camera has scrolled.
		this.setPosition(0, mContext.mCamera.getYMin());
		
		mContext.mMusicManager.pauseAll();
	}

    
}
