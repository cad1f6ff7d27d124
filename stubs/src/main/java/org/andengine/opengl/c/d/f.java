/* Stand-in for the game engine's tiled texture region (obfuscated org.andengine.opengl.c.d.f): tile i is region
 * i, in array order; its size is that of tile 0. */
package org.andengine.opengl.c.d;

import org.andengine.standin.ITexture;

public class f implements c {
    private final ITexture mTiledTexture;
    private final b[] mTiles;

    public f(final ITexture pTexture, final b[] pTiles) {
        mTiledTexture = pTexture;
        mTiles = pTiles.clone();
    }

    public f(final ITexture pTexture, final boolean pPerformSameTextureSanityCheck, final b[] pTiles) {
        this(pTexture, pTiles);
    }

    /** Cuts the rectangle x, y, w, h of the texture into pColumns by pRows tiles, row by row. */
    public static f a(final ITexture pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final int pColumns, final int pRows) {
        final b[] tiles = new b[pColumns * pRows];
        final int tileWidth = pWidth / pColumns;
        final int tileHeight = pHeight / pRows;
        for (int row = 0; row < pRows; row++) {
            for (int column = 0; column < pColumns; column++) {
                tiles[row * pColumns + column] = new d(pTexture, pX + column * tileWidth, pY + row * tileHeight, tileWidth, tileHeight);
            }
        }
        return new f(pTexture, tiles);
    }

    /** A copy for another sprite. */
    public f k() {
        return new f(mTiledTexture, mTiles);
    }

    @Override
    public int getTileCount() {
        return mTiles.length;
    }

    @Override
    public ITexture a() {
        return mTiledTexture;
    }

    @Override
    public float b() {
        return mTiles[0].b();
    }

    @Override
    public float c() {
        return mTiles[0].c();
    }
}
