/* Stand-in for the analytics tracker (the type of PancakeMadness.mTracker): records page views and events and
 * logs them (tag TrackerStandIn); nothing is sent anywhere. */
package standin;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private static final String TAG = "TrackerStandIn";
    private final ArrayList<String> mPageViews = new ArrayList<String>();
    private final ArrayList<String> mEvents = new ArrayList<String>();

    /** Records a page view. */
    public void a(final String pPage) {
        mPageViews.add(pPage);
        Log.i(TAG, "page " + pPage);
    }

    /** Records an event. */
    public void a(final String pCategory, final String pAction, final String pLabel, final int pValue) {
        final String event = pCategory + "/" + pAction + "/" + pLabel + "/" + pValue;
        mEvents.add(event);
        Log.i(TAG, "event " + event);
    }

    public List<String> getPageViews() {
        return mPageViews;
    }

    public List<String> getEvents() {
        return mEvents;
    }
}
