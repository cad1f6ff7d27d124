/*
 * Shows a vertically scrolling list of eight level-range buttons that the player drags or flings,
 * then opens level selection for the tapped range or a purchase scene if that range is not bought.
 * Scene touches are passed to an Android GestureDetector, whose callbacks move the plane directly
 * (onScroll), set a velocity (onFling), or press and click buttons (onShowPress, onSingleTapUp).
 * An update handler applies that velocity each frame with friction and keeps the plane in range.
 * The scroll position is read from PlayerData at construction and written back in destroy, and
 * show refreshes each button's lock state, score and star percentage.
 */
package com.SolteLor.Pancakes.Scenes;

import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.SolteLor.Pancakes.Demo.FPGButtonSprite;
import com.SolteLor.Pancakes.Demo.FPGMusicManager;
import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.PlayerData;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;

import org.andengine.b.b.d;
import org.andengine.c.c.b;
import org.andengine.c.d.c;
import org.andengine.c.f.f;
import org.andengine.c.g.b_2;
import org.andengine.opengl.c.c.a.a_2;
import org.andengine.opengl.c.c.a.e;

public class RangeSelectScene extends FPGScene implements GestureDetector.OnGestureListener, c
{
	private TextureAtlasFPG mRangeSelectAtlas;
	private a_2 mBackgroundTexture;
	private f mBackgroundSprite;
	private org.andengine.c.f.c mBackButton;

	private org.andengine.opengl.a.a_2 mLevelFont;
	private org.andengine.opengl.c.a.a.a_2 mLevelFontTexture;
	private org.andengine.opengl.a.a_2 mOtherFont;
	private org.andengine.opengl.c.a.a.a_2 mOtherFontTexture;

	GestureDetector mGestureDetector;
	PancakeMadness mContext;

	protected float mYvel;
	protected boolean isScrolling;
	private d mInertiaSceneScroller;

	final int BUTTON_QTY = 8;
	FPGButtonSprite[] mButtons = new FPGButtonSprite[BUTTON_QTY];
	private b_2[] mLevelRangeText = new b_2[BUTTON_QTY];
	private b_2[] mScoreText = new b_2[BUTTON_QTY];
	private b_2[] mStarQtyText = new b_2[BUTTON_QTY];
	private b whiteBackground;

	float mTouchedY;
	float mTouchedX;

	private boolean wasScrolled;

	/**
	 * Returns true only when the range can be played without a purchase: indexes 0 to 2 always
	 * pass, 3 and 4 need the first stack, 5 and above need the second; otherwise the matching buy
	 * scene is pushed. Because the >=5 test comes first, range 5 with the second stack bought
	 * passes even if the first stack was never bought.
	 */
	final boolean checkPurchase(int levelRange)
	{
		if(levelRange>=5 && !PlayerData.getBoughtStack2(mContext))
		{
			PancakeMadness.mSceneManager.pushScene(new BuyScene1(mContext));
		}
		else if(levelRange>=3 && !PlayerData.getBoughtStack1(mContext))
		{
			PancakeMadness.mSceneManager.pushScene(new BuyScene0(mContext));
		}
		else
		{
			return true;
		}
		return false;
	}

	org.andengine.c.a_2 mMovingPlane;

	@Override
	public void destroy()
	{
		clearUpdateHandlers();
		// Saving the plane's Y lets the next instance restore the same scroll position when it is
		// built.
		PlayerData.mRangePos = mMovingPlane.getY();
		mLevelFont.e();
		mOtherFont.e();
		mRangeSelectAtlas.mPVRTexture.unload();
	}

	public RangeSelectScene(final PancakeMadness context)
	{
		mContext = context;

		// The detector is built inside runOnUiThread, and long press is turned off so that holding
		// a finger still leads to onShowPress but never to onLongPress.
		this.mContext.runOnUiThread(new Runnable()
		{
			public void run()
			{
				mGestureDetector = new GestureDetector(mContext, RangeSelectScene.this);
				mGestureDetector.setIsLongpressEnabled(false);
			}
		});
		// Keeps the plane moving after a fling, slowing it down and clamping it to the scroll range
		mInertiaSceneScroller = new d()
		{
			final float velThreshold = 1.5f;
			final float friction = 0.95f;

			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				// Friction is applied once per frame and ignores the elapsed time. For example, a
				// velocity of 40 falls to 38 after one frame, and the plane stops once the speed
				// drops to 1.5 or less, unless a finger is down.
				mYvel *= this.friction ;
				if(isScrolling || (Math.abs(mYvel) > this.velThreshold) )
				{
					final float newY = mMovingPlane.getY() + mYvel;
					mMovingPlane.setPosition(mMovingPlane.getX(), newY);
					// The clamp runs every frame while a finger is down, because isScrolling is
					// then true, so it also bounds drags done in onScroll. With an initial Y of
					// 141 the allowed range is -954 to 141.
					if(mMovingPlane.getY() > mMovingPlane.getInitialY())
					{
						mMovingPlane.setPosition(mMovingPlane.getX(), mMovingPlane.getInitialY());
						mYvel = 0;
					}
					else if(mMovingPlane.getY() < mMovingPlane.getInitialY()-1060-35)
					{
						mMovingPlane.setPosition(mMovingPlane.getX(), mMovingPlane.getInitialY()-1060-35);
						mYvel = 0;
					}
				}
			}
			@Override
			public void reset() {}
		};
		whiteBackground = new b(0,0,480,800,mContext.getVertexBufferObjectManager());
		whiteBackground.setColor(1,1,1);

		try
		{
			mRangeSelectAtlas = new TextureAtlasFPG(mContext,"levels_screen_atlas_4444",e.RGBA_4444);
	 		mBackgroundTexture = new a_2(mContext.getTextureManager(), e.RGBA_4444, org.andengine.opengl.c.f.b)
	 		{
				@Override
				protected InputStream onGetInputStream() throws IOException
				{
					return mContext.getAssets().open("levels_background_4444.pvr.ccz");
				}
			};
		}
		catch(IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		mBackgroundTexture.load();
		mBackgroundSprite = new f(0, 0, new org.andengine.opengl.c.d.d(mBackgroundTexture, 0, 0, 480, 800), mContext.getVertexBufferObjectManager());
		mBackButton = new org.andengine.c.f.c(10, 11,mRangeSelectAtlas.getRegion("home_button_up.png"), mRangeSelectAtlas.getRegion("home_button_down.png"), mContext.getVertexBufferObjectManager(),new org.andengine.c.f.d()
		{
			public void onClick(org.andengine.c.f.c pButtonSprite,float pTouchAreaLocalX,float pTouchAreaLocalY)
			{
				mContext.mSoundManager.playSound(1);
				PancakeMadness.mSceneManager.popScene();
				clearUpdateHandlers();
			}
		});

		mLevelFontTexture = new org.andengine.opengl.c.a.a.a_2(mContext.getTextureManager(), 512,512, org.andengine.opengl.c.f.f);
		mOtherFontTexture = new org.andengine.opengl.c.a.a.a_2(mContext.getTextureManager(), 512,512, org.andengine.opengl.c.f.f);

		mLevelFont=org.andengine.opengl.a.b.a(mContext.getFontManager(),mLevelFontTexture, mContext.getAssets(),"tekbold.otf",30.0f,true,Color.rgb(57, 74, 88));
		mOtherFont=org.andengine.opengl.a.b.a(mContext.getFontManager(),mOtherFontTexture, mContext.getAssets(),"tekbold.otf",26.0f,true,Color.rgb(57, 74, 88));

		mLevelFont.d();
		mOtherFont.d();

		// The starting Y of 141 is immediately replaced by the saved scroll position.
		mMovingPlane = new org.andengine.c.a_2(24,141);

		mMovingPlane.setY(PlayerData.mRangePos);
		for(int i = 0; i < mButtons.length; i++)
		{
			// The buttons are stacked 212 units apart in the plane's coordinates, so button 7 sits
			// at y 1484.
			mButtons[i] = new FPGButtonSprite(0,i*212,mRangeSelectAtlas.getRegion("levels_button_up.png"),mRangeSelectAtlas.getRegion("levels_button_down.png"),mRangeSelectAtlas.getRegion("levels_button_disabled.png"), mContext.getVertexBufferObjectManager())
			{
				@Override
				public boolean onClick()
				{
					// The button finds its own index by identity, and that index is used as the
					// range number. It returns true whenever the button is found, even if a buy
					// scene was pushed instead.
					for (int j = 0; j < mButtons.length; j++)
					{
						if(mButtons[j] == this)
						{
							if(checkPurchase(j))
							{
								mContext.mSoundManager.playSound(1);
								PancakeMadness.mSceneManager.pushScene(new LevelSelectScene(mContext,j));
							}
							return true;
						}
					}
					return false;
				}
			};

			// The label covers 50 levels per range; for example, i=2 gives "101-150".
			final b_2 levelNumberText = new b_2(287, 86, mLevelFont, ((Integer)(i*50+1)).toString()+"-"+((Integer)(i*50+50)).toString(),9, mContext.getVertexBufferObjectManager());
			final b_2 scoreText = new b_2(257, 153, mOtherFont, "000,000,000.00", mContext.getVertexBufferObjectManager());
			final b_2 starQtyText = new b_2(336, 153, mOtherFont, "100%", mContext.getVertexBufferObjectManager());


			mButtons[i].attachChild(levelNumberText);
			mButtons[i].attachChild(scoreText);
			mButtons[i].attachChild(starQtyText);

			mLevelRangeText[i] = levelNumberText;
			mScoreText[i] = scoreText;
			mStarQtyText[i] = starQtyText;

			mMovingPlane.attachChild(mButtons[i]);
		}

		// Attach order sets draw order: the white fill, then the scrolling buttons, then the
		// background image over them, then the home button on top.
		attachChild(whiteBackground);
		attachChild(mMovingPlane);
		attachChild(mBackgroundSprite);
		attachChild(mBackButton);
		registerTouchArea(mBackButton);
		setOnSceneTouchListener(this);
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);

		registerUpdateHandler(mInertiaSceneScroller);
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		// Putting a finger down cancels any remaining fling motion.
		mYvel=0;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY)
	{
		// The fling speed in pixels per second becomes a step per frame; for example, 1500 becomes
		// 50.
		mYvel=velocityY/30;
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
	}

	@Override
	public boolean onSceneTouchEvent(org.andengine.c.d.f pScene, org.andengine.input.a.a_2 pSceneTouchEvent)
	{
		// A new gesture clears wasScrolled, so only a drag within the current gesture can suppress
		// button presses.
		if (pSceneTouchEvent.f())
		{
			isScrolling = true;
			wasScrolled = false;
		}
		else if(pSceneTouchEvent.g() || pSceneTouchEvent.i() || pSceneTouchEvent.j())
		{
			isScrolling = false;
		}
		// The scene coordinates are stored here because onShowPress and onSingleTapUp hit-test the
		// buttons with them instead of with their MotionEvent.
		mTouchedX = pSceneTouchEvent.b();
		mTouchedY = pSceneTouchEvent.c();
		final boolean retour = mGestureDetector.onTouchEvent(pSceneTouchEvent.k());

		// Once the gesture has scrolled, the event is always reported as handled, whatever the
		// detector returned.
		return !wasScrolled ? retour : true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY)
	{
		float yPos = mMovingPlane.getY();

		// The factor converts surface pixels to camera units. For example, an 800-unit camera on a
		// 1600-pixel surface gives 0.5, so a 100-pixel drag moves the plane 50 units.
		float scaleFactor = mContext.mCamera.getHeight()/mContext.mCamera.getSurfaceHeight();
		if(!wasScrolled)
		{
			// The first scroll of a gesture releases any button that onShowPress pressed, so a
			// drag does not end in a click.
			for(FPGButtonSprite p : mButtons)
			{
				p.releaseAll();
			}
		}

		wasScrolled = true;

		mMovingPlane.setPosition(mMovingPlane.getX(), yPos-scaleFactor*distanceY);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{
		for(FPGButtonSprite p : mButtons)
		{
			// Only the first button that accepts the point is pressed.
			if(p.doPressed(mTouchedX,mTouchedY)) break;
		}	
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		for(FPGButtonSprite p : mButtons)
		{
			if(p.doClicked(mTouchedX,mTouchedY)) return true;
		}	
		return false;
	}

	public void show()
	{
		mContext.mTracker.a("/RangeSelect");
		mContext.mMusicManager.play(FPGMusicManager.MUSIC_MENU);

		for(FPGButtonSprite p : mButtons)
		{
			p.releaseAll();
		}

		// Locked ranges show their score rounded to whole currency units, and unlocked ones use
		// the full format.
		NumberFormat formatter = NumberFormat.getCurrencyInstance();
		NumberFormat formatterRound = NumberFormat.getCurrencyInstance();
		formatterRound.setMaximumFractionDigits(0);

		for(int i=0; i<BUTTON_QTY; i++)
		{
			final boolean visible = !PlayerData.isRangeLocked(i);
			final float alpha = visible ? 1.0f : 0.6f;
			mButtons[i].setEnabled(visible);
			mScoreText[i].a(visible ? formatter.format(PlayerData.getLevelRangeScore(i)) : formatterRound.format(PlayerData.getLevelRangeScore(i)));

			// Changing the text changes its width, so each label is re-centred on its initial X.
			// For example, an initial X of 257 and a width of 100 give 207, or 217 when the range
			// is locked.
			float newX = ((visible ? 0 : 10)+(mScoreText[i].getInitialX()-(mScoreText[i].getBaseWidth()/2)));
			mScoreText[i].setX(newX);

			// Stars are shown as a percentage of 150, and the int cast truncates: 75 stars show
			// 50%, 149 show 99%.
			mStarQtyText[i].a(Integer.toString((int)(PlayerData.getLevelRangeStars(i)/150.0f*100))+"%");
			newX = (mStarQtyText[i].getInitialX()-(mStarQtyText[i].getBaseWidth()/2));
			mStarQtyText[i].setX(newX);

			mScoreText[i].setAlpha(alpha);
			mStarQtyText[i].setAlpha(alpha);
			mLevelRangeText[i].setAlpha(alpha);
			newX = ((visible ? 0 : 20)+(mLevelRangeText[i].getInitialX()-(mLevelRangeText[i].getBaseWidth()/2)));
			mLevelRangeText[i].setX(newX);

		}
	}
}
