/* Stand-in for the game engine's fade-in modifier (obfuscated org.andengine.c.a.f): alpha 0 to 1. */
package org.andengine.c.a;

public class f extends a_2 {
    public f(final float pDuration) {
        super(pDuration, 0, 1);
    }
}
