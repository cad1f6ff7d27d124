/* Stand-in for the game engine's button click listener (obfuscated org.andengine.c.f.d). */
package org.andengine.c.f;

public interface d {
    void onClick(c pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
