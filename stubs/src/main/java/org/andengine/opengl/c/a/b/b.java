/* Stand-in for the game engine's texture atlas source interface (obfuscated org.andengine.opengl.c.a.b.b). */
package org.andengine.opengl.c.a.b;

public interface b {
}
