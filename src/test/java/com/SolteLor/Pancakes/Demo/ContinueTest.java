/*
 * Checks the interrupted-order path. Stopping mid-order writes the "stack" file. A new activity
 * then opens on the game scene at level 0, replays the same caught items, removes the file and
 * goes on playing.
 */
package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.SolteLor.Pancakes.Scenes.GameScene;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContinueTest {
	@Test
	public void anOrderInterruptedByARestartIsReplayedAndResumes() {
		final GameDriver first = GameDriver.start();
		final Game interrupted = first.startOrder(0);
		// Plays one second at a time until at least four items are caught.
		while (interrupted.mStackTracker.size() < 4) {
			first.playOrder(1, item -> first.needed(item));
		}
		final ArrayList<Byte> caught = new ArrayList<Byte>(interrupted.mStackTracker);
		first.controller.pause().stop();
		final File stack = new File(first.activity.getFilesDir(), "stack");
		assertTrue(stack.exists());
		first.controller.destroy();

		final GameDriver second = GameDriver.start();
		final Game game = second.activity.mGameScene.mGame;
		assertTrue(second.active() instanceof GameScene);
		assertEquals(0, second.activity.mTicket.level);
		// With exactly four caught items, this runs 2 + 4 × 0.25 + 5 = 8 seconds.
		second.run(2 + caught.size() * 0.25f + 5);
		assertEquals(caught, game.mStackTracker);
		assertFalse(stack.exists());
		assertFalse(game.mGameEnded);
		second.run(6);
		// Tag 7 is the layer GameDriver reads falling items from.
		assertTrue("play resumed: the chef throws items again", second.activity.mGameScene.getChildByTag(7).getChildCount() > 0);
	}
}
