/*
 * Shows a topping-award overlay: a dark cover, a panel with an OK button and the topping's name, a
 * pooled ingredient sprite showing the topping, and a social panel with a Twitter button. The
 * constructor builds and attaches everything once. Each show() with mResetScene set plays sound
 * 12, writes the name, takes a sprite from the pool and gives the social panel a modifier. A
 * Twitter click clears mResetScene, so the next show() only resumes music and sets the flag again.
 * OK pops the scene and returns the sprite to the pool, and destroy() releases the sprite, font
 * and atlas texture.
 */
package com.SolteLor.Pancakes.Scenes;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.SolteLor.Pancakes.Demo.GlobalConstants;
import com.SolteLor.Pancakes.Demo.IngredientSprite;
import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;

import org.andengine.c.a.m;
import org.andengine.c.a.q;
import org.andengine.c.c.b;
import org.andengine.c.f.c;
import org.andengine.c.f.d;
import org.andengine.c.f.f;
import org.andengine.c.g.b_2;
import org.andengine.opengl.c.a.a.a_2;
import org.andengine.opengl.c.c.a.e;

public class ToppingUnlockOverlay extends FPGScene {
	private TextureAtlasFPG mUnlockToppingAtlas;
	private c mUnlockOKButton, mTwitterButton;
	private f mUnlockPanel, mSocialPanel;
	PancakeMadness mContext;
	private b mUnlockBlackOutScreen;
	private a_2 mUnlockFontTexture;
	private org.andengine.opengl.a.a_2 mUnlockFont;
	private b_2 mUnlockText;
	IngredientSprite mUnlockSprite;
	final byte mUnlockedTopping;
	/**
	 * True means the next show() rebuilds the award display; false means it is coming back from a
	 * tweet.
	 */
	boolean mResetScene = true;

	public ToppingUnlockOverlay(final PancakeMadness context, byte awardedTopping) {
		mContext = context;
		mUnlockedTopping = awardedTopping;

		try {
            mUnlockToppingAtlas = new TextureAtlasFPG(mContext, "award_overlay_4444", e.RGBA_4444);
        } catch (IOException e) {
            Log.d("FPG","Missing award_overlay_4444");
            mContext.finish();
            // Returning here leaves the panels, buttons, font and text unset while the activity
            // finishes.
            return;
        }


		mUnlockPanel = new f(40, 208, mUnlockToppingAtlas.getRegion("panel.png"), mContext.getVertexBufferObjectManager());
		mSocialPanel = new f(161, 800, mUnlockToppingAtlas.getRegion("social_panel.png"), mContext.getVertexBufferObjectManager());
		
		mTwitterButton = new c(39, 35, mUnlockToppingAtlas.getRegion("twitter_up.png"), mUnlockToppingAtlas.getRegion("twitter_down.png"), mContext.getVertexBufferObjectManager(), new d() {
			@Override
			public void onClick(c pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mContext.mSoundManager.playSound(1);
				// The flag is cleared before tweeting, so the following show() skips the award
				// setup and its sound.
				mResetScene = false;
				try{
					mContext.tweet("YAY! I unlocked " + GlobalConstants.ItemsEnum.toppingUnlockNames(mUnlockedTopping) + " in Pancakes!!! http://game.example/link");
				} catch(Exception e){
					mContext.tweet("YAY! I unlocked Awesomness in Pancakes!!! http://game.example/link");
				}
				
			}
		});
		mUnlockOKButton = new c(134, 276, mUnlockToppingAtlas.getRegion("ok_up.png"), mUnlockToppingAtlas.getRegion("ok_down.png"), mContext.getVertexBufferObjectManager(), new d() {
			@Override
			public void onClick(c pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mContext.mSoundManager.playSound(1);
				PancakeMadness.mSceneManager.popScene();
				// The sprite goes back to the pool, and the field is cleared so this overlay no
				// longer holds it.
				mContext.mIngredient.recycle(mUnlockSprite);
				mUnlockSprite = null;
			}
		});
		
		mUnlockFontTexture = new a_2(mContext.getTextureManager(), 256, 256, org.andengine.opengl.c.f.f);
		mUnlockFont = org.andengine.opengl.a.b.a(mContext.getFontManager(), mUnlockFontTexture, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 30f, true, Color.rgb(222, 79, 56));
		mUnlockFont.d();
		// The starting string holds every capital letter, a space and a tilde, the characters
		// show() writes for uppercased names.
		mUnlockText = new b_2(200, 140, mUnlockFont, "ABCDEFGHIJKLMNOPQRSTUVWXYZ ~", mContext.getVertexBufferObjectManager());

		mUnlockBlackOutScreen = new b(0, 0, 480, 800, mContext.getVertexBufferObjectManager());
		mUnlockBlackOutScreen.setColor(0, 0, 0);
		// This cover is darker than the other overlays' covers, at 75% alpha.
		mUnlockBlackOutScreen.setAlpha(0.75f);


		mUnlockPanel.attachChild(mUnlockOKButton);
		mUnlockPanel.attachChild(mUnlockText);
		
		mSocialPanel.attachChild(mTwitterButton);
		
		attachChild(mUnlockBlackOutScreen);
		attachChild(mUnlockPanel);
		attachChild(mSocialPanel);
		
		registerTouchArea(mUnlockOKButton);
		registerTouchArea(mTwitterButton);
		setTouchAreaBindingOnActionDownEnabled(true);
		setBackgroundEnabled(false);
	}

	@Override
	public void show() {
		if (mResetScene)
		{
			mContext.mSoundManager.playSound(12);
			try{
		        String name = GlobalConstants.ItemsEnum.toppingUnlockNames(mUnlockedTopping);
		        // The name is wrapped as "~ NAME ~" in capitals and then shifted left by half its
		        // base width from x 200, e.g. a width of 120 gives x 140.
		        mUnlockText.a("~ "+name.toUpperCase()+" ~");
		        //center the text
		        mUnlockText.setX(mUnlockText.getInitialX()-(mUnlockText.getBaseWidth()/2));
			} catch (Exception e){
				mUnlockText.a("~ AWESOME SAUCE ~");
		        //center the text
		        mUnlockText.setX(mUnlockText.getInitialX()-(mUnlockText.getBaseWidth()/2));
		        // The log records the raw topping byte that had no matching name.
		        Log.d("FPG","Could not find the pretty string to match item enum "+mUnlockedTopping);
			}
	        mUnlockSprite = mContext.mIngredient.getPoolItem(this);//get a sprite from the pool and show the unlocked topping
	        mUnlockSprite.clearEntityModifiers();
			// The topping byte is used directly as the tile index.
			mUnlockSprite.setTile(mUnlockedTopping);
			mUnlockSprite.setPosition(181,410);
	        // A new modifier is registered on each reset show(); its values run from the panel's
	        // initial y of 800 to 676.
	        mSocialPanel.registerEntityModifier(new q( new org.andengine.c.a.b(1f), new m(0.5f, mSocialPanel.getInitialY(), 676f)));
		} else{
			// Returning after a tweet resumes music and re-arms the flag for the next show().
			mContext.mMusicManager.resume();
			mResetScene = true;
		}
	}

	@Override
	public void hideBlackOutScreen() {
		mUnlockBlackOutScreen.setVisible(false);
	}

	@Override
	public void showBlackoutScreen() {
		mUnlockBlackOutScreen.setVisible(true);
	}

	@Override
	public void destroy() {
		// Returns the pooled sprite, calls e() on the font and unloads the atlas's PVR texture.
		mContext.mIngredient.recycle(mUnlockSprite);
		mUnlockFont.e();
		mUnlockToppingAtlas.mPVRTexture.unload();
	}

}
