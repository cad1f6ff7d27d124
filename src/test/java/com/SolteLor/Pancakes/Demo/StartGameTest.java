package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertTrue;

import com.SolteLor.Pancakes.Scenes.MainMenuScene;
import com.SolteLor.Pancakes.Scenes.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGameTest {
	@Test
	public void startShowsSplashThenMainMenu() {
		final GameDriver game = new GameDriver();
		assertTrue(game.active() instanceof SplashScene);
		game.run(0.1f);
		assertTrue(game.active() instanceof MainMenuScene);
		System.out.println("view " + game.view().getWidth() + "x" + game.view().getHeight());
	}
}
