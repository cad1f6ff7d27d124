/* Stand-in for the game engine's rotate-by modifier (obfuscated org.andengine.c.a.o): turns the entity by a
 * number of degrees from where it stood when the modifier started. */
package org.andengine.c.a;

import org.andengine.standin.BaseEntityModifier;

public class o extends BaseEntityModifier {
    private final float mDeltaRotation;
    private float mStartRotation;

    public o(final float pDuration, final float pDeltaRotation, final i pListener) {
        super(pDuration, pListener, null);
        mDeltaRotation = pDeltaRotation;
    }

    @Override
    protected void onStarted(final org.andengine.c.a_2 pEntity) {
        mStartRotation = pEntity.getRotation();
    }

    @Override
    protected void onApply(final org.andengine.c.a_2 pEntity, final float pPercentage) {
        pEntity.setRotation(mStartRotation + mDeltaRotation * pPercentage);
    }
}
