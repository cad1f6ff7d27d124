/* Stand-in: the game engine's over-time particle modifier base, unnamed in the project's sources: a value goes
 * from one amount to another between two particle ages. */
package org.andengine.standin;

import org.andengine.c.b.c.e;

public abstract class ParticleOverTimeModifier implements e {
    private final float mFromTime;
    private final float mToTime;
    private final float mFromValue;
    private final float mToValue;

    protected ParticleOverTimeModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
        mFromTime = pFromTime;
        mToTime = pToTime;
        mFromValue = pFromValue;
        mToValue = pToValue;
    }

    protected abstract void onSetValue(org.andengine.c.a_2 pParticleEntity, float pValue);

    @Override
    public void onInitializeParticle(final org.andengine.c.b.a_2 pParticle) {
        onUpdateParticle(pParticle);
    }

    @Override
    public void onUpdateParticle(final org.andengine.c.b.a_2 pParticle) {
        final float fraction = Math.max(0, Math.min(1, (pParticle.b() - mFromTime) / (mToTime - mFromTime)));
        onSetValue(pParticle.a(), mFromValue + (mToValue - mFromValue) * fraction);
    }
}
