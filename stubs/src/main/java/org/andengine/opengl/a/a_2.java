/* Stand-in for the game engine's font (obfuscated org.andengine.opengl.a.a_2): an Android Typeface at a size,
 * loaded from an asset file or given; text is measured with an Android Paint. */
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;

public class a_2 {
    private final AssetManager mAssets;
    private final String mAssetPath;
    private final Paint mPaint = new Paint();

    a_2(final AssetManager pAssets, final String pAssetPath, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
        mAssets = pAssets;
        mAssetPath = pAssetPath;
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.setColor(pColor);
    }

    /** Loads the font; an asset font file that is missing fails here. */
    public void d() {
        if (mAssetPath != null) {
            mPaint.setTypeface(Typeface.createFromAsset(mAssets, mAssetPath));
        }
    }

    /** Unloads the font. */
    public void e() {
    }

    public float measureText(final String pText) {
        return mPaint.measureText(pText);
    }

    public float getLineHeight() {
        return mPaint.getFontSpacing();
    }
}
