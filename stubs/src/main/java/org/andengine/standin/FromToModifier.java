/* Stand-in: the from/to modifier base of the game engine, unnamed in the project's sources. */
package org.andengine.standin;

import org.andengine.c.a.i;
import org.andengine.c.a_2;

public abstract class FromToModifier extends BaseEntityModifier {
    private final float mFromValue;
    private final float mToValue;

    protected FromToModifier(final float pDuration, final float pFromValue, final float pToValue, final i pListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pListener, pEaseFunction);
        mFromValue = pFromValue;
        mToValue = pToValue;
    }

    @Override
    protected final void onApply(final a_2 pEntity, final float pPercentage) {
        onSetValue(pEntity, mFromValue + (mToValue - mFromValue) * pPercentage);
    }

    protected abstract void onSetValue(a_2 pEntity, float pValue);
}
