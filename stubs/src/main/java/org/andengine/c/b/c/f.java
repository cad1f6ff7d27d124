/* Stand-in for the game engine's particle scale-over-time modifier (obfuscated org.andengine.c.b.c.f). */
package org.andengine.c.b.c;

import org.andengine.standin.ParticleOverTimeModifier;

public class f extends ParticleOverTimeModifier {
    public f(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
        super(pFromTime, pToTime, pFromScale, pToScale);
    }

    @Override
    protected void onSetValue(final org.andengine.c.a_2 pParticleEntity, final float pValue) {
        pParticleEntity.setScale(pValue);
    }
}
