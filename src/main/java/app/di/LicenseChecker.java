/*
 * Decides whether the user may use the app by combining two sources. One is a license result from
 * a remote service in a separate unlocker package; the other is a premium flag reported by
 * BillingManager, and either being true grants access. checkPurchase starts both: it queries
 * purchases and, if no service is connected, schedules binding on the disk IO executor. Once
 * onServiceConnected registers serviceCallback and calls checkAccess, results come back through
 * handleLicenseCallback. If binding fails, a signature match with the unlocker package decides the
 * license result instead. Each result updates a flag and notifies the listener until cleanUp
 * clears it.
 */
package app.di;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.norbelia.txtoolbox.R;

import billing.BillingClientHelper;
import billing.BillingManager;
import billing.PurchaseResult;
import license.LicenseResults;
import license.LicenseService;
import app.settings.MarketIntents;
import app.settings.PackageManagerUtils;
import app.util2.Logger;
import app.util2.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public final class LicenseChecker implements ServiceConnection, BillingClientHelper.BillingUpdatesCallback {
    private static final String TAG = LicenseChecker.class.getSimpleName();

    /**
     * These are the result states read by updateLicenseState. Any other value, such as the -1 used
     * at construction, selects the verifying message.
     */
    public static final int ACCESS_ALLOW = 1;
    public static final int ACCESS_NOT_ALLOW = 2;
    public static final int APPLICATION_ERROR = 3;
    public static final int CONNECTION_ERROR = 4;

    private final BillingManager billingManager;
    /**
     * Held weakly so the checker does not keep the Activity alive. The methods that read it call
     * get() directly, so they need the Activity to still be reachable.
     */
    private final WeakReference<Context> contextRef;
    private LicenseCallback listener;

    private LicenseService licenseService;
    private boolean bound;
    private boolean licensed;
    private boolean premium;
    /**
     * Boxed so that null means not yet computed; isSupportPurchase fills it on its first call.
     */
    private Boolean supportPurchase;
    private String licenseState;
    /**
     * Registered with the remote service in onServiceConnected and unregistered in cleanupService.
     * Each method maps to one state and passes -1 for whichever of reason or error code does not
     * apply.
     */
    private final LicenseResults.LicenseResultCallback serviceCallback = new LicenseResults.LicenseResultCallback() {
        @Override
        public void allow(int reason) {
            handleLicenseCallback(true, ACCESS_ALLOW, reason, -1, "");
        }

        @Override
        public void applicationError(int errorCode) {
            handleLicenseCallback(false, APPLICATION_ERROR, -1, errorCode, "");
        }

        @Override
        public void dontAllow(int reason) {
            handleLicenseCallback(false, ACCESS_NOT_ALLOW, reason, -1, "");
        }
    };

    public LicenseChecker(Activity activity, LicenseCallback listener) {
        this.contextRef = new WeakReference<>(activity);
        this.listener = listener;
        // Purchase results from BillingManager set the premium flag. Billing setup events reach
        // this object through setBillingUpdatesListener.
        this.billingManager = new BillingManager(activity, result -> handlePurchaseUpdate(result));
        this.billingManager.setBillingUpdatesListener(this);
        // Starts with the verifying text, because -1 matches none of the state constants.
        updateLicenseState(-1, -1, -1);
    }

    private void checkLicenseAccess() {
        Logger.d(TAG, "checking access..");
        // Does nothing when no service is connected. In that case the result only arrives after
        // onServiceConnected.
        if (licenseService != null) {
            try {
                licenseService.checkAccess();
            } catch (RemoteException e) {
                onLicenseError(e.toString());
            }
        }
    }

    private void checkLicense() {
        Logger.d(TAG, "checkLicense:");
        // With no connected service, binding is only queued here. The access check then runs from
        // onServiceConnected, so no result exists when this method returns.
        if (licenseService == null) {
            scheduleBind();
        } else {
            checkLicenseAccess();
        }
    }

    private boolean isPackageSignatureValid() {
        Logger.d(TAG, "checking license signatures..");
        Context context = contextRef.get();
        PackageManager pm = context.getPackageManager();
        // Passes only when the unlocker package is installed and PackageManager reports
        // SIGNATURE_MATCH between it and this app.
        boolean installed = PackageManagerUtils.isPackageInstalled(context, "com.norbelia.uninstallmaster.unlocker");
        boolean checkSignatures = pm.checkSignatures(context.getPackageName(), "com.norbelia.uninstallmaster.unlocker") == PackageManager.SIGNATURE_MATCH;
        boolean passed = installed && checkSignatures;
        Logger.d(TAG, String.format("passed:%s,installed:%s,checkSignatures:%s", passed, installed, checkSignatures));
        return passed;
    }

    private void cleanupService() {
        // The callback is unregistered while the reference is still usable, and only then is the
        // reference dropped. A RemoteException is logged and cleanup carries on.
        if (licenseService != null) {
            // Unregister our existing callback
            try {
                licenseService.unregisterCallback(serviceCallback);
                Logger.d(TAG, "unregisterCallback");
            } catch (RemoteException e) {
                Logger.e(TAG, "cleanupService:" + e.toString());
            }
            licenseService = null;
        }

        // unbindService throws IllegalArgumentException for a connection it does not know. The
        // flag is reset either way, so a second call does nothing.
        if (bound) {
            try {
                contextRef.get().unbindService(this);
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "Unable to unbind service");
            }
            bound = false;
        }
    }

    private void handleLicenseCallback(boolean licensed, int state, int reason, int errorCode, String exception) {
        Logger.d(TAG, String.format("handlerLicenseCallback: licensed: %s,state: %s, reason: %s, errorCode: %s ,exception: %s", licensed, state, reason, errorCode, exception));
        // Only the licensed flag changes here and premium is kept, so the canUseApp value sent to
        // the listener still reflects any earlier purchase.
        this.licensed = licensed;
        updateLicenseState(state, reason, errorCode);
        if (listener != null) {
            listener.onLicenseCallback(this, isGranted());
        }
    }

    private void handlePremiumCallback(boolean premium) {
        Logger.d(TAG, "handlerPremiumCallback: premium: " + premium);
        // Premium does not touch licenseState, which describes only the license result.
        this.premium = premium;
        if (listener != null) {
            listener.onLicenseCallback(this, isGranted());
        }
    }

    private void onLicenseError(String exception) {
        handleLicenseCallback(false, CONNECTION_ERROR, -1, -1, exception);
    }

    private void handlePurchaseUpdate(PurchaseResult result) {
        handlePremiumCallback(result.isPremiumPurchased());
    }

    private void bindLicenseService() {
        // An explicit intent naming the service class inside the unlocker package.
        final Intent intent = new Intent()
                .setClassName("com.norbelia.uninstallmaster.unlocker",
                        "com.norbelia.uninstallmaster.unlocker.LicenseCheckerService")
                .setPackage("com.norbelia.uninstallmaster.unlocker")
                .setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        boolean ret = false;
        try {
            // bound is set whenever bindService returns without throwing, even when it returns
            // false, so cleanupService still tries to unbind.
            ret = contextRef.get().bindService(intent, this, Context.BIND_AUTO_CREATE);
            bound = true;
        } catch (Exception e) {
            Log.e(TAG, "Bind service exception:" + e.toString());
        }

        // ret stays false both when bindService throws and when it refuses. For example, if the
        // unlocker is not installed, binding fails, the signature check fails on installed, and
        // CONNECTION_ERROR is reported.
        if (!ret) {
            Log.w(TAG, "Could not bind to service.");
            // Release the failed binding, then fall back to the signature check
            cleanupService();
            if (isPackageSignatureValid()) {
                // Treated as allowed, with reason 0 and no error code.
                handleLicenseCallback(true, ACCESS_ALLOW, 0, -1, "");
            } else {
                onLicenseError("Could not bind to service.");
            }
        }
    }

    private void updateLicenseState(int state, int reason, int errorCode) {
        final String msg;
        // The failure messages format reason or errorCode into their text. For example,
        // dontAllow(5) produces verify_fail with "5".
        switch (state) {
            case ACCESS_ALLOW:
                msg = contextRef.get().getString(R.string.purchased);
                break;

            case ACCESS_NOT_ALLOW:
                msg = contextRef.get().getString(R.string.verify_fail, String.valueOf(reason));
                break;

            case APPLICATION_ERROR:
                msg = contextRef.get().getString(R.string.verify_error, String.valueOf(errorCode));
                break;

            case CONNECTION_ERROR:
                msg = contextRef.get().getString(R.string.verify_exception);
                break;

            default:
                msg = contextRef.get().getString(R.string.verifying);
                break;
        }

        this.licenseState = msg;
    }

    private void scheduleBind() {
        // Binding runs on the disk IO executor rather than on the caller's thread.
        // onServiceConnected is delivered later on the main thread.
        ThreadUtils.runOnDiskIO(this::bindLicenseService);
    }

    public boolean canPurchase() {
        // Because isSupportPurchase always yields false, this returns false in every case.
        return isSupportPurchase() && !isGranted();
    }

    public void checkPurchase() {
        Logger.d(TAG, "queryPurchases...");
        // The purchase query and the license check each notify the listener on their own, so one
        // checkPurchase can produce more than one callback.
        billingManager.queryPurchases();
        checkLicense();
    }

    public void cleanUp() {
        // The listener is cleared first, so no later service or billing callback reaches the
        // caller.
        listener = null;
        cleanupService();
        if (billingManager != null) {
            billingManager.destroy();
        }
    }

    public String getLicenseState() {
        return licenseState;
    }

    public String getPremiumState() {
        return premium ? contextRef.get().getString(R.string.purchased) : contextRef.get().getString(R.string.not_purchased);
    }

    public boolean isGranted() {
        // Access is granted if either the license result (from the service or the signature
        // fallback) or the premium purchase is true.
        boolean isGranted = licensed || premium;
        Logger.d(TAG, String.format("isGranted(): %s,licensed:%s,premium:%s", isGranted, licensed, premium));

        return isGranted;
    }

    public boolean isLicensed() {
        return licensed;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isSupportPurchase() {
        // Computed once and cached. The channel lookup only feeds the log message.
        if (supportPurchase == null) {
            String channel = MarketIntents.getChannel(contextRef.get());
            // In-app purchase is off for every channel
            supportPurchase = false;
            Logger.d(TAG, String.format("isSupportPurchase:%s,channel:%s", supportPurchase, channel));
        }

        return supportPurchase;
    }

    public void launchPremiumBillingFlow() {
        billingManager.launchPremiumBillingFlow();
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onBillingClientSetupFail(int responseCode, String debugMsg) {
        // Only setup failures are forwarded. The premium state comes from the BillingManager
        // result lambda, not from these update callbacks.
        if (listener != null) {
            listener.onBillingClientSetupFail(responseCode, debugMsg);
        }
    }

    @Override
    public void onConsumeFinished(String token, int result) {
        // no-op
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // no-op
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        Logger.i(TAG, "onServiceConnected:" + className.getClassName());
        // asInterface wraps the binder in the service interface. The callback is registered before
        // checkAccess so that the reply has a receiver.
        licenseService = LicenseService.LicenseServiceStub.asInterface(service);
        if (licenseService != null) {
            try {
                licenseService.registerCallback(serviceCallback);
                checkLicenseAccess();
            } catch (RemoteException e) {
                onLicenseError("registerCallback fail:" + e.toString());
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // Reported as a connection error and the reference is dropped. bound stays true, so
        // cleanupService still unbinds.
        onLicenseError("service disconnected:" + className.getClassName());
        licenseService = null;
    }

    /**
     * onLicenseCallback carries the isGranted() value after every license or premium change.
     */
    public interface LicenseCallback {
        void onBillingClientSetupFail(int responseCode, String debugMsg);
        void onLicenseCallback(LicenseChecker checker, boolean canUseApp);
    }

}
