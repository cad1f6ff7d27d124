/* Stand-in for the game engine's bitmap texture atlas (obfuscated org.andengine.opengl.c.a.a.a_2). */
package org.andengine.opengl.c.a.a;

import org.andengine.standin.ITexture;
import org.andengine.standin.TextureManager;

public class a_2 implements ITexture {
    public a_2(final TextureManager pTextureManager, final int pWidth, final int pHeight, final org.andengine.opengl.c.f pOptions) {
    }

    public void load() {
    }
}
