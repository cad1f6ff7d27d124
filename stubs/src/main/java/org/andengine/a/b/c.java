/* Stand-in for the game engine's music manager (obfuscated org.andengine.a.b.c): keeps the tracks added to it. */
package org.andengine.a.b;

import java.util.ArrayList;

public class c {
    private final ArrayList<a_2> mTracks = new ArrayList<a_2>();

    public c() {
    }

    public void add(final a_2 pMusic) {
        mTracks.add(pMusic);
    }
}
