/* Stand-in for the game engine's sequence modifier (obfuscated org.andengine.c.a.q): runs its modifiers one
 * after another; its own listener hears when the sequence starts and when the whole run ends. */
package org.andengine.c.a;

import org.andengine.c.c_2;
import org.andengine.standin.IEntityModifier;

public class q implements IEntityModifier {
    private final i mSequenceListener;
    private final IEntityModifier[] mModifiers;
    private int mCurrentIndex;
    private boolean mStarted;

    public q(final IEntityModifier... pModifiers) {
        this(null, pModifiers);
    }

    /**
     * An empty list gives a sequence that is finished at once and never calls its listener here,
     * whereas the engine's sequence modifier rejects an empty list with IllegalArgumentException.
     */
    public q(final i pListener, final IEntityModifier... pModifiers) {
        mSequenceListener = pListener;
        mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final c_2 pItem) {
        if (isFinished()) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            if (mSequenceListener != null) {
                mSequenceListener.onModifierStarted(this, pItem);
            }
        }
        float remaining = pSecondsElapsed;
        while (mCurrentIndex < mModifiers.length) {
            final IEntityModifier current = mModifiers[mCurrentIndex];
            remaining -= current.onUpdate(remaining, pItem);
            if (!current.isFinished()) {
                break;
            }
            mCurrentIndex++;
            if (remaining <= 0 && mCurrentIndex < mModifiers.length) {
                break;
            }
        }
        if (isFinished() && mSequenceListener != null) {
            mSequenceListener.onModifierFinished(this, pItem);
        }
        return pSecondsElapsed - remaining;
    }

    @Override
    public boolean isFinished() {
        return mCurrentIndex >= mModifiers.length;
    }

    @Override
    public void reset() {
        mCurrentIndex = 0;
        mStarted = false;
        for (final IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
