/* Stand-in for the game engine's font factory (obfuscated org.andengine.opengl.a.b). */
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.standin.FontManager;

public class b {
    public static a_2 a(final FontManager pFontManager, final org.andengine.opengl.c.a.a.a_2 pTexture, final AssetManager pAssets, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
        // The asset typeface loads only in d(), not here as in AndEngine, and pTexture is ignored.
        return new a_2(pAssets, pAssetPath, Typeface.DEFAULT, pSize, pAntiAlias, pColor);
    }

    public static a_2 a(final FontManager pFontManager, final org.andengine.opengl.c.a.a.a_2 pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
        return new a_2(null, null, pTypeface, pSize, pAntiAlias, pColor);
    }
}
