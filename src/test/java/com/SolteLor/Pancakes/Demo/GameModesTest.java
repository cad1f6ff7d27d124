/*
 * Plays levels 15, 6 and 9, which the asserts tie to the rush order, all-you-can-eat and picky
 * eater modes. It checks how each one ends: when the watch runs out, when the burnt pancake is
 * caught, or when an unwanted item is caught.
 */
package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.SolteLor.Pancakes.Demo.GlobalConstants.GameMode;
import com.SolteLor.Pancakes.Scenes.TipScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameModesTest {
	@Test
	public void aRushOrderIsLostWhenTheWatchRunsOut() {
		final GameDriver driver = GameDriver.start();
		final Game game = driver.startOrder(15);
		assertEquals(GameMode.RUSH_ORDER, driver.activity.mTicket.gameMode);
		final RushOrderTimer watch = game.mRushOrderTimer;
		// A predicate that wants nothing steers the stack away from every item, so only the watch
		// can end the order.
		driver.playOrder(7, item -> false);
		assertEquals(78, watch.getY(), 0);
		driver.playOrder(10, item -> false);
		final int left = Integer.parseInt(watch.mCountDownText.c().toString());
		assertTrue(left > 0 && left < 30);
		driver.playOrder(30, item -> false);
		assertTrue(game.mGameEnded);
		assertFalse(game.mPlayerWon);
		driver.run(7);
		assertTrue(driver.active() instanceof TipScene);

		// A standalone watch: 28 updates of 0.25 seconds make 7 seconds of time.
		final RushOrderTimer shortWatch = new RushOrderTimer(driver.activity, 7);
		shortWatch.startTimer();
		for (int tick = 0; tick < 28; tick++) {
			shortWatch.onUpdate(0.25f);
		}
		assertEquals(59, shortWatch.mCountDownSprite.getCurrentTileIndex());
	}

	@Test
	public void allYouCanEatRunsUntilTheBurntPancakeAndCountsAsAWin() {
		final GameDriver driver = GameDriver.start();
		final Game game = driver.startOrder(6);
		assertEquals(GameMode.ALL_YOU_CAN_EAT, driver.activity.mTicket.gameMode);
		// Byte 0 is PANCAKE_BURNED, so this call catches everything except the burnt pancake, and
		// the next call catches only it.
		driver.playOrder(20, item -> item != 0);
		assertFalse(game.mGameEnded);
		assertTrue(game.mOrderCost > 0);
		driver.playOrder(120, item -> item == 0);
		assertTrue(game.mGameEnded);
		assertTrue(game.mPlayerWon);
		assertTrue(PlayerData.getLevelScore(6) > 0);
	}

	@Test
	public void aPickyEaterLosesOnAnUnwantedItem() {
		final GameDriver driver = GameDriver.start();
		final Game game = driver.startOrder(9);
		assertEquals(GameMode.PICKY_EATER, driver.activity.mTicket.gameMode);
		// Byte 2 is MAPLE_SYRUP; only it is caught, so it must be the last item on the stack.
		driver.playOrder(120, item -> item == 2);
		assertTrue(game.mGameEnded);
		assertFalse(game.mPlayerWon);
		assertEquals(Byte.valueOf((byte) 2), game.mStackTracker.get(game.mStackTracker.size() - 1));
	}
}
