/* Stand-in for the game engine's math utilities (obfuscated org.andengine.f.g.a_2). */
package org.andengine.f.g;

import java.util.Random;

public class a_2 {
    private static final Random RANDOM = new Random();

    /** A random integer from pMin to pMax, both included. */
    public static int a(final int pMin, final int pMax) {
        return pMin + RANDOM.nextInt(pMax - pMin + 1);
    }
}
