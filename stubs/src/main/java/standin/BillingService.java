/* Stand-in for the in-app billing service (the type of PancakeMadness.mBillingService). No store is rebuilt:
 * a purchase request is answered, after it is sent, on the main looper; the answer is "cancelled" (unpaid)
 * unless a test has marked that sku paid. A test can also make the service unavailable, so requests cannot
 * be sent. Nothing in the game calls the test-only members. */
package standin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;

public class BillingService {
    private static final String TAG = "BillingStandIn";
    private static final HashSet<String> sPaidForTest = new HashSet<String>();
    private static boolean sUnavailableForTest;

    /** Hears the answer to a purchase request. */
    public interface PurchaseObserver {
        void onPurchaseAnswered(String pSku, boolean pPurchased);
    }

    private final PurchaseObserver mObserver;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BillingService(final PurchaseObserver pObserver) {
        mObserver = pObserver;
    }

    /** Test only: later requests for the sku come back purchased. */
    public static void markPaidForTest(final String pSku) {
        sPaidForTest.add(pSku);
    }

    /** Test only: requests cannot be sent while this is true. */
    public static void setUnavailableForTest(final boolean pUnavailable) {
        sUnavailableForTest = pUnavailable;
    }

    /** Test only: back to unpaid and available. */
    public static void resetForTest() {
        sPaidForTest.clear();
        sUnavailableForTest = false;
    }

    /** Sends a purchase request; returns whether it could be sent. */
    public boolean a(final String pSku, final String pDeveloperPayload) {
        if (sUnavailableForTest) {
            Log.i(TAG, "request not sent " + pSku);
            return false;
        }
        final boolean purchased = sPaidForTest.contains(pSku);
        Log.i(TAG, "request " + pSku + (purchased ? " -> purchased" : " -> cancelled"));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mObserver.onPurchaseAnswered(pSku, purchased);
            }
        });
        return true;
    }
}
