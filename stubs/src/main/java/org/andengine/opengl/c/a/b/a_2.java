/* Stand-in for the game engine's texture atlas source base (obfuscated org.andengine.opengl.c.a.b.a_2). */
package org.andengine.opengl.c.a.b;

public abstract class a_2 implements b {
    protected final int mTextureX;
    protected final int mTextureY;
    protected final int mTextureWidth;
    protected final int mTextureHeight;

    public a_2(final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight) {
        mTextureX = pTextureX;
        mTextureY = pTextureY;
        mTextureWidth = pTextureWidth;
        mTextureHeight = pTextureHeight;
    }
}
