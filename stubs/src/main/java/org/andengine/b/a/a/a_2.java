/* Stand-in for the game engine's HUD (obfuscated org.andengine.b.a.a.a_2): a scene fixed to the screen, which
 * the camera carries; it gets touches in screen coordinates before the scene does. */
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.d.f {
}
