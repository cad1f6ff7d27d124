/* Stand-in for the game engine's entity interface (obfuscated org.andengine.c.c_2), written from the project's callers. */
package org.andengine.c;

public interface c_2 {
}
