/* Stand-in for the game engine's vertex buffer object manager (obfuscated org.andengine.opengl.d.e); callers
 * only hand it on. */
package org.andengine.opengl.d;

public class e {
}
