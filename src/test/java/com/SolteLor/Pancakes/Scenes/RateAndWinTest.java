/*
 * Level 5 opens RateScene before its order. Either answer returns to OrderScene and logs a
 * TrackerStandIn event, but only Rate starts a market intent. The win scene marks the game
 * completed. Its timeline ends on the main menu between 260 and 270 simulated seconds in, after
 * playing sound_tweet.ogg 25 times.
 */
package com.SolteLor.Pancakes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.SolteLor.Pancakes.Demo.GameDriver;
import com.SolteLor.Pancakes.Demo.PlayerData;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateAndWinTest {
	/**
	 * Resets both list positions, unlocks level 5 and taps through to it. The 0.05 s run brings up
	 * RateScene.
	 */
	private static GameDriver openLevelFive() {
		PlayerData.mRangePos = 141;
		PlayerData.mLevelPos = 322;
		final GameDriver game = GameDriver.start();
		PlayerData.setLevelUnlocked(5);
		game.tap(239, 535);
		game.tap(240, 241);
		game.tap(186, 482);
		game.run(0.05f);
		return game;
	}

	@Test
	public void rateOpensTheMarketAndNoThanksCloses() {
		GameDriver game = openLevelFive();
		assertTrue(game.active() instanceof RateScene);
		game.tap(123, 661);
		assertEquals("market://details?id=com.SolteLor.Pancakes.Demo", shadowOf(game.activity).getNextStartedActivity().getDataString());
		assertTrue(game.active() instanceof OrderScene);
		assertTrue(GameDriver.logged("TrackerStandIn").contains("event Rate/Yes//1"));

		game = openLevelFive();
		game.tap(314, 661);
		assertTrue(game.active() instanceof OrderScene);
		// No thanks must start no activity at all, so the queue is empty.
		assertEquals(null, shadowOf(game.activity).getNextStartedActivity());
		assertTrue(GameDriver.logged("TrackerStandIn").contains("event Rate/No//1"));
	}

	@Test
	public void theWinSceneRunsItsTimelineBackToTheMainMenu() {
		final GameDriver game = GameDriver.start();
		PlayerData.setGameCompleted(game.activity, true);
		game.active().show();
		// The menu keeps its ending button; clearing the mark shows that the win scene sets it.
		PlayerData.setGameCompleted(game.activity, false);
		game.tap(50, 50);
		assertTrue(game.active() instanceof WinScene);
		assertTrue(PlayerData.getGameCompleted(game.activity));
		// Clearing logs first limits the tweet count to sounds played by the timeline.
		GameDriver.clearLogs();
		// At 260 seconds the timeline is still running; ten more end it on MainMenuScene.
		game.run(260);
		assertTrue(game.active() instanceof WinScene);
		game.run(10);
		assertTrue(game.active() instanceof MainMenuScene);
		assertEquals(25, Collections.frequency(GameDriver.audio(), "play sound sound_tweet.ogg"));
	}
}
