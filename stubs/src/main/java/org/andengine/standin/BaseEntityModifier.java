/* Stand-in: the timed modifier base of the game engine, unnamed in the project's sources. It runs for its
 * duration, tells its listener when it starts and when it finishes, and can be reset to run again. */
package org.andengine.standin;

import org.andengine.c.a.i;
import org.andengine.c.a_2;
import org.andengine.c.c_2;

public abstract class BaseEntityModifier implements IEntityModifier {
    private final float mDuration;
    private final i mModifierListener;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;
    private boolean mStarted;
    private boolean mFinished;

    protected BaseEntityModifier(final float pDuration, final i pListener, final IEaseFunction pEaseFunction) {
        mDuration = pDuration;
        mModifierListener = pListener;
        mEaseFunction = pEaseFunction;
    }

    /** Called when the modifier starts on the entity, before the listener hears of it. */
    protected void onStarted(final a_2 pEntity) {
    }

    /** Applies the eased fraction 0..1 of the change to the entity. */
    protected void onApply(final a_2 pEntity, final float pPercentage) {
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final c_2 pItem) {
        if (mFinished) {
            return 0;
        }
        final a_2 entity = (a_2) pItem;
        if (!mStarted) {
            mStarted = true;
            onStarted(entity);
            if (mModifierListener != null) {
                mModifierListener.onModifierStarted(this, pItem);
            }
        }
        final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        final float fraction = mDuration <= 0 ? 1 : Math.min(1, mSecondsElapsed / mDuration);
        onApply(entity, mEaseFunction == null ? fraction : mEaseFunction.getPercentage(fraction));
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
            if (mModifierListener != null) {
                mModifierListener.onModifierFinished(this, pItem);
            }
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mStarted = false;
        mFinished = false;
    }
}
