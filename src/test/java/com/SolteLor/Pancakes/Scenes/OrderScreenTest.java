/*
 * Opens the range list with levels 3, 6 and 50 unlocked and both list positions at their top, then
 * checks the order scene. Toppings appear one per timed step before the first-time overlay.
 * Special levels show their banner and overlay. A level from 50 up first stores a range1 flag in
 * the A_STATE preferences and goes back to the ranges; on the second try it opens normally.
 */
package com.SolteLor.Pancakes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.SolteLor.Pancakes.Demo.GameDriver;
import com.SolteLor.Pancakes.Demo.PlayerData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderScreenTest {
	private GameDriver game;

	@Before
	public void openTheLevels() {
		PlayerData.mRangePos = 141;
		PlayerData.mLevelPos = 322;
		game = GameDriver.start();
		PlayerData.setLevelUnlocked(3);
		PlayerData.setLevelUnlocked(6);
		PlayerData.setLevelUnlocked(50);
		game.tap(239, 535);
	}

	/**
	 * Counts children of the scene that are in mOrderSceneSprites, that is, toppings already
	 * attached.
	 */
	private static int toppingsShown(final OrderScene order) {
		int shown = 0;
		for (int i = 0; i < order.getChildCount(); i++) {
			shown += order.mOrderSceneSprites.contains(order.getChildByIndex(i)) ? 1 : 0;
		}
		return shown;
	}

	@Test
	public void theOrderRevealsAToppingPerTickThenItsFirstTimeOverlay() {
		game.tap(240, 241);
		game.tap(79, 362);
		final OrderScene order = (OrderScene) game.active();
		// After 0.05 s one topping and the order name are shown. Another 0.5 s adds the second,
		// and another 0.5 s opens StandardOrderOverlay. Level 0 has two slots, so two is the full
		// order.
		game.run(0.05f);
		assertEquals(1, toppingsShown(order));
		assertTrue(GameDriver.texts(order).contains("Scary Maple Stack"));
		game.run(0.5f);
		assertEquals(2, toppingsShown(order));
		game.run(0.5f);
		assertTrue(game.active() instanceof StandardOrderOverlay);
		// Closing the overlay returns to the same scene with both toppings. The tap at 435,175
		// brings the overlay back.
		game.tap(240, 530);
		assertSame(order, game.active());
		assertEquals(2, toppingsShown(order));
		game.tap(435, 175);
		assertTrue(game.active() instanceof StandardOrderOverlay);
	}

	@Test
	public void specialOrdersShowTheirBannerAndOverlay() {
		game.tap(240, 241);
		// Level 3 shows RushOrderOverlay after 2 s with only the rush banner visible. Back then
		// returns to the levels, where level 6 opens AllYouCanEatOverlay.
		game.tap(400, 362);
		final OrderScene order = (OrderScene) game.active();
		game.run(2);
		assertTrue(game.active() instanceof RushOrderOverlay);
		assertTrue(order.mRushOrderSprite.isVisible());
		assertFalse(order.mPickyEaterSprite.isVisible());
		game.tap(240, 530);
		game.tap(50, 41);
		game.tap(293, 482);
		game.run(1);
		assertTrue(game.active() instanceof AllYouCanEatOverlay);
		assertTrue(order.mAllYouCanEatSprite.isVisible());
	}

	@Test
	public void aLevelAboveFortyNineSetsItsRangeFlagAndGoesBackToTheRanges() {
		// The tap at 240,453, one 212 step below range 0, opens range 1. Level 50 leaves its order
		// within 0.05 s and returns to RangeSelectScene.
		game.tap(240, 453);
		game.tap(79, 362);
		game.run(0.05f);
		assertTrue(game.active() instanceof RangeSelectScene);
		assertTrue(game.activity.getSharedPreferences("A_STATE", 0).getBoolean("range1", false));
		game.tap(240, 453);
		game.tap(79, 362);
		assertTrue(game.active() instanceof OrderScene);
	}
}
