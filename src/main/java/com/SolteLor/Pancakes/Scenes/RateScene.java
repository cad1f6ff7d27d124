/*
 * Shows a prompt with a rate button and a decline button, each made of an up sprite and a hidden
 * down sprite at the same position. Only the down sprites are registered as touch areas; each one
 * appears while pressed and plays a sound. Releasing either button pops the scene and sends the
 * choice to the tracker, and the rate button also opens this app's store page. If the atlas cannot
 * be loaded, the activity is finished and the constructor returns before building any sprites.
 */
package com.SolteLor.Pancakes.Scenes;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import com.SolteLor.Pancakes.Demo.PancakeMadness;
import com.SolteLor.Pancakes.Demo.TextureAtlasFPG;

import java.io.IOException;

import org.andengine.c.f.f;
import org.andengine.input.a.a_2;
import org.andengine.opengl.c.c.a.e;

public class RateScene extends FPGScene
{
	private f mRateBackgroundSprite;
	private f mRateButtonUp;
	private f mRateButtonDown;
	private f mNoThanksUp;
	private f mNoThanksDown;
	private TextureAtlasFPG mBuyRateOFAtlas;
	PancakeMadness mContext;

	public RateScene(PancakeMadness context)
	{
		mContext = context;
		try
		{
			// The other sprites take their regions from this atlas, so nothing can be built
			// without it.
			mBuyRateOFAtlas = new TextureAtlasFPG(mContext,"rate_screen_4444",e.RGBA_4444);
		}
		catch(IOException e)
		{
			Log.d("FPG","Missing Texture Atlas: rate_screen_4444");
			mContext.finish();
			return;
		}

		mRateBackgroundSprite = new f(0, 0, mBuyRateOFAtlas.getRegion("background.png"), mContext.getVertexBufferObjectManager());
		mNoThanksDown = new f(222, 616, mBuyRateOFAtlas.getRegion("no_down.png"), mContext.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// On touch down the pressed image is shown with a sound; on touch up it is hidden,
				// the scene closes and the decline is recorded.
				final int status = pSceneTouchEvent.e();
				// Touch down shows the pressed image with a sound. Touch up hides it, closes this
				// scene and records the choice.
				if(status == MotionEvent.ACTION_DOWN)
				{
					setVisible(true);
					mContext.mSoundManager.playSound(15);
				}
				else if (status == MotionEvent.ACTION_UP)
				{
					setVisible(false);
					mContext.mSoundManager.playSound(1);
					PancakeMadness.mSceneManager.popScene();
					mContext.mTracker.a("Rate", "No", "", 1);
				}
				return true;
			}
		};
		mNoThanksUp = new f(222, 616, mBuyRateOFAtlas.getRegion("no_up.png"), mContext.getVertexBufferObjectManager());
		mRateButtonDown = new f(31, 616, mBuyRateOFAtlas.getRegion("rate_down.png"), mContext.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				final int status = pSceneTouchEvent.e();
				if(status == MotionEvent.ACTION_DOWN)
				{
					setVisible(true);
					mContext.mSoundManager.playSound(15);
				}
				else if (status == MotionEvent.ACTION_UP)
				{
					setVisible(false);
					mContext.mSoundManager.playSound(1);
					PancakeMadness.mSceneManager.popScene();
					mContext.mTracker.a("Rate", "Yes", "", 1);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The market URI built from the package name points at this app's own store
					// listing.
					intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
					mContext.startActivity(intent);

				}
				return true;
			}
		};

		mRateButtonUp = new f(31, 616, mBuyRateOFAtlas.getRegion("rate_up.png"), mContext.getVertexBufferObjectManager());

		// The down images start hidden, so only the up images are seen until a press.
		mNoThanksDown.setVisible(false);
		mRateButtonDown.setVisible(false);

		attachChild(mRateBackgroundSprite);
		attachChild(mNoThanksUp);
		attachChild(mNoThanksDown);
		attachChild(mRateButtonUp);
		attachChild(mRateButtonDown);
		mNoThanksDown.setVisible(false);
		mRateButtonDown.setVisible(false);

		registerTouchArea(mRateButtonDown);
		registerTouchArea(mNoThanksDown);
		// With binding on touch down, the rest of a gesture goes to the sprite that received the
		// down event, so the up event reaches the same button.
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	public void show()
	{
		// The tracker receives this scene's path whenever show is called.
		mContext.mTracker.a("/RateMe");
	}

}
