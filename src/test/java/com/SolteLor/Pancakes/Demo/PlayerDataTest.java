/*
 * Checks PlayerData against a plain Robolectric Activity. A worse later result for a level must
 * leave its best score, star count and completion time unchanged. Range 0 must be open while range
 * 1 is still locked.
 */
package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerDataTest {
	@Test
	public void aLowerScoreLeavesTheBestScoreStarsAndTimeAndRangesLockByTheirLevels() {
		final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		PlayerData.initData(activity);
		PlayerData.loadSavedData(activity);
		// First 12.5 with 2 stars and 40, then 4.0 with 1 star and 0. Every field read back keeps
		// the first, higher values.
		PlayerData.setLevelScore(3, 12.5, (byte) 2, (short) 40);
		PlayerData.setLevelScore(3, 4.0, (byte) 1, (short) 0);
		assertEquals(12.5, PlayerData.getLevelScore(3), 0);
		assertEquals(2, PlayerData.getLevelStarQty(3));
		assertEquals(40, PlayerData.mTimeCompleted[3]);
		assertFalse(PlayerData.isRangeLocked(0));
		assertTrue(PlayerData.isRangeLocked(1));
	}
}
