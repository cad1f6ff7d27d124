/* Stand-in for the game engine's particle rotation initializer (obfuscated org.andengine.c.b.b.f): a random
 * rotation between the two bounds, in degrees. */
package org.andengine.c.b.b;

import org.andengine.standin.IParticleInitializer;

public class f implements IParticleInitializer {
    private final float mMinRotation;
    private final float mMaxRotation;

    public f(final float pMinRotation, final float pMaxRotation) {
        mMinRotation = pMinRotation;
        mMaxRotation = pMaxRotation;
    }

    @Override
    public void onInitializeParticle(final org.andengine.c.b.a_2 pParticle) {
        pParticle.a().setRotation(mMinRotation + (float) Math.random() * (mMaxRotation - mMinRotation));
    }
}
