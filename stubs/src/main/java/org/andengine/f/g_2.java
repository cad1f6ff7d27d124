/* Stand-in for the game engine's horizontal alignment (obfuscated org.andengine.f.g_2). */
package org.andengine.f;

public enum g_2 {
    LEFT, CENTER, RIGHT
}
