/*
 * Checks the range and level lists reached from the main menu. Before each test both stored list
 * positions go back to their top values, 141 and 322, since they are static PlayerData fields. The
 * range list is dragged against its clamps and opens the level list for range 0 and two buy
 * scenes. The level list shows stars for a scored level and ignores a locked one.
 */
package com.SolteLor.Pancakes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.SolteLor.Pancakes.Demo.FPGStars;
import com.SolteLor.Pancakes.Demo.GameDriver;
import com.SolteLor.Pancakes.Demo.PlayerData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseLevelTest {
	@Before
	public void startAtTheTopOfTheLists() {
		PlayerData.mRangePos = 141;
		PlayerData.mLevelPos = 322;
	}

	@Test
	public void theRangeListScrollsWithinItsClampAndOpensRanges() {
		final GameDriver game = GameDriver.start();
		PlayerData.setLevelUnlocked(150);
		PlayerData.setLevelUnlocked(250);
		game.tap(239, 535);
		final RangeSelectScene ranges = (RangeSelectScene) game.active();
		assertTrue(ranges.mButtons[3].isEnabled());
		assertFalse(ranges.mButtons[1].isEnabled());

		// A 400-pixel upward drag moves the plane 400 from 141. A 600-pixel downward drag then
		// stops it exactly at 141, the top clamp.
		game.drag(240, 500, 100);
		assertEquals(141 - 400, ranges.mMovingPlane.getY(), 2);
		game.drag(240, 100, 700);
		assertEquals(141, ranges.mMovingPlane.getY(), 0);

		game.tap(240, 241);
		assertTrue(game.active() instanceof LevelSelectScene);
		assertEquals(0, ((LevelSelectScene) game.active()).mRange);
		game.tap(50, 41);
		assertSame(ranges, game.active());

		// This drag moves the plane up by 400, and the tap then hits a button lower down the list.
		game.drag(240, 500, 100);
		game.tap(240, 477);
		assertTrue(game.active() instanceof BuyScene0);
		game.tap(50, 41);
		game.drag(240, 700, 300);
		// The plane sits at 141 - 800 after two 400-pixel drags. Five steps of 212 plus 100 into
		// the sixth give 141 - 800 + 1060 + 100 = 501.
		game.tap(240, 141 - 800 + 5 * 212 + 100);
		assertTrue(game.active() instanceof BuyScene1);

		game.tap(50, 41);
		// Six more 600-pixel drags overshoot the bottom, which clamps the plane at 141 - 1095 =
		// -954.
		for (int i = 0; i < 6; i++) {
			game.drag(240, 700, 100);
		}
		assertEquals(141 - 1095, ranges.mMovingPlane.getY(), 0);
	}

	@Test
	public void anUnlockedLevelOpensItsOrderAndALockedOneDoesNothing() {
		final GameDriver game = GameDriver.start();
		// A 9.5 score with 2 stars must show as TWO_STARS on the first level button.
		PlayerData.setLevelScore(0, 9.5, (byte) 2, (short) 0);
		game.tap(239, 535);
		game.tap(240, 241);
		final LevelSelectScene levels = (LevelSelectScene) game.active();
		assertEquals(FPGStars.State.TWO_STARS, ((FPGStars) levels.mButtons[0].getChildByIndex(0)).getState());
		assertFalse(levels.mButtons[1].isEnabled());

		// The tap on the locked second level leaves the same scene. The first level then opens
		// OrderScene with ticket level 0.
		game.tap(186, 362);
		assertSame(levels, game.active());
		game.tap(79, 362);
		assertTrue(game.active() instanceof OrderScene);
		assertEquals(0, game.activity.mTicket.level);
	}
}
