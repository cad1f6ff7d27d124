/* Stand-in for one of the game engine's ease functions (obfuscated org.andengine.f.h.a.d): overshoots slightly and settles (back ease-out). */
package org.andengine.f.h.a;

import org.andengine.standin.IEaseFunction;

public class d implements IEaseFunction {
    private static final d INSTANCE = new d();

    public static IEaseFunction a() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pFraction) {
        return 1 + 2.7f * (float) Math.pow(pFraction - 1, 3) + 1.7f * (float) Math.pow(pFraction - 1, 2);
    }
}
