/* Stand-in for the game engine's particle colour initializer (obfuscated org.andengine.c.b.b.d). */
package org.andengine.c.b.b;

import org.andengine.standin.IParticleInitializer;

public class d implements IParticleInitializer {
    private final float mRed;
    private final float mGreen;
    private final float mBlue;

    public d(final float pRed, final float pGreen, final float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    @Override
    public void onInitializeParticle(final org.andengine.c.b.a_2 pParticle) {
        pParticle.a().setColor(mRed, mGreen, mBlue);
    }
}
