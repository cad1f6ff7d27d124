/* Stand-in for the game engine's radius particle emitter (obfuscated org.andengine.c.b.a.c): a random point
 * within the radius around its centre. */
package org.andengine.c.b.a;

import java.util.Random;

import org.andengine.standin.IParticleEmitter;

public class c implements IParticleEmitter {
    private static final Random RANDOM = new Random();
    protected float mCenterX;
    protected float mCenterY;
    private final float mRadius;

    public c(final float pCenterX, final float pCenterY, final float pRadius) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
        mRadius = pRadius;
    }

    @Override
    public void getPositionOffset(final float[] pOffset) {
        final double angle = RANDOM.nextDouble() * 2 * Math.PI;
        final double distance = RANDOM.nextDouble() * mRadius;
        pOffset[0] = mCenterX + (float) (Math.cos(angle) * distance);
        pOffset[1] = mCenterY + (float) (Math.sin(angle) * distance);
    }
}
