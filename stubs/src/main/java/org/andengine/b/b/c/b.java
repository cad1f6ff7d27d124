/* Stand-in for the game engine's timer handler (obfuscated org.andengine.b.b.c.b): fires its callback once its
 * interval has passed; an auto-reset timer repeats, a one-shot timer stays silent until reset(). */
package org.andengine.b.b.c;

import org.andengine.b.b.d;

public class b implements d {
    private float mTimerSeconds;
    private float mTimerSecondsElapsed;
    private boolean mTimerCallbackTriggered;
    private final boolean mAutoReset;
    private final a_2 mTimerCallback;

    public b(final float pTimerSeconds, final boolean pAutoReset, final a_2 pTimerCallback) {
        mTimerSeconds = pTimerSeconds;
        mAutoReset = pAutoReset;
        mTimerCallback = pTimerCallback;
    }

    public b(final float pTimerSeconds, final a_2 pTimerCallback) {
        this(pTimerSeconds, false, pTimerCallback);
    }

    /** Sets the interval used from now on; reset() keeps it. */
    public void a(final float pTimerSeconds) {
        mTimerSeconds = pTimerSeconds;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (mTimerCallbackTriggered) {
            return;
        }
        mTimerSecondsElapsed += pSecondsElapsed;
        // Fires at most once per update; AndEngine's auto-reset timer fires once for every
        // interval that passed.
        if (mTimerSecondsElapsed >= mTimerSeconds) {
            if (mAutoReset) {
                mTimerSecondsElapsed -= mTimerSeconds;
            } else {
                mTimerCallbackTriggered = true;
            }
            mTimerCallback.onTimePassed(this);
        }
    }

    @Override
    public void reset() {
        mTimerCallbackTriggered = false;
        mTimerSecondsElapsed = 0;
    }
}
