/* Stand-in for one of the game engine's ease functions (obfuscated org.andengine.f.h.a.b): starts slow and speeds up (quadratic ease-in). */
package org.andengine.f.h.a;

import org.andengine.standin.IEaseFunction;

public class b implements IEaseFunction {
    private static final b INSTANCE = new b();

    public static IEaseFunction a() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pFraction) {
        return pFraction * pFraction;
    }
}
