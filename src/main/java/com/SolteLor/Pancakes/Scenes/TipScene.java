/*
 * Runs the tips screen shown after an order. The constructor loads the tips_screen_4444 atlas and
 * two fonts, then builds and attaches every sprite, label and button once. show() resets the
 * counters and fills in the order name, money labels, high score and the buttons for a win or a
 * loss. mTipSceneTimer's callback then reveals one item per tick: displayToppings first, then
 * processTips, processStars and processUnlock in that order. The buttons leave the scene by
 * clearing the update handlers and swapping scenes, and mResetScene decides whether the next
 * show() starts over or only resumes.
 */
package com.SolteLor.Pancakes.Scenes;

import android.graphics.Color;
import android.util.Log;

import com.SolteLor.Pancakes.Demo.FPGMusicManager;
import com.SolteLor.Pancakes.Demo.FPGStars;
import com.SolteLor.Pancakes.Demo.IngredientSprite;
import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.PlayerData;
import com.SolteLor.Pancakes.Demo.Ticket;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import org.andengine.b.b.c.b;
import org.andengine.c.a.i;
import org.andengine.c.a.l;
import org.andengine.c.a.p;
import org.andengine.c.c_2;
import org.andengine.c.f.c;
import org.andengine.c.f.f;
import org.andengine.c.g.b_2;
import org.andengine.f.h.a.d;
import org.andengine.opengl.c.a.a.a_2;
import org.andengine.opengl.c.c.a.e;

public class TipScene extends FPGScene
{
	// Game's main context.
	PancakeMadness mContext;
    
	/**
	 * Five IngredientSprite rows taken from the ingredient pool in the constructor; index i lines
	 * up with mTipSceneText index i and with slot i of the ticket.
	 */
	public Vector mTipSceneSprites = new Vector();
    public ArrayList mTipSceneText = new ArrayList();
    /**
     * When true, the next show() does a full reset. The Twitter button and a topping unlock set it
     * false so that coming back only resumes, and show() sets it true again after resuming.
     */
    boolean mResetScene = true;
    /**
     * Index of the next topping row to reveal, from 0 to 5; show() sets it to 0 and
     * displayToppings stops at 5.
     */
    protected int mToppingListCounter;
    /**
     * mStarCounter counts the stars animated so far; mStarsEarned is copied from
     * PlayerData.mCurrentLevelStarQty in show(). processStars runs only while the first is below
     * the second.
     */
    private byte mStarCounter, mStarsEarned;
    /**
     * One-shot flags for the reveal steps, cleared in show(); processTips sets the first three in
     * order, and the loss branch of the timer callback sets mFailProcessed.
     */
    protected boolean mTipTextProcessed;
    protected boolean mBonusTextProcessed;
    protected boolean mTotalTextProcessed;
    protected boolean mAllYouCanEatProcessed;
    protected boolean mFailProcessed;
    protected boolean mUnlockScreenProcessed;
    
    private TextureAtlasFPG mOrderTipMenuAtlas;
    
	private a_2 mTipScreenItemFontTexture;
    private a_2 mTipScreenBonusFontTexture;
    private org.andengine.opengl.a.a_2 mTipScreenItemFont;
    private org.andengine.opengl.a.a_2 mTipScreenBonusFont;
    
    b_2 mOrderName;
    b_2 mTipText;
    b_2 mBonusText;
    b_2 mTotalText;
    b_2 mHighScoreScoreText;
    
    private f mBackgroundSprite;
    private f mTitleSprite;
    private f mPencilSprite;
    
    protected f mAllYouCanEatSprite;
    private f mRushOrderSprite;
    private f mPickeyEaterSprite;
    private FPGStars mStarsSprite;
    private FPGStars mHighScoreStarsSprite;
    private f mAnimatedStar;
    
    f mOrderFail;
    private f mSocialPanel;
    
	private c mBackButton;
	private f mNextLevelButton;
	private c mRetartButton;
	private c mTryAgainButton;
	private c mTwitterButton;

	b mTipSceneTimer;
    
    public TipScene(final PancakeMadness pContext)
    {
		mContext = pContext;
		
        // If the atlas cannot be loaded, the activity is finished and the constructor returns
        // before any later field is set.
        try 
        {
			mOrderTipMenuAtlas = new TextureAtlasFPG(mContext,
					"tips_screen_4444", e.RGBA_4444);
		}
        catch (IOException e) 
		{
			Log.d("FPG", "Missing Texture Atlas: tips_screen_4444");
			mContext.finish();
			return;
		}
		
		// Each font gets its own 256x256 texture and both read tek1.otf in the same colour. The
		// item font serves the order name and the row counts; the bonus font serves the four money
		// labels.
		mTipScreenItemFontTexture = new a_2(
        		mContext.getTextureManager(), 256, 256, org.andengine.opengl.c.f.f);
    	
    	mTipScreenBonusFontTexture = new a_2(
        		mContext.getTextureManager(), 256, 256, org.andengine.opengl.c.f.f);
    	
    	mTipScreenItemFont = org.andengine.opengl.a.b.a( 					
				mContext.getFontManager(), mTipScreenItemFontTexture, 
				mContext.getAssets(), "tek1.otf", 
				30f, true, Color.rgb(57, 74, 88));
    	
    	mTipScreenBonusFont = org.andengine.opengl.a.b.a( 					
				mContext.getFontManager(), mTipScreenBonusFontTexture, 
				mContext.getAssets(), "tek1.otf", 
				26f, true, Color.rgb(57, 74, 88));

        mTipScreenItemFont.d();
        mTipScreenBonusFont.d();

        // The order name is stretched 0.91 by 1.1 and stays hidden from show() until the first
        // tick of the reveal.
        mOrderName = new b_2(80, 242, mTipScreenItemFont, "qwertyuiuopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM .", 64, mContext.getVertexBufferObjectManager());
        mOrderName.setScale(0.91f, 1.1f);
        
        mTipText = new b_2(435, 579, mTipScreenBonusFont, "$1,234,567,89.00", mContext.getVertexBufferObjectManager());
        mBonusText = new b_2(435, 605, mTipScreenBonusFont, "$1,234,567,89.00", mContext.getVertexBufferObjectManager());
        mTotalText = new b_2(435, 629, mTipScreenBonusFont, "$1,234,567,89.00", mContext.getVertexBufferObjectManager());
        mHighScoreScoreText = new b_2(180, 596, mTipScreenBonusFont, "$1,234,567,89.00", mContext.getVertexBufferObjectManager());

        // Builds the five rows 52 apart. Count labels sit at y 330, 382, 434, 486 and 538, and
        // sprites sit at x 131, each 8 higher than its label.
        for (int i = 0; i < 5; i++)
        {
        	b_2 iText = new b_2(380, i * 52 + 330, mTipScreenItemFont, "990", mContext.getVertexBufferObjectManager());
        	mTipSceneText.add(iText);
            IngredientSprite iSprite = mContext.mIngredient.getPoolItem(this);
            iSprite.setPosition(131, i * 52 + 322);
            mTipSceneSprites.addElement(iSprite);
        }

        mBackgroundSprite = new f(0, 0,
	            this.mOrderTipMenuAtlas.getRegion("background.png"),
	            mContext.getVertexBufferObjectManager());

        mTitleSprite = new f(113, 14,
	            this.mOrderTipMenuAtlas.getRegion("tips_title.png"),
	            mContext.getVertexBufferObjectManager());

        mPencilSprite = new f(-3, 112,
	            this.mOrderTipMenuAtlas.getRegion("pencil.png"),
	            mContext.getVertexBufferObjectManager());

        mAllYouCanEatSprite = new f(87, 151,
	            this.mOrderTipMenuAtlas.getRegion("all_you_can_eat.png"),
	            mContext.getVertexBufferObjectManager());

        mRushOrderSprite = new f(87, 151,
	            this.mOrderTipMenuAtlas.getRegion("rush_order.png"),
	            mContext.getVertexBufferObjectManager());

        mPickeyEaterSprite = new f(87, 151,
	            this.mOrderTipMenuAtlas.getRegion("picky_eater.png"),
	            mContext.getVertexBufferObjectManager());

        mStarsSprite = new FPGStars(39, 673,
	            this.mOrderTipMenuAtlas.getRegion("no_stars.png"),
	            this.mOrderTipMenuAtlas.getRegion("one_star.png"),
	            this.mOrderTipMenuAtlas.getRegion("two_star.png"),
	            this.mOrderTipMenuAtlas.getRegion("three_star.png"),
	            mContext.getVertexBufferObjectManager());
        
        mHighScoreStarsSprite = new FPGStars(180, 610,
   	            this.mOrderTipMenuAtlas.getRegion("no_stars.png"),
   	            this.mOrderTipMenuAtlas.getRegion("one_star.png"),
   	            this.mOrderTipMenuAtlas.getRegion("two_star.png"),
   	            this.mOrderTipMenuAtlas.getRegion("three_star.png"),
   	            mContext.getVertexBufferObjectManager());
        
        // Half scale, then shifted left by half its base width, the same centring show() applies
        // to mHighScoreScoreText.
        mHighScoreStarsSprite.setScale(0.5f);
        mHighScoreStarsSprite.setPosition(mHighScoreStarsSprite.getInitialX() - (mHighScoreStarsSprite.getBaseWidth() / 2), mHighScoreStarsSprite.getInitialY());
        
        mAnimatedStar = new f(42, 675,
	            this.mOrderTipMenuAtlas.getRegion("star.png"),
	            mContext.getVertexBufferObjectManager());
 
        // At scale 0 the star is not seen; processStars moves it and registers a modifier on it
        // for each earned star.
        mAnimatedStar.setScale(0.0f);
        
        mOrderFail = new f(125, 325,
	            this.mOrderTipMenuAtlas.getRegion("order_fail.png"),
	            mContext.getVertexBufferObjectManager());
        
        // Starts at x -180 and carries the Twitter button as a child. processTips registers a
        // modifier toward x -28 only after a new level high score, and show() puts the panel back
        // at its initial X.
        mSocialPanel = new f(-180, 360,
	            this.mOrderTipMenuAtlas.getRegion("social_panel.png"),
	            mContext.getVertexBufferObjectManager());
        
		// Home pops this scene and clears the update handlers, so the reveal stops wherever it
		// was.
		mBackButton = new c( 10, 11, 
				mOrderTipMenuAtlas.getRegion("home_button_up.png"),
				mOrderTipMenuAtlas.getRegion("home_button_down.png"), 
				mContext.getVertexBufferObjectManager(), 
				new org.andengine.c.f.d() {
			@Override
			public void onClick(c pButton,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				mContext.mSoundManager.playSound(1);
				PancakeMadness.mSceneManager.popScene();
				clearUpdateHandlers();
			}
		});
		
		// Next Order builds a Ticket for the level PlayerData now reports and opens mOrderScene;
		// mResetScene is true so the next visit here starts over.
		mNextLevelButton = new c(315, 668, 
				mOrderTipMenuAtlas.getRegion("next_order_up.png"),
				mOrderTipMenuAtlas.getRegion("next_order_down.png"), 
				mContext.getVertexBufferObjectManager(), 
				new org.andengine.c.f.d() {
			@Override
			public void onClick(c pButton,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				mResetScene = true;
				mContext.mSoundManager.playSound(1);
				clearUpdateHandlers();
				
				int mCurrentLevelPost = PlayerData.getLevel(mContext);
				mContext.mTicket = new Ticket(mContext, mCurrentLevelPost);
				PancakeMadness.mSceneManager.replaceScene(mContext.mOrderScene);
			}
		});
        
		// Restart rebuilds the ticket for the level just played and goes straight to mGameScene,
		// whereas Try Again also rebuilds it but returns to mOrderScene.
		mRetartButton = new c(232, 668, 
				mOrderTipMenuAtlas.getRegion("restart_order_up.png"),
				mOrderTipMenuAtlas.getRegion("restart_order_down.png"), 
				mContext.getVertexBufferObjectManager(), 
				new org.andengine.c.f.d() {
			@Override
			public void onClick(c pButton,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				mResetScene = true;
				mContext.mSoundManager.playSound(1);
				clearUpdateHandlers();
				
				PlayerData.getLevel(mContext);
				mContext.mTicket = new Ticket(mContext, mContext.mTicket.level);
				PancakeMadness.mSceneManager.replaceScene(mContext.mGameScene);
			}
		});
        
		mTryAgainButton = new c(230, 668, 
				mOrderTipMenuAtlas.getRegion("try_again_up.png"),
				mOrderTipMenuAtlas.getRegion("try_again_down.png"), 
				mContext.getVertexBufferObjectManager(), 
				new org.andengine.c.f.d() {
			@Override
			public void onClick(c pButton,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				mResetScene = true;
				mContext.mSoundManager.playSound(1);
				clearUpdateHandlers();
				
				PlayerData.getLevel(mContext);
				mContext.mTicket = new Ticket(mContext, mContext.mTicket.level);
				PancakeMadness.mSceneManager.replaceScene(mContext.mOrderScene);
			}
		});
        
        // The tweet quotes the high score text as show() formatted it. Clearing the handlers halts
        // the reveal, and mResetScene false makes the next show() resume instead of starting over.
        mTwitterButton = new c(39, 40,
        		this.mOrderTipMenuAtlas.getRegion("twitter_up.png"),
        		this.mOrderTipMenuAtlas.getRegion("twitter_down.png"),
        		mContext.getVertexBufferObjectManager(),
	 	new org.andengine.c.f.d()
	     {
	         @Override
	         public void onClick(final c pButton, final float pTouchX, final float pTouchY)
	         {
	     		mContext.mSoundManager.playSound(1);
	     		clearUpdateHandlers();
	     		mResetScene = false;	     		
	     		mContext.tweet("Woot! I made " + mHighScoreScoreText.c() +" in Pancakes!!! http://game-link.example");
	         }
	     }
	     );
         
	 	// Each tick runs one reveal step. Every step that shows something calls
	 	// mTipSceneTimer.reset() itself, so a tick where no step reports work ends the chain
	 	// without resetting.
	 	mTipSceneTimer = new b(0.25f, false, new org.andengine.b.b.c.a_2() {

			@Override
			public void onTimePassed(final b pTimerHandler) 
			{
				// Only the very first tick waits 0.25s; every later one, also on later shows, waits 0.5s.
				mTipSceneTimer.a(0.5f);
				
				mOrderName.setVisible(true);
				
				// NORMAL, PICKY_EATER and RUSH_ORDER list the toppings first, then show tips,
				// stars and unlock on a win. ALL_YOU_CAN_EAT skips both the topping rows and the
				// win check and goes straight to tips.
				switch (mContext.mTicket.gameMode)
				{
					case NORMAL: 
					case PICKY_EATER: 
					case RUSH_ORDER: 
						if (! displayToppings())
						{
							if (mContext.mGameScene.mGame.mPlayerWon == true)
							{
								if (! processTips())
								{
									if (! processStars())
									{
										processUnlock();
									}
								}
							}
							else
							{
								// On a loss, all three money labels appear at once together with
								// the fail stamp. mFailProcessed stops later ticks from attaching
								// mOrderFail again, and the camera shakes when its modifier
								// finishes.
								if (mFailProcessed == false)
								{
									mFailProcessed = true;
									mTipText.setVisible(true);
									mBonusText.setVisible(true);
									mTotalText.setVisible(true);
									attachChild(mOrderFail); 
									mOrderFail.registerEntityModifier(
						        			new p(0.25f, 10, 1, new i() 
						    		{
						                    @Override
						                    public void onModifierStarted(final org.andengine.f.h.f pModifier, final c_2 pItem) { }
						    				@Override
						                    public void onModifierFinished(final org.andengine.f.h.f pEntityModifier, final c_2 pItem)
						    				{
						    					mContext.mCamera.shake(0.25f, 5);
						    				}
						    		}, d.a()));
									// This reset gives one more tick, which finds every step done
									// and so ends the chain.
									mTipSceneTimer.reset();
							        mContext.mSoundManager.playSound(4);
								}
							}
						}
						break;
					case ALL_YOU_CAN_EAT:
						if (! processTips())
						{
							if (! processStars())
							{
								processUnlock();
							}
						}
						break;
				}
			}
	    });
	 	
         mSocialPanel.attachChild(mTwitterButton);
	 	
         this.attachChild(mBackgroundSprite);
         this.attachChild(mSocialPanel);
         this.attachChild(mBackButton);
         this.attachChild(mTitleSprite);
         this.attachChild(mAllYouCanEatSprite);
         this.attachChild(mRushOrderSprite);
         this.attachChild(mPickeyEaterSprite);
         this.attachChild(mPencilSprite);
         this.attachChild(mTipText);
         this.attachChild(mBonusText);
         this.attachChild(mTotalText);
         this.attachChild(mNextLevelButton);
         this.attachChild(mRetartButton);
         this.attachChild(mTryAgainButton);
         this.attachChild(mStarsSprite);
         this.attachChild(mHighScoreScoreText);
         this.attachChild(mHighScoreStarsSprite);
         this.attachChild(mAnimatedStar);
         
         this.registerTouchArea(mBackButton);
         this.registerTouchArea(mTwitterButton);
         
         this.attachChild(mOrderName);
         
        this.setTouchAreaBindingOnActionDownEnabled(true);
}
    
	/**
	 * Reveals one topping row per call. It sets the row sprite's tile to the ticket slot type,
	 * counts that item in mStackTracker and centres the count on its label's initial X. It returns
	 * false once five rows are done or at the first slot of 0 or less, so rows after an empty slot
	 * never show. For example, slots {2, 5, 0, 7, 1} show rows 0 and 1 only.
	 */
	final boolean displayToppings()
    {
		boolean mReturnValue = false;
    	if (mToppingListCounter < 5)
    	{
    		if (mContext.mTicket.slotType[mToppingListCounter] > 0)
    		{    			
        		IngredientSprite mConvertedSprite = (IngredientSprite) mTipSceneSprites.get(mToppingListCounter);
        		mConvertedSprite.setTile(mContext.mTicket.slotType[mToppingListCounter]);
   				attachChild(mConvertedSprite);
   				// Collections.frequency compares with equals, so the count is how many entries in
   				// the game's stack equal this sprite's mItemEnum.
   				int mCurrentToppingCount = Collections.frequency(mContext.mGameScene.mGame.mStackTracker, mConvertedSprite.mItemEnum);
				b_2 mTempText = (b_2) mTipSceneText.get(mToppingListCounter);
           		mTempText.a(Integer.toString(mCurrentToppingCount));
           		// Subtracting half the base width from the initial X centres a count such as "3"
           		// or "12" on the same column.
           		mTempText.setPosition(mTempText.getInitialX() - (mTempText.getBaseWidth() / 2), mTempText.getInitialY());
           		this.attachChild(mTempText);	
           		mToppingListCounter++;
        		mContext.mSoundManager.playSound(org.andengine.f.g.a_2.a(6, 10));
				mTipSceneTimer.reset();
				mReturnValue = true;
    		}
    	}
    	
    	return mReturnValue;
    }
    
    /**
     * Animates one earned star per call at x 42 + 61 * mStarCounter (42, 103 and 164 for three
     * stars), then raises mStarsSprite to the matching state. With zero stars earned it returns
     * false at once.
     */
    final boolean processStars() 
    {
		boolean mReturnValue = false;
    	if (mStarCounter < mStarsEarned)
    	{
    		mAnimatedStar.setPosition(mAnimatedStar.getInitialX() + (mStarCounter * 61), mAnimatedStar.getInitialY());
    		mAnimatedStar.registerEntityModifier(
        			new p(0.25f, 10, 0, new i() 
    		{
                    @Override
                    public void onModifierStarted(final org.andengine.f.h.f pModifier, final c_2 pItem) { }
                    
    				@Override
                    public void onModifierFinished(final org.andengine.f.h.f pEntityModifier, final c_2 pItem)
    				{
    			        mContext.mSoundManager.playSound(23);
    					mContext.mCamera.shake(0.15f, 2);
    				}
    		}, d.a()));
    		mStarCounter++;
    		// The state comes from the counter after the increment, so the first star gives state
    		// 1 and never leaves the sprite at no stars.
    		mStarsSprite.setState(com.SolteLor.Pancakes.Demo.FPGStars.State.getStateFromByte(mStarCounter));
    		mTipSceneTimer.reset();
			mReturnValue = true;
    	}
    	
    	return mReturnValue;
	}

	/**
	 * Shows the tip, bonus and total labels one per call, each with sound 11, and returns false
	 * once all three are visible.
	 */
	final boolean processTips() 
    {
    	boolean mReturnValue = false;
    	if (! mTipTextProcessed)
    	{
    		mContext.mSoundManager.playSound(11);
    		mTipTextProcessed = true;
    		mTipText.setVisible(true);
			mTipSceneTimer.reset();
			mReturnValue = true;
    	} 
    	else
    	{
    		if (! mBonusTextProcessed)
        	{
        		mContext.mSoundManager.playSound(11);
        		mBonusTextProcessed = true;
        		mBonusText.setVisible(true);
    			mTipSceneTimer.reset();
    			mReturnValue = true;
        	} 
    		else
    		{
    			if (! mTotalTextProcessed)
    			{
            		mContext.mSoundManager.playSound(11);
            		mTotalTextProcessed = true;
            		mTotalText.setVisible(true);
        			mTipSceneTimer.reset();
        			mReturnValue = true;

        			// The social panel moves out only together with the total, and only when this
        			// level's high score was beaten.
        			if (PlayerData.mCurrentLevelHighScoreAchieved == true)
        			{
        				mSocialPanel.registerEntityModifier(new l (0.5f, mSocialPanel.getInitialX(), -28)); 					
        			}
    			}
    		}
    	}
    	
    	return mReturnValue;
	}
	
    /**
     * Returns true while mUnlockScreenProcessed is false. When toppingUnlocked gives a non-zero
     * value, it pushes a ToppingUnlockOverlay for it and sets mResetScene false, so coming back
     * here resumes. It never resets the timer, so the reveal chain ends with this call.
     */
    final boolean processUnlock()
    {
    	boolean mReturnValue = false;
		if (! mUnlockScreenProcessed)
			{ 
				mReturnValue = true;
				byte mUnlockValue = toppingUnlocked();
				if (mUnlockValue != 0)
				{
					mResetScene = false;
					PancakeMadness.mSceneManager.pushScene(new ToppingUnlockOverlay(mContext, mUnlockValue), false, true,true);
				}
			}
		else
		{
			mReturnValue = false;
		}

		return mReturnValue;
	}
	
	/**
	 * Expects mContext.mTicket and mContext.mGameScene.mGame to hold the finished order, because
	 * it reads the mode, name, win flag, tip percent, order cost and bonus from them.
	 */
	@Override
	public void show()
	{    	
        // Full reset only on a fresh arrival; returning from an overlay or tweet just flips the
        // flag back, resumes music and the reveal timer.
        if (mResetScene == true)
        {
	        mContext.mMusicManager.rewind(FPGMusicManager.MUSIC_END_GAME);
	        mContext.mMusicManager.play(FPGMusicManager.MUSIC_END_GAME);
	        // Keeps the camera's X but puts its centre Y back to 400.
	        mContext.mCamera.setCenterDirect(mContext.mCamera.getCenterX(), 400);
			NumberFormat mMoney = NumberFormat.getCurrencyInstance();
			mContext.mTracker.a("/Tips");
	    	
			// These counters and flags must be cleared before the timer starts, or the steps would
			// think their items were already shown.
			mToppingListCounter = 0;
			mStarCounter = 0;
			mTipTextProcessed = false;
			mBonusTextProcessed = false;
			mTotalTextProcessed = false;
			mAllYouCanEatProcessed = false;
			mFailProcessed = false;
	
	        mOrderName.setVisible(false);

	        // Shorten long names by cutting off the last word
	        String mNameString;
	        // Names over 28 characters lose their last word (a name with no space keeps 28
	        // characters) and get " ...".
	        if (mContext.mTicket.orderName.length() > 28)
	        {
	        	String mFormatedName;
	        	String mTempString;
	            int x;
	            x = mContext.mTicket.orderName.lastIndexOf(" ");
	            mTempString = mContext.mTicket.orderName.substring(0, x < 0 ? 28 : x);
	            mFormatedName = mTempString.trim();
	            mNameString = new StringBuilder(mFormatedName)
	            		.append(" ...").toString();
	        } 
	        else 
	        {
	            mNameString = mContext.mTicket.orderName;
	        }
	        
	        mOrderName.a(mNameString);
	        
	        mAllYouCanEatSprite.setVisible(false);
	        mRushOrderSprite.setVisible(false);
	        mPickeyEaterSprite.setVisible(false);
	        // Removing the fail stamp and clearing modifiers undoes the last loss and the last
	        // social panel move before this order's reveal.
	        mOrderFail.detachSelf();
	        mOrderFail.clearEntityModifiers();
	        mSocialPanel.clearEntityModifiers(); 
	        mSocialPanel.setX(mSocialPanel.getInitialX());
	
	        // All three bottom buttons are unregistered and hidden first. Then only the pair for a
	        // win, or Try Again for a loss, is shown and registered, so each show starts with none
	        // of them active.
	        this.unregisterTouchArea(mTryAgainButton);
	        this.unregisterTouchArea(mNextLevelButton);
	        this.unregisterTouchArea(mRetartButton);

	        mRetartButton.setVisible(false);
	        mTryAgainButton.setVisible(false);
	        mNextLevelButton.setVisible(false);
	        
	        if (mContext.mGameScene.mGame.mPlayerWon == true)
	        {
	        	mTryAgainButton.setVisible(false);
	        	mNextLevelButton.setVisible(true);
	        	mRetartButton.setVisible(true);
	        	this.registerTouchArea(mNextLevelButton);
	        	this.registerTouchArea(mRetartButton);
	        } 
	        else 
	        {
	        	mRetartButton.setVisible(false);
	        	mNextLevelButton.setVisible(false);
	        	mTryAgainButton.setVisible(true);
	        	this.registerTouchArea(mTryAgainButton);
	        }
	        
			// Only three modes have a banner; NORMAL leaves all three hidden.
			switch (mContext.mTicket.gameMode)
			{
				case ALL_YOU_CAN_EAT: mAllYouCanEatSprite.setVisible(true); break;
				case PICKY_EATER: mPickeyEaterSprite.setVisible(true); break;
				case RUSH_ORDER: mRushOrderSprite.setVisible(true); break;
			}

			// Tip is mTipPercent times mOrderCost, or 0 when the percent is negative; for example
			// 0.15 and 20.0 give 3.0, formatted in the default locale's currency. Moving each
			// money label left by its full base width right-aligns it on its initial X.
			mTipText.setVisible(false);
	        mTipText.a(mMoney.format(mContext.mGameScene.mGame.mTipPercent < 0 ? 0
			: ( mContext.mGameScene.mGame.mTipPercent* mContext.mGameScene.mGame.mOrderCost)));
			mTipText.setPosition(mTipText.getInitialX() - mTipText.getBaseWidth(), mTipText.getInitialY());
			
			mBonusText.setVisible(false);
	        mBonusText.a(mMoney.format(mContext.mGameScene.mGame.mTipPercent < 0 ? 0
					: ( mContext.mGameScene.mGame.mTipPercent * mContext.mGameScene.mGame.mBonus)));
			mBonusText.setPosition(mBonusText.getInitialX() - mBonusText.getBaseWidth(), mBonusText.getInitialY());
	
			mTotalText.setVisible(false);
	        // The total comes from PlayerData.mCurrentLevelScore, not from adding the tip and
	        // bonus labels.
	        mTotalText.a(mMoney.format(PlayerData.mCurrentLevelScore));
			mTotalText.setPosition(mTotalText.getInitialX() - mTotalText.getBaseWidth(), mTotalText.getInitialY());
			
			// The high score and its stars come from PlayerData for the ticket's level, so they
			// show the stored best rather than this order.
			mHighScoreScoreText.a(mMoney.format(PlayerData.getLevelScore(mContext.mTicket.level)));
			mHighScoreScoreText.setPosition(mHighScoreScoreText.getInitialX() - (mHighScoreScoreText.getBaseWidth() / 2), mHighScoreScoreText.getInitialY());
			
			mHighScoreStarsSprite.setState(com.SolteLor.Pancakes.Demo.FPGStars.State.getStateFromByte(PlayerData.getLevelStarQty(mContext.mTicket.level)));
	
			// Rows are detached here so displayToppings can attach only the rows this order uses.
			for (IngredientSprite i : (Vector<IngredientSprite>) mTipSceneSprites)
	        {
	        	i.detachSelf();
	        }

	        for (b_2 i : (ArrayList<b_2>) mTipSceneText)
	        {
	        	i.detachSelf();
	        }
			
			mStarsSprite.setState(com.SolteLor.Pancakes.Demo.FPGStars.State.NO_STARS);
			// The star sprite is set back to no stars, and the earned count is taken now for
			// processStars to reach tick by tick.
			mStarsEarned = PlayerData.mCurrentLevelStarQty;
	
	        // Clearing first means mTipSceneTimer is registered once, and the reset starts the
	        // reveal from its first short wait.
	        this.clearUpdateHandlers();
	        this.registerUpdateHandler(mTipSceneTimer);
	        mTipSceneTimer.reset();
        } 
    	else
    	{
    		mResetScene = true;
	        mContext.mMusicManager.resume();
	        // The Twitter button cleared the handlers, so the reveal picks up where it stopped.
	        this.clearUpdateHandlers();
	        this.registerUpdateHandler(mTipSceneTimer);
    	}
	}
	
    /**
     * Maps the level PlayerData reports to a topping unlock value: 3 gives 3, 11 gives 4, 38 gives
     * 5, and so on up to 387, which gives 33. Any level not listed gives 0, for example 126, so
     * processUnlock pushes no overlay.
     */
    protected byte toppingUnlocked()
    {
		byte mReturnValue = 0;
		long mCurrentLevelPost = PlayerData.getLevel(mContext);

		if (mCurrentLevelPost == 387)
		{
			mReturnValue = 33;
		}
		else if (mCurrentLevelPost == 375)
		{
			mReturnValue = 32;
		}
		else if (mCurrentLevelPost == 363)
		{
			mReturnValue = 31;
		}
		else if (mCurrentLevelPost == 353)
		{
			mReturnValue = 30;
		}
		else if (mCurrentLevelPost == 337)
		{
			mReturnValue = 29;
		} 
		else if (mCurrentLevelPost == 325)
		{
			mReturnValue = 28;
		}
		else if (mCurrentLevelPost == 313)
		{
			mReturnValue = 27;
		}
		else if (mCurrentLevelPost == 303)
		{
    		mReturnValue = 26;
		}
    	else if (mCurrentLevelPost == 287)
    	{
    		mReturnValue = 25;
		}
    	else if (mCurrentLevelPost == 275)
    	{
    		mReturnValue = 24;
		}
    	else if (mCurrentLevelPost == 263)
    	{
    		mReturnValue = 23;
		}
    	else if (mCurrentLevelPost == 253)
    	{
    		mReturnValue = 22;
		}
    	else if (mCurrentLevelPost == 237)
    	{
    		mReturnValue = 21;
		}
	    else if (mCurrentLevelPost == 225)
	    {
	    	mReturnValue = 20;
	    }
	    else if (mCurrentLevelPost == 213)
	    {
	    	mReturnValue = 19;
	    }
	    else if (mCurrentLevelPost == 203)
	    {
	    	mReturnValue = 18;
	    }
	    else if (mCurrentLevelPost == 187)
	    {
	    	mReturnValue = 17;
	    }
	    else if (mCurrentLevelPost == 175)
	    {
	    	mReturnValue = 16;
	    }
	    else if (mCurrentLevelPost == 163)
	    {
	    	mReturnValue = 15;
	    }
	    else if (mCurrentLevelPost == 153)
	    {
	    	mReturnValue = 14;
	    }
	    else if (mCurrentLevelPost == 137)
	    {
	    	mReturnValue = 13;
	    }
	    else if (mCurrentLevelPost == 125)
        {
        	mReturnValue = 12;
        }
        else if (mCurrentLevelPost == 113)
        {
        	mReturnValue = 11;
        }
        else if (mCurrentLevelPost == 103)
        {
        	mReturnValue = 10;
        }
        else if (mCurrentLevelPost == 87)
        {
        	mReturnValue = 9;
        }
        else if (mCurrentLevelPost == 75)
	    {
	    	mReturnValue = 8;
	    }
	    else if (mCurrentLevelPost == 63)
	    {
	    	mReturnValue = 7;
	    }
	    else if (mCurrentLevelPost == 53)
	    {
	    	mReturnValue = 6;
	    }
	    else if (mCurrentLevelPost == 38)
	    {
	    	mReturnValue = 5;
	    }
	    else if (mCurrentLevelPost == 11)
	    {
	    	mReturnValue = 4;
	    }
	    else if (mCurrentLevelPost == 3)
	    {
	    	mReturnValue = 3;
	    }
        
		return mReturnValue;
	}
}
