/*
 * Builds and runs the level picker for one block of 50 levels, chosen by the range passed in. The
 * constructor lays 50 buttons on a plane that the player drags vertically. Touches reach the scene
 * listener, which feeds an Android GestureDetector; its callbacks move the plane, press or click
 * buttons by hit-testing stored coordinates, and set a fling speed that a per-frame handler decays
 * and clamps. show() refreshes lock state, stars, the range score and the star percentage from
 * PlayerData each time the scene appears. destroy() stores the plane's Y in PlayerData.mLevelPos,
 * which the next constructor reads back, so the scroll position survives rebuilding the scene.
 */
package com.SolteLor.Pancakes.Scenes;

import android.graphics.Color;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.SolteLor.Pancakes.Demo.FPGButtonSprite;
import com.SolteLor.Pancakes.Demo.FPGMusicManager;
import com.SolteLor.Pancakes.Demo.FPGStars;
import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.PlayerData;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;
import com.SolteLor.Pancakes.Demo.Ticket;

import java.io.IOException;
import java.text.NumberFormat;

import org.andengine.b.b.d;
import org.andengine.c.c.b;
import org.andengine.c.d.c;
import org.andengine.c.f.f;
import org.andengine.c.g.b_2;
import org.andengine.f.g_2;
import org.andengine.opengl.c.a.a.a_2;
import org.andengine.opengl.c.c.a.e;

public class LevelSelectScene extends FPGScene implements GestureDetector.OnGestureListener, c {
	
	/**
	 * Zero-based block index: this scene covers levels mRange*50 through mRange*50+49 internally
	 * and labels them one higher, so mRange 2 labels its buttons 101 to 150.
	 */
	final int mRange;
	PancakeMadness mContext;
	final int buttonCount = 50;
	
	/**
	 * Parallel to mStars and mButtonNumText by button index, and slot i is level mRange*50+i.
	 * Level buttons are not registered as touch areas, so the gesture callbacks loop over this
	 * array to hit-test them.
	 */
	FPGButtonSprite[] mButtons = new FPGButtonSprite[buttonCount];
	private FPGStars[] mStars = new FPGStars[buttonCount];
	private b_2[] mButtonNumText = new b_2[buttonCount];
	
	private b whiteBackground;
	
	private TextureAtlasFPG mLevelSelectAtlas;
	private f mBackgroundSprite;
	private org.andengine.c.f.c mBackButton;
	private org.andengine.opengl.a.a_2 mOtherFont;
	/**
	 * Set and cleared in onSceneTouchEvent. While true, the inertia handler moves and clamps the
	 * plane every frame even when mYvel is below the threshold, which keeps onScroll drags inside
	 * bounds.
	 */
	protected boolean isScrolling;
	protected GestureDetector mGestureDetector;
	private float mTouchedX;
	private float mTouchedY;
	/**
	 * Per-frame scroll step of the plane: set by onFling, zeroed by onDown and decayed by the
	 * inertia handler.
	 */
	protected float mYvel;
	/**
	 * Set by the first onScroll of a gesture and reset in onSceneTouchEvent together with
	 * isScrolling; while it is set, touch events report handled.
	 */
	private boolean wasScrolled;
	private d mInertiaSceneScroller;
	
	private a_2 mOtherFontTexture;
	private b_2 levelText;
	private b_2 scoreText;
	private b_2 starText;
	
	org.andengine.c.a_2 mMovingPlane;

	public LevelSelectScene(final PancakeMadness context, final int range) {
		
		mContext = context;
		mRange = range;
		
		context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// GestureDetector builds a Handler and so needs a Looper thread, hence
				// construction on the UI thread; until the runnable runs, the field is null.
				mGestureDetector = new GestureDetector(mContext, LevelSelectScene.this);
				// With long press off, a held finger still ends in onSingleTapUp and can click a
				// button.
				mGestureDetector.setIsLongpressEnabled(false);
			}
		});
		
		// scrolls the level buttons on with the fling velocity, slowing it down every frame
		mInertiaSceneScroller = new d() {
			
			final float velThreshold = 1.5f;
			final float friction = .95f;
			
			@Override public void reset() {}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				// Friction applies per frame and ignores pSecondsElapsed. Example: a fling giving
				// mYvel 50 moves 47.5 on the first frame, then shrinks by 5% each frame and falls
				// under 1.5 after about 69 frames.
				mYvel *= friction;
				
				if(isScrolling || (Math.abs(mYvel) > velThreshold)){
					float newY = mMovingPlane.getY() + mYvel;
					mMovingPlane.setPosition(mMovingPlane.getX(), newY);
					
					// The plane's Y is kept between its initial Y minus 1177 and its initial Y.
					// Hitting either edge also zeroes the velocity so the fling stops there.
					if(mMovingPlane.getY() > mMovingPlane.getInitialY()){
						mMovingPlane.setPosition(mMovingPlane.getX(), mMovingPlane.getInitialY());
						mYvel = 0.0f;
					}
					else if(mMovingPlane.getY() < mMovingPlane.getInitialY() - 1200 + 23){
						mMovingPlane.setPosition(mMovingPlane.getX(), mMovingPlane.getInitialY() - 1177);
						mYvel = 0.0f;
					}
				}
			}
		};
		
		// White 480 by 800 fill, attached first so it draws beneath the plane.
		whiteBackground = new b(0, 0, 480, 800, mContext.getVertexBufferObjectManager());
		whiteBackground.setColor(1.0f, 1.0f, 1.0f);
		
		try {
			mLevelSelectAtlas = new TextureAtlasFPG(mContext, "level_select_atlas_4444", e.RGBA_4444);
		} catch (IOException e) {
			e.printStackTrace();
			Log.d("FPG", "Missing Texture Atlas: level_select_atlas_4444");
			// Without the atlas no sprite can be built, so the activity is finished and the
			// constructor returns early, leaving the later fields null.
			mContext.finish();
			return;
		}
		
		mBackButton = new org.andengine.c.f.c(10, 11, mLevelSelectAtlas.getRegion("home_button_up.png"), mLevelSelectAtlas.getRegion("home_button_down.png"), mContext.getVertexBufferObjectManager(), new org.andengine.c.f.d() {
			
			@Override
			public void onClick(org.andengine.c.f.c pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Returns to the previous scene and clears update handlers so the inertia scroller
				// stops running.
				mContext.mSoundManager.playSound(1);
				PancakeMadness.mSceneManager.popScene();
				clearUpdateHandlers();
			}
		});
		
		mBackgroundSprite = new f(0, 0, mLevelSelectAtlas.getRegion("level_select_background.png"), mContext.getVertexBufferObjectManager());
		
		mOtherFontTexture = new a_2(mContext.getTextureManager(), 512, 512, org.andengine.opengl.c.f.f);
		mOtherFont = org.andengine.opengl.a.b.a(mContext.getFontManager(), mOtherFontTexture, mContext.getAssets(),
				"tekbold.otf", 30, true, Color.rgb(57, 74, 88));
		mOtherFont.d();
		
		// Range label, e.g. mRange 1 gives "51-100".
		levelText = new b_2(128, 208, mOtherFont, mRange*50 + 1 + "-" + (mRange*50 + 50), mContext.getVertexBufferObjectManager());
		levelText.setPosition(levelText.getInitialX() - levelText.f()/2, levelText.getY());
		
		// Placeholder; show() replaces it with the formatted score and re-centres it on its
		// initial x using getBaseWidth.
		scoreText = new b_2(273, 208, mOtherFont, "000,000,000.00", mContext.getVertexBufferObjectManager());
		scoreText.setPosition(scoreText.getInitialX() - scoreText.f()/2, scoreText.getY());
		
		starText = new b_2(382, 208, mOtherFont, "100%", mContext.getVertexBufferObjectManager());
		starText.setPosition(starText.getInitialX() - starText.f()/2, starText.getY());
		
		mMovingPlane = new org.andengine.c.a_2(28, 322);
		// Restores the scroll position that destroy() saved.
		mMovingPlane.setY(PlayerData.mLevelPos);
		
		// Attach order is draw order: the plane draws over the white fill and under the background
		// sprite, back button and labels.
		attachChild(whiteBackground);
		attachChild(mMovingPlane);
		attachChild(mBackgroundSprite);
		attachChild(mBackButton);
		attachChild(levelText);
		attachChild(scoreText);
		attachChild(starText);
		
		// Twelve rows of four fill indices 0 to 47, spaced 107 across and 120 down; the last two
		// levels go in a thirteenth row below.
		for(int i=0; i<12; i++){
			for(int j=0; j<4; j++){
				int buttonIndex = i*4+j;
				
				// Levels whose number mRange*50+index divides by 3 get the special art, except
				// index 0. Example: mRange 0 marks 3, 6 and so on up to 45; mRange 1 marks index
				// 1, since 51 is a multiple of 3.
				boolean special = (buttonIndex != 0) && ((mRange*50 + buttonIndex)%3 == 0);
				
				org.andengine.opengl.c.d.d upRegion = special ? mLevelSelectAtlas.getRegion("special_level_button_up.png") : mLevelSelectAtlas.getRegion("level_button_up.png");
				org.andengine.opengl.c.d.d downRegion = special ? mLevelSelectAtlas.getRegion("special_level_button_down.png") : mLevelSelectAtlas.getRegion("level_button_down.png");
				
				FPGButtonSprite button = new FPGButtonSprite(107*j, 120*i, upRegion, downRegion, mLevelSelectAtlas.getRegion("level_button_disabled.png"), mContext.getVertexBufferObjectManager()){
					@Override public boolean onClick() {
						
						//called when a button is released normally.
						
						int index = -1;
						boolean clickAccepted = false;
						
						// Finds its own slot by identity, because the handler is shared by the
						// button class and holds no index.
						for(int i=0; i<mButtons.length; i++){
							
							if(mButtons[i] == this){
								index = i;
								break;
							}
						}
						
						if(index != -1){
							clickAccepted = true;
							// Zero-based level, one below the label: index 4 in mRange 1 gives
							// level 54 under label 55.
							int level = index+mRange*50;
							
							// The ticket for the chosen level is stored on the shared context
							// before the order scene is pushed.
							mContext.mTicket = new Ticket(mContext, level);
							mContext.mSoundManager.playSound(1);
							PancakeMadness.mSceneManager.pushScene(mContext.mOrderScene);
						}
						
						return clickAccepted;
					}
				};
				
				b_2 buttonNumText = new b_2(50, 36, mOtherFont, Integer.toString(mRange*50 + 1 + buttonIndex), new org.andengine.c.g.c(g_2.CENTER), context.getVertexBufferObjectManager());
				// Centres the number on (50, 36) inside the button, nudged 3 right; coordinates
				// are relative to the parent button.
				buttonNumText.setPosition(50-buttonNumText.getBaseWidth()/2 + 3, 36-buttonNumText.getBaseHeight()/2);
				
				// The star strip sits 37 above its button, with one region per star count from
				// zero to three.
				FPGStars stars = new FPGStars(0, -37, mLevelSelectAtlas.getRegion("no_stars.png"), mLevelSelectAtlas.getRegion("one_star.png"), mLevelSelectAtlas.getRegion("two_stars.png"), mLevelSelectAtlas.getRegion("three_stars.png"), context.getVertexBufferObjectManager());
				
				mButtons[buttonIndex] = button;
				mStars[buttonIndex] = stars;
				mButtonNumText[buttonIndex] = buttonNumText;
				
				button.attachChild(stars);
				button.attachChild(buttonNumText);
				mMovingPlane.attachChild(button);
			}
		}
		
		// The 13th row, at y 1440 = 12 * 120, holds only two buttons, special by the same rule.
		FPGButtonSprite extraButton1 = new FPGButtonSprite(0, 1440, mLevelSelectAtlas.getRegion((mRange*50 + 48)%3 == 0 ? "special_level_button_up.png" : "level_button_up.png"), mLevelSelectAtlas.getRegion((mRange*50 + 48)%3 == 0 ? "special_level_button_down.png" : "level_button_down.png"), mLevelSelectAtlas.getRegion("level_button_disabled.png"), context.getVertexBufferObjectManager()){
			@Override public boolean onClick() {
				
				//called when a button is released normally.
				
				int index = -1;
				boolean clickAccepted = false;
				
				for(int i=0; i<mButtons.length; i++){
					
					if(mButtons[i] == this){
						index = i;
						break;
					}
				}
				
				if(index != -1){
					clickAccepted = true;
					int level = index+mRange*50;
					// This button also records the level through PlayerData.setCurrentLevel and
					// plays no sound.
					PlayerData.setCurrentLevel(context, level);
					
					mContext.mTicket = new Ticket(mContext, level);
					PancakeMadness.mSceneManager.pushScene(mContext.mOrderScene);
				}
				
				return clickAccepted;
			}
		};
		
		b_2 buttonNumText = new b_2(50, 36, mOtherFont, Integer.toString(mRange*50 + 1 + 48), new org.andengine.c.g.c(g_2.CENTER), context.getVertexBufferObjectManager());
		buttonNumText.setPosition(50-buttonNumText.getBaseWidth()/2 + 3, 36-buttonNumText.getBaseHeight()/2);
		
		FPGStars stars = new FPGStars(0, -37, mLevelSelectAtlas.getRegion("no_stars.png"), mLevelSelectAtlas.getRegion("one_star.png"), mLevelSelectAtlas.getRegion("two_stars.png"), mLevelSelectAtlas.getRegion("three_stars.png"), context.getVertexBufferObjectManager());
		
		FPGButtonSprite extraButton2 = new FPGButtonSprite(107, 1440, mLevelSelectAtlas.getRegion((mRange*50 + 49)%3 == 0 ? "special_level_button_up.png" : "level_button_up.png"), mLevelSelectAtlas.getRegion((mRange*50 + 49)%3 == 0 ? "special_level_button_down.png" : "level_button_down.png"), mLevelSelectAtlas.getRegion("level_button_disabled.png"), context.getVertexBufferObjectManager()){
			@Override public boolean onClick() {
				
				//called when a button is released normally.
				
				int index = -1;
				boolean clickAccepted = false;
				
				for(int i=0; i<mButtons.length; i++){
					
					if(mButtons[i] == this){
						index = i;
						break;
					}
				}
				
				if(index != -1){
					clickAccepted = true;
					int level = index+mRange*50;
					
					mContext.mTicket = new Ticket(mContext, level);
					PancakeMadness.mSceneManager.pushScene(mContext.mOrderScene);
				}
				
				return clickAccepted;
			}
		};
		
		b_2 buttonNumText2 = new b_2(50, 36, mOtherFont, Integer.toString(mRange*50 + 1 + 49), new org.andengine.c.g.c(g_2.CENTER), context.getVertexBufferObjectManager());
		buttonNumText2.setPosition(50-buttonNumText2.getBaseWidth()/2 + 3, 36-buttonNumText2.getBaseHeight()/2);
		
		FPGStars stars2 = new FPGStars(0, -37, mLevelSelectAtlas.getRegion("no_stars.png"), mLevelSelectAtlas.getRegion("one_star.png"), mLevelSelectAtlas.getRegion("two_stars.png"), mLevelSelectAtlas.getRegion("three_stars.png"), context.getVertexBufferObjectManager());
		
		// Slots 48 and 49 must be filled too, since onScroll, onShowPress, onSingleTapUp and
		// show() loop over all 50 entries.
		mButtons[48] = extraButton1;
		mButtonNumText[48] = buttonNumText;
		mStars[48] = stars;
		mButtons[49] = extraButton2;
		mStars[49] = stars2;
		mButtonNumText[49] = buttonNumText2;
		
		extraButton1.attachChild(stars);
		extraButton1.attachChild(buttonNumText);
		extraButton2.attachChild(stars2);
		extraButton2.attachChild(buttonNumText2);
		mMovingPlane.attachChild(extraButton1);
		mMovingPlane.attachChild(extraButton2);
		
		// Only the back button uses engine touch areas; level buttons are driven by the gesture
		// callbacks.
		registerTouchArea(mBackButton);
		setOnSceneTouchListener(this);
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		
		registerUpdateHandler(mInertiaSceneScroller);
	}
	
	@Override
	public void destroy(){
		clearUpdateHandlers();
		// Saved before unloading so the next level select opens at the same scroll; this one value
		// is shared by all ranges.
		PlayerData.mLevelPos = mMovingPlane.getY();
		mOtherFont.e();
		mLevelSelectAtlas.mPVRTexture.unload();
	}
	
	@Override
	public boolean onDown(MotionEvent pMotionEvent) {
		
		// Touching stops any fling in progress.
		mYvel = 0.0f;
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent pMotionEvent1, MotionEvent pMotionEvent2, float velocityX, float velocityY) {
		
		// Turns the fling speed into a per-frame step, e.g. 1500 px/s becomes 50.
		mYvel = velocityY/30.0f;
		return true;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {}
	
	@Override
	public boolean onSceneTouchEvent(org.andengine.c.d.f pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
		
		if(pSceneTouchEvent.f()){
			isScrolling = true;
			wasScrolled = false;
		}
		else if(pSceneTouchEvent.g() || pSceneTouchEvent.i() || pSceneTouchEvent.j()){
			isScrolling = false;
		}
		// Scene coordinates are kept because onShowPress and onSingleTapUp receive only raw
		// MotionEvents, while buttons are hit-tested in scene space.
		mTouchedX = pSceneTouchEvent.b();
		mTouchedY = pSceneTouchEvent.c();
		
		boolean result = mGestureDetector.onTouchEvent(pSceneTouchEvent.k());
		
		// Once the gesture has scrolled, the event is consumed even if the detector declined it.
		return wasScrolled ? true : result;
	}

	@Override
	public boolean onScroll(MotionEvent pMotionEvent1, MotionEvent pMotionEvent2, float distanceX, float distanceY) {
		
		float yPos = mMovingPlane.getY();
		// Converts surface pixels to camera units: camera height 800 on a 1600-pixel surface gives
		// 0.5, so a 40-pixel drag moves the plane 20.
		float scaleFactor = mContext.mCamera.getHeight()/mContext.mCamera.getSurfaceHeight();
		
		if(!wasScrolled){
			// On the first scroll of a gesture, any button pressed by onShowPress is released so
			// the drag cannot end in a click.
			for(FPGButtonSprite button : mButtons){
				button.releaseAll();
			}
		}
		
		wasScrolled = true;
		// distanceY is positive when the finger moves up, so the plane follows it. There is no
		// clamp here; the inertia handler clamps each frame while isScrolling.
		mMovingPlane.setPosition(mMovingPlane.getX(), yPos-(scaleFactor*distanceY));
		return true;
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
		
		for(FPGButtonSprite button : mButtons){
			
			// Only the first button that accepts the press is highlighted.
			if(button.doPressed(mTouchedX, mTouchedY))
				break;
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent pMotionEvent) {
		
		boolean tapAccepted = false;
		
		for(FPGButtonSprite button : mButtons){
			
			// The first button that accepts the tap stops the loop, and its result goes back to
			// the detector.
			tapAccepted = button.doClicked(mTouchedX, mTouchedY);
			if(tapAccepted)
				break;
		}
		
		return tapAccepted;
	}
	
	@Override
	public void show() {
		
		mContext.mTracker.a("/LevelSelect");
		mContext.mMusicManager.play(FPGMusicManager.MUSIC_MENU);
		
		// Refreshed on every show, so unlocks and new stars from finished levels appear.
		for(int i=0; i<50; i++){
			
			int level = mRange*50 + i;
			byte qty = PlayerData.getLevelStarQty(level);
			boolean locked = PlayerData.isLevelLocked(level);
			mButtons[i].setEnabled(!locked);
			mStars[i].setState(FPGStars.State.getStateFromByte(qty));
			mButtonNumText[i].setVisible(!locked);
		}
		
		//set the score text
		
		NumberFormat numberFormatter = NumberFormat.getCurrencyInstance();
		scoreText.a(numberFormatter.format(PlayerData.getLevelRangeScore(mRange)));
		scoreText.setPosition(scoreText.getInitialX() - scoreText.getBaseWidth()/2, scoreText.getY());
		
		int stars = PlayerData.getLevelRangeStars(mRange);
		// Fifty levels at up to three stars each; the int cast truncates, so 100 stars shows 66%.
		float starMax = 150.0f;
		starText.a(Integer.toString((int)(stars/starMax * 100)) + "%");
		starText.setPosition(starText.getInitialX() - starText.getBaseWidth()/2, starText.getY());
	}
}
