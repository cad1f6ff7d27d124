/* Stand-in for the game engine's tiled sprite (obfuscated org.andengine.c.f.g): shows one tile of a tiled
 * region at a time. */
package org.andengine.c.f;

import org.andengine.opengl.c.d.c;
import org.andengine.opengl.d.e;

public class g extends f {
    private int mCurrentTileIndex;

    public g(final float pX, final float pY, final c pTiledTextureRegion, final e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public g(final float pX, final float pY, final float pWidth, final float pHeight, final c pTiledTextureRegion, final e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public c getTiledTextureRegion() {
        return (c) getTextureRegion();
    }

    /**
     * This stub checks the range before storing and throws IndexOutOfBoundsException. AndEngine's
     * setter stores the index without this check.
     */
    public void setCurrentTileIndex(final int pTileIndex) {
        if (pTileIndex < 0 || pTileIndex >= getTiledTextureRegion().getTileCount()) {
            throw new IndexOutOfBoundsException("no tile " + pTileIndex);
        }
        mCurrentTileIndex = pTileIndex;
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public int getTileCount() {
        return getTiledTextureRegion().getTileCount();
    }
}
