/*
 * Plays a level 0 order that catches only needed items. It checks that pausing writes the caught
 * pancake count (item 1) to player data and to the tracker log, and that none of the listed awards
 * is set. It also checks that a new activity loads the same count into its awards.
 */
package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AwardsTest {
	@Test
	public void countersPersistWhenTheGamePausesAndTheDemoGrantsNothing() {
		final GameDriver first = GameDriver.start();
		final Game game = first.startOrder(0);
		first.playOrder(120, item -> first.needed(item));
		final int pancakes = Collections.frequency(game.mStackTracker, (byte) 1);
		// onPause calls the awards' shuttingDown, and only after it must the stored count match.
		first.controller.pause();
		assertEquals(pancakes, PlayerData.getAwardItemQty(first.activity, (byte) 1));
		assertTrue(GameDriver.logged("TrackerStandIn").contains("event Items/Caught/Pancakes/" + pancakes + ""));
		for (final String award : new String[] { "1258172", "1258272", "1258362", "1361362", "1361372", "1258002", "1258012",
				"1258042", "1258022", "1258032", "1258202", "1258082", "1258182", "1258192" }) {
			assertFalse(PlayerData.getAwardState(first.activity, award));
		}
		first.controller.stop().destroy();

		final GameDriver second = GameDriver.start();
		assertEquals(pancakes, second.activity.mGameScene.mGame.mAwards.mPancakesCaught);
	}
}
