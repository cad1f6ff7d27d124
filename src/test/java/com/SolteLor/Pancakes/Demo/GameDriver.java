package com.SolteLor.Pancakes.Demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.SolteLor.Pancakes.Scenes.FPGScene;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;
import org.andengine.standin.AudioLog;
import org.robolectric.shadows.ShadowLog;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives PancakeMadness as its host and its player would: lifecycle, simulated time, taps and drags at
 * points of the 480x800 screen, and the back key.
 */
public class GameDriver {
	public final ActivityController<PancakeMadness> controller;
	public final PancakeMadness activity;

	public GameDriver() {
		controller = Robolectric.buildActivity(PancakeMadness.class).setup();
		activity = controller.get();
	}

	/** Starts the game and lets it load past the splash. */
	public static GameDriver start() {
		final GameDriver driver = new GameDriver();
		// The time that lets the first engine update run loadGame, so the main menu exists on
		// return.
		driver.run(0.1f);
		return driver;
	}

	public void run(final float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public FPGScene active() {
		return PancakeMadness.mSceneManager.getActiveScene();
	}

	/** The texts shown under the entity, depth first. */
	public static List<String> texts(final a_2 entity) {
		final List<String> texts = new ArrayList<String>();
		for (int i = 0; i < entity.getChildCount(); i++) {
			final a_2 child = entity.getChildByIndex(i);
			// Children are searched even under an invisible parent; only the text's own visibility
			// decides.
			if (child instanceof b_2 && child.isVisible()) {
				texts.add(((b_2) child).c().toString());
			}
			texts.addAll(texts(child));
		}
		return texts;
	}

	/** What the stand-ins logged under the tag, oldest first. */
	public static List<String> logged(final String tag) {
		final List<String> logged = new ArrayList<String>();
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			logged.add(item.msg);
		}
		return logged;
	}

	/** What the sound and music stand-ins logged, oldest first. */
	public static List<String> audio() {
		return logged(AudioLog.TAG);
	}

	/** The music tracks playing, as the music stand-in logged their plays and pauses. */
	public static List<String> musicPlaying() {
		final List<String> playing = new ArrayList<String>();
		for (final String line : audio()) {
			final String[] words = line.split(" ");
			// Lines read "verb kind name". A play moves the track to the end, so "play music A",
			// "play music B", "pause music A" leaves [B].
			if (words[1].equals("music")) {
				playing.remove(words[2]);
				if (words[0].equals("play")) {
					playing.add(words[2]);
				}
			}
		}
		return playing;
	}

	public static void clearLogs() {
		ShadowLog.clear();
	}

	public View view() {
		return activity.findViewById(android.R.id.content);
	}

	private long downTime;

	public void touch(final int action, final float x, final float y) {
		final View view = view();
		// Scales 480x800 game points to view pixels; before layout, when a side is 0, the points
		// are used as they are.
		final float sx = view.getWidth() > 0 ? view.getWidth() / 480f : 1;
		final float sy = view.getHeight() > 0 ? view.getHeight() / 800f : 1;
		final long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			// Moves and the up reuse the down's time so the engine sees one gesture.
			downTime = now;
		}
		final MotionEvent event = MotionEvent.obtain(downTime, now, action, x * sx, y * sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(final float x, final float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.05f);
	}

	public void drag(final float x, final float fromY, final float toY) {
		touch(MotionEvent.ACTION_DOWN, x, fromY);
		for (int step = 1; step <= 10; step++) {
			run(0.02f);
			touch(MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 10);
		}
		// Holding still before lifting leaves no fling.
		run(0.2f);
		touch(MotionEvent.ACTION_MOVE, x, toY);
		touch(MotionEvent.ACTION_UP, x, toY);
		run(0.05f);
	}

	/** Opens the order of a level below 50 from the main menu, past any first-time overlay, and plays it. */
	public Game startOrder(final int level) {
		PlayerData.setLevelUnlocked(level);
		// Fixes the menu scroll so the level buttons sit at the points tapped below.
		PlayerData.mRangePos = 141;
		PlayerData.mLevelPos = 322;
		tap(239, 535);
		tap(240, 241);
		// The grid is 4 per row, 107 wide and 120 tall; level 6 is column 2, row 1, tapped at
		// (293, 482).
		tap(28 + 107 * (level % 4) + 51, 322 + 120 * (level / 4) + 40);
		// If another scene is up after three seconds instead of the order scene, one tap dismisses
		// it.
		run(3);
		if (!(active() instanceof com.SolteLor.Pancakes.Scenes.OrderScene)) {
			tap(240, 530);
		}
		tap(382, 723);
		return activity.mGameScene.mGame;
	}

	/** Whether the order still needs the item. */
	public boolean needed(final byte item) {
		final Game game = activity.mGameScene.mGame;
		// Five HUD slots; an item counts as needed only while its remaining quantity is above
		// zero.
		for (int slot = 0; slot < 5; slot++) {
			if (game.mHudSprites[slot].mItemEnum == item && game.mHudSpriteQtys[slot] > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Plays the running order with a finger on the touch bar: the stack goes under the lowest falling item
	 * that is wanted and away from the others. Stops when the order ends or the seconds are up.
	 */
	public void playOrder(final float seconds, final Predicate<Byte> wanted) {
		final Game game = activity.mGameScene.mGame;
		touch(MotionEvent.ACTION_DOWN, 240, 700);
		// In 20 ms steps the finger follows the target, so each step reacts to the current falling
		// items.
		for (float time = 0; time < seconds && !game.mGameEnded; time += 0.02f) {
			touch(MotionEvent.ACTION_MOVE, targetX(game, wanted), 700);
			run(0.02f);
		}
		touch(MotionEvent.ACTION_UP, 240, 700);
	}

	private float targetX(final Game game, final Predicate<Byte> wanted) {
		// Physics positions are scaled by 32 to scene pixels.
		final float colliderX = game.mPaddle.mPaddleCollider.getPosition().a * 32;
		final float colliderY = game.mPaddle.mPaddleCollider.getPosition().b * 32;
		final a_2 falling = activity.mGameScene.getChildByTag(7);
		IngredientSprite next = null;
		for (int i = 0; i < falling.getChildCount(); i++) {
			final IngredientSprite item = (IngredientSprite) falling.getChildByIndex(i);
			// Only items whose centers are still above the collider count, and the lowest on
			// screen (largest y) lands next.
			if (item.getY() + item.getHeight() / 2 < colliderY && (next == null || item.getY() > next.getY())) {
				next = item;
			}
		}
		final float plateCenter = game.mPaddle.mPlate.getX() + game.mPaddle.mPlate.getWidth() / 2;
		if (next == null) {
			return plateCenter;
		}
		final float itemX = next.getX() + next.getWidth() / 2;
		// An unwanted item is dodged on the far side: x 60 when it is right of 240, 420 otherwise.
		final float goal = wanted.test(next.mItemEnum) ? itemX : (itemX > 240 ? 60 : 420);
		// The finger moves the plate by the gap between goal and collider; plate 250, collider 240
		// and goal 100 put the finger at 110.
		return plateCenter + goal - colliderX;
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.05f);
	}
}
