/* Stand-in for the game engine's loop modifier (obfuscated org.andengine.c.a.k): runs a sequence the given
 * number of times, resetting it between passes so its inner listeners hear every pass. */
package org.andengine.c.a;

import org.andengine.c.c_2;
import org.andengine.standin.IEntityModifier;

public class k implements IEntityModifier {
    private final q mLoopedSequence;
    private final int mLoopCount;
    private int mLoopsDone;

    public k(final q pSequence, final int pLoopCount) {
        mLoopedSequence = pSequence;
        mLoopCount = pLoopCount;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final c_2 pItem) {
        float remaining = pSecondsElapsed;
        while (!isFinished()) {
            remaining -= mLoopedSequence.onUpdate(remaining, pItem);
            if (!mLoopedSequence.isFinished()) {
                break;
            }
            mLoopsDone++;
            if (!isFinished()) {
                mLoopedSequence.reset();
            }
            if (remaining <= 0) {
                break;
            }
        }
        return pSecondsElapsed - remaining;
    }

    @Override
    public boolean isFinished() {
        // A count of -1 finishes at once here, whereas in AndEngine it loops forever.
        return mLoopsDone >= mLoopCount;
    }

    @Override
    public void reset() {
        mLoopsDone = 0;
        mLoopedSequence.reset();
    }
}
