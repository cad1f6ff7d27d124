/* Stand-in for the game engine's particle (obfuscated org.andengine.c.b.a_2): a sprite with an age and a
 * lifetime. */
package org.andengine.c.b;

import org.andengine.standin.ParticleHelper;

public class a_2 {
    private final org.andengine.c.f.f mParticleSprite;
    private final ParticleHelper mParticleHelper = new ParticleHelper();
    private float mParticleAge;
    private float mParticleLifetime = -1;

    a_2(final org.andengine.c.f.f pSprite) {
        mParticleSprite = pSprite;
    }

    /** The particle's entity, a sprite. */
    public org.andengine.c.a_2 a() {
        return mParticleSprite;
    }

    /** Age in seconds. */
    public float b() {
        return mParticleAge;
    }

    public ParticleHelper c() {
        return mParticleHelper;
    }

    /** The particle dies once it is this many seconds old; negative means never. */
    public void setExpireTime(final float pLifetime) {
        mParticleLifetime = pLifetime;
    }

    void age(final float pSecondsElapsed) {
        mParticleAge += pSecondsElapsed;
    }

    boolean isExpired() {
        return mParticleLifetime >= 0 && mParticleAge >= mParticleLifetime;
    }
}
