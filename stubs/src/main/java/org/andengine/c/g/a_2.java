/* Stand-in for the game engine's text auto-wrap mode (obfuscated org.andengine.c.g.a_2). */
package org.andengine.c.g;

public enum a_2 {
    NONE, WORDS
}
