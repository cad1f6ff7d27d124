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
	public void levelsKeepTheirBestAcrossSaveAndLoad() {
		final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		PlayerData.initData(activity);
		PlayerData.loadSavedData(activity);
		PlayerData.setLevelScore(3, 12.5, (byte) 2, (short) 0);
		PlayerData.setLevelScore(3, 4.0, (byte) 1, (short) 0);
		PlayerData.setLevelUnlocked(4);
		PlayerData.saveData(activity);

		PlayerData.mLevelScore[3] = 0;
		PlayerData.loadSavedData(activity);
		assertEquals(12.5, PlayerData.getLevelScore(3), 0);
		assertEquals(2, PlayerData.getLevelStarQty(3));
		assertFalse(PlayerData.isLevelLocked(4));
		assertTrue(PlayerData.isLevelLocked(5));
		assertFalse(PlayerData.isRangeLocked(0));
		assertTrue(PlayerData.isRangeLocked(1));
	}

	@Test
	public void settingsSurviveANewStart() {
		PlayerData.initData(Robolectric.buildActivity(Activity.class).create().get());
		final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		PlayerData.setTiltSensitivity(activity, 6.5f);
		PlayerData.setTiltOrientation(activity, -1);
		PlayerData.setMusicPlayable(activity, false);
		PlayerData.addScore(activity, 3.25);

		PlayerData.initData(Robolectric.buildActivity(Activity.class).create().get());
		assertEquals(6.5f, PlayerData.getTiltSensitivity(), 0);
		assertEquals(-1, PlayerData.getTiltOrientation());
		assertFalse(PlayerData.getMusicPlayable());
		assertTrue(PlayerData.getSoundPlayable());
		assertEquals(3.25, PlayerData.getScore(activity), 0);
	}
}
