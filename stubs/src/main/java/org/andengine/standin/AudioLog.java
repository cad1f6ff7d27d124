/* Stand-in: there is no audio device here; the sound and music stand-ins log what they play under this tag. */
package org.andengine.standin;

import android.util.Log;

public final class AudioLog {
    public static final String TAG = "AudioStandIn";

    private AudioLog() {
    }

    public static void log(final String pWhat) {
        Log.i(TAG, pWhat);
    }
}
