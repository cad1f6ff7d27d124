/* Stand-in for the game engine's texture options (obfuscated org.andengine.opengl.c.f): a filtering choice
 * with no effect here. */
package org.andengine.opengl.c;

public class f {
    public static final f b = new f();
    public static final f f = new f();
}
