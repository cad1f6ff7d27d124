/*
 * Walks the main menu through GameDriver. Each button opens its scene, and the back tap returns to
 * the very same menu object. The options overlay sits over the menu without replacing the engine's
 * scene. The ending button works only once the game is marked completed and the menu is shown
 * again. Back from the menu finishes the activity, and hidden zones play a sound or start a view
 * intent.
 */
package com.SolteLor.Pancakes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.SolteLor.Pancakes.Demo.GameDriver;
import com.SolteLor.Pancakes.Demo.PlayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Test
	public void eachButtonReachesItsScreen() {
		final GameDriver game = GameDriver.start();
		final FPGScene menu = game.active();

		game.tap(239, 535);
		assertTrue(game.active() instanceof RangeSelectScene);
		game.tap(50, 41);
		assertSame(menu, game.active());

		game.tap(117, 751);
		assertTrue(game.active() instanceof HelpScene);
		game.tap(50, 41);
		game.tap(325, 751);
		assertTrue(game.active() instanceof CreditScene);
		game.tap(50, 41);
		game.tap(138, 668);
		assertTrue(game.active() instanceof BuyScene0);
		game.tap(50, 41);
		assertSame(menu, game.active());

		game.tap(357, 668);
		assertTrue(game.active() instanceof OptionsOverlay);
		// The engine scene stays the menu while active() reports the overlay, so the overlay is
		// tracked apart from the engine scene.
		assertSame(menu, game.activity.getEngine().getScene());
		game.tap(402, 200);
		assertSame(menu, game.active());

		// Before the mark this tap does nothing. After setGameCompleted, menu.show() is called
		// before the same tap opens WinScene.
		game.tap(50, 50);
		assertSame(menu, game.active());
		PlayerData.setGameCompleted(game.activity, true);
		menu.show();
		game.tap(50, 50);
		assertTrue(game.active() instanceof WinScene);
		game.back();
		assertSame(menu, game.active());
		game.back();
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void hiddenZonesPlaySoundsAndOpenTheStudioPage() {
		final GameDriver game = GameDriver.start();
		// Clearing logs first makes the zone's sound the first audio entry.
		GameDriver.clearLogs();
		game.tap(326, 404);
		assertEquals("play sound sound_item_stacked.ogg", GameDriver.audio().get(0));
		game.tap(79, 391);
		final Intent page = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://play.google.com/store/apps/developer?id=Example+Studio", page.getDataString());
	}
}
