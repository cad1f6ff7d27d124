/* Stand-in for the game engine's text options (obfuscated org.andengine.c.g.c). */
package org.andengine.c.g;

import org.andengine.f.g_2;

public class c {
    final a_2 mAutoWrap;
    final float mAutoWrapWidth;
    final g_2 mHorizontalAlign;
    final float mLineSpacing;

    public c(final g_2 pHorizontalAlign) {
        this(a_2.NONE, 0, pHorizontalAlign, 0);
    }

    public c(final a_2 pAutoWrap, final float pAutoWrapWidth, final g_2 pHorizontalAlign, final float pLineSpacing) {
        mAutoWrap = pAutoWrap;
        mAutoWrapWidth = pAutoWrapWidth;
        mHorizontalAlign = pHorizontalAlign;
        mLineSpacing = pLineSpacing;
    }
}
