/* Stand-in for the game engine's point particle emitter (obfuscated org.andengine.c.b.a.e). */
package org.andengine.c.b.a;

import org.andengine.standin.IParticleEmitter;

public class e implements IParticleEmitter {
    protected float mCenterX;
    protected float mCenterY;

    public e(final float pCenterX, final float pCenterY) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
    }

    @Override
    public void getPositionOffset(final float[] pOffset) {
        pOffset[0] = mCenterX;
        pOffset[1] = mCenterY;
    }
}
