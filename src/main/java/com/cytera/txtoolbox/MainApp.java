package com.cytera.txtoolbox;

import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegate;

import com.cytera.base.BaseApp;
import com.cytera.txtoolbox.file.list.FileEntry;

import java.util.Collections;
import java.util.List;

import app.di.AdSdkInitializer;
import app.di.AnalyticsHelper;
import app.di.AppSettings;
import i2.PasteState;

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

    /** The file manager's pending paste, kept while the user moves between folders. */
    private PasteState pasteState = new PasteState(false, false, Collections.emptyList(), null);

    public PasteState getPasteState() {
        return pasteState;
    }

    public PasteState resetPasteState() {
        return pasteState = new PasteState(false, false, Collections.emptyList(), null);
    }

    public PasteState setPasteState(boolean enabled, boolean move, List<Uri> files, FileEntry source) {
        return pasteState = new PasteState(enabled, move, files, source);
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
