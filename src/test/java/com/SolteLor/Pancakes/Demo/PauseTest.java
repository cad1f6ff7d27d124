/*
 * Plays one level through GameDriver and checks the pause overlay. Pausing must freeze the watched
 * falling sprite and stop game_music.ogg. Resuming must keep the same Ticket and caught count.
 * Restarting must replace the Ticket and empty mStackTracker. An activity lifecycle pause must
 * also bring up the overlay, from which the main menu is reached. The four parts share the driver,
 * the Game, the Ticket and the sprite, so they must run in this order.
 */
package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.SolteLor.Pancakes.Scenes.GameScene;
import com.SolteLor.Pancakes.Scenes.MainMenuScene;
import com.SolteLor.Pancakes.Scenes.OptionsOverlay;
import com.SolteLor.Pancakes.Scenes.PauseGameOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	@Test
	public void pauseResumeRestartAndHome() {
		final GameDriver driver = GameDriver.start();
		final Game game = driver.startOrder(0);
		// Plays the order with driver.needed as the rule for which items to take. The Ticket, the
		// watched sprite and the caught count saved next are compared after resume and after
		// restart.
		driver.playOrder(8, item -> driver.needed(item));
		final Ticket ticket = driver.activity.mTicket;
		// Watches the first child of the game scene's child tagged 7, cast to IngredientSprite,
		// across the pause.
		final IngredientSprite falling = (IngredientSprite) driver.activity.mGameScene.getChildByTag(7).getChildByIndex(0);
		final int caught = game.mStackTracker.size();

		driver.tap(448, 768);
		assertTrue(driver.active() instanceof PauseGameOverlay);
		final float y = falling.getY();
		// One simulated second while paused; the y saved just before must not change at all (delta
		// 0).
		driver.run(1);
		assertEquals("nothing moves while paused", y, falling.getY(), 0);
		assertFalse(GameDriver.musicPlaying().contains("game_music.ogg"));
		driver.tap(240, 365);
		assertTrue(driver.active() instanceof OptionsOverlay);
		driver.tap(402, 200);
		assertTrue(driver.active() instanceof PauseGameOverlay);
		driver.tap(240, 286);
		assertTrue(driver.active() instanceof GameScene);
		assertSame(ticket, driver.activity.mTicket);
		assertEquals(caught, game.mStackTracker.size());
		// A tenth of a second after resuming is enough for the same sprite's y to grow past the
		// value saved while paused.
		driver.run(0.1f);
		assertTrue(falling.getY() > y);
		assertTrue(GameDriver.musicPlaying().contains("game_music.ogg"));

		driver.back();
		assertTrue(driver.active() instanceof PauseGameOverlay);
		driver.tap(120, 755);
		assertTrue(driver.active() instanceof GameScene);
		// Restart builds a new Ticket, so identity differs from the saved one, and the stack
		// tracker starts again from zero.
		assertNotSame(ticket, driver.activity.mTicket);
		assertEquals(0, game.mStackTracker.size());

		// controller.pause() is the activity lifecycle pause. Resume brings the activity back
		// before the tap that leads to MainMenuScene.
		driver.controller.pause();
		assertTrue(driver.active() instanceof PauseGameOverlay);
		driver.controller.resume();
		driver.tap(240, 448);
		assertTrue(driver.active() instanceof MainMenuScene);
	}
}
