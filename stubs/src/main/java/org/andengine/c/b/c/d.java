/* Stand-in for the game engine's particle expire modifier (obfuscated org.andengine.c.b.c.d): the particle
 * dies at the given age in seconds. */
package org.andengine.c.b.c;

public class d implements e {
    private final float mLifetime;

    public d(final float pLifetime) {
        mLifetime = pLifetime;
    }

    @Override
    public void onInitializeParticle(final org.andengine.c.b.a_2 pParticle) {
        pParticle.setExpireTime(mLifetime);
    }

    @Override
    public void onUpdateParticle(final org.andengine.c.b.a_2 pParticle) {
    }
}
