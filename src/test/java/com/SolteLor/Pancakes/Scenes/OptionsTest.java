/*
 * Taps each options control and reads the result from PlayerData: sound and music off, tilt
 * orientation -1, and two sensitivity values. The score reset needs two taps. The first only shows
 * a warning and keeps the score. The second zeroes level scores and deletes a file named stack
 * from the files dir.
 */
package com.SolteLor.Pancakes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.SolteLor.Pancakes.Demo.GameDriver;
import com.SolteLor.Pancakes.Demo.PlayerData;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	@Test
	public void optionsChangeTheSettingsAndTwoTapsResetTheScore() throws Exception {
		final GameDriver game = GameDriver.start();
		game.tap(357, 668);
		final OptionsOverlay options = (OptionsOverlay) game.active();

		game.tap(241, 355);
		assertFalse(PlayerData.getSoundPlayable());
		game.tap(267, 435);
		assertFalse(PlayerData.getMusicPlayable());
		game.tap(238, 515);
		assertEquals(-1, PlayerData.getTiltOrientation());
		// Two points on the same row give about 6.5 and 10, checked to within 0.01.
		game.tap(232, 289);
		assertEquals(6.5f, PlayerData.getTiltSensitivity(), 0.01f);
		game.tap(355, 289);
		assertEquals(10f, PlayerData.getTiltSensitivity(), 0.01f);

		// Saves a real score and creates an empty stack file, so the reset has both a value and a
		// file to clear.
		PlayerData.setLevelScore(0, 5, (byte) 1, (short) 0);
		PlayerData.saveData(game.activity);
		game.activity.openFileOutput("stack", 0).close();
		game.tap(237, 595);
		assertEquals("Tap again to reset your score", options.mOptionsWarningText1.c().toString());
		assertEquals(5, PlayerData.getLevelScore(0), 0);
		game.tap(237, 595);
		assertEquals("Your score has been reset", options.mOptionsWarningText1.c().toString());
		assertEquals(0, PlayerData.getLevelScore(0), 0);
		assertFalse(new File(game.activity.getFilesDir(), "stack").exists());

		game.tap(402, 200);
		assertTrue(game.active() instanceof MainMenuScene);
	}
}
