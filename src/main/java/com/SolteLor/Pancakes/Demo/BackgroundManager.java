/*
 * Builds and drives the game's layered background. buildBackgroundScene loads four atlases and
 * stacks eight screen images upward from y 0 under the scene child tagged 3, then attaches the
 * kitchen under tag 0 and the three chef sprites under tag 1, but only if they already exist. So
 * buildKitchen and buildChef have to run before buildBackgroundScene, or those pieces are left
 * out. playChefAction and playChefIdle switch the chef between an action chain and an idle
 * sequence, using mActionPlaying and mIdlePlaying so a repeated call does not restart the mode
 * already running. Both touch the chef sprites without null checks, so buildChef must run first.
 */
package com.SolteLor.Pancakes.Demo;

import android.util.Log;

import com.SolteLor.Pancakes.Scenes.GameScene;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.c.f.a_2;
import org.andengine.c.f.b;
import org.andengine.opengl.c.c.a.e;
import org.andengine.opengl.c.d.f;

public class BackgroundManager {
	public org.andengine.c.f.f mKitchen = null;
	a_2 mChefFlipInSprite;
	a_2 mChefFlippingSprite;
	a_2 mChefWhistleSprite;
	/**
	 * Each play method sets its own flag and clears the other's, so switching back to a mode
	 * always restarts it.
	 */
	boolean mActionPlaying = false;
	boolean mIdlePlaying = false;
	final PancakeMadness mContext;
	
	
	/**
	 * Seven durations matched index by index with the seven frame indices in mFrameStart;
	 * playChefIdle plays this pair once before the loop pair.
	 */
	private long[] mFrameDurationStart =
		{
		500,
		500,
		500,
		132,
		132,
		500,
		500,
		};

	private int[] mFrameStart =
		{
		0,
		1,
		2,
		3,
		4,
		5,
		6
		};	
	
	/**
	 * Eleven durations matched with the eleven entries of mFrameLoop; the two arrays are passed
	 * together, so they must stay the same length.
	 */
	long[] mFrameDurationLoop =
		{
		500,
		200,
		1000,
		200,
		700,
		1400,
		700,
		1400,
		700,
		1400,
		1000
		};

	int[] mFrameLoop = 
		{
		7,
		8,
		7,
		8,
		9,
		10,
		9,
		10,
		9,
		10,
		7,
		};	

    
	public BackgroundManager(PancakeMadness ai_Activity) {
		this.mContext = ai_Activity;
	}
	
	public void buildBackgroundScene(GameScene ai_Scene) {
		try {
			// Initialize our textures
			org.andengine.c.f.f[] lScreens = new org.andengine.c.f.f[8];
			// The first screen sits at the origin; every later one is placed relative to the one
			// before it.
			TextureAtlasFPG	lTextureAtlas = new TextureAtlasFPG(this.mContext,"screen1_4444",e.RGBA_4444);
			lScreens[0] = new org.andengine.c.f.f(0.0f,0.0f,lTextureAtlas.getRegion("screen01.png"), this.mContext.getVertexBufferObjectManager());
			
			lTextureAtlas = new TextureAtlasFPG(this.mContext,"screen2_3_565",e.RGB_565);
			// Each screen's y is the previous y minus the previous height, so screens stack
			// upward: with a 512-high first screen the second starts at -512, and if that one is
			// also 512 high the third starts at -1024.
			lScreens[1] = new org.andengine.c.f.f(0.0f,lScreens[0].getY() - lScreens[0].getHeight(),lTextureAtlas.getRegion("screen02.png"), this.mContext.getVertexBufferObjectManager());
			lScreens[2] = new org.andengine.c.f.f(0.0f,lScreens[1].getY() - lScreens[1].getHeight(),lTextureAtlas.getRegion("screen03.png"), this.mContext.getVertexBufferObjectManager());
			
			lTextureAtlas = new TextureAtlasFPG(this.mContext,"screen4_5_565",e.RGB_565);
			lScreens[3] = new org.andengine.c.f.f(0.0f,lScreens[2].getY() - lScreens[2].getHeight(),lTextureAtlas.getRegion("screen04.png"), this.mContext.getVertexBufferObjectManager());
			// The screen04.png region is used for two consecutive screens, as screen06.png is for
			// the last two.
			lScreens[4] = new org.andengine.c.f.f(0.0f,lScreens[3].getY() - lScreens[3].getHeight(),lTextureAtlas.getRegion("screen04.png"), this.mContext.getVertexBufferObjectManager());
			lScreens[5] = new org.andengine.c.f.f(0.0f,lScreens[4].getY() - lScreens[4].getHeight(),lTextureAtlas.getRegion("screen05.png"), this.mContext.getVertexBufferObjectManager());

			lTextureAtlas = new TextureAtlasFPG(this.mContext,"screen6_565",e.RGB_565);
			lScreens[6] = new org.andengine.c.f.f(0.0f,lScreens[5].getY() - lScreens[5].getHeight(),lTextureAtlas.getRegion("screen06.png"), this.mContext.getVertexBufferObjectManager());
			lScreens[7] = new org.andengine.c.f.f(0.0f,lScreens[6].getY() - lScreens[6].getHeight(),lTextureAtlas.getRegion("screen06.png"), this.mContext.getVertexBufferObjectManager());

		
			// All attaching happens inside the try, so if any atlas fails to load none of the
			// eight screens is attached, while the kitchen and chef below are still added.
			ai_Scene.getChildByTag(3).attachChild(lScreens[0]);
			ai_Scene.getChildByTag(3).attachChild(lScreens[1]);
			ai_Scene.getChildByTag(3).attachChild(lScreens[2]);
			ai_Scene.getChildByTag(3).attachChild(lScreens[3]);
			ai_Scene.getChildByTag(3).attachChild(lScreens[4]);
			ai_Scene.getChildByTag(3).attachChild(lScreens[5]);
			ai_Scene.getChildByTag(3).attachChild(lScreens[6]);
			ai_Scene.getChildByTag(3).attachChild(lScreens[7]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
        // Only buildKitchen and buildChef set these fields; the null checks let the scene build
        // without them.
        if (this.mKitchen != null)
        	ai_Scene.getChildByTag(0).attachChild(this.mKitchen);
        
        if (this.mChefFlipInSprite != null)
            ai_Scene.getChildByTag(1).attachChild(this.mChefFlipInSprite);
        if (this.mChefFlippingSprite != null)
            ai_Scene.getChildByTag(1).attachChild(this.mChefFlippingSprite);
        if (this.mChefWhistleSprite != null)
            ai_Scene.getChildByTag(1).attachChild(this.mChefWhistleSprite);
        
	}
	
    private org.andengine.opengl.c.c.a.a_2 mChefFlipInTexture;
    private f mChefFlipInTextureRegion;	
    private org.andengine.opengl.c.c.a.a_2 mChefFlippingTexture;
    private f mChefFlippingTextureRegion;	
    private org.andengine.opengl.c.c.a.a_2 mChefWhistleTexture;
    private f mChefWhistleTextureRegion;	
	
    public void buildChef(int[] ai_Offset) {
		try {
			// Each texture is an anonymous subclass whose onGetInputStream opens its own asset
			// file; all three take the same format arguments.
			this.mChefFlipInTexture = new org.andengine.opengl.c.c.a.a_2(this.mContext.getTextureManager(),e.RGBA_4444,org.andengine.opengl.c.f.b) {
				@Override
				protected InputStream onGetInputStream() throws IOException {
					return BackgroundManager.this.mContext.getAssets().open("flip_in_4444.pvr.ccz");	
				}
			};

			this.mChefFlippingTexture = new org.andengine.opengl.c.c.a.a_2(this.mContext.getTextureManager(),e.RGBA_4444,org.andengine.opengl.c.f.b) {
				@Override
				protected InputStream onGetInputStream() throws IOException {
					return BackgroundManager.this.mContext.getAssets().open("flipping_4444.pvr.ccz");	
				}
			};

			
			
			this.mChefWhistleTexture = new org.andengine.opengl.c.c.a.a_2(this.mContext.getTextureManager(),e.RGBA_4444,org.andengine.opengl.c.f.b) {
				@Override
				protected InputStream onGetInputStream() throws IOException {
					return BackgroundManager.this.mContext.getAssets().open("whistle_4444.pvr.ccz");	
				}
			};

			
		} catch (IllegalArgumentException e) {
			Log.d("FPG","Where did the chef animations go?");
			e.printStackTrace();
		} catch(IOException e) {
			Log.d("FPG","Where did the chef animations go?");
			e.printStackTrace();
		}
        // Textures are loaded before the regions are built because the flipping and whistle
        // regions take their size from the texture's getWidth and getHeight.
        this.mChefFlipInTexture.load();
        this.mChefFlippingTexture.load();  
        this.mChefWhistleTexture.load();
        
 
		// The flip-in region uses a fixed 768 by 512 area with 3 and 2 as its last arguments,
		// while the other two use the full texture size with 4 and 4.
		this.mChefFlipInTextureRegion = f.a(this.mChefFlipInTexture,0,0,768,512,3,2);
		this.mChefFlippingTextureRegion = f.a(this.mChefFlippingTexture,0,0,this.mChefFlippingTexture.getWidth(),this.mChefFlippingTexture.getHeight(),4,4);
		this.mChefWhistleTextureRegion = f.a(this.mChefWhistleTexture,0,0,this.mChefWhistleTexture.getWidth(),this.mChefWhistleTexture.getHeight(),4,4);


		// All three chef sprites share the position in the first two entries of ai_Offset, so they
		// overlap and only visibility decides which one shows.
		this.mChefFlipInSprite = new a_2(ai_Offset[0],ai_Offset[1],this.mChefFlipInTextureRegion,this.mContext.getVertexBufferObjectManager());
		this.mChefFlippingSprite = new a_2(ai_Offset[0],ai_Offset[1],this.mChefFlippingTextureRegion,this.mContext.getVertexBufferObjectManager());
		this.mChefWhistleSprite = new a_2(ai_Offset[0],ai_Offset[1],this.mChefWhistleTextureRegion,this.mContext.getVertexBufferObjectManager());
		
		// Every chef sprite starts hidden; the play methods decide which one is shown.
		this.mChefFlipInSprite.setVisible(false);
		this.mChefFlippingSprite.setVisible(false);
		this.mChefWhistleSprite.setVisible(false);
    
    
    }
	
	/**
	 * Needs the activity's mGameAltas to be loaded already; the kitchen only reaches the scene
	 * when buildBackgroundScene runs after this.
	 */
	public void buildKitchen(int[] ai_Offset) {
		this.mKitchen = new org.andengine.c.f.f(ai_Offset[0], ai_Offset[1], this.mContext.mGameAltas.getRegion("kitchen.png"), this.mContext.getVertexBufferObjectManager());
		this.mKitchen.setAlpha(1.0f);
	}
	
	/**
	 * Runs the flip-in sprite, and its onAnimationFinished hides it and starts the flipping
	 * sprite, so the action is a two-stage chain. While mActionPlaying stays true, further calls
	 * do nothing.
	 */
	public void playChefAction(){
		mIdlePlaying = false;
		if (!mActionPlaying) {
			mActionPlaying = true;
			mChefWhistleSprite.setVisible(false);
			mChefWhistleSprite.a(0);
			mChefFlipInSprite.setVisible(true);
			mChefFlipInSprite.a(132L, false,new b() {
				
				@Override
				public void onAnimationStarted(a_2 pAnimatedSprite, int pInitialLoopCount) {}
				
				@Override
				public void onAnimationLoopFinished(a_2 pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
				
				@Override
				public void onAnimationFrameChanged(a_2 pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
				
				@Override
				public void onAnimationFinished(a_2 pAnimatedSprite) {
					mChefFlipInSprite.a(0);
					mChefFlipInSprite.setVisible(false);
					mChefFlippingSprite.setVisible(true);
					mChefFlippingSprite.a(132L);
				}
			});
		}
	}
	
	/**
	 * Hides both flip sprites, shows the whistle sprite and plays the mFrameStart sequence; its
	 * onAnimationFinished then hands the sprite to the mFrameLoop sequence. mIdlePlaying blocks
	 * restarts until playChefAction clears it.
	 */
	public void playChefIdle(){
		mActionPlaying = false;
		if (!mIdlePlaying) {
			mIdlePlaying = true;
			mChefWhistleSprite.a(0);
			mChefFlipInSprite.a(0);
			mChefFlipInSprite.setVisible(false);
			mChefFlippingSprite.a(0);
			mChefFlippingSprite.setVisible(false);
			mChefWhistleSprite.setVisible(true);
			mChefWhistleSprite.a(mFrameDurationStart, mFrameStart, 0, new b() {
				
				@Override
				public void onAnimationStarted(a_2 pAnimatedSprite, int pInitialLoopCount) {}
				
				@Override
				public void onAnimationLoopFinished(a_2 pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
				
				@Override
				public void onAnimationFrameChanged(a_2 pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
				
				@Override
				public void onAnimationFinished(a_2 pAnimatedSprite) {
					mChefWhistleSprite.a(mFrameDurationLoop, mFrameLoop, -1);
				}
			});
		}
	}
	
}
