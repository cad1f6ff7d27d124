/* Stand-in for one of the game engine's ease functions (obfuscated org.andengine.f.h.a.a_2): slides in fast and slows down (quadratic ease-out). */
package org.andengine.f.h.a;

import org.andengine.standin.IEaseFunction;

public class a_2 implements IEaseFunction {
    private static final a_2 INSTANCE = new a_2();

    public static IEaseFunction a() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pFraction) {
        return 1 - (1 - pFraction) * (1 - pFraction);
    }
}
