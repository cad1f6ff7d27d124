/*
 * Checks sound and music through the audio log GameDriver collects. Each SoundManager id from 0
 * upward must play its own file, in id order. Only one music track plays at a time; it stops on an
 * activity pause and comes back after resume. With sound and music turned off in options, later
 * taps add no audio at all.
 */
package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundAndMusicTest {
	@Test
	public void eachSoundPlaysItsFileAndOneTrackPlaysAtATime() {
		final GameDriver game = GameDriver.start();
		// Only entries after this index count, so audio from start-up is left out of the
		// comparison.
		final int before = GameDriver.audio().size();
		for (int id = 0; id < SoundManager.SOUND_QTY; id++) {
			game.activity.mSoundManager.playSound(id);
		}
		final List<String> expected = new ArrayList<String>();
		// Expected names in id order. bomb_item appears at two positions, so two ids share that
		// file.
		for (final String file : Arrays.asList("startup", "button_release", "bad_item", "bomb_item", "bonus", "tip_tally_0", "tip_tally_1",
				"tip_tally_2", "tip_tally_3", "tip_tally_4", "tip_total", "game_end_success", "bomb_item", "item_stacked", "button_press",
				"chef_touch_0", "chef_touch_1", "chef_touch_2", "paper_touch", "tick_0", "tick_1", "tick_2", "star_0", "tweet", "end")) {
			expected.add("play sound sound_" + file + ".ogg");
		}
		assertEquals(expected, GameDriver.audio().subList(before, GameDriver.audio().size()));

		assertEquals(Arrays.asList("menu_music.ogg"), GameDriver.musicPlaying());
		// This tap swaps the menu music for llarlen.ogg, logged as started at 0 and looping.
		game.tap(325, 751);
		assertEquals(Arrays.asList("llarlen.ogg"), GameDriver.musicPlaying());
		assertTrue(GameDriver.audio().contains("play music llarlen.ogg at 0 looping"));
		game.controller.pause();
		assertEquals(0, GameDriver.musicPlaying().size());
		game.controller.resume();
		// After resume, the tap at 240,286 must leave llarlen.ogg as the single track playing.
		game.tap(240, 286);
		assertEquals(Arrays.asList("llarlen.ogg"), GameDriver.musicPlaying());
	}

	@Test
	public void withSoundAndMusicOffNothingPlays() {
		final GameDriver game = GameDriver.start();
		// Opens options, turns sound off, then music off, then closes the overlay.
		game.tap(357, 668);
		game.tap(241, 355);
		game.tap(267, 435);
		game.tap(402, 200);
		final int before = GameDriver.audio().size();
		// A sound zone, the credits button and the back button. None of them may add an audio
		// entry or start music.
		game.tap(326, 404);
		game.tap(325, 751);
		game.tap(50, 41);
		assertEquals(before, GameDriver.audio().size());
		assertEquals(0, GameDriver.musicPlaying().size());
	}
}
