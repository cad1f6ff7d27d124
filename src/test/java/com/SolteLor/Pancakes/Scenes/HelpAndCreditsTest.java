/*
 * Checks that the help page scrolls only between its clamps. Also checks that two credit links
 * each start a view intent, and that back returns to the main menu.
 */
package com.SolteLor.Pancakes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.SolteLor.Pancakes.Demo.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAndCreditsTest {
	@Test
	public void helpPagesDragWithinTheirClamp() {
		final GameDriver game = GameDriver.start();
		game.tap(117, 751);
		final HelpScene help = (HelpScene) game.active();
		// A 200-pixel upward drag moves the page from 149 to -51. A longer one stops at the -308
		// clamp, and dragging down stops back at 149.
		game.drag(240, 600, 400);
		assertEquals(149 - 200, help.mHelpPage.getY(), 1);
		game.drag(240, 700, 150);
		assertEquals(-308, help.mHelpPage.getY(), 0);
		game.drag(240, 150, 750);
		assertEquals(149, help.mHelpPage.getY(), 0);
		game.tap(50, 41);
		assertTrue(game.active() instanceof MainMenuScene);
	}

	@Test
	public void aCreditLinkOpensItsPage() {
		final GameDriver game = GameDriver.start();
		game.tap(325, 751);
		game.tap(243, 227);
		// getNextStartedActivity removes the intent it returns from the shadow's queue. Each check
		// therefore sees only the intent from the tap just before it.
		assertEquals("http://www.studio.example", shadowOf(game.activity).getNextStartedActivity().getDataString());
		game.tap(150, 587);
		assertEquals("http://www.andengine.org", shadowOf(game.activity).getNextStartedActivity().getDataString());
		game.tap(50, 41);
		assertTrue(game.active() instanceof MainMenuScene);
	}
}
