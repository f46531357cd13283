/*
 * Runtime receiver for package install, change and removal broadcasts. Each on* builder method
 * adds its action to a shared IntentFilter and stores one listener, register() hands that filter
 * to the context, and onReceive routes each broadcast's package name to the listener for its
 * action. Builders must be called before register(), because actions added later are not part of
 * the registered filter, and unRegister() should only follow register().
 */
package com.cytera.txtoolbox.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.util2.Logger;

public final class PackagesReceiver extends BroadcastReceiver {

    public static final String TAG = PackagesReceiver.class.getSimpleName();

    public interface PackageListener {

        void onReceive(String packageName);
    }

    private final Context context;
    private final IntentFilter filter;
    private PackageListener addedListener;
    private PackageListener changedListener;
    private PackageListener removedListener;

    public PackagesReceiver(Context context) {
        this.context = context;
        filter = new IntentFilter();
        // Package broadcasts carry a package: data URI, so the filter must declare this scheme or
        // none of the actions would match.
        filter.addDataScheme("package");
    }

    /**
     * Calling a builder again replaces its listener.
     */
    public PackagesReceiver onPackageAdded(PackageListener listener) {
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        addedListener = listener;
        return this;
    }

    public PackagesReceiver onPackageChanged(PackageListener listener) {
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        changedListener = listener;
        return this;
    }

    public PackagesReceiver onPackageRemoved(PackageListener listener) {
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        removedListener = listener;
        return this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // For the data URI package:com.example.app, the scheme-specific part is com.example.app.
        String pkg = intent.getData().getEncodedSchemeSpecificPart();
        Logger.d(TAG, "onReceive:" + action + "package:" + pkg);
        switch (action) {
            case Intent.ACTION_PACKAGE_CHANGED:
                // An action whose listener was never set is logged and then dropped.
                if (changedListener != null) {
                    changedListener.onReceive(pkg);
                }
                break;
            case Intent.ACTION_PACKAGE_ADDED:
                if (addedListener != null) {
                    addedListener.onReceive(pkg);
                }
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                if (removedListener != null) {
                    removedListener.onReceive(pkg);
                }
                break;
        }
    }

    public void register() {
        context.registerReceiver(this, filter);
        Logger.d(TAG, "register");
    }

    public void unRegister() {
        context.unregisterReceiver(this);
        Logger.d(TAG, "unRegister");
    }

}
