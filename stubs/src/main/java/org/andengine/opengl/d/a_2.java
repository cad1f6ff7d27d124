/* Stand-in for the game engine's buffer draw type (obfuscated org.andengine.opengl.d.a_2). */
package org.andengine.opengl.d;

public enum a_2 {
    DYNAMIC
}
