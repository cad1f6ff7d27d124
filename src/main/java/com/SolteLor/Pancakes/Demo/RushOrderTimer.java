/*
 * Shows a countdown stopwatch overlay. The constructor builds it from one texture atlas: the watch
 * sprite, a 60-frame dial sprite, a centred seconds text and a crystal overlay, all children of
 * mWatch. go() registers a modifier that ends at mYOffset below the camera's minimum y, and when
 * it finishes it calls startTimer(). startTimer() registers a handler that adds 0.25 to
 * elapsedTime on each call, steps the dial, plays a tick sound and rewrites the seconds left. At
 * dial frame 59 it clears the handlers and calls timeOverCallback(); remove() stops ticking and
 * moves the watch toward camera top minus 250 before detaching it.
 */
package com.SolteLor.Pancakes.Demo;

import android.graphics.Color;

import java.io.IOException;

import org.andengine.b.b.c.b;
import org.andengine.c.a.i;
import org.andengine.c.a.m;
import org.andengine.c.a_2;
import org.andengine.c.c_2;
import org.andengine.c.f.f;
import org.andengine.c.f.g;
import org.andengine.c.g.b_2;
import org.andengine.opengl.c.c.a.e;

public class RushOrderTimer extends a_2 {
	/**
	 * Supplies the texture, font and vertex buffer managers, the sound manager and the camera used
	 * throughout.
	 */
	PancakeMadness mContext;
	
	private TextureAtlasFPG 	mWatchAtlas;
	private org.andengine.opengl.c.a.a.a_2	mCountDownFontTexture; 
	private org.andengine.opengl.a.a_2		mCountDownFont; 
	private f				mWatch;
	private f				mCrystal;
	b_2				mCountDownText;
	g		mCountDownSprite;
	/**
	 * Countdown length in whole seconds; the dial always has 60 frames, so this only sets how fast
	 * they advance.
	 */
	final int					mInitialTimeSec;
	
	/**
	 * Resting y relative to the camera's minimum y, shared by go() and onManagedUpdate so both
	 * agree.
	 */
	private final float			mYOffset		  = 78.0f;
		
	i moveYFinishedCallBack = new i() {
		@Override
		public void onModifierFinished(org.andengine.f.h.f<c_2> pModifier, c_2 pItem) {
			startTimer();
		}

		@Override
		public void onModifierStarted(org.andengine.f.h.f<c_2> pModifier, c_2 pItem) {}
	};
	
	boolean			mStarted    		= false;
	protected float	elapsedTime			= 0.0f;
	/**
	 * Dial frames per second of countdown, e.g. 60 / 30 = 2 for a 30 s order.
	 */
	float			clicksPerSec		= 0.0f;
	/**
	 * Set when the drop-in modifier ends and cleared when remove() starts, so onManagedUpdate only
	 * pins the watch in between.
	 */
	boolean			mModifierFinished	= false;
	b				mTimerHandeler;

	public RushOrderTimer (PancakeMadness pContext, int pInitialTimeSec) {
		super(330.0f, -269.0f);
		mContext = pContext;
		mInitialTimeSec = pInitialTimeSec;
		
		// If loading throws, the exception is only printed and mWatchAtlas stays null, so the
		// getRegion calls below throw NullPointerException.
		try {
			mWatchAtlas = 
					new TextureAtlasFPG(mContext, "watch_atlas_4444", e.RGBA_4444); 
		} catch (IOException e) {
			e.printStackTrace();
		} 
			
		mCountDownFontTexture = new org.andengine.opengl.c.a.a.a_2(mContext.getTextureManager(), 256, 256, org.andengine.opengl.c.f.f);
		mCountDownFont = org.andengine.opengl.a.b.a(mContext.getFontManager(), mCountDownFontTexture, mContext.getAssets(), "bernhc.ttf", 42, true, Color.rgb(32, 50, 64));
		mCountDownFont.d();
		
		mWatch = new f(0, 0, mWatchAtlas.getRegion("stop_watch.png"), mContext.getVertexBufferObjectManager());
		mCrystal = new f(37, 140, mWatchAtlas.getRegion("watch_crystal.png"), mContext.getVertexBufferObjectManager());
		mCountDownText = new b_2(80, 160, mCountDownFont, "1234567890", mContext.getVertexBufferObjectManager());
		mCountDownText.a(Integer.toString(mInitialTimeSec));
		// Centres the text on its starting x by shifting it left by half its width; startTimer
		// repeats this because the width changes with the digit count, e.g. "10" to "9".
		mCountDownText.setX(mCountDownText.getInitialX() - mCountDownText.getBaseWidth()/ 2.0f); 
		
        // Collect the 60 watch frames (01.png .. 60.png) into one tiled region
        org.andengine.opengl.c.d.b[] mTiledWatchTextureRegion = new org.andengine.opengl.c.d.b[60];
        StringBuffer sb = new StringBuffer(); 
        for(int i= 0; i < 60; i++)
        {
        	sb.setLength(0);
        	// The zero pad applies only while i < 9, that is for i + 1 from 1 to 9.
        	sb.append(i < 9? "0" + Integer.toString(i+1):Integer.toString(i+1)).append(".png");
        	mTiledWatchTextureRegion[i] = mWatchAtlas.getRegion(sb.toString());
        }
        // Array order is the tile order, so tile index 0 is 01.png and tile 59 is 60.png.
        org.andengine.opengl.c.d.f frameTexture = 
        		new org.andengine.opengl.c.d.f(mWatchAtlas.mPVRTexture, false, mTiledWatchTextureRegion);
        mCountDownSprite = 
        		new g(37, 140, frameTexture, mContext.getVertexBufferObjectManager());
        
		this.attachChild(mWatch);
		mWatch.attachChild(mCountDownSprite);
		mWatch.attachChild(mCountDownText);
		// Attached last, so the crystal comes after the dial and digits in mWatch's child order.
		mWatch.attachChild(mCrystal);
	}
	
	final void startTimer(){
		clicksPerSec = 60.0f/mInitialTimeSec;
		
		// Removing old handlers first leaves a single ticking handler, so a repeated call cannot
		// double the tick rate.
		clearUpdateHandlers();
		mTimerHandeler = new b(0.25f, true, new org.andengine.b.b.c.a_2(){
			@Override
			public void onTimePassed(final b pTimerHandler) {
				// Grows by exactly 0.25 per call, so it counts handler calls rather than measured
				// frame time.
				elapsedTime += 0.25f;
				// With 30 s, 29.25 s elapsed gives ceil(58.5) = 59, the last of the 60 frames; a short
				// time can step past it, so the dial stops there.
				final int frameIndex = (int) Math.ceil (elapsedTime * clicksPerSec);
				mCountDownSprite.setCurrentTileIndex(Math.min(frameIndex, 59));
				mContext.mSoundManager.playSound(org.andengine.f.g.a_2.a(SoundManager.SOUND_TICK_0, SoundManager.SOUND_TICK_2));
				// With 30 s, the first tick shows 30 - 0 - 1 = 29, and 0 appears from 29.0 s
				// elapsed.
				mCountDownText.a(Integer.toString(mInitialTimeSec - (int)Math.floor(elapsedTime) - 1));
				mCountDownText.setX(mCountDownText.getInitialX() - mCountDownText.getBaseWidth() / 2.0f); 
				if(frameIndex > 58) {
					clearUpdateHandlers();
					timeOverCallback();
				}				
			}});
		registerUpdateHandler(mTimerHandeler);		
	}
	
	/**
	 * Empty here; a subclass can override it to react when the dial reaches its last frame.
	 */
	public void timeOverCallback(){}
	
	@Override
	public void dispose() {
		super.dispose();
		mWatch.detachSelf();
		mCrystal.detachSelf();
		mCountDownSprite.detachSelf();
		mCountDownText.detachSelf();
		
		mWatch.dispose();
		mCrystal.dispose();
		mCountDownSprite.dispose();
		mCountDownText.dispose();
		mCountDownFont.e();
		mWatchAtlas.mPVRTexture.unload();
	}
	
	/**
	 * E.g. 30 s with 12.75 elapsed gives (int) 17.25 = 17.
	 */
	public int getTimeConsumed () {
		return (int) (mInitialTimeSec - elapsedTime);
	}
	
	public void go() {
		// The guard keeps repeated calls from registering a second drop-in modifier.
		if (!mStarted) {
			registerEntityModifier(
					new m(0.8f,
					mContext.mCamera.getYMin() + mYOffset - mWatch.getHeight(),
					mContext.mCamera.getYMin() + mYOffset,
					new i() {
						@Override
						public void onModifierFinished(org.andengine.f.h.f<c_2> pModifier, c_2 pItem) {
							mModifierFinished = true;
							startTimer();
						}
	
						@Override
						public void onModifierStarted(org.andengine.f.h.f<c_2> pModifier, c_2 pItem) {}
					}, 
					org.andengine.f.h.a.a_2.a()));
		}

		mStarted = true;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(mModifierFinished) {
			// Re-applied each frame so the watch keeps its place relative to the camera if the
			// camera moves.
			setY(mContext.mCamera.getYMin() + mYOffset);
		}
	}
	
	public void remove() {
        // Stops ticking first so the dial freezes while the watch leaves.
        stop();
        registerEntityModifier(
                new m(4, 
                        getY(), mContext.mCamera.getYMin() - 250,
                        new i() {
                            @Override
                            public void onModifierFinished(org.andengine.f.h.f<c_2> pModifier, c_2 pItem) {
                                // The detach is posted with runOnUpdateThread instead of being
                                // called directly inside the modifier callback.
                                mContext.runOnUpdateThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        detachSelf();
                                    }
                                });
                            }

                            @Override
                            public void onModifierStarted(org.andengine.f.h.f<c_2> pModifier, c_2 pItem) {
                                // Clearing the flag stops onManagedUpdate from pinning y, which
                                // would otherwise undo the exit movement.
                                mModifierFinished = false;
                            }
                        },
                        org.andengine.f.h.a.b.a()));
        
    }
	
	public void resume(){
		if(mStarted && mTimerHandeler != null){
			// Unregistering first means the handler ends up registered once, whether or not it
			// still was.
			unregisterUpdateHandler(mTimerHandeler);
			registerUpdateHandler(mTimerHandeler);
		}
	}

	public void stop() {
		// Removes every update handler; mTimerHandeler is kept, so resume() can register it again.
		clearUpdateHandlers();
	}
}
