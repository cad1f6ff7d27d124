/* Stand-in for the game engine's tiled texture region interface (obfuscated org.andengine.opengl.c.d.c). */
package org.andengine.opengl.c.d;

public interface c extends b {
    int getTileCount();
}
