/* Stand-in: the game engine's particle emitter type, unnamed in the project's sources. */
package org.andengine.standin;

public interface IParticleEmitter {
    /** Writes the x, y where the next particle is born. */
    void getPositionOffset(float[] pOffset);
}
