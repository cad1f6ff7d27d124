package com.SolteLor.Pancakes.Demo;

import java.util.Random;

import org.andengine.standin.Camera;

/**
 * Camera that can shake: the view is offset by up to the given amount for the given seconds, then put back.
 */
public class FPGCamera extends Camera {
	private final Random mRandom = new Random();
	private float mShakeSecondsLeft;
	private float mShakeIntensity;
	private float mRestCenterX;
	private float mRestCenterY;

	public FPGCamera(final float x, final float y, final float width, final float height) {
		super(x, y, width, height);
	}

	public void shake(final float duration, final float intensity) {
		// The rest center is captured only when no shake is running. A shake during a shake
		// restarts the time but keeps the first center, so the view never drifts.
		if (mShakeSecondsLeft <= 0) {
			mRestCenterX = getCenterX();
			mRestCenterY = getCenterY();
		}
		mShakeSecondsLeft = duration;
		mShakeIntensity = intensity;
	}

	@Override
	public void onUpdate(final float secondsElapsed) {
		if (mShakeSecondsLeft > 0) {
			mShakeSecondsLeft -= secondsElapsed;
			if (mShakeSecondsLeft > 0) {
				// Each axis is offset from the rest center by a value in [-intensity, intensity);
				// intensity 10 gives offsets from -10 to just under 10.
				setCenter(mRestCenterX + (mRandom.nextFloat() * 2 - 1) * mShakeIntensity, mRestCenterY + (mRandom.nextFloat() * 2 - 1) * mShakeIntensity);
			} else {
				setCenter(mRestCenterX, mRestCenterY);
			}
		}
	}
}
