/* Stand-in for the game engine's texture region (obfuscated org.andengine.opengl.c.d.d): a rectangle on a
 * texture. */
package org.andengine.opengl.c.d;

import org.andengine.standin.ITexture;

public class d implements b {
    private final ITexture mRegionTexture;
    private final float mRegionWidth;
    private final float mRegionHeight;

    /**
     * pX and pY are dropped here, unlike AndEngine's region, which keeps its texture position.
     */
    public d(final ITexture pTexture, final float pX, final float pY, final float pWidth, final float pHeight) {
        mRegionTexture = pTexture;
        mRegionWidth = pWidth;
        mRegionHeight = pHeight;
    }

    @Override
    public ITexture a() {
        return mRegionTexture;
    }

    @Override
    public float b() {
        return mRegionWidth;
    }

    @Override
    public float c() {
        return mRegionHeight;
    }
}
