/*
 * Turns a single LicenseChecker, posted through setLicenseChecker, into the values the about
 * screen shows: whether purchase is offered, the purchase text, the version label and its color.
 * Each derived LiveData is built lazily with Transformations.map on first request and then cached,
 * so none of them emits until a checker has been posted. getInfo separately builds an app and
 * device summary string.
 */
package com.cytera.txtoolbox.main;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.di.LicenseChecker;
import app.settings.PackageManagerUtils;

import com.norbelia.txtoolbox.R;

public class AboutViewModel extends AndroidViewModel {

    private final MutableLiveData<LicenseChecker> licenseCheckerLiveData = new MutableLiveData<>();

    public AboutViewModel(@NonNull Application application) {
        super(application);
    }

    private static String purchaseText(@NonNull Context context, LicenseChecker checker) {
        // Granted but not premium yields the donation text. Every other combination, for example a
        // premium or an ungranted checker, yields the purchase-now text.
        return context.getString(checker.isGranted() && !checker.isPremium() ? R.string.donation : R.string.purchase_now);
    }

    private static Boolean canPurchase(LicenseChecker checker) {
        return checker.isSupportPurchase() && !checker.isPremium();
    }

    private static String versionText(@NonNull Context context, LicenseChecker checker) {
        return context.getString(checker.isGranted() ? R.string.premium_version : R.string.free_version);
    }

    private LiveData<Boolean> canPurchaseLiveData;

    public LiveData<Boolean> getCanPurchase() {
        if (canPurchaseLiveData == null) {
            canPurchaseLiveData = Transformations.map(licenseCheckerLiveData, AboutViewModel::canPurchase);
        }
        return canPurchaseLiveData;
    }

    private Integer versionColor(LicenseChecker checker) {
        // Resolves the color through the application context, so it does not depend on any
        // fragment's context.
        return ContextCompat.getColor(getApplication(), checker.isGranted() ? R.color.colorPrimary : R.color.colorSecondary);
    }

    public String getInfo(@NonNull Context context) {
        PackageInfo packageInfo = PackageManagerUtils.getPackageInfo(context, context.getPackageName());
        // A missing package info falls back to an empty name and code 0, so the version part reads
        // "(API:0)". With name 1.2 and code 12 it reads "1.2(API:12)".
        String versionName = packageInfo != null ? packageInfo.versionName : "";
        int versionCode = packageInfo != null ? packageInfo.versionCode : 0;
        return context.getString(R.string.about_intro,
                context.getString(R.string.app_name),
                String.format("%s(API:%s)", versionName, versionCode),
                Build.MODEL,
                Build.VERSION.RELEASE,
                String.valueOf(Build.VERSION.SDK_INT)
        );
    }

    private LiveData<String> purchaseTextLiveData;

    /**
     * The mapping captures the context from the first call. Later calls return the cached
     * LiveData, so any context passed to them is ignored.
     */
    public LiveData<String> getPurchaseText(@NonNull Context context) {
        if (purchaseTextLiveData == null) {
            purchaseTextLiveData = Transformations.map(licenseCheckerLiveData, checker -> purchaseText(context, checker));
        }
        return purchaseTextLiveData;
    }

    private LiveData<String> versionLiveData;

    public LiveData<String> getVersion(@NonNull Context context) {
        if (versionLiveData == null) {
            versionLiveData = Transformations.map(licenseCheckerLiveData, checker -> versionText(context, checker));
        }
        return versionLiveData;
    }

    private LiveData<Integer> versionColorLiveData;

    public LiveData<Integer> getVersionColor() {
        if (versionColorLiveData == null) {
            versionColorLiveData = Transformations.map(licenseCheckerLiveData, this::versionColor);
        }
        return versionColorLiveData;
    }

    public void setLicenseChecker(LicenseChecker checker) {
        // postValue hands the value over to the main thread, so this may be called from any
        // thread. If several posts happen before that runs, only the last value is delivered.
        licenseCheckerLiveData.postValue(checker);
    }
}
