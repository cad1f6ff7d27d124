/* Stand-in for the game engine's fade-out modifier (obfuscated org.andengine.c.a.g): alpha 1 to 0. */
package org.andengine.c.a;

public class g extends a_2 {
    public g(final float pDuration) {
        super(pDuration, 1, 0);
    }
}
