/* Stand-in for the game engine's bitmap texture atlas (obfuscated org.andengine.opengl.c.a.a.a_2). */
package org.andengine.opengl.c.a.a;

import org.andengine.standin.ITexture;
import org.andengine.standin.TextureManager;

public class a_2 implements ITexture {
    private final int mAtlasWidth;
    private final int mAtlasHeight;

    public a_2(final TextureManager pTextureManager, final int pWidth, final int pHeight, final org.andengine.opengl.c.f pOptions) {
        mAtlasWidth = pWidth;
        mAtlasHeight = pHeight;
    }

    @Override
    public int getWidth() {
        return mAtlasWidth;
    }

    @Override
    public int getHeight() {
        return mAtlasHeight;
    }

    @Override
    public void load() {
    }

    @Override
    public void unload() {
    }
}
