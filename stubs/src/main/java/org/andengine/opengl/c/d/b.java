/* Stand-in for the game engine's texture region interface (obfuscated org.andengine.opengl.c.d.b). */
package org.andengine.opengl.c.d;

import org.andengine.standin.ITexture;

public interface b {
    ITexture a();

    /** Width. */
    float b();

    /** Height. */
    float c();
}
