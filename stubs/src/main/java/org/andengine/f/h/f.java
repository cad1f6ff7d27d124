/* Stand-in for the game engine's modifier interface (obfuscated org.andengine.f.h.f). */
package org.andengine.f.h;

public interface f<T> {
    /** Advances the modifier by up to pSecondsElapsed and returns the seconds it used. */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    void reset();
}
