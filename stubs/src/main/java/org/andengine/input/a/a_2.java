/* Stand-in for the game engine's touch event (obfuscated org.andengine.input.a.a_2): an Android action code
 * and a point in the receiving scene's coordinates, with the raw MotionEvent. */
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
    private final int mAction;
    private final float mX;
    private final float mY;
    private final MotionEvent mMotionEvent;

    public a_2(final int pAction, final float pX, final float pY, final MotionEvent pMotionEvent) {
        mAction = pAction;
        mX = pX;
        mY = pY;
        mMotionEvent = pMotionEvent;
    }

    public float b() {
        return mX;
    }

    public float c() {
        return mY;
    }

    public int e() {
        return mAction;
    }

    public boolean f() {
        return mAction == MotionEvent.ACTION_DOWN;
    }

    public boolean g() {
        return mAction == MotionEvent.ACTION_UP;
    }

    public boolean i() {
        return mAction == MotionEvent.ACTION_CANCEL;
    }

    public boolean j() {
        return mAction == MotionEvent.ACTION_OUTSIDE;
    }

    public MotionEvent k() {
        return mMotionEvent;
    }
}
