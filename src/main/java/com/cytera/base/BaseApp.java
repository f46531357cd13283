/*
 * Application subclass that stores itself in a static field when created and, on Android 9 and
 * later, gives this process its own WebView data directory suffix.
 */
package com.cytera.base;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import app.settings.VersionCheck;

public class BaseApp extends MultiDexApplication {
    private static BaseApp instance;

    private void setWebViewDataSuffix() {
        // on 9.0 and up, each process gets its own WebView data directory suffix
        if (!VersionCheck.isAtLeast(Build.VERSION_CODES.P)) return;
        WebView.setDataDirectorySuffix(Application.getProcessName());
    }

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the WebView call, and getInstance returns null until onCreate
        // has run.
        instance = this;
        setWebViewDataSuffix();
    }
}
