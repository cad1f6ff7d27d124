/*
 * Uses new GameDriver() rather than start(), so the splash is still active at first. A tenth of a
 * simulated second must reach the main menu showing zero money in the locale's currency format,
 * with menu music as the last audio entry.
 */
package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.SolteLor.Pancakes.Scenes.MainMenuScene;
import com.SolteLor.Pancakes.Scenes.SplashScene;

import java.text.NumberFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGameTest {
	@Test
	public void startShowsTheSplashThenTheMainMenuWithScoreAndMusic() {
		final GameDriver game = new GameDriver();
		assertTrue(game.active() instanceof SplashScene);
		game.run(0.1f);
		assertTrue(game.active() instanceof MainMenuScene);
		assertTrue(GameDriver.texts(game.active()).contains(NumberFormat.getCurrencyInstance().format(0)));
		assertEquals("play music menu_music.ogg at 0 looping", GameDriver.audio().get(GameDriver.audio().size() - 1));
	}
}
