package com.SolteLor.Pancakes.Demo;

import com.SolteLor.Pancakes.Scenes.FPGScene;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android does and plays the script in the system property "play": a number runs the
 * game for that many simulated seconds, "x,y" taps that point of the 480x800 screen, "back" presses the back
 * key. Prints each change of the active scene and what the stand-ins record.
 * Run: mvn -B -ntp test -Dtest=PlayGame -Dplay="1 239,535 1 back 1"
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
	/**
	 * Index of the next log entry to print. The log list only grows, so each report prints just
	 * the entries added since the last one.
	 */
	private int mLogsPrinted;
	/**
	 * Last scene printed. It is null before the first report and after the activity finishes, so
	 * the next scene is printed again.
	 */
	private FPGScene mShownScene;

	@Test
	public void play() {
		final GameDriver game = new GameDriver();
		report(game);
		// Without the property the script is "2", two simulated seconds.
		for (final String step : System.getProperty("play", "2").trim().split("\\s+")) {
			System.out.println("> " + step);
			if (step.equals("back")) {
				game.back();
			} else if (step.contains(",")) {
				final String[] point = step.split(",");
				game.tap(Float.parseFloat(point[0]), Float.parseFloat(point[1]));
			} else {
				// Runs in steps of at most 0.1 s and reports after each, so a scene that is shown
				// only briefly is still printed. For example "0.25" runs 0.1, 0.1, then about
				// 0.05.
				for (float left = Float.parseFloat(step); left > 0; left -= 0.1f) {
					game.run(Math.min(0.1f, left));
					report(game);
				}
			}
			report(game);
		}
	}

	private void report(final GameDriver game) {
		final List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; mLogsPrinted < logs.size(); mLogsPrinted++) {
			// Only log tags ending in "StandIn" are echoed; other logging is skipped.
			if (logs.get(mLogsPrinted).tag.endsWith("StandIn")) {
				System.out.println("  " + logs.get(mLogsPrinted).tag + ": " + logs.get(mLogsPrinted).msg);
			}
		}
		// A finishing activity is reported once, whatever scene is still active.
		if (game.activity.isFinishing()) {
			if (mShownScene != null) {
				mShownScene = null;
				System.out.println("activity finished");
			}
		} else if (game.active() != mShownScene) {
			mShownScene = game.active();
			System.out.println("scene: " + mShownScene.getClass().getSimpleName());
		}
	}
}
