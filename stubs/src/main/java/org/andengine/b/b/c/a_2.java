/* Stand-in for the game engine's timer callback (obfuscated org.andengine.b.b.c.a_2). */
package org.andengine.b.b.c;

public interface a_2 {
    void onTimePassed(b pTimerHandler);
}
