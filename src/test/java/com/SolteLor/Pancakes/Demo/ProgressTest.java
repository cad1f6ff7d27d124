/*
 * Saves a score, stars, an unlock, money and two option changes in one activity, then destroys it.
 * A second started activity must show the saved money in the locale's currency format and read
 * back stars, locks, money and options.
 */
package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.NumberFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
	@Test
	public void progressSurvivesANewActivity() {
		final GameDriver first = GameDriver.start();
		PlayerData.setLevelScore(0, 12.5, (byte) 3, (short) 0);
		PlayerData.setLevelUnlocked(1);
		PlayerData.addScore(first.activity, 12.5);
		PlayerData.saveData(first.activity);
		// Taps that open options, turn sound off and set tilt orientation to -1, as OptionsTest
		// checks one by one.
		first.tap(357, 668);
		first.tap(241, 355);
		first.tap(238, 515);
		// Takes the first activity through pause, stop and destroy before the second one starts.
		first.controller.pause().stop().destroy();
		// Zeroes the static in-memory level score between the two activities.
		PlayerData.mLevelScore[0] = 0;

		final GameDriver second = GameDriver.start();
		assertTrue(GameDriver.texts(second.active()).contains(NumberFormat.getCurrencyInstance().format(12.5)));
		assertEquals(3, PlayerData.getLevelStarQty(0));
		assertFalse(PlayerData.isLevelLocked(1));
		assertTrue(PlayerData.isLevelLocked(2));
		assertEquals(12.5, PlayerData.getScore(second.activity), 0);
		assertFalse(PlayerData.getSoundPlayable());
		assertEquals(-1, PlayerData.getTiltOrientation());
	}
}
