/* Stand-in for the game engine's scene touch listener (obfuscated org.andengine.c.d.c). */
package org.andengine.c.d;

public interface c {
    boolean onSceneTouchEvent(f pScene, org.andengine.input.a.a_2 pSceneTouchEvent);
}
