package com.cytera.txtoolbox;

import androidx.appcompat.app.AppCompatDelegate;

import com.cytera.base.BaseApp;

import app.di.AdSdkInitializer;
import app.di.AnalyticsHelper;
import app.di.AppSettings;

/**
 * The application: applies the saved theme and prepares the analytics and ad SDKs at start.
 */
public class MainApp extends BaseApp {

    /**
     * The list pages that share one list view model and comparator.
     */
    public enum Module {
        AUTOSTART_DISABLED,
        APP2SD_MOVABLE,
        APP2SD_SDCARD
    }

    public static void setDefaultNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppSettings.get(getInstance()).getDefaultNightMode());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setDefaultNightMode();
        AnalyticsHelper.preInit(this);
        AdSdkInitializer.initialize(this);
    }
}
