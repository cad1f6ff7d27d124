package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.a.b.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundAndMusicTest {
	private static List<String> playing(final GameDriver game) {
		final List<String> playing = new ArrayList<String>();
		for (final a_2 track : game.activity.mMusicManager.getTracks()) {
			if (track.i()) {
				playing.add(track.getAssetPath());
			}
		}
		return playing;
	}

	@Test
	public void eachSoundPlaysItsFileAndOneTrackPlaysAtATime() {
		final GameDriver game = GameDriver.start();
		GameDriver.clearLogs();
		for (int id = 0; id < SoundManager.SOUND_QTY; id++) {
			game.activity.mSoundManager.playSound(id);
		}
		final List<String> expected = new ArrayList<String>();
		for (final String file : Arrays.asList("startup", "button_press", "bad_item", "bomb_item", "bonus", "tip_tally_0", "tip_tally_1",
				"tip_tally_2", "tip_tally_3", "tip_tally_4", "tip_total", "game_end_success", "bomb_item", "item_stacked", "button_press",
				"chef_touch_0", "chef_touch_1", "chef_touch_2", "paper_touch", "tick_0", "tick_1", "tick_2", "star_0", "tweet", "end")) {
			expected.add("play sound sound_" + file + ".ogg");
		}
		assertEquals(expected, GameDriver.audio());

		assertEquals(Arrays.asList("menu_music.ogg"), playing(game));
		game.tap(325, 751);
		assertEquals(Arrays.asList("llarlen.ogg"), playing(game));
		assertTrue(game.activity.mMusicManager.getTracks().get(1).isLooping());
		game.controller.pause();
		assertEquals(0, playing(game).size());
		game.controller.resume();
		game.tap(240, 286);
		assertEquals(Arrays.asList("llarlen.ogg"), playing(game));
	}

	@Test
	public void withSoundAndMusicOffNothingPlays() {
		final GameDriver game = GameDriver.start();
		game.tap(357, 668);
		game.tap(241, 355);
		game.tap(267, 435);
		game.tap(402, 200);
		GameDriver.clearLogs();
		game.tap(326, 404);
		game.tap(325, 751);
		game.tap(50, 41);
		assertEquals(0, GameDriver.audio().size());
		assertEquals(0, playing(game).size());
	}
}
