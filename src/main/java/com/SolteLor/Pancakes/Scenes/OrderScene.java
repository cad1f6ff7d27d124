/*
 * Shows the order ticket for the coming level and reveals its toppings one by one before play. The
 * constructor loads two texture atlases and two fonts, builds every sprite, text and button once,
 * and wires the button callbacks and the mOrderSceneTimer callback. Each call to show() with
 * mResetScene true runs the once-only progress checks, clears the previous order, fills in the
 * name, best score and stars, and starts the timer. Each tick then either reveals the next topping
 * through displayToppings or, once none is left, shows the mode banner and may push a help
 * overlay. mResetScene is set false whenever an overlay is pushed, so coming back from it skips
 * one reset and keeps the revealed toppings on screen.
 */
package com.SolteLor.Pancakes.Scenes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;

import com.SolteLor.Pancakes.Demo.FPGStars;
import com.SolteLor.Pancakes.Demo.IngredientSprite;
import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.PlayerData;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;
import com.chartboost.sdk.n;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Vector;

import org.andengine.b.b.c.b;
import org.andengine.c.f.c;
import org.andengine.c.f.d;
import org.andengine.c.f.f;
import org.andengine.c.g.b_2;
import org.andengine.opengl.c.a.a.a_2;
import org.andengine.opengl.c.c.a.e;

public class OrderScene extends FPGScene {
    private b_2 mHighScoreScoreText;
    private FPGStars mHighScoreStarsSprite;
    private f mAllYouCanEatFrame;
    private f mBackgroundSprite;
    private f mTitleSprite;
    private f mPencilSprite;
    protected f mAllYouCanEatSprite;
    f mRushOrderSprite;
    f mPickyEaterSprite;

	private f mPlayButton;
	private c mHelpButton;
    private c mBackButton;

    /**
     * One pooled sprite per ticket slot, five in all; index i matches slot i of mContext.mTicket
     * and the text at the same index in mOrderSceneText.
     */
    public Vector mOrderSceneSprites = new Vector();
    public ArrayList mOrderSceneText = new ArrayList();
    b mOrderSceneTimer;

    /**
     * True means the next show() rebuilds the order; the code sets it false just before pushing a
     * help overlay so the return trip keeps the current state.
     */
    boolean mResetScene = true;

    /**
     * Index of the next ticket slot to reveal, from 0 to 5; show() sets it to 0 and
     * displayToppings raises it by one for each slot revealed.
     */
    protected int mToppingListCounter;

	PancakeMadness mContext;
	
	private TextureAtlasFPG mOrderMenuAtlas;
    private TextureAtlasFPG mAllYouCanEatAtlas;
    private a_2 mOrderScreenItemFontTexture;
	private a_2 mOrderScreenBonusFontTexture;
	private org.andengine.opengl.a.a_2 mOrderScreenItemFont;
	private org.andengine.opengl.a.a_2 mOrderScreenBonusFont;
    b_2 mOrderName;
	
	public OrderScene(final PancakeMadness pContext) {
		this.mContext = pContext;

		// If either atlas fails to load, the activity is finished and the constructor returns at
		// once, so none of the later fields are built.
		try {
			this.mOrderMenuAtlas = new TextureAtlasFPG(this.mContext, "order_screen_4444", e.RGBA_4444);
            this.mAllYouCanEatAtlas = new TextureAtlasFPG(this.mContext, "all_you_can_eat_4444", e.RGBA_4444);
		} catch (IOException e) {
			e.printStackTrace();
			Log.d("FPG","Missing Texture Atlas: order_tips_background_565");
			this.mContext.finish();
			return;
		}
		
		// Two 256x256 font textures, one per font; the item font is size 30 and the bonus font
		// size 26, both from tek1.otf in the same colour.
		this.mOrderScreenItemFontTexture = new a_2(this.mContext.getTextureManager(), 256,256, org.andengine.opengl.c.f.f);
		this.mOrderScreenBonusFontTexture = new a_2(this.mContext.getTextureManager(), 256,256, org.andengine.opengl.c.f.f);
		
		this.mOrderScreenItemFont = org.andengine.opengl.a.b.a(this.mContext.getFontManager(), this.mOrderScreenItemFontTexture, this.mContext.getAssets(), "tek1.otf", 30, true, Color.rgb(57,74,88));
		this.mOrderScreenBonusFont = org.andengine.opengl.a.b.a(this.mContext.getFontManager(), this.mOrderScreenBonusFontTexture, this.mContext.getAssets(), "tek1.otf", 26, true, Color.rgb(57,74,88));
		this.mOrderScreenItemFont.d();
		this.mOrderScreenBonusFont.d();

        this.mOrderName = new b_2(85,242,this.mOrderScreenItemFont,"qwertyuiuopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM .",64, this.mContext.getVertexBufferObjectManager());
        this.mOrderName.setScale(.91f,1.1f);
        // The starting string is only a placeholder; show() replaces it with the formatted best
        // score for the ticket's level and centres it again.
        this.mHighScoreScoreText = new b_2(180,596,this.mOrderScreenBonusFont,"$1,234,567,89.00",this.mContext.getVertexBufferObjectManager());
        this.mHighScoreStarsSprite = new FPGStars(180,610,this.mOrderMenuAtlas.getRegion("no_stars.png"), this.mOrderMenuAtlas.getRegion("one_star.png"), this.mOrderMenuAtlas.getRegion("two_star.png"), this.mOrderMenuAtlas.getRegion("three_star.png"), this.mContext.getVertexBufferObjectManager());
        this.mHighScoreStarsSprite.setScale(0.5f);
        // The x position is shifted left by half the base width, which centres the sprite on its
        // initial x.
        this.mHighScoreStarsSprite.setPosition(this.mHighScoreStarsSprite.getInitialX()-this.mHighScoreStarsSprite.getBaseWidth()/2, this.mHighScoreStarsSprite.getInitialY());
        this.mAllYouCanEatFrame = new f(54,222,this.mAllYouCanEatAtlas.getRegion("all_you_can_eat.png"),this.mContext.getVertexBufferObjectManager());
        this.mAllYouCanEatFrame.setScale(.8f);
		
		// Five rows 52 px apart: row i has its quantity text at y = 330 + 52i and its ingredient
		// sprite at y = 322 + 52i, so row 4 sits at 538 and 530. The sprites come from
		// mContext.mIngredient's pool once and are reused on every entry.
		for (int loopTwo=0;loopTwo<5;loopTwo++) {
            b_2 myText = new b_2(380,loopTwo*52+330,this.mOrderScreenItemFont,"999",this.mContext.getVertexBufferObjectManager());
            mOrderSceneText.add(myText);
            IngredientSprite mySprite = this.mContext.mIngredient.getPoolItem(this);
            mySprite.setPosition(131,loopTwo*52+322);
            mOrderSceneSprites.addElement(mySprite);
        }

        this.mBackgroundSprite = new f(0,0, this.mOrderMenuAtlas.getRegion("background.png"), this.mContext.getVertexBufferObjectManager());
        this.mTitleSprite = new f(113,14, this.mOrderMenuAtlas.getRegion("order_title.png"), this.mContext.getVertexBufferObjectManager());
        this.mPencilSprite = new f(-3,112, this.mOrderMenuAtlas.getRegion("pencil.png"), this.mContext.getVertexBufferObjectManager());
        this.mAllYouCanEatSprite = new f(87,151, this.mOrderMenuAtlas.getRegion("all_you_can_eat.png"), this.mContext.getVertexBufferObjectManager());
        this.mRushOrderSprite = new f(87,151, this.mOrderMenuAtlas.getRegion("rush_order.png"), this.mContext.getVertexBufferObjectManager());
        this.mPickyEaterSprite = new f(87,151, this.mOrderMenuAtlas.getRegion("picky_eater.png"), this.mContext.getVertexBufferObjectManager());
        // Play sets mResetScene true so the next entry rebuilds the order, and clears the update
        // handlers so the reveal timer stops before the game scene replaces this one.
        this.mPlayButton = new c(302,668, this.mOrderMenuAtlas.getRegion("play_up.png"), this.mOrderMenuAtlas.getRegion("play_button_down.png"), this.mContext.getVertexBufferObjectManager(),
                new d() {

					@Override
							public void onClick(c tbs, float tX, float tY) {
                                mResetScene = true;
								mContext.mSoundManager.playSound(1);
                                clearUpdateHandlers();
								PancakeMadness.mSceneManager.replaceScene(mContext.mGameScene);
							}
                });
        // Help keeps the current order: mResetScene false makes the next show() skip the reset,
        // and the overlay pushed is chosen by the ticket's game mode.
        this.mHelpButton = new c(400,140, this.mOrderMenuAtlas.getRegion("help_up.png"), this.mOrderMenuAtlas.getRegion("help_down.png"), this.mContext.getVertexBufferObjectManager(),
                new d() {
                    @Override
                    public void onClick(final c tbs, final float tX, final float tY) {
                        mResetScene = false;
                        mContext.mSoundManager.playSound(15);
                        switch (mContext.mTicket.gameMode)
                        {
                            case NORMAL:
                                PancakeMadness.mSceneManager.pushScene(new StandardOrderOverlay(mContext), false, true, true);
                                break;
                            case ALL_YOU_CAN_EAT:
                                PancakeMadness.mSceneManager.pushScene(new AllYouCanEatOverlay(mContext), false, true, true);
                                break;
                            case RUSH_ORDER:
                                PancakeMadness.mSceneManager.pushScene(new RushOrderOverlay(mContext), false, true, true);
                                break;
                            case PICKY_EATER:
                                PancakeMadness.mSceneManager.pushScene(new PickyEaterOverlay(mContext), false, true, true);
                                break;
                        }
                    }
                });
        // Home sets the reset flag and stops the update handlers like Play does, but pops this
        // scene rather than replacing it.
        this.mBackButton = new c(10,11, this.mOrderMenuAtlas.getRegion("home_button_up.png"), this.mOrderMenuAtlas.getRegion("home_button_down.png"), this.mContext.getVertexBufferObjectManager(),new d() {

					@Override
					public void onClick(final c tbs, final float tX, final float tY) {
                        mResetScene = true;
                        mContext.mSoundManager.playSound(1);
                        clearUpdateHandlers();
						PancakeMadness.mSceneManager.popScene();
					}
                });

        this.mOrderSceneTimer = new b(0.05f,false, new org.andengine.b.b.c.a_2()
        {
            @Override
            public void onTimePassed(b pTimer) {
                // The timer first fires 0.05 s after its first registration, then every 0.5 s. Each
                // topping that is revealed resets the timer, so the toppings appear one per tick.
                mOrderSceneTimer.a(0.5f);
                mOrderName.setVisible(true);
                // NORMAL, PICKY_EATER and RUSH_ORDER reveal toppings first and act only once
                // displayToppings returns false; ALL_YOU_CAN_EAT shows its banner on the first
                // tick without revealing anything.
                switch (mContext.mTicket.gameMode) {
                    case NORMAL:
                        if (!displayToppings())
                        {
                            // The overlay is pushed only while the value returned by
                            // PlayerData.incrementNormalOrder is below 1; with no reset after this
                            // branch, it is reached once per entry.
                            if (PlayerData.incrementNormalOrder(mContext) < 1)
                            {
                                mResetScene=false;
                                PancakeMadness.mSceneManager.pushScene(new StandardOrderOverlay(mContext), false, true, true);
                            }
                        }
                        break;
                    case ALL_YOU_CAN_EAT:
                        mAllYouCanEatSprite.setVisible(true);
                        mContext.mSoundManager.playSound(12);
                        // Here and in PICKY_EATER the overlay is pushed only while the returned
                        // count is below 3.
                        if (PlayerData.incrementAllYouCanEat(mContext) < 3)
                        {
                            mResetScene=false;
                            PancakeMadness.mSceneManager.pushScene(new AllYouCanEatOverlay(mContext), false, true, true);
                        }
                        break;
                    case PICKY_EATER:
                        if (!displayToppings())
                        {
                            mPickyEaterSprite.setVisible(true);
                            mContext.mSoundManager.playSound(12);
                            if (PlayerData.incrementPickyEater(mContext) < 3) {
                                mResetScene=false;
                                PancakeMadness.mSceneManager.pushScene(new PickyEaterOverlay(mContext), false, true, true);
                            }
                        }
                        break;
                    case RUSH_ORDER:
                        if (!displayToppings())
                        {
                            mRushOrderSprite.setVisible(true);
                            mContext.mSoundManager.playSound(12);
                            // RUSH_ORDER pushes its overlay on every entry, with no counter check.
                            mResetScene=false;
                            PancakeMadness.mSceneManager.pushScene(new RushOrderOverlay(mContext), false, true, true);
                        }
                        break;
                }
            }
        });
		
		this.attachChild(mBackgroundSprite);
		this.attachChild(mTitleSprite);
		this.attachChild(mPlayButton);
		this.attachChild(mBackButton);
        this.attachChild(mHelpButton);
        this.attachChild(mRushOrderSprite);
        this.attachChild(mPickyEaterSprite);
        this.attachChild(mAllYouCanEatSprite);
        this.attachChild(mPencilSprite);
        this.attachChild(this.mOrderName);
		this.attachChild(this.mHighScoreScoreText);
		this.attachChild(this.mHighScoreStarsSprite);

		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.registerTouchArea(mPlayButton);
		this.registerTouchArea(mBackButton);
        this.registerTouchArea(mHelpButton);

	}

    private String mLocation = new String("OrderScreen");

    /**
     * Reveals at most one slot per call and returns true when it does. It stops at the first slot
     * whose slotType is 0 or less, or after slot 4. For example, with slotType {3, 2, 0, 5, 1} the
     * first two calls reveal slots 0 and 1, and every later call returns false with the counter
     * left at 2, so slots 3 and 4 are never shown.
     */
    final boolean displayToppings()
    {
        boolean toppingsUsed = false;
        if (mToppingListCounter<5)
        {
            if (mContext.mTicket.slotType[mToppingListCounter] > 0)
            {
                IngredientSprite mySprite = (IngredientSprite) mOrderSceneSprites.get(mToppingListCounter);
                mySprite.setTile(mContext.mTicket.slotType[mToppingListCounter]);
                this.attachChild(mySprite);
                // The quantity text is centred on its initial x after the new quantity string is
                // set, so the centring uses the width of the current text.
                b_2 myText = (b_2) mOrderSceneText.get(mToppingListCounter);
                myText.a(String.valueOf(mContext.mTicket.slotQty[mToppingListCounter]));
                myText.setPosition(myText.getInitialX()-myText.getBaseWidth()/2, myText.getInitialY());
                this.attachChild(myText);
                mToppingListCounter++;
                mContext.mSoundManager.playSound(org.andengine.f.g.a_2.a(6, 10));
                // The reset re-arms the one-shot timer, so the next slot, or the mode handling in
                // the timer callback, follows 0.5 s later.
                mOrderSceneTimer.reset();
                toppingsUsed = true;
            }
        }
        return toppingsUsed;
    }
    /**
     * Stores true under the given key in the private "A_STATE" preferences and commits before
     * leaving. show() checks that key, so each threshold leads here once. The scene change runs on
     * the update thread and sets PlayerData.mLevelPos to 322 before replacing this scene with a
     * new RangeSelectScene.
     */
    private void switchedRange(String feature) {
        SharedPreferences mySharedPreferences = mContext.getSharedPreferences("A_STATE", Activity.MODE_PRIVATE);
        SharedPreferences.Editor mySettings = mySharedPreferences.edit();
        mySettings.putBoolean(feature, true);
        mySettings.commit();
        mContext.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                PlayerData.mLevelPos = 322;
                PancakeMadness.mSceneManager.replaceScene(new RangeSelectScene(mContext));
            }
        });
    }

    /**
     * Held only in this instance, not in preferences, so the rate scene is pushed at most once per
     * OrderScene object.
     */
    private boolean mRateSceneShown;

    @Override
    public void show() {
        mContext.mMusicManager.resume();
        // The music resumes on every entry; everything below runs only when mResetScene is true.
        if (mResetScene) {
            mContext.mTracker.a("/Order");
            mToppingListCounter = 0;
            final long myLevel = mContext.mTicket.level;
            final SharedPreferences mySharedPreferences = mContext.getSharedPreferences("A_STATE", Activity.MODE_PRIVATE);
            // The thresholds are tested from the highest down, and only the first one whose key is
            // still unset fires. For example, at level 320 with no keys stored, "rnage" is set
            // because 320 > 299. The next entry at that level skips it and sets "raneg", so lower
            // keys are filled one per entry. The ad branch runs only when no key was set on this
            // entry.
            if (myLevel > 349 && !mySharedPreferences.getBoolean("hobbledMarbles", false))
            {
                switchedRange("hobbledMarbles");
            }
            else if (myLevel > 299 && !mySharedPreferences.getBoolean("rnage", false))
            {
                switchedRange("rnage");
            }
            else if (myLevel > 249 && !mySharedPreferences.getBoolean("raneg", false))
            {
                switchedRange("raneg");
            }
            else if (myLevel > 199 && !mySharedPreferences.getBoolean("ha", false))
            {
                switchedRange("ha");
            }
            else if (myLevel > 149 && !mySharedPreferences.getBoolean("scrath", false))
            {
                switchedRange("scrath");
            }
            else if (myLevel > 99 && !mySharedPreferences.getBoolean("snetch", false))
            {
                switchedRange("snetch");
            }
            else if (myLevel > 49 && !mySharedPreferences.getBoolean("range1", false))
            {
                switchedRange("range1");
            }
            else if (PlayerData.showFullscreenAd(mContext, mLocation))
            {
                mContext.mIsShowingAd = true;
                n.a(mContext).c(mLocation);
            }
            // This check is outside the chain above, so for a level over 399 it can run in the
            // same entry as a range switch; both scene changes are queued on the update thread.
            if (myLevel > 399)
            {
                mContext.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        PancakeMadness.mSceneManager.popToMainMenu();
                        PancakeMadness.mSceneManager.pushScene(new WinScene(mContext));
                    }
                });
            }
            // Only an exact level of 5 triggers the rate scene.
            if (myLevel == 5 && !mRateSceneShown)
            {
                mContext.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        PancakeMadness.mSceneManager.pushScene(new RateScene(mContext));
                    }
                });
                mRateSceneShown = true;
            }

            // Sprites and texts revealed on an earlier entry are detached here, so displayToppings
            // can attach them again without duplicating them.
            for (IngredientSprite mySprite:(Vector<IngredientSprite>)mOrderSceneSprites) {
                mySprite.detachSelf();
            }
            for (b_2 myText:(ArrayList<b_2>)mOrderSceneText) {
                myText.detachSelf();
            }
            // The mode banners and the order name stay hidden until the first timer tick makes
            // them visible.
            mAllYouCanEatFrame.detachSelf();
            mAllYouCanEatSprite.setVisible(false);
            mRushOrderSprite.setVisible(false);
            mPickyEaterSprite.setVisible(false);
            this.mOrderName.setVisible(false);

            String myName;
            // Names longer than 28 characters are cut back to the last space (to 28 characters when
            // there is none) and given a trailing " ...". For example, a 35-character name whose
            // last space is at index 30 keeps its first 30 characters, then gets trimmed and has the
            // suffix added.
            if (mContext.mTicket.orderName.length() > 28) {
                int myPosition = mContext.mTicket.orderName.lastIndexOf(" ");
                myName = mContext.mTicket.orderName.substring(0, myPosition < 0 ? 28 : myPosition);
                myName = myName.trim() + " ...";
            } else {
                myName = mContext.mTicket.orderName;
            }
            this.mOrderName.a(myName);
            // The currency format comes from the device's default locale, so the symbol and
            // separators vary.
            NumberFormat myCurrency = NumberFormat.getCurrencyInstance();
            mHighScoreScoreText.a(myCurrency.format(PlayerData.getLevelScore(mContext.mTicket.level)));
            mHighScoreScoreText.setPosition(mHighScoreScoreText.getInitialX()-mHighScoreScoreText.getBaseWidth()/2, mHighScoreScoreText.getInitialY());
            // The star state comes from the stored star count for the ticket's level through
            // FPGStars.State.getStateFromByte.
            mHighScoreStarsSprite.setState(FPGStars.State.getStateFromByte(PlayerData.getLevelStarQty(mContext.mTicket.level)));

            // Clearing the handlers first ensures the timer is registered only once, even when an
            // earlier entry left it registered.
            clearUpdateHandlers();
            registerUpdateHandler(mOrderSceneTimer);
            // The reset re-arms the one-shot timer from zero; its interval stays 0.5 s once
            // a(0.5f) has run.
            mOrderSceneTimer.reset();
        } else {
            // Skips the reset once after an overlay and restores the flag, so the following entry
            // resets again unless another overlay is pushed.
            mResetScene = true;
        }
    }
}
