package com.SolteLor.Pancakes.Demo;

import org.andengine.c.f.c;
import org.andengine.opengl.c.d.d;
import org.andengine.opengl.d.e;

/**
 * Button driven by its scene's gesture detector instead of touch areas: the scene hands it points in scene
 * coordinates, so it works while its parent plane scrolls.
 */
public class FPGButtonSprite extends c {

	public FPGButtonSprite(final float x, final float y, final d upRegion, final d downRegion, final d disabledRegion, final e vertexBufferObjectManager) {
		super(x, y, upRegion, downRegion, disabledRegion, vertexBufferObjectManager);
	}

	/**
	 * Called when the button is tapped while enabled; returns whether the tap was taken.
	 */
	public boolean onClick() {
		// Takes no tap by default, so doClicked on a plain button returns false.
		return false;
	}

	/**
	 * Shows this button up again when it is enabled.
	 */
	public void releaseAll() {
		if (isEnabled()) {
			setCurrentTileIndex(STATE_NORMAL);
		}
	}

	/**
	 * Shows the button down when the scene point is on it and it is enabled.
	 */
	public boolean doPressed(final float sceneX, final float sceneY) {
		// Only an enabled button under the point changes tile and returns true; a disabled one
		// keeps whatever tile it shows.
		if (isEnabled() && contains(sceneX, sceneY)) {
			setCurrentTileIndex(STATE_PRESSED);
			return true;
		}
		return false;
	}

	/**
	 * Clicks the button when the scene point is on it and it is enabled; returns onClick's answer.
	 */
	public boolean doClicked(final float sceneX, final float sceneY) {
		if (isEnabled() && contains(sceneX, sceneY)) {
			// The normal tile is set before onClick runs, so any tile change onClick makes is the
			// one left showing.
			setCurrentTileIndex(STATE_NORMAL);
			return onClick();
		}
		return false;
	}
}
