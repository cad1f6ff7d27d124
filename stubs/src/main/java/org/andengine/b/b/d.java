/* Stand-in for the game engine's update handler interface (obfuscated org.andengine.b.b.d). */
package org.andengine.b.b;

public interface d {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
