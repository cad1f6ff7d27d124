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
			if (child instanceof b_2 && child.isVisible()) {
				texts.add(((b_2) child).c().toString());
			}
			texts.addAll(texts(child));
		}
		return texts;
	}

	/** What the sound and music stand-ins logged, oldest first. */
	public static List<String> audio() {
		final List<String> played = new ArrayList<String>();
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(AudioLog.TAG)) {
			played.add(item.msg);
		}
		return played;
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
		final float sx = view.getWidth() > 0 ? view.getWidth() / 480f : 1;
		final float sy = view.getHeight() > 0 ? view.getHeight() / 800f : 1;
		final long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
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

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.05f);
	}
}
