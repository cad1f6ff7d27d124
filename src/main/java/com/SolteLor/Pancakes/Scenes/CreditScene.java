/*
 * Credits screen: a static background carrying the credits text, a back button, and four invisible
 * rectangles laid over parts of that text that open a web page when tapped. The constructor loads
 * the atlas (finishing the activity and returning if that throws), builds every element and
 * registers all five for touch. show() records the page again and restarts the credits track from
 * the beginning.
 */
package com.SolteLor.Pancakes.Scenes;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import com.SolteLor.Pancakes.Demo.FPGMusicManager;
import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;

import org.andengine.c.c.b;
import org.andengine.c.f.c;
import org.andengine.c.f.f;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.a.e;

public class CreditScene extends FPGScene {

	PancakeMadness mContext;
	
	private c mBackButton;
	private f creditsBackground;
	
	private TextureAtlasFPG mCreditsMenuAtlas;
	
	private b fpgLink;
	private b musicLink;
	private b andEngineLink;
	private b freeBeechlerLink;
	
	
	public CreditScene(PancakeMadness context){
		
		mContext = context;
		
		mContext.mTracker.a("/Credits"); 
		
		try {
			mCreditsMenuAtlas = new TextureAtlasFPG(mContext, 
					"credits_screen_4444", 
					e.RGBA_4444);
		} catch (IOException e){
			Log.d("FPG", "credits_screen_4444 does not exist.");
			mContext.finish();
			return;
		}

		creditsBackground = new f(0, 0,
				mCreditsMenuAtlas.getRegion("credits_background_text.png"), 
				mContext.getVertexBufferObjectManager());
		
		mBackButton = new c(10, 11,
				mCreditsMenuAtlas.getRegion("home_button_up.png"),
				mCreditsMenuAtlas.getRegion("home_button_down.png"), 
				mContext.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				// As in the store screens, down plays sound 15, up plays sound 1 and pops back to
				// the previous scene, and every action returns true.
				int action = pSceneTouchEvent.e();

				if(action == MotionEvent.ACTION_DOWN){
					mContext.mSoundManager.playSound(15);
				} 
				
				if(action == MotionEvent.ACTION_UP){ 

					mContext.mSoundManager.playSound(1);
					
					PancakeMadness.mSceneManager.popScene();
				}

				return true;
				
			}
		};
		
		// Covers x 130 to 356 and y 215 to 240 on the background, which must line up with the
		// matching text in the image.
		fpgLink = new b(130, 215, 
				226, 25, 
				mContext.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The event's g() check is tested before f(): the first plays sound 1 and opens
				// the address with an ACTION_VIEW intent, the second plays sound 15, and any other
				// action returns false so the touch is not consumed here.
				if (pSceneTouchEvent.g()){
					mContext.mSoundManager.playSound(1);

					Intent i = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("http://www.studio.example")); 
					mContext.startActivity(i);
				}
				else if (pSceneTouchEvent.f()) {
					mContext.mSoundManager.playSound(15);//play down sound
				} else {
					return false;
				}
				return true;		
			}	
		};
		
		musicLink = new b(115, 458, 
				255, 25, 
				mContext.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.g()){
					mContext.mSoundManager.playSound(1);

					Intent i = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("http://composer.example")); 
					mContext.startActivity(i);
				}
				else if (pSceneTouchEvent.f()) {
					mContext.mSoundManager.playSound(15);//play down sound
				} else {
					return false;
				}
				return true;
			}

		
		};
		
		// This rectangle ends at x 240 and the next starts at x 245 on the same row, leaving a 5
		// pixel gap so a tap there hits at most one link.
		andEngineLink = new b(55, 576, 
				185, 25, 
				mContext.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.g()){
					mContext.mSoundManager.playSound(1);

					Intent i = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("http://www.andengine.org")); 
					mContext.startActivity(i);
				}
				else if (pSceneTouchEvent.f()) {
					mContext.mSoundManager.playSound(15);//play down sound
				} else {
					return false;
				}
				return true;
			}
		
		};
		
		
		freeBeechlerLink = new b(245, 576, 
				210,25, 
				mContext.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.g()){
					mContext.mSoundManager.playSound(1);

					Intent i = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("http://www.artist.example")); 
					mContext.startActivity(i);
				}
				else if (pSceneTouchEvent.f()) {
					mContext.mSoundManager.playSound(15);//play down sound
				} else {
					return false;
				}
				return true;
			}
		
		};
		
		
		//the links are invisible touch areas over the background text
		fpgLink.setAlpha(0);
		musicLink.setAlpha(0);
		andEngineLink.setAlpha(0);
		freeBeechlerLink.setAlpha(0);
		
		
		//attach the things
		attachChild(creditsBackground);
		attachChild(mBackButton);
		
		
		attachChild(fpgLink);
		attachChild(musicLink);
		attachChild(andEngineLink);
		attachChild(freeBeechlerLink);
		
		registerTouchArea (mBackButton);
		registerTouchArea (fpgLink);
		registerTouchArea (musicLink);
		registerTouchArea (andEngineLink);
		registerTouchArea (freeBeechlerLink);
		
		setTouchAreaBindingOnActionDownEnabled(true);
		
	}
	
	@Override
	public void show() {
		
		// Tracked again on each show, not only when the scene is built.
		mContext.mTracker.a("/Credits"); 
		// Rewinding before play makes each visit start the credits track from the beginning
		// instead of resuming it.
		mContext.mMusicManager.rewind(FPGMusicManager.MUSIC_CREDITS);
		mContext.mMusicManager.play(FPGMusicManager.MUSIC_CREDITS);

	}



}
