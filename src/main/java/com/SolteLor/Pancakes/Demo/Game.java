/*
 * Runs one round of the catching game. The constructor builds the HUD counters, the win and fail
 * banners, the star and confetti effects, the pause button and an invisible full-screen touch bar,
 * and creates a trip-line body. start() loads a ticket and registers a repeating handler whose
 * onTimePassed pulls a pooled ingredient, places it at the camera's YMax edge and calls
 * moveSpriteUp; objectFinished places a physics-backed item of a given type just above the
 * camera's YMin edge. Box2D contacts with the paddle collider feed itemAddedToStack, which updates
 * order counts, tip, cost and bonus and decides win or loss. gameEnded saves results and starts
 * the banner, whose finish stops the game and shows the tip scene; continueFromColdStart replays
 * mContinueGameList through objectFinished before normal spawning resumes.
 */
package com.SolteLor.Pancakes.Demo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.SolteLor.Pancakes.Scenes.GameScene;
import com.SolteLor.Pancakes.Scenes.PauseGameOverlay;
import com.SolteLor.Pancakes.Scenes.TipScene;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.andengine.b.b.c.a_2;
import org.andengine.b.b.c.b;
import org.andengine.c.b.a.c;
import org.andengine.c.b.a.e;
import org.andengine.c.b.c_2;
import org.andengine.c.f.f;
import org.andengine.c.g.b_2;
import org.andengine.f.g_2;
import org.andengine.opengl.c.d.d;

public class Game implements ContactListener, a_2
{
	private final float mLaunchUpMinX = 180.0f;
	private final float mLaunchUpMaxX = 320.0f;
	/**
	 * Holds a fraction from 0 to 1 (nextFloat) on each spawn tick. onTimePassed maps it to a
	 * launch x between 180 and 250, and objectFinished maps it across the 480-unit width.
	 * objectFinished uses whatever value the latest spawn tick or continueFromColdStart left here.
	 */
	private float mLaunchPosition = 50.0f;
	
	/**
	 * Body of the line across the bottom of the layout; beginContact recycles any item that
	 * touches it.
	 */
	public Body mTripLineBody = null;

	private Random mRand = new Random();
	/**
	 * Repeating spawn handler, with this object as its callback. stopTimer sets it to null so that
	 * startTimer builds it again with the interval for the current ticket's mode.
	 */
	private b mTimerHandeler = null;
	
	/**
	 * The HUD slot arrays are parallel: index i in each one belongs to the same order slot. The
	 * slots are laid out right to left, 72 units apart.
	 */
	public final b_2[] mHudTextItems = new b_2[5];
	public final IngredientSprite[] mHudSprites = new IngredientSprite[5];
	/**
	 * Units of each slot's ingredient still needed. itemAddedToStack decrements it, and
	 * runCommonLogic declares a win when all five reach zero.
	 */
	public final int[] mHudSpriteQtys = new int[5];
	public final org.andengine.c.f.f[] mCheckMarkSprites = new org.andengine.c.f.f[5];
	/**
	 * Starts true so that startTimer does nothing until start or the wait timer clears it.
	 */
	public Boolean mGameEnded = true;
	/**
	 * Score is mTipPercent × (mOrderCost + mBonus). Cost grows by 2.5 per needed catch, and bonus
	 * grows from catch streaks.
	 */
	public double mBonus = 0, mTipPercent = 0.20d, mOrderCost = 0d;

	private Ticket mTicket = null;
	/**
	 * Tick counter shared by the spawn handler and the continue timer; both let a few ticks pass
	 * before acting. start, continueFromColdStart and the wait timer reset it.
	 */
	double mStartupCounter = 0;
	/**
	 * Item types the continue timer drops one at a time, taken from the front of the list.
	 */
	public final ArrayList<Byte> mContinueGameList = new ArrayList<Byte>();
	/**
	 * Records every item passed to itemAddedToStack in NORMAL, RUSH_ORDER and PICKY_EATER modes,
	 * in catch order. setTicket clears it.
	 */
	public final ArrayList<Byte> mStackTracker = new ArrayList<Byte>();

	/**
	 * Window of up to five recent catches used for streak and full-house bonuses. A wrong item or
	 * a large bonus clears it.
	 */
	private final ArrayList<Byte> mItemList = new ArrayList<Byte>(6);
	
	public boolean mPlayerWon = false;
	public RushOrderTimer mRushOrderTimer = null;
	/**
	 * Scratch list that getRandomItem reuses to collect the item types still needed.
	 */
	final ArrayList<Byte> mTempList = new ArrayList<Byte>();

	/**
	 * Listener on the last step of the win or fail banner's modifier sequence. When that step
	 * finishes, it tears the round down and switches to the tip scene.
	 */
	final org.andengine.c.a.i modifierListener = new org.andengine.c.a.i()
	{

		@Override
		public void onModifierStarted(org.andengine.f.h.f pModifier, org.andengine.c.c_2 pItem)
		{
		}

		@Override
		public void onModifierFinished(org.andengine.f.h.f pModifier, org.andengine.c.c_2 pItem)
		{
			// The teardown and scene replacement are posted with runOnUpdateThread instead of
			// running directly inside the modifier callback.
			mContext.runOnUpdateThread(new Runnable()
			{
				@Override
				public void run()
				{
					mWinSprite.setVisible(false);
					mFailSprite.setVisible(false);
					// The tip scene is created on first use and reused for later rounds.
					if (mContext.mTipScene == null)
					{
						mContext.mTipScene = new TipScene(mContext);
					}
					mContext.mGameScene.unregisterUpdateHandler(mGameEndTimer);
					mEndTimerIsRunning = false;
					// stop() removes the pause and touch-bar touch areas and hides the HUD before
					// the tip scene replaces this one.
					stop();
					PancakeMadness.mSceneManager.replaceScene(mContext.mTipScene);
				}
			});
		}
	};

	/**
	 * gameEnded registers and resets this handler. Its callback shows the win banner if mPlayerWon
	 * is set and the fail banner otherwise. mEndTimerIsRunning stays true from this callback until
	 * modifierListener or start clears it.
	 */
	final b mGameEndTimer = new b(0.5f, false, new a_2()
	{
		@Override
		public void onTimePassed(final b pTimerHandler)
		{
			mEndTimerIsRunning = true;
			if (mPlayerWon)
			{
				// Centres the banner horizontally and raises it 1.2 banner heights above the
				// camera centre. For example, a centre y of 400 and a height of 100 put its top at
				// y 280.
				mWinSprite.setPosition(mContext.mCamera.getCenterX() - mWinSprite.getWidth() / 2, mContext.mCamera.getCenterY() - mWinSprite.getHeight() * 1.2f);

				// Only the last modifier in the sequence carries modifierListener, so the tip
				// scene follows only after the whole sequence has played.
				mWinSprite.registerEntityModifier(new org.andengine.c.a.q(new org.andengine.c.a.p(0.12f, 0.0f, 1.0f), new org.andengine.c.a.b(5f),
						new org.andengine.c.a.p(0.12f, 1.0f, 0.0f, modifierListener)));

				mWinSprite.setVisible(true);
			}
			else
			{
				mFailSprite.setPosition(mContext.mCamera.getCenterX() - mFailSprite.getWidth() / 2, mContext.mCamera.getCenterY() - mFailSprite.getHeight() * 1.2f);
				mFailSprite.registerEntityModifier(new org.andengine.c.a.q(new org.andengine.c.a.p(0.12f, 0.0f, 1.0f), new org.andengine.c.a.b(5f),
						new org.andengine.c.a.p(0.12f, 1.0f, 0.0f, modifierListener)));
				mFailSprite.setVisible(true);
			}

		}
	});

	/**
	 * start checks this so that resuming while the banner plays does not restart spawning or
	 * paddle input.
	 */
	protected boolean mEndTimerIsRunning;

	final private org.andengine.opengl.c.a.a.a_2 mScoreCountFontTexture;
	final private org.andengine.opengl.c.a.a.a_2 mItemFontTexture;
	final private org.andengine.opengl.c.a.a.a_2 mOrderNameFontTexture;
	final private org.andengine.opengl.a.a_2 mScoreCountFont;
	final private org.andengine.opengl.a.a_2 mItemCountFont;
	final private org.andengine.opengl.a.a_2 mOrderNameFont;

	final org.andengine.b.a.a.a_2 mHud;
	final org.andengine.c.f.f mFailSprite;
	final org.andengine.c.f.f mWinSprite;
	public final b_2 mHudOrderNameText;
	public final b_2 mHudScoreText;

	private final org.andengine.c.f.f mHudBarSprite;
	final PlayerPaddle mPaddle;
	private final org.andengine.opengl.c.a.a.a_2 mStarBitmapTextureAtlas;
	private final org.andengine.opengl.c.a.a.a_2 mConfettiBitmapTextureAtlas;

	final private d mStarTextureRegion;
	final private d mConfettiTextureRegion;

	private final c mConfettiParticleEmitter;
	final c_2 mConfettiParticleSystem;
	private final e mStarParticleEmitter;
	public final c_2 mStarParticleSystem;
	final PancakeMadness mContext;
	final BackgroundManager mBackground;
	private final BonusSprites mBonusSprites;
	public final Awards mAwards;
	public final Ingredient mIngredient;
	final NumberFormat mNumberFormat = NumberFormat.getCurrencyInstance();
	final f mPauseButton;
	org.andengine.c.c.b mTouchBar;

	/**
	 * Needs the game atlas to contain the named regions and the ingredient pool to supply five
	 * sprites for the HUD. The order of construction matters: the HUD must exist before the
	 * counters, particle systems, pause button and touch bar are attached to it.
	 */
	public Game(final PancakeMadness context, final GameScene scene, final BackgroundManager backgroundManager, final Ingredient ingredient)
	{
		this.mContext = context;
		this.mIngredient = ingredient;
		this.mBackground = backgroundManager;

		// Line from (0,800) to (480,800), spanning the bottom edge of the 480×800 layout.
		final org.andengine.c.c.b tripLine = new org.andengine.c.c.b(0f, 800f, 480f, 800f, this.mContext.getVertexBufferObjectManager());

		this.mTripLineBody = org.andengine.d.a.a.d.a(this.mContext.mPhysicsWorld, tripLine, BodyType.DynamicBody, GlobalConstants.TRIPLINE_FIXTURE_DEF);

		this.mPaddle = new PlayerPaddle(this.mContext, this, scene, this.mContext.mGameAltas);
		// Passes this object to the physics world. This object is the ContactListener whose
		// beginContact handles catches.
		this.mContext.mPhysicsWorld.a(this);

		// Panel text bar stuff

		this.mScoreCountFontTexture = new org.andengine.opengl.c.a.a.a_2(this.mContext.getTextureManager(), 256, 256, org.andengine.opengl.c.f.f);
		this.mItemFontTexture = new org.andengine.opengl.c.a.a.a_2(this.mContext.getTextureManager(), 256, 256, org.andengine.opengl.c.f.f);
		this.mOrderNameFontTexture = new org.andengine.opengl.c.a.a.a_2(this.mContext.getTextureManager(), 128, 128, org.andengine.opengl.c.f.f);

		this.mScoreCountFont = org.andengine.opengl.a.b.a(this.mContext.getFontManager(), this.mScoreCountFontTexture, this.mContext.getAssets(), "Transist.ttf", 30, true, Color.rgb(22, 32, 44));
		this.mItemCountFont = org.andengine.opengl.a.b.a(this.mContext.getFontManager(), this.mItemFontTexture, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 18.75f, true, Color.rgb(255, 230, 64));
		this.mOrderNameFont = org.andengine.opengl.a.b.a(this.mContext.getFontManager(), this.mOrderNameFontTexture, Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), 15.75f, true, Color.rgb(22, 32, 44));

		this.mScoreCountFont.d();
		this.mItemCountFont.d();
		this.mOrderNameFont.d();
		
    this.mHudBarSprite = new org.andengine.c.f.f(0, 0, this.mContext.mGameAltas.getRegion("top_ui.png"), this.mContext.getVertexBufferObjectManager());

    this.mWinSprite = new org.andengine.c.f.f(0, 0, this.mContext.mGameAltas.getRegion("success.png"), this.mContext.getVertexBufferObjectManager());
    this.mFailSprite = new org.andengine.c.f.f(0, 0, this.mContext.mGameAltas.getRegion("sorry.png"), this.mContext.getVertexBufferObjectManager());
    this.mWinSprite.setVisible(false);
    this.mFailSprite.setVisible(false);
    scene.attachChild(this.mWinSprite);
    scene.attachChild(this.mFailSprite);
    

		this.mHud = new org.andengine.b.a.a.a_2();

		this.mHud.attachChild(this.mHudBarSprite);

		this.mHudOrderNameText = new b_2(187.0f, 13.0f, this.mOrderNameFont, "qwertyuiuopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM .", 64, new org.andengine.c.g.c(g_2.LEFT), this.mContext.getVertexBufferObjectManager());
		this.mHud.attachChild(this.mHudOrderNameText);

		this.mHudScoreText = new b_2(95.0f, 54.0f, this.mScoreCountFont, "$1,234,567,89.00", new org.andengine.c.g.c(g_2.RIGHT), this.mContext.getVertexBufferObjectManager());
		this.mHud.attachChild(this.mHudScoreText);

		IngredientSprite tempSprite;
		// For each slot i, the count text goes at x = 464 − 72i (464, 392, 320, 248, 176). A
		// pooled ingredient sprite goes at x = 418 − 72i, scaled to 0.48 and moved onto the HUD,
		// with a check mark 3 units to the right of the sprite.
		for (int i = 0; i < this.mHudTextItems.length; i++)
		{
			this.mHudTextItems[i] = new b_2(464 - (i * 72), 40.0f, this.mItemCountFont, "0123456789", new org.andengine.c.g.c(g_2.CENTER), this.mContext.getVertexBufferObjectManager());
			this.mHud.attachChild(this.mHudTextItems[i]);
			this.mHudSpriteQtys[i] = 0;

			tempSprite = this.mIngredient.getPoolItem(scene, 0);

			tempSprite.setPosition(418 - (i * 72), 65.0f);

			tempSprite.setSize(tempSprite.getWidth() * 0.48f, tempSprite.getHeight() * 0.48f);
			tempSprite.detachSelf(); // moved from the scene onto the HUD
			this.mHudSprites[i] = tempSprite;
			this.mHud.attachChild(tempSprite);
			
			this.mCheckMarkSprites[i] = new org.andengine.c.f.f(tempSprite.getX() + 3.0f, 43.0f, this.mContext.mGameAltas.getRegion("check_mark.png"), mContext.getVertexBufferObjectManager());
			this.mCheckMarkSprites[i].setScale(1.2f);
			this.mHud.attachChild(this.mCheckMarkSprites[i]);
		}
		// Gives slot 0 a starting tile; setTicket sets the tiles for real ticket slots.
		this.mHudSprites[0].setTile((byte) 1);

		// The HUD stays hidden until start or continueFromColdStart shows it.
		this.mHud.setVisible(false);
		this.mContext.mCamera.setHUD(this.mHud);

		// particle
		this.mStarBitmapTextureAtlas = new org.andengine.opengl.c.a.a.a_2(this.mContext.getTextureManager(), 64, 64, org.andengine.opengl.c.f.f);
		this.mConfettiBitmapTextureAtlas = new org.andengine.opengl.c.a.a.a_2(this.mContext.getTextureManager(), 16, 16, org.andengine.opengl.c.f.f);
		this.mStarTextureRegion = org.andengine.opengl.c.a.a.b.a(this.mStarBitmapTextureAtlas, this.mContext, "yellow_star_particle.png", 0, 0);
		this.mConfettiTextureRegion = org.andengine.opengl.c.a.a.b.a(this.mConfettiBitmapTextureAtlas, this.mContext, "confetti.png", 0, 0);

		this.mStarBitmapTextureAtlas.load();
		this.mConfettiBitmapTextureAtlas.load();

		// Confetti offsets cycle through the corners of a 90×50 rectangle, added to the position
		// from super.getPositionOffset: the first emission is at the base, the second at +90 x,
		// the third at +90 x and +50 y, the fourth at +50 y, and then the cycle repeats.
		this.mConfettiParticleEmitter = new c(4.0f - (this.mConfettiTextureRegion.b() / 4), 43.0f
				- (this.mConfettiTextureRegion.c() / 2), 32.0f)
		{
			int particleNum = 0;

			@Override
			public void getPositionOffset(
					final float pOut[])
			{
				super.getPositionOffset(pOut);
				switch (this.particleNum)
				{
					case 0:
						this.particleNum++;
						break;
					case 1:
						pOut[0] += 90f;
						this.particleNum++;
						break;
					case 2:
						pOut[0] += 90f;
						pOut[1] += 50f;
						this.particleNum++;
						break;
					case 3:
						pOut[1] += 50f;
						this.particleNum = 0;
						break;
				}
			}
		};

		this.mConfettiParticleSystem = new c_2(this.mConfettiParticleEmitter, 1000f, 1000f, 8,
				this.mConfettiTextureRegion, this.mContext.getVertexBufferObjectManager());

		this.mConfettiParticleSystem.a(new org.andengine.c.b.b.f(0f, 360f));

		this.mConfettiParticleSystem.a(new org.andengine.c.b.c.a_2(1f, 2.5f, 1f, 0f));

		this.mConfettiParticleSystem.a(new org.andengine.c.b.c.f(0, 0.25f, 0f, 2f));

		this.mConfettiParticleSystem.a(new org.andengine.c.b.c.d(3));
		// Each confetti piece gets a random pure red, green or blue colour, and user data of −1 or
		// +1. onUpdateParticle adds that user data to the rotation on every update, so each piece
		// keeps spinning in one of two directions.
		this.mConfettiParticleSystem.a(new org.andengine.c.b.c.e()
				{
					final Random rand = new Random();

					@Override
					public void onInitializeParticle(
							final org.andengine.c.b.a_2 pParticle)
					{
						pParticle.c().a(100);
						switch (this.rand.nextInt(3))
						{
							case 0:
								pParticle.a()
									.setColor(1, 0, 0);
								break;
							case 1:
								pParticle.a()
									.setColor(0, 1, 0);
								break;
							case 2:
								pParticle.a()
									.setColor(0, 0, 1);
								break;
						}
						pParticle.a()
							.setUserData(this.rand.nextInt(2) == 0
									? -1
									: 1);
					}

					@Override
					public void onUpdateParticle(
							final org.andengine.c.b.a_2 pParticle)
					{
						pParticle.c().a(100 - (pParticle.b() * 33));

						final f particleSprite = (f) pParticle.a();
						final float rotation = pParticle.a()
							.getRotation();
						// The cast needs the Integer user data set in onInitializeParticle.
						particleSprite.setRotation(rotation + ((Integer) pParticle.a()
								.getUserData()));
					}
				});
		this.mHud.attachChild(this.mConfettiParticleSystem);

		// The star emitter writes absolute positions from mCenterX and mCenterY without calling
		// super. It steps through the same four rectangle corners as the confetti emitter.
		this.mStarParticleEmitter = new e(4.0f - (this.mStarTextureRegion.b() / 4), 43.0f
				- (this.mStarTextureRegion.c() / 2))
		{
			int particleNum = 0;

			@Override
			public void getPositionOffset(
					final float pOut[])
			{
				switch (this.particleNum)
				{
					case 0:
						pOut[0] = this.mCenterX;
						pOut[1] = this.mCenterY;
						this.particleNum++;
						break;
					case 1:
						pOut[0] = this.mCenterX + 90f;
						pOut[1] = this.mCenterY;
						this.particleNum++;
						break;
					case 2:
						pOut[0] = this.mCenterX + 90f;
						pOut[1] = this.mCenterY + 50f;
						this.particleNum++;
						break;
					case 3:
						pOut[0] = this.mCenterX;
						pOut[1] = this.mCenterY + 50f;
						this.particleNum = 0;
						break;
				}
			}
		};

		this.mStarParticleSystem = new c_2(this.mStarParticleEmitter, 1000f, 1000f, 4,
				this.mStarTextureRegion, this.mContext.getVertexBufferObjectManager());

		this.mStarParticleSystem.a(new org.andengine.c.b.b.d(1f, 1f, 0f));

		this.mStarParticleSystem.a(new org.andengine.c.b.b.f(0f, 360f));

		this.mStarParticleSystem.a(new org.andengine.c.b.c.d(1.25f));

		this.mStarParticleSystem.a(new org.andengine.c.b.c.a_2(1f, 1.25f, 1f, 0f));

		this.mStarParticleSystem.a(new org.andengine.c.b.c.f(0, 0.5f, 0f, 1f));

		this.mStarParticleSystem.a(false);
		this.mConfettiParticleSystem.a(false);
		this.mHud.attachChild(this.mStarParticleSystem);

		this.mBonusSprites = new BonusSprites(this.mContext, scene);

		this.mAwards = new Awards(this.mContext);

		// Pushes the pause overlay only on ACTION_DOWN and returns true for every event.
		this.mPauseButton = new f(0, 0, this.mContext.mGameAltas.getRegion("pause_up.png"), this.mContext.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN)
				{
					PancakeMadness.mSceneManager.pushScene(new PauseGameOverlay(mContext), false, true, true);
				}
				return true;
			}
		};
		// Puts the button in the bottom-right corner of the 480×800 layout.
		this.mPauseButton.setPosition(480 - this.mPauseButton.getWidth(), 800 - this.mPauseButton.getHeight());
		this.mHud.attachChild(this.mPauseButton);
		
		// Transparent full-screen rectangle that steers the paddle by touch. While a finger moves,
		// the paddle's velocity is proportional to the finger's distance from the plate centre,
		// with a 5-unit dead zone on each side.
		this.mTouchBar = new org.andengine.c.c.b(0, 0, 480, 800, this.mContext.getVertexBufferObjectManager())
		{
			@Override
		  public boolean onAreaTouched(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				boolean returnValue = true;

				switch (pSceneTouchEvent.e())
				{
					// Touch down hands control to touch and returns false. Up and outside stop the
					// body and give control back to the accelerometer.
					case MotionEvent.ACTION_DOWN:
						mPaddle.enableAccelerometer(false);
						returnValue = false;
					break;
					case MotionEvent.ACTION_MOVE:
						final float plateCenter = mPaddle.mPlate.getX() + ((mPaddle.mPlate.getWidth()) / 2f);
	
						if (pTouchAreaLocalX < plateCenter - 5)
						{
							final float diff = plateCenter - pTouchAreaLocalX;
							// The divisor shrinks as mCameraPosition grows. For example, with
							// mCameraPosition 0 it is 29500/4700 ≈ 6.28, so a finger 100 units
							// left of the plate centre sets the velocity to about −15.9.
							final float newValue = -diff / ((29500f - (mPaddle.mCameraPosition * 15)) / 4700);
							mPaddle.mPaddleBody.setLinearVelocity(newValue, 0f);
						}
						else if (pTouchAreaLocalX > plateCenter + 5)
						{
							final float diff = pTouchAreaLocalX - plateCenter;
							final float newValue = diff / ((29500f - (mPaddle.mCameraPosition * 15)) / 4700);
							mPaddle.mPaddleBody.setLinearVelocity(newValue, 0f);
						}
						else
						{
							mPaddle.mPaddleBody.setLinearVelocity(0, 0f);
						}
					break;
					case MotionEvent.ACTION_OUTSIDE:
					case MotionEvent.ACTION_UP:
						mPaddle.mPaddleBody.setLinearVelocity(0, 0f);
						mPaddle.enableAccelerometer(true);
					break;
				}
				return returnValue;
			}
		};
		// Alpha 0 hides the rectangle but keeps it as a registered touch area.
		this.mTouchBar.setAlpha(0f);
		
		this.mHud.attachChild(this.mTouchBar);
	}

	/**
	 * Stops spawning first so that no new items launch during the banner. A win records the score,
	 * stars, unlocked level, current level and an analytics event, then saves. A loss zeroes the
	 * tip and bonus, so calculateScore reports 0 afterwards.
	 */
	final void gameEnded()
	{
		this.mGameEnded = true;
		this.stopTimer();
		this.mBackground.playChefIdle();
		this.mPaddle.movePaddleToCenter();
		if (this.mRushOrderTimer != null)
		{
			this.mRushOrderTimer.remove();
		}

		if (this.mPlayerWon)
		{
			PlayerData.addScore(this.mContext, this.calculateScore());
			this.mContext.mSoundManager.playSound(12);
			PlayerData.setLevelScore(this.mTicket.level, this.calculateScore(), this.calculateStarQty(), (short)0);
			PlayerData.setLevelUnlocked(this.mTicket.level + 1);
			PlayerData.setCurrentLevel(this.mContext, this.mTicket.level + 1);
			this.mContext.mTracker.a("LevelCompleted", new String("" + (this.mTicket.level + 1)), "", 1);
			PlayerData.saveData(this.mContext);
		}
		else
		{
			this.mTipPercent = 0;
			this.mBonus = 0;
			PlayerData.setLevelScore(this.mTicket.level, 0, (byte)0, (short)0);
			this.mContext.mSoundManager.playSound(13);
		}

		// Resetting after registering makes the banner delay count from this moment.
		this.mContext.mGameScene.registerUpdateHandler(this.mGameEndTimer);
		this.mGameEndTimer.reset();

	}

	/**
	 * Picks the type for the next launch. High above the start the bad item 0 becomes more likely;
	 * otherwise about half the picks come from the types still needed, and the rest from 0 to
	 * toppingTypes inclusive, so item 0 can appear there as well.
	 */
	private byte getRandomItem()
	{
		final float currentCameraY = this.mContext.mCamera.getCenterY();

		byte returnvalue = 0;
		final float rand = this.mRand.nextFloat();

		// For example, at centre y −4250 the ratio is 250/500 = 0.5, so about half the picks
		// return item 0. From −4500 upward the ratio is at least 1, so every pick is item 0.
		if (currentCameraY < -4000.0f && (-(currentCameraY + 4000.0f)) / 500.0f > rand)
		{
			// the higher above the start, the more often the bad item is dropped
			returnvalue = 0;
		}
		else if (rand > 0.49f && this.mTicket.gameMode != GlobalConstants.GameMode.ALL_YOU_CAN_EAT)
		{
			// randomly pick from only the items still needed
			this.mTempList.clear();
			for (byte i = 0; i < this.mHudSpriteQtys.length; i++)
			{
				if (this.mHudSpriteQtys[i] > 0)
				{
					this.mTempList.add(this.mHudSprites[i].mItemEnum);
				}
			}
			returnvalue = this.mTempList.get(this.mRand.nextInt(this.mTempList.size()));
		}
		else
		// else return any item that can be returned
		{
			// nextInt(toppingTypes + 1) yields 0 to toppingTypes; for example, a toppingTypes of 4
			// gives 0 to 4.
			returnvalue = (byte) this.mRand.nextInt(this.mTicket.toppingTypes + 1);
		}

		return returnvalue;
	}

	/**
	 * Handles a needed catch: adds 2.5 to the cost, refreshes the score and sums the remaining
	 * quantities. When none remain, it sets the win flags but does not call gameEnded;
	 * itemAddedToStack does that after its bonus check, so the final catch can still earn a bonus.
	 */
	private void runCommonLogic(final byte pItemEnum)
	{
		this.mOrderCost += 2.5d;
		this.updateScore();

		int totalQty = 0;
		for (int j = 0; j < this.mHudSpriteQtys.length; j++)
		{
			totalQty += this.mHudSpriteQtys[j];
		}

		// check awards
		this.mAwards.necessaryItemCaught(this.mContext, pItemEnum);

		if (totalQty == 0)
		{
			this.mGameEnded = true;
			this.mPlayerWon = true;
		}
	}

	/**
	 * Resets the score parts, trackers and paddle, and hides all five slots. In ordered modes it
	 * then shows the slots whose slotType is above 0. Slot 0's count text is shown in ordered
	 * modes whatever its type. In ALL_YOU_CAN_EAT every slot stays hidden with a quantity of 0.
	 */
	private void setTicket(final Ticket pTicket)
	{

		this.mTicket = pTicket;
		this.mOrderCost = 0;
		this.mTipPercent = 0.20f;
		this.mBonus = 0;

		this.mStackTracker.clear();
		this.mItemList.clear();
		this.mPaddle.resetPaddle();

		for (int i = 0; i < this.mHudSpriteQtys.length; i++)
		{
			this.mHudSpriteQtys[i] = 0;
			this.mHudTextItems[i].setVisible(false);
			this.mHudTextItems[i].a("0");
			this.mCheckMarkSprites[i].setVisible(false);
			this.mHudSprites[i].setVisible(false);
		}

		if (this.mTicket.gameMode != GlobalConstants.GameMode.ALL_YOU_CAN_EAT)
		{
			this.mHudSpriteQtys[0] = this.mTicket.slotQty[0];
			this.mHudTextItems[0].a(Integer.toString(this.mHudSpriteQtys[0]));
			// Subtracting half the text width centres the number on its initial x.
			this.mHudTextItems[0].setPosition(this.mHudTextItems[0].getInitialX() - this.mHudTextItems[0].getWidth() / 2, this.mHudTextItems[0].getInitialY());
			this.mHudTextItems[0].setVisible(true);
			for (int x = 0; x < 5; x++)
			{
				if (this.mTicket.slotType[x] > 0)
				{
					this.mHudSprites[x].setTile(this.mTicket.slotType[x]);
					this.mHudSprites[x].setVisible(true);
					this.mHudSpriteQtys[x] = this.mTicket.slotQty[x];
					this.mHudTextItems[x].a(Integer.toString(this.mHudSpriteQtys[x]));

					this.mHudTextItems[x].setPosition(this.mHudTextItems[x].getInitialX() - this.mHudTextItems[x].getWidth() / 2, this.mHudTextItems[x].getInitialY());
					this.mHudTextItems[x].setVisible(true);					
				}
			}
		}
		this.mHudOrderNameText.a(this.mTicket.orderName);
		System.gc();
	}

	/**
	 * The particle effects run only in ordered modes. A one-off handler on the HUD switches them
	 * back and unregisters itself when it fires. The bonus sprite appears at the paddle collider's
	 * position multiplied by 32 to convert physics units into scene units.
	 */
	private void splashBonus(final byte pBonusType)
	{

		if (this.mTicket.gameMode != GlobalConstants.GameMode.ALL_YOU_CAN_EAT)
		{
			this.mStarParticleSystem.a(true);
			this.mConfettiParticleSystem.a(true);

			this.mStarParticleSystem.reset();
			this.mConfettiParticleSystem.reset();

			final b bonusTimer = new b(1.25f, new a_2()
				{
					@Override
					public void onTimePassed(
							final b pTimerHandler)
					{
						Game.this.mStarParticleSystem.a(false);
						Game.this.mConfettiParticleSystem.a(false);
						Game.this.mHud.unregisterUpdateHandler(pTimerHandler);
					}
				});
			this.mHud.registerUpdateHandler(bonusTimer);
		}

		this.mBonusSprites.showBonus(pBonusType, this.mPaddle.mPaddleCollider.getPosition().a * 32f, this.mPaddle.mPaddleCollider.getPosition().b
				* 32f);

		this.mContext.mSoundManager.playSound(5);
	}

	/**
	 * Does nothing while mGameEnded is true. An existing handler is reused, so the mode interval
	 * is chosen only when the handler is created: 0.78 for ALL_YOU_CAN_EAT and 1 otherwise. The
	 * same factor scales the drop speed in objectFinished.
	 */
	final void startTimer()
	{
		if (!this.mGameEnded)
		{
			if (this.mTimerHandeler == null)
			{
				// stopTimer nulls the timer, so the next start creates it again with the interval
				// for the current mode.
				this.mTimerHandeler = new b(this.mTicket.gameMode == GlobalConstants.GameMode.ALL_YOU_CAN_EAT
						? 0.78f
						: 1f, true, this);
			}
			this.mHud.registerTouchArea(this.mTouchBar);
			this.mContext.mGameScene.registerUpdateHandler(this.mTimerHandeler);
		}

	}

	/**
	 * Setting the handler to null makes the next startTimer build a fresh handler for the current
	 * mode.
	 */
	private void stopTimer()
	{
		if (this.mTimerHandeler != null)
		{
			this.mContext.mGameScene.unregisterUpdateHandler(this.mTimerHandeler);
			this.mTimerHandeler = null;
		}
	}

	// reusable stuff
	Body bodyA, bodyB;
	/**
	 * Counts per item type for the full-house check, indexed by item value, so item values must
	 * stay below 34. After sorting, the two largest counts are at indexes 33 and 32.
	 */
	int[] itemQty = new int[34];

	/**
	 * Only fixture A is compared with the trip line and the paddle collider. Fixture B's body must
	 * carry an IngredientSprite as user data.
	 */
	@Override
	public void beginContact(
			final Contact contact)
	{
		this.bodyA = contact.getFixtureA()
			.getBody();
		this.bodyB = contact.getFixtureB()
			.getBody();

		if (this.bodyA == this.mTripLineBody)
		{
			final IngredientSprite objectSprite = ((IngredientSprite) this.bodyB.getUserData());
			objectSprite.mOwner.recycle(objectSprite);
		}
		else if (this.bodyA == this.mPaddle.mPaddleCollider)
		{
			// A catch needs the two bodies' first position components within 1.5 physics units of
			// each other (48 scene units at the ×32 scale) while the round is running. Otherwise
			// the item tumbles away from the paddle.
			if (Math.abs(this.bodyA.getPosition().a - this.bodyB.getPosition().a) <= 1.5d && !this.mGameEnded)
			{
				final IngredientSprite objectSprite = ((IngredientSprite) this.bodyB.getUserData());
				this.mPaddle.addIngredientToStack(objectSprite.mItemEnum);
				objectSprite.mOwner.recycle(objectSprite);

			}
			else
			{
				final IngredientSprite objectSprite = ((IngredientSprite) this.bodyB.getUserData());

				// The tumble calls are posted to the update thread so they run after this contact
				// callback returns.
				if (this.bodyA.getPosition().a > this.bodyB.getPosition().a)
				{
					this.mContext.runOnUpdateThread(new Runnable()
						{
							@Override
							public void run()
							{
								objectSprite.tumbleRight();
							}
						});
				}
				else
				{
					this.mContext.runOnUpdateThread(new Runnable()
						{
							@Override
							public void run()
							{
								objectSprite.tumbleLeft();
							}
						});
				}
			}
		}
	}

	/**
	 * For example, a tip of 0.20 with 10 needed catches (cost 25) and a bonus of 3 gives 0.2 × 28
	 * = 5.6. A negative tip gives 0.
	 */
	public double calculateScore()
	{
		if (this.mTipPercent < 0)
			return 0;
		else
			return this.mTipPercent * (this.mOrderCost + this.mBonus);
	}

	/**
	 * Stars compare the score with the ticket's maxScore. For example, with a maxScore of 10,
	 * scores of 9, 8 and 7 give 3, 2 and 1 stars.
	 */
	public byte calculateStarQty()
	{
		final double theScore = this.calculateScore();
		final double maxScore = this.mTicket.maxScore;
		if (theScore >= maxScore * .9)
		{
			return 3;
		}
		else if (theScore >= maxScore * 0.75)
		{
			return 2;
		}
		else
		{
			return 1;
		}
	}

	/**
	 * Recycles every child under tag 2, where onTimePassed puts launched sprites, and under tag 7,
	 * where objectFinished puts falling physics items. Tag-2 sprites get a type of 0 before they
	 * are recycled.
	 */
	public void clearFallingItems()
	{
		final int localSpriteCount = this.mContext.mGameScene.getChildByTag(2)
			.getChildCount();
		for (int i = 0; i < localSpriteCount; i++)
		{
			final IngredientSprite objectSprite = ((IngredientSprite) this.mContext.mGameScene.getChildByTag(2)
					.getChildByIndex(i));

			objectSprite.mSpriteType = 0;
			this.mIngredient.recycle(objectSprite);
		}

		// remove items from the launch pool
		final int clipsSize = this.mContext.mGameScene.getChildByTag(7)
			.getChildCount();
		for (int i = 0; i < clipsSize; i++)
		{
			this.mIngredient.recycle(((IngredientSprite) this.mContext.mGameScene.getChildByTag(7)
					.getChildByIndex(i)));
		}

		System.gc();

	}

	/**
	 * Starts a replay of saved catches. mContinuing silences the wrong-item sound. The launch
	 * position is fixed at 0.51, so every replayed item falls at the same x: with a width of 64
	 * that is (0.51 × 416 + 32) / 32 ≈ 7.63 physics units. Unregistering before registering keeps
	 * the timers from running twice.
	 */
	public void continueFromColdStart(
			final Ticket pTicket)
	{
		this.mContinuing = true;

		this.mBackground.playChefIdle();
		this.mGameEnded = false;

		this.setTicket(pTicket);
		this.mHud.setVisible(true);
		this.mLaunchPosition = 0.51f;
		this.mStartupCounter = 0;

		this.mContext.mGameScene.unregisterUpdateHandler(this.mWaitForItTimer);

		this.mContext.mGameScene.unregisterUpdateHandler(this.mContinueGameTimer);
		this.mContext.mGameScene.registerUpdateHandler(this.mContinueGameTimer);
		this.mContinueGameTimer.reset();
	}

	/**
	 * The first three firings only count (the counter goes 0, 1, 2). After that, each firing drops
	 * the first entry of mContinueGameList through objectFinished. When the list is empty, the
	 * timer hands over to mWaitForItTimer. Calling reset at the end keeps it firing.
	 */
	final b mContinueGameTimer = new b(0.05f, false, new a_2()
		{
			@Override
			public void onTimePassed(
					final b pTimerHandler)
			{
				mContinueGameTimer.a(0.25f);
				if (Game.this.mStartupCounter++ > 2)
				{
					if (Game.this.mContinueGameList.isEmpty())
					{
						Game.this.mContext.mGameScene.unregisterUpdateHandler(Game.this.mContinueGameTimer);
						Game.this.mContext.mGameScene.registerUpdateHandler(Game.this.mWaitForItTimer);
						Game.this.mWaitForItTimer.reset();
						return;
					}
					else
					{
						Game.this.objectFinished(Game.this.mContinueGameList.get(0));
						Game.this.mContinueGameList.remove(0);
					}
				}
				mContinueGameTimer.reset();
			}
		});

	boolean mContinuing = false;
	/**
	 * Polls until tag 7 has no children, meaning every replayed item has been caught or recycled.
	 * It then deletes the saved "stack" file, restores normal play and starts spawning. Touch
	 * areas are unregistered before they are registered so repeated continues do not register them
	 * twice.
	 */
	final b mWaitForItTimer = new b(0.5f, false, new a_2()
		{
			@Override
			public void onTimePassed(
					final b pTimerHandler)
			{
				if (Game.this.mContext.mGameScene.getChildByTag(7)
					.getChildCount() == 0)
				{
					mContext.mCurrentScene = 0;
					mContext.mPreviousScene = 0;
					Game.this.mContinueGameList.clear();
					Game.this.mContext.deleteFile("stack");
					mBackground.playChefIdle();
					mGameEnded = false;
					mContinuing = false;
					Game.this.mStartupCounter = 0;
					Game.this.startTimer();
					Game.this.updateScore();
					Game.this.mPaddle.enableAccelerometer(true);
					Game.this.mHud.setVisible(true);
					mHud.unregisterTouchArea(Game.this.mPauseButton);
					mHud.registerTouchArea(Game.this.mPauseButton);
					mHud.unregisterTouchArea(Game.this.mTouchBar);
					mHud.registerTouchArea(Game.this.mTouchBar);
					
					Game.this.mContext.mGameScene.unregisterUpdateHandler(Game.this.mWaitForItTimer);
				}
				else
				{
					Game.this.mWaitForItTimer.reset();
				}
			}
		});;

	/**
	 * Applies the mode rules to one caught item, then checks the five-item window for bonuses. If
	 * a win or loss was flagged, it ends the round last.
	 */
	public void itemAddedToStack(
			final byte pItemEnum)
	{
		boolean inOrder = false;

		switch (this.mTicket.gameMode)
		{
			case NORMAL:
			case RUSH_ORDER:
				for (int k = 0; k < this.mHudSpriteQtys.length; k++)
				{
					// The first slot with a matching type ends the search, whether or not that
					// slot still needed any.
					if (this.mHudSprites[k].mItemEnum == pItemEnum)
					{
						if (this.mHudSpriteQtys[k] > 0)
						{
							this.mHudSpriteQtys[k]--;
							if (this.mHudSpriteQtys[k] == 0)
							{
								this.mHudTextItems[k].setVisible(false);
								this.mCheckMarkSprites[k].setVisible(true);
								this.mContext.mSoundManager.playSound(14);
							}
							else
							{
								this.mHudTextItems[k].a(Integer.toString(this.mHudSpriteQtys[k]));

								this.mHudTextItems[k].setPosition(this.mHudTextItems[k].getInitialX() - this.mHudTextItems[k].getWidth() / 2,
										this.mHudTextItems[k].getInitialY());
							}
							inOrder = true;
						}
						break;
					}
				}

				this.mStackTracker.add(pItemEnum);

				// Item 0 ends NORMAL and RUSH_ORDER rounds as a loss. An unneeded item only lowers
				// the tip by 0.01, for example from 0.20 to 0.19.
				if (pItemEnum == 0)
				{
					this.mAwards.badItemCaught(pItemEnum);
					this.mPlayerWon = false;
					this.gameEnded();
					return;
				}
				else if (!inOrder)
				{
					this.mAwards.badItemCaught(pItemEnum);
					if (!this.mContinuing)
					{
						this.mContext.mSoundManager.playSound(3);
					}
					this.mTipPercent -= 0.01d;
					this.updateScore();
					// Clearing the window means a wrong item breaks any streak. The return skips
					// the bonus check.
					this.mItemList.clear();
					return;
				}
				else
				{
					this.runCommonLogic(pItemEnum);
				}
				break;
			// ALL_YOU_CAN_EAT has no order: item 0 finishes the round as a win, and every other
			// item adds 2.5 to the cost.
			case ALL_YOU_CAN_EAT:
				if (pItemEnum == 0)
				{
					this.mAwards.badItemCaught(pItemEnum);
					this.mGameEnded = true;
					this.mPlayerWon = true;
				}
				else
				{
					this.mAwards.necessaryItemCaught(this.mContext, pItemEnum);

					this.mOrderCost += 2.5d;

					this.updateScore();
				}
				break;
			// PICKY_EATER ends the round as a loss on item 0 or on any item not still needed.
			case PICKY_EATER:

				for (int k = 0; k < this.mHudSpriteQtys.length; k++)
				{
					if (this.mHudSprites[k].mItemEnum == pItemEnum)
					{
						if (this.mHudSpriteQtys[k] > 0)
						{
							this.mHudSpriteQtys[k]--;
							if (this.mHudSpriteQtys[k] == 0)
							{
								this.mHudTextItems[k].setVisible(false);
								this.mCheckMarkSprites[k].setVisible(true);
								this.mContext.mSoundManager.playSound(14);
							}
							else
							{
								this.mHudTextItems[k].a(Integer.toString(this.mHudSpriteQtys[k]));

								this.mHudTextItems[k].setPosition(this.mHudTextItems[k].getInitialX() - this.mHudTextItems[k].getWidth() / 2,
										this.mHudTextItems[k].getInitialY());
							}
							inOrder = true;
						}
						break;
					}
				}

				this.mStackTracker.add(pItemEnum);
				if (pItemEnum == 0 || !inOrder)
				{
					this.mAwards.badItemCaught(pItemEnum);
					this.mPlayerWon = false;
					this.gameEnded();
					return;
				}
				else
				{
					this.runCommonLogic(pItemEnum);
				}

				break;
		}

		// test for bonus
		if (this.mItemList.size() >= 5)
		{
			this.mItemList.remove(0);
		}

		this.mItemList.add(pItemEnum);

		byte result = -1; // bonus type passed to splashBonus, -1 for none

		// Full house: for example, catches 4, 4, 7, 4, 7 give sorted top counts of 3 and 2, which
		// adds 8 and empties the window, so the streak checks below are skipped.
		if (this.mItemList.size() == 5)
		{
			Arrays.fill(this.itemQty, 0);

			for (int i = 0; i < 5; i++)
			{
				this.itemQty[this.mItemList.get(i)]++;
			}
			Arrays.sort(this.itemQty);

			if (this.itemQty[33] == 3 && this.itemQty[32] == 2)
			{
				// after sorting, the two largest counts are at the end
				this.mBonus += 8d;
				this.mItemList.clear();
				result = 3;
			}
		}

		// The Byte values are compared with ==. Autoboxing caches every byte value, so equal
		// values share one object and this works as a value comparison.
		if (this.mItemList.size() > 1)
		{
			if (this.mItemList.get(this.mItemList.size() - 1) == this.mItemList.get(this.mItemList.size() - 2))
			{
				// Four of the same item in a row adds 4 and clears the window. Together with the
				// pair and triple steps, a run A, A, A, A earns 1 + 2 + 4 = 7.
				if (this.mItemList.size() >= 4 && this.mItemList.get(this.mItemList.size() - 1) == pItemEnum && this.mItemList.get(this.mItemList.size() - 2) == pItemEnum && this.mItemList.get(this.mItemList.size() - 3) == pItemEnum && this.mItemList.get(this.mItemList.size() - 4) == pItemEnum)
				{
					this.mBonus += 4d;
					this.mItemList.clear();
					result = 0;
				}

				// Three in a row adds 2 but keeps the window, so a fourth matching catch can reach
				// the four-in-a-row bonus.
				if (this.mItemList.size() >= 3 && result == -1 && this.mItemList.get(this.mItemList.size() - 1) == pItemEnum && this.mItemList.get(this.mItemList.size() - 2) == pItemEnum && this.mItemList.get(this.mItemList.size() - 3) == pItemEnum)
				{
					this.mBonus += 2d;
					result = 1;
				}

				if (this.mItemList.size() >= 2 && result == -1 && this.mItemList.get(this.mItemList.size() - 1) == pItemEnum && this.mItemList.get(this.mItemList.size() - 2) == pItemEnum)
				{
					this.mBonus++;
					result = 2;
				}
			}
		}

		// The score is refreshed and the effects played only once per catch, for the bonus found.
		if (result != -1)
		{
			this.updateScore();

			this.splashBonus(result);
		}

		// Ending the round here, rather than in runCommonLogic, lets the last catch's bonus count
		// before the score is saved.
		if (this.mGameEnded)
		{
			this.gameEnded();
		}
	}

	@Override
	public void endContact(
			final Contact contact)
	{
	}

	/**
	 * Takes a physics-backed item from the pool into tag 7 and clears its modifiers, handlers and
	 * state. It places the item one sprite height beyond the camera's YMin edge, at an x taken
	 * from mLaunchPosition; positions are divided by 32 to convert scene units into physics units.
	 * For example, a width of 64 with a position of 0.5 gives (0.5 × 416 + 32) / 32 = 7.5.
	 */
	public void objectFinished(
			final byte pKickObjectType)
	{
		final IngredientSprite objectSprite = this.mIngredient.getPoolItemWithPhysics(7);

		objectSprite.clearEntityModifiers();
		objectSprite.clearUpdateHandlers();
		objectSprite.reset();
		objectSprite.setScale(1f);
		objectSprite.setTile(pKickObjectType);
		objectSprite.mSpriteType = 2;

		final float xPosition = ((this.mLaunchPosition * (480f - objectSprite.getWidth())) + (objectSprite.getWidth() / 2))
				/ 32f;
		final float yPosition = (this.mContext.mCamera.getYMin() - objectSprite.getHeight())
				/ 32f;

		objectSprite.mBody.setTransform(xPosition, yPosition, 0);

		// Vertical speed is 8, or 8 / 0.78 ≈ 10.26 in ALL_YOU_CAN_EAT, matching that mode's spawn
		// factor.
		objectSprite.mBody.setLinearVelocity(0, 8f / (this.mTicket.gameMode == GlobalConstants.GameMode.ALL_YOU_CAN_EAT
				? 0.78f
				: 1f));
	}

	/**
	 * Spawn tick: the counter values 0 to 3 let four ticks pass with only the chef animation. From
	 * the fifth tick on, each tick advances any rush order timer and launches one half-scale item
	 * at x = 180 + 70 × fraction.
	 */
	@Override
	public void onTimePassed(
			final b pTimerHandler)
	{
		this.mBackground.playChefAction();

		if (this.mIngredient != null)
		{
			if (this.mStartupCounter++ > 3)
			{
				if (this.mRushOrderTimer != null)
				{
					this.mRushOrderTimer.go();
				}

				this.mLaunchPosition = this.mRand.nextFloat();
				final IngredientSprite objectSprite = this.mIngredient.getPoolItem(this.mContext.mGameScene, 2);
				objectSprite.setTile(this.getRandomItem());
				objectSprite.setScale(0.5f);
				objectSprite.mSpriteType = 3;

				objectSprite.setPosition(this.mLaunchPosition * 70f + 180f, this.mContext.mCamera.getYMax());
				objectSprite.setVisible(true);
				objectSprite.moveSpriteUp();
			}
		}
	}

	/**
	 * Box2D requires this callback; contact handling is done in beginContact.
	 */
	@Override
	public void postSolve(
			final Contact contact,
			final ContactImpulse impulse)
	{
	}

	@Override
	public void preSolve(
			final Contact contact,
			final Manifold manifold)
	{
	}

	/**
	 * If the ticket is a different object from the current one, the round is reset: timers,
	 * banners, HUD, falling items and flags. If it is the same object, the round is resumed and
	 * only the music, timers and touch areas are restored.
	 */
	public void start(
			final Ticket pTicket)
	{
		if (pTicket != this.mTicket)
		{
			if (this.mRushOrderTimer != null)
			{
				this.mRushOrderTimer.remove();
				this.mRushOrderTimer.detachSelf();

			}

			this.mContext.mMusicManager.rewind(FPGMusicManager.MUSIC_GAME);
			this.mContext.mMusicManager.play(FPGMusicManager.MUSIC_GAME);

			// recycle old stuff
			this.mContext.mGameScene.unregisterUpdateHandler(this.mGameEndTimer);
			this.mEndTimerIsRunning = false;
			this.mWinSprite.clearEntityModifiers();
			this.mFailSprite.clearEntityModifiers();
			this.mWinSprite.setVisible(false);
			this.mFailSprite.setVisible(false);
			this.setTicket(pTicket);
			this.mBackground.playChefIdle();
			this.mStartupCounter = 0;
			this.clearFallingItems();
			this.mGameEnded = false;
			this.mPlayerWon = false;
			// create a rush order timer
			if (this.mTicket.gameMode == GlobalConstants.GameMode.RUSH_ORDER)
			{
				// Running out of rush-order time ends the round as a loss.
				this.mRushOrderTimer = new RushOrderTimer(this.mContext, this.mTicket.maxSeconds)
				{
					@Override
					public void timeOverCallback()
					{
						Game.this.mPlayerWon = false;
						Game.this.gameEnded();
					}
				};
				this.mContext.mGameScene.getChildByTag(5)
					.attachChild(this.mRushOrderTimer);
			}

		}

		this.mContext.mMusicManager.resume();
		this.mContinuing = false;

		// While the banner delay or animation is pending, spawning and paddle input stay off.
		if (!this.mEndTimerIsRunning)
		{
			this.updateScore();

			this.startTimer();

			this.mPaddle.enableAccelerometer(true);
			this.mHud.unregisterTouchArea(this.mTouchBar);
			this.mHud.registerTouchArea(this.mTouchBar);
		}

		if (this.mRushOrderTimer != null)
		{
			this.mRushOrderTimer.resume();
		}

		// Unregistering first keeps the pause button from being registered twice on repeated
		// starts.
		this.mHud.unregisterTouchArea(this.mPauseButton);
		this.mHud.registerTouchArea(this.mPauseButton);
		this.mHud.setVisible(true);
	}

	/**
	 * Pauses play: removes both touch areas, drops the spawn handler, stops any rush order timer
	 * and hides the HUD. start() reverses each of these steps.
	 */
	public void stop()
	{
		this.mHud.unregisterTouchArea(this.mPauseButton);
		this.mHud.unregisterTouchArea(this.mTouchBar);
		
		this.stopTimer();
		if (this.mRushOrderTimer != null)
		{
			this.mRushOrderTimer.stop();
		}
		this.mHud.setVisible(false);
		System.gc();
	}

	/**
	 * Formats the score as currency for the default locale. Subtracting the full width keeps the
	 * text's right edge at its initial x of 95.
	 */
	void updateScore()
	{
		this.mHudScoreText.a(this.mNumberFormat.format(this.calculateScore()));
		this.mHudScoreText.setPosition(this.mHudScoreText.getInitialX() - this.mHudScoreText.getWidth(), this.mHudScoreText.getInitialY());
	}
}
