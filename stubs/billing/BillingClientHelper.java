// Stand-in for the app's Google Play Billing helper: only its callback interface and the unavailable code.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class BillingClientHelper {
    /** Response code for "billing unavailable". */
    public static final int BILLING_UNAVAILABLE = 3;

    private BillingClientHelper() { }

    public interface BillingUpdatesCallback {
        void onBillingClientSetupFinished();

        void onBillingClientSetupFail(int responseCode, String debugMsg);

        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);
    }
}
