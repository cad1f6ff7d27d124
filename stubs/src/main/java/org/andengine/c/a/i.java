/* Stand-in for the game engine's entity modifier listener (obfuscated org.andengine.c.a.i). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public interface i {
    void onModifierStarted(org.andengine.f.h.f<c_2> pModifier, c_2 pItem);

    void onModifierFinished(org.andengine.f.h.f<c_2> pModifier, c_2 pItem);
}
