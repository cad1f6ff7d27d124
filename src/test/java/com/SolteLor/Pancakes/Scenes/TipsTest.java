/*
 * One long Robolectric test takes a won order through the tips scene's timed reveal, the score
 * tweet, the stars, the syrup unlock, a replay, the next order and a lost order, moving simulated
 * time with run() and acting through tap(). A second test checks that home leaves a lost order's
 * tips for the level select. The same TipScene instance comes back after each order, so its fields
 * are read all the way through.
 */
package com.SolteLor.Pancakes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.SolteLor.Pancakes.Demo.FPGStars;
import com.SolteLor.Pancakes.Demo.Game;
import com.SolteLor.Pancakes.Demo.GameDriver;
import com.SolteLor.Pancakes.Demo.PlayerData;
import com.SolteLor.Pancakes.Demo.TwitterAuthActivity;

import java.text.NumberFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {
	@Test
	public void theTipsRevealStepByStepThenTheUnlockAndTheNextOrder() {
		final GameDriver driver = GameDriver.start();
		final Game game = driver.startOrder(2);
		// The predicate picks only the items the order needs, which wins it; item == 0 further
		// down loses one.
		driver.playOrder(120, item -> driver.needed(item));
		assertTrue(game.mPlayerWon);
		// 5.9 s after the win the tip text is still hidden; 0.6 s later, at 6.5 s, the "10" is on
		// screen.
		driver.run(5.9f);
		final TipScene tips = (TipScene) driver.active();
		assertFalse(tips.mTipText.isVisible());
		driver.run(0.6f);
		assertTrue(GameDriver.texts(tips).contains("10"));
		driver.run(2);
		assertTrue(tips.mTipText.isVisible() && tips.mBonusText.isVisible() && tips.mTotalText.isVisible());
		// The total shows the level-2 score in the default currency format, so the score is stored
		// before the reveal ends.
		assertEquals(NumberFormat.getCurrencyInstance().format(PlayerData.getLevelScore(2)), tips.mTotalText.c().toString());
		// Winning order 2 raises the player's level to 3 and unlocks level 3.
		assertEquals(3, PlayerData.getLevel(driver.activity));
		assertFalse(PlayerData.isLevelLocked(3));

		// a tweet before the stars: the reveal goes on once the game is back
		driver.run(0.5f);
		driver.tap(52, 425);
		final Intent tweet = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(TwitterAuthActivity.class.getName(), tweet.getComponent().getClassName());
		// The tweet text is built from the total text shown on screen.
		assertEquals("Woot! I made " + tips.mTotalText.c() + " in Pancakes!!! http://game-link.example", tweet.getStringExtra("tweet_msg"));
		// Pausing and resuming the controller stands for the trip to the Twitter activity and
		// back.
		driver.controller.pause();
		driver.controller.resume();
		driver.tap(240, 286);
		driver.run(2.5f);
		// The star sprite's state ordinal must equal the stored star count for level 2.
		assertEquals(PlayerData.getLevelStarQty(2), stars(tips).getState().ordinal());
		assertTrue(GameDriver.logged("TrackerStandIn").contains("event LevelCompleted/3//1"));
		assertTrue(GameDriver.texts(driver.active()).contains("~ BLUEBERRY SYRUP ~"));
		driver.run(1.6f);
		driver.tap(241, 736);
		assertEquals("YAY! I unlocked Blueberry Syrup in Pancakes!!! http://game.example/link",
				shadowOf(driver.activity).getNextStartedActivity().getStringExtra("tweet_msg"));
		driver.tap(240, 514);
		// The tap after the syrup tweet leaves the same tips scene active.
		assertSame(tips, driver.active());

		driver.tap(272, 723);
		assertTrue(driver.active() instanceof GameScene);
		// Replaying starts the same order again: the ticket stays at level 2.
		assertEquals(2, driver.activity.mTicket.level);
		driver.playOrder(120, item -> driver.needed(item));
		driver.run(9);
		assertSame(tips, driver.active());
		driver.tap(390, 723);
		assertTrue(driver.active() instanceof OrderScene);
		// The next order moves the ticket on to level 3.
		assertEquals(3, driver.activity.mTicket.level);

		// a won order, then a lost one: its tips show nothing earned
		driver.run(3);
		driver.tap(240, 530);
		driver.tap(382, 723);
		driver.playOrder(120, item -> item == 0);
		assertFalse(driver.activity.mGameScene.mGame.mPlayerWon);
		driver.run(9);
		assertSame(tips, driver.active());
		// The lost order shows zero in currency format and no stars.
		assertEquals(NumberFormat.getCurrencyInstance().format(0), tips.mTotalText.c().toString());
		assertEquals(FPGStars.State.NO_STARS, stars(tips).getState());
	}

	/**
	 * Takes the FPGStars child whose initial x is 39 and fails the test if there is none.
	 */
	private static FPGStars stars(final TipScene tips) {
		for (int i = 0; i < tips.getChildCount(); i++) {
			if (tips.getChildByIndex(i) instanceof FPGStars && tips.getChildByIndex(i).getInitialX() == 39) {
				return (FPGStars) tips.getChildByIndex(i);
			}
		}
		throw new AssertionError("no star sprite at x 39");
	}

	@Test
	public void homeLeavesTheTipsForTheLevels() {
		final GameDriver driver = GameDriver.start();
		driver.startOrder(2);
		driver.playOrder(120, item -> item == 0);
		// 7 s after the lost order, the home tap leads to LevelSelectScene.
		driver.run(7);
		driver.tap(50, 41);
		assertTrue(driver.active() instanceof LevelSelectScene);
	}
}
