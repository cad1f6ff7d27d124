/* Stand-in for the analytics tracker (the type of PancakeMadness.mTracker): logs page views and events (tag
 * TrackerStandIn); nothing is sent anywhere. */
package standin;

import android.util.Log;

public class Tracker {
    private static final String TAG = "TrackerStandIn";

    /** Records a page view. */
    public void a(final String pPage) {
        Log.i(TAG, "page " + pPage);
    }

    /** Records an event. */
    public void a(final String pCategory, final String pAction, final String pLabel, final int pValue) {
        Log.i(TAG, "event " + pCategory + "/" + pAction + "/" + pLabel + "/" + pValue);
    }
}
