/* Stand-in: the per-particle value holder the project reaches through Particle.c(), unnamed in its sources. */
package org.andengine.standin;

public class ParticleHelper {
    private float mValue;

    public void a(final float pValue) {
        mValue = pValue;
    }
}
