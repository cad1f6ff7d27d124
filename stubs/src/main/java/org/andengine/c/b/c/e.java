/* Stand-in for the game engine's particle modifier (obfuscated org.andengine.c.b.c.e). */
package org.andengine.c.b.c;

public interface e {
    void onInitializeParticle(org.andengine.c.b.a_2 pParticle);

    void onUpdateParticle(org.andengine.c.b.a_2 pParticle);
}
