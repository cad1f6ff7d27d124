/* Stand-in: the engine's sound manager, unnamed in the project's sources; it keeps the sounds made through it. */
package org.andengine.standin;

import java.util.ArrayList;

public class SoundPoolManager {
    private final ArrayList<Object> mSounds = new ArrayList<Object>();

    public void add(final Object pSound) {
        mSounds.add(pSound);
    }
}
