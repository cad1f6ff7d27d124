/* Stand-in for the game engine's sound (obfuscated org.andengine.a.c.a_2): no audio device; playing and
 * stopping are logged (tag AudioStandIn). */
package org.andengine.a.c;

import org.andengine.standin.AudioLog;

public class a_2 {
    private final String mSoundAsset;
    private boolean mSoundPlaying;

    a_2(final String pAssetPath) {
        mSoundAsset = pAssetPath;
    }

    /** Plays. */
    public void d() {
        mSoundPlaying = true;
        AudioLog.log("play sound " + mSoundAsset);
    }

    /** Stops. */
    public void f() {
        if (mSoundPlaying) {
            mSoundPlaying = false;
            AudioLog.log("stop sound " + mSoundAsset);
        }
    }
}
