/* Stand-in for the game engine's texture region factory (obfuscated org.andengine.opengl.c.d.e). */
package org.andengine.opengl.c.d;

import org.andengine.standin.ITexture;

public class e {
    public static b a(final ITexture pTexture, final int pX, final int pY, final int pWidth, final int pHeight) {
        return new d(pTexture, pX, pY, pWidth, pHeight);
    }
}
