/* Stand-in: the game engine's particle initializer type, unnamed in the project's sources. */
package org.andengine.standin;

public interface IParticleInitializer {
    void onInitializeParticle(org.andengine.c.b.a_2 pParticle);
}
