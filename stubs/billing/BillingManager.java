// Stand-in for the app's Google Play Billing manager: billing is always unavailable and nothing is ever purchased.
package billing;

import android.app.Activity;

public final class BillingManager {
    public interface PurchaseListener {
        void onPurchaseResult(PurchaseResult result);
    }

    private static final String UNAVAILABLE_MSG = "Billing unavailable: no billing service in this build";
    private BillingClientHelper.BillingUpdatesCallback updatesListener;

    /** The purchase listener is never called: no purchase can happen. */
    public BillingManager(Activity activity, PurchaseListener listener) { }

    public static boolean isResultUnavailable(int responseCode) {
        return responseCode == BillingClientHelper.BILLING_UNAVAILABLE;
    }

    public void setBillingUpdatesListener(BillingClientHelper.BillingUpdatesCallback listener) {
        updatesListener = listener;
    }

    public void queryPurchases() { reportUnavailable(); }

    public void launchPremiumBillingFlow() { reportUnavailable(); }

    public void destroy() { updatesListener = null; }

    private void reportUnavailable() {
        BillingClientHelper.BillingUpdatesCallback l = updatesListener;
        if (l != null) l.onBillingClientSetupFail(BillingClientHelper.BILLING_UNAVAILABLE, UNAVAILABLE_MSG);
    }
}
