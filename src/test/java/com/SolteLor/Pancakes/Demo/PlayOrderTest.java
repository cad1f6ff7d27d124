/*
 * Plays levels through GameDriver to check steering, winning and losing. The plate is steered
 * first by a touch drag, then by accelerometer events sent through Robolectric's SensorManager
 * shadow, with the tilt direction flipped in PlayerData between events. A full catch of level 0
 * must win, score, scroll the camera, save the score and unlock level 1. On level 2 a wrong item
 * lowers mTipPercent, and taking only item 0 loses, shows the fail sprite and lets the player
 * retry into OrderScene.
 */
package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.SolteLor.Pancakes.Scenes.TipScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class PlayOrderTest {
	/**
	 * Horizontal centre of the paddle's plate: its left x plus half its width, the value every
	 * steering check compares with.
	 */
	private static float plateCenter(final Game game) {
		return game.mPaddle.mPlate.getX() + game.mPaddle.mPlate.getWidth() / 2;
	}

	@Test
	public void thePlateFollowsTheTouchBarAndTheTilt() {
		final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Adds the accelerometer to the shadow SensorManager before the game starts. Events sent
		// later go to whatever listeners the game has registered.
		shadowOf(sensors).addSensor(accelerometer);
		final GameDriver driver = GameDriver.start();
		final Game game = driver.startOrder(0);

		driver.touch(MotionEvent.ACTION_DOWN, 240, 700);
		// Twenty-five moves of 0.02 s each, half a second in all, let the plate reach the touch x
		// of 400 within 10 pixels.
		for (int i = 0; i < 25; i++) {
			driver.touch(MotionEvent.ACTION_MOVE, 400, 700);
			driver.run(0.02f);
		}
		driver.touch(MotionEvent.ACTION_UP, 400, 700);
		assertEquals(400, plateCenter(game), 10);

		// A -3 tilt for one second drives the plate to about 54. After orientation -1 is set, a
		// small -0.2 tilt leaves it there, and the same -3 tilt drives it to about 426. 54 and 426
		// mirror each other on the 480-wide screen: 54 + 426 = 480.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { -3, 0, 9 }).build());
		driver.run(1);
		assertEquals(54, plateCenter(game), 1);
		PlayerData.setTiltOrientation(driver.activity, -1);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { -0.2f, 0, 9 }).build());
		driver.run(0.5f);
		assertEquals(54, plateCenter(game), 1);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { -3, 0, 9 }).build());
		driver.run(1);
		assertEquals(426, plateCenter(game), 1);
	}

	@Test
	public void catchingTheWholeOrderWins() {
		final GameDriver driver = GameDriver.start();
		final Game game = driver.startOrder(0);
		// Taking nothing leaves the score at zero while items keep falling. After more play the
		// falling layer holds at most 7 children, so missed items do not pile up.
		driver.playOrder(7, item -> false);
		assertEquals(0, game.calculateScore(), 0);
		assertTrue(driver.activity.mGameScene.getChildByTag(7).getChildCount() > 0);
		driver.playOrder(10, item -> false);
		assertTrue("missed items are recycled at the trip line", driver.activity.mGameScene.getChildByTag(7).getChildCount() <= 7);

		// Taking only needed items completes level 0. Both slots reach zero with their check marks
		// shown, and 16 items are stacked, the 11 + 5 of the level 0 ticket checked in TicketTest.
		driver.playOrder(120, item -> driver.needed(item));
		assertTrue(game.mPlayerWon);
		assertTrue(game.calculateScore() > 0);
		for (int slot = 0; slot < 2; slot++) {
			assertEquals(0, game.mHudSpriteQtys[slot]);
			assertTrue(game.mCheckMarkSprites[slot].isVisible());
		}
		assertEquals(16, game.mStackTracker.size());
		assertTrue("the camera scrolled up with the stack", driver.activity.mCamera.getCenterY() < 400);
		assertTrue(game.mBonus > 0);
		// The win sprite shows within a second. TipScene follows within six more seconds, by which
		// time the score is stored and level 1 is unlocked.
		driver.run(1);
		assertTrue(game.mWinSprite.isVisible());
		driver.run(6);
		assertTrue(driver.active() instanceof TipScene);
		assertEquals(game.calculateScore(), PlayerData.getLevelScore(0), 0);
		assertFalse(PlayerData.isLevelLocked(1));
	}

	@Test
	public void aWrongItemCostsATipPointAndABurntPancakeLoses() {
		final GameDriver driver = GameDriver.start();
		final Game game = driver.startOrder(2);
		// Takes item 2 only while mTipPercent is above 0.195, so taking stops once it reaches
		// 0.19. First and last index of 2 differ, which proves at least two were stacked.
		driver.playOrder(60, item -> item == 2 && game.mTipPercent > 0.195);
		assertTrue(game.mStackTracker.indexOf((byte) 2) < game.mStackTracker.lastIndexOf((byte) 2));
		assertEquals(0.19, game.mTipPercent, 1e-6);
		// Taking only item 0 can never complete the order, so mPlayerWon stays false and the score
		// is zero.
		driver.playOrder(120, item -> item == 0);
		assertFalse(game.mPlayerWon);
		assertEquals(0, game.calculateScore(), 0);
		driver.run(1);
		assertTrue(game.mFailSprite.isVisible());
		driver.run(6);
		assertTrue(driver.active() instanceof TipScene);
		driver.run(2);
		// After two more seconds on TipScene, this tap retries the same order, as the ticket level
		// 2 confirms.
		driver.tap(310, 723);
		assertTrue(driver.active() instanceof com.SolteLor.Pancakes.Scenes.OrderScene);
		assertEquals(2, driver.activity.mTicket.level);
	}
}
