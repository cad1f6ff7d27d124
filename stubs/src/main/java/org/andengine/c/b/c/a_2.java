/* Stand-in for the game engine's particle alpha-over-time modifier (obfuscated org.andengine.c.b.c.a_2). */
package org.andengine.c.b.c;

import org.andengine.standin.ParticleOverTimeModifier;

public class a_2 extends ParticleOverTimeModifier {
    public a_2(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
        super(pFromTime, pToTime, pFromAlpha, pToAlpha);
    }

    @Override
    protected void onSetValue(final org.andengine.c.a_2 pParticleEntity, final float pValue) {
        pParticleEntity.setAlpha(pValue);
    }
}
