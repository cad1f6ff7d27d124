/*
 * Builds the title screen: it loads one texture atlas and a font, then lays out a background, a
 * score text, five menu buttons and six invisible hit boxes, and registers them all as touch
 * targets. Each button handler plays sound 15 when the event's f() is true. When g() is true it
 * plays sound 1 and pushes a new scene onto PancakeMadness.mSceneManager. A sixth button,
 * mEndingButton, is built here but only added in show(). show() also stops any running game,
 * starts menu music, refreshes the score text and may make the fullscreen ad call.
 */
package com.SolteLor.Pancakes.Scenes;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import com.SolteLor.Pancakes.Demo.FPGMusicManager;
import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.PlayerData;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;
import com.chartboost.sdk.n;

import java.io.IOException;
import java.text.NumberFormat;

import org.andengine.c.f.c;
import org.andengine.c.f.f;
import org.andengine.c.g.b_2;
import org.andengine.f.g_2;
import org.andengine.opengl.a.b;
import org.andengine.opengl.c.a.a.a_2;
import org.andengine.opengl.c.c.a.e;

public class MainMenuScene extends FPGScene
{
	/**
	 * Key passed both to PlayerData.showFullscreenAd and to the ad call in show(), so both use the
	 * same location string.
	 */
	private final String mLocation = new String("MainMenu");
	
	PancakeMadness mContext;
	
	public org.andengine.opengl.a.a_2 mArialBoldFont;
	private a_2 mMainMenuScoreFontTexture;
	private TextureAtlasFPG mMainMenuAtlas;
	private b_2 mMainMenuScoreText;
	
	private f mPlayButton;
	private f mHelpButton;
	private f mOptionsButton;
	private f mCreditsButton;
	private c mStoreButton;
	/**
	 * Built in the constructor but attached and registered only in show(), and only when the game
	 * is completed or IS_PRESS is set.
	 */
	private c mEndingButton;
		
	public MainMenuScene(PancakeMadness context)
	{		
		mContext = context;
		
		try
		{
			// If the atlas can't be loaded, the activity is finished and the constructor returns
			// early, so no child or touch area is ever created.
			mMainMenuAtlas = new TextureAtlasFPG(mContext, "main_menu_4444", e.RGBA_4444);
		}
		catch(IOException e)
		{
			Log.d("FPG", "Missing Texture Atlas: main_menu_atlas");
			mContext.finish();
			return;
		}
		
		mMainMenuScoreFontTexture = new a_2(mContext.getTextureManager(), 256, 256, org.andengine.opengl.c.f.f);
		// Loads arialnb.ttf from the assets at size 48, colored rgb(27, 58, 89), using the 256 by
		// 256 texture made just above.
		mArialBoldFont = b.a(mContext.getFontManager(), mMainMenuScoreFontTexture, mContext.getAssets(), "arialnb.ttf", 48, true, Color.rgb(27, 58, 89));
		mArialBoldFont.d();
		// Placed at x 400, y 565 with RIGHT alignment. show() replaces the placeholder string with
		// the formatted score and moves the text left from this x.
		mMainMenuScoreText = new b_2(400, 565, mArialBoldFont, "$1,234,567,89.00", new org.andengine.c.g.c(g_2.RIGHT), mContext.getVertexBufferObjectManager());
				
		final f background;
		
		background = new f(0, 0, mMainMenuAtlas.getRegion("background.png"), mContext.getVertexBufferObjectManager());
		
		// Every button below follows this pattern: super handling first, then the sound and scene
		// push. Returning true consumes the touch whichever branch ran, so only the pushed scene
		// differs between buttons.
		mPlayButton = new c(39, 475, mMainMenuAtlas.getRegion("play_up.png"), mMainMenuAtlas.getRegion("play_down.png"), mContext.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		    	if(pSceneTouchEvent.f())
		    	{
		    		mContext.mSoundManager.playSound(15);
		    	}
		    	else if(pSceneTouchEvent.g())
		    	{
		    		mContext.mSoundManager.playSound(1);
		    		PancakeMadness.mSceneManager.pushScene(new RangeSelectScene(mContext));
		    	}
		        return true;
		    }
		};
		mHelpButton = new c(37, 716, mMainMenuAtlas.getRegion("help_up.png"), mMainMenuAtlas.getRegion("help_down.png"), mContext.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		    	if(pSceneTouchEvent.f())
		    	{
		    		mContext.mSoundManager.playSound(15);
		    	}
		    	else if(pSceneTouchEvent.g())
		    	{
		    		mContext.mSoundManager.playSound(1);
		    		PancakeMadness.mSceneManager.pushScene(new HelpScene(mContext));
		    	}
		        return true;
		    }
		};
		mOptionsButton = new c(257, 628, mMainMenuAtlas.getRegion("options_up.png"), mMainMenuAtlas.getRegion("options_down.png"), mContext.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		    	if(pSceneTouchEvent.f())
		    	{
		    		mContext.mSoundManager.playSound(15);
		    	}
		    	else if(pSceneTouchEvent.g())
		    	{
		    		mContext.mSoundManager.playSound(1);
		    		// Options goes through the four-argument pushScene overload, while the other
		    		// buttons push with the scene alone.
		    		PancakeMadness.mSceneManager.pushScene(new OptionsOverlay(mContext), false, true, true);
		    	}
		        return true;
		    }
		};
		mCreditsButton = new c(210, 716, mMainMenuAtlas.getRegion("credits_up.png"), mMainMenuAtlas.getRegion("credits_down.png"), mContext.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		    	if(pSceneTouchEvent.f())
		    	{
		    		mContext.mSoundManager.playSound(15);
		    	}
		    	else if(pSceneTouchEvent.g())
		    	{
		    		mContext.mSoundManager.playSound(1);
		    		PancakeMadness.mSceneManager.pushScene(new CreditScene(mContext));
		    	}
		        return true;
		    }
		};
		mStoreButton = new c(38, 628, mMainMenuAtlas.getRegion("store_up.png"), mMainMenuAtlas.getRegion("store_down.png"), mContext.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		    	if(pSceneTouchEvent.f())
		    	{
		    		mContext.mSoundManager.playSound(15);
		    	}
		    	else if(pSceneTouchEvent.g())
		    	{
		    		mContext.mSoundManager.playSound(1);
		    		PancakeMadness.mSceneManager.pushScene(new BuyScene0(mContext));
		    	}
		        return true;
		    }
		};
		// Both regions are win_button.png, so the button looks the same in either state. It sits
		// at 0, 0 and opens WinScene.
		mEndingButton = new c(0, 0, mMainMenuAtlas.getRegion("win_button.png"), mMainMenuAtlas.getRegion("win_button.png"), mContext.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		    	if(pSceneTouchEvent.f())
		    	{
		    		mContext.mSoundManager.playSound(15);
		    	}
		    	else if(pSceneTouchEvent.g())
		    	{
		    		mContext.mSoundManager.playSound(1);
		    		PancakeMadness.mSceneManager.pushScene(new WinScene(mContext));
		    	}
		        return true;
		    }
		};
		
		// Invisible hit boxes over parts of the background artwork. Each reacts only to a touch
		// down, and each returns true so the touch is consumed.
		org.andengine.c.c.b touchArea1, touchArea2, touchArea3, touchArea4, touchArea5, touchArea6;
		
		touchArea1 = new org.andengine.c.c.b(286, 364, 81, 81, mContext.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	if(pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN)
		    	{
		    		mContext.mSoundManager.playSound(14);
		    	}
		    	return true;
		    }
		};
		// Alpha 0 hides the rectangle, but because it is registered below it still receives
		// touches.
		touchArea1.setAlpha(0);
		touchArea2 = new org.andengine.c.c.b(65, 181, 66, 66, mContext.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	if(pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN)
		    	{
		    		mContext.mSoundManager.playSound(5);
		    	}
		    	return true;
		    }
		};
		touchArea2.setAlpha(0);
		touchArea3 = new org.andengine.c.c.b(142, 169, 162, 162, mContext.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	if(pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN)
		    	{
		    		// The sound id is whatever a(16, 17) returns, not a fixed id as in the other
		    		// areas.
		    		mContext.mSoundManager.playSound(org.andengine.f.g.a_2.a(16, 17));
		    	}
		    	return true;
		    }
		};
		touchArea3.setAlpha(0);
		touchArea4 = new org.andengine.c.c.b(182, 330, 104, 76, mContext.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	if(pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN)
		    	{
		    		mContext.mSoundManager.playSound(18);
		    	}
		    	return true;
		    }
		};
		touchArea4.setAlpha(0);
		touchArea5 = new org.andengine.c.c.b(314, 186, 120, 120, mContext.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	if(pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN)
		    	{
		    		mContext.mSoundManager.playSound(3);
		    	}
		    	return true;
		    }
		};
		touchArea5.setAlpha(0);
		touchArea6 = new org.andengine.c.c.b(40, 340, 78, 103, mContext.getVertexBufferObjectManager())
		{
		    @Override
		    public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	if(pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN)
		    	{
		    		// Besides playing sound 19, this area starts another activity over the game
		    		// through an ACTION_VIEW intent for a Play Store developer page.
		    		mContext.mSoundManager.playSound(19);
		    		Intent storeIntent;
		        	storeIntent = new Intent(Intent.ACTION_VIEW);
			    	storeIntent.setData(Uri.parse("http://play.google.com/store/apps/developer?id=Example+Studio"));
			    	mContext.startActivity(storeIntent);
		    	}
		    	return true;
		    }
		};
		touchArea6.setAlpha(0);
		
		// Attach order is draw order: the background goes first so everything after it renders on
		// top.
		attachChild(background);
		attachChild(mPlayButton);
		attachChild(mOptionsButton);
		attachChild(mHelpButton);
		attachChild(mStoreButton);
		attachChild(mMainMenuScoreText);
		attachChild(mCreditsButton);
		attachChild(touchArea1);
		attachChild(touchArea2);
		attachChild(touchArea3);
		attachChild(touchArea4);
		attachChild(touchArea5);
		attachChild(touchArea6);
		// Only registered entities get onAreaTouched calls. mEndingButton is left out here and
		// registered in show().
		registerTouchArea(mPlayButton);
	    registerTouchArea(mHelpButton);
	    registerTouchArea(mOptionsButton);
	    registerTouchArea(mCreditsButton);
	    registerTouchArea(mStoreButton);
	    registerTouchArea(touchArea1);
	    registerTouchArea(touchArea2);
	    registerTouchArea(touchArea3);
	    registerTouchArea(touchArea4);
	    registerTouchArea(touchArea5);
	    registerTouchArea(touchArea6);
	    // Later events of a touch go to the area that received its down event, so a release
	    // reaches the same button even if the finger slid off it.
	    setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	public void show()
	{
		mContext.mTracker.a("/MainMenu");
		
		// Guarded because mGame can be null. Otherwise the game is stopped so it does not keep
		// running behind the menu.
		if(mContext.mGameScene.mGame != null)
		{
			mContext.mGameScene.mGame.stop();
		}
		
		if(PlayerData.getGameCompleted(mContext) || PancakeMadness.IS_PRESS)
		{
			// show() can run many times. Detaching and unregistering first keeps the button from
			// being attached or registered twice.
			mEndingButton.detachSelf();
			unregisterTouchArea(mEndingButton);
			attachChild(mEndingButton);
			registerTouchArea(mEndingButton);
		}
		
    	mContext.mMusicManager.play(FPGMusicManager.MUSIC_MENU);
    	
		// Uses the device's default locale. For example, a cumulative score of 1234.5 formats as
		// $1,234.50 under a US locale.
		NumberFormat nf = NumberFormat.getCurrencyInstance();
		
		mMainMenuScoreText.a(nf.format(PlayerData.getCumulativeScore()));
		// Starts from getInitialX() (400) rather than getY-style current position, so repeated
		// show() calls don't push the text further left. The shift is the value g() returns for
		// the new text.
		mMainMenuScoreText.setPosition(mMainMenuScoreText.getInitialX() - mMainMenuScoreText.g(), mMainMenuScoreText.getY());

		if(PlayerData.showFullscreenAd(mContext, mLocation))
		{
			// Set whenever the ad call below is made for the "MainMenu" location.
			mContext.mIsShowingAd = true;
			n.a(mContext).c(mLocation);
		}
	}
}
