/* Stand-in for the ad SDK's facade (obfuscated com.chartboost.sdk.n). No ad network: d() caches an interstitial
 * for a placement at once, e() says whether one is cached, c() shows the cached one (logged, tag AdStandIn) and
 * uses it up. */
package com.chartboost.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;

public class n {
    private static final String TAG = "AdStandIn";
    private static n sInstance;
    private final HashSet<String> mCached = new HashSet<String>();

    private n() {
    }

    public static synchronized n a(final Context pContext) {
        if (sInstance == null) {
            sInstance = new n();
        }
        return sInstance;
    }

    /** Caches an interstitial for the placement. */
    public void d(final String pPlacement) {
        mCached.add(pPlacement);
        Log.i(TAG, "cache " + pPlacement);
    }

    /** Whether an interstitial is cached for the placement. */
    public boolean e(final String pPlacement) {
        return mCached.contains(pPlacement);
    }

    /** Shows the cached interstitial for the placement and uses it up. */
    public void c(final String pPlacement) {
        if (mCached.remove(pPlacement)) {
            Log.i(TAG, "show " + pPlacement);
        }
    }
}
