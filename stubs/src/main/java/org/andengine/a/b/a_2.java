/* Stand-in for the game engine's music track (obfuscated org.andengine.a.b.a_2): no audio device; it keeps its
 * playing, looping and position state and logs plays and pauses (tag AudioStandIn). */
package org.andengine.a.b;

import org.andengine.standin.AudioLog;

public class a_2 {
    private final String mMusicAsset;
    private boolean mMusicPlaying;
    private boolean mMusicLooping;
    private int mPositionMs;

    a_2(final String pAssetPath) {
        mMusicAsset = pAssetPath;
    }

    /** Sets looping. */
    public void a(final boolean pLooping) {
        mMusicLooping = pLooping;
    }

    /** Seeks to a position in ms, without starting. */
    public void a(final int pPositionMs) {
        mPositionMs = pPositionMs;
    }

    /** Whether it is playing. */
    public boolean i() {
        return mMusicPlaying;
    }

    /** Pauses. */
    public void e() {
        mMusicPlaying = false;
        AudioLog.log("pause music " + mMusicAsset);
    }

    /** Plays from the current position. */
    public void d() {
        mMusicPlaying = true;
        AudioLog.log("play music " + mMusicAsset + " at " + mPositionMs + (mMusicLooping ? " looping" : ""));
    }
}
