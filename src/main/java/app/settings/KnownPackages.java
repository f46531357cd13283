/*
 * Gathers package names, a few class names and one intent action as string constants, then fills
 * CORE_APPS from a subset of them in a static initializer. The list is filled once at class load
 * and keeps insertion order. It holds 22 distinct entries, so a contains check scans at most 22
 * strings.
 */
package app.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Package and class names of system and known apps; CORE_APPS lists the core packages.
 */
public final class KnownPackages {
    /**
     * The platform package is plain "android", with no com.android prefix, so prefix matching on
     * com.android alone would miss it.
     */
    public static final String ANDROID = "android";
    public static final String ANDROID_BLUETOOTH = "com.android.bluetooth";
    public static final String ANDROID_CERT_INSTALLER = "com.android.certinstaller";
    public static final String ANDROID_CHROME = "com.android.chrome";
    public static final String ANDROID_CONTACTS = "com.android.contacts";
    public static final String ANDROID_CONTACTS_PROVIDERS = "com.android.providers.contacts";
    public static final String ANDROID_DEFAULT_CONTAINER = "com.android.defcontainer";
    public static final String ANDROID_GOOGLE_GSF = "com.google.android.gsf";
    public static final String ANDROID_GOOGLE_PLAY = "com.android.vending";
    public static final String ANDROID_GOOGLE_PLAY_SERVICE = "com.google.android.gms";
    public static final String ANDROID_MANAGED_PROVISION = "com.android.managedprovising";
    public static final String ANDROID_MMS = "com.android.mms";
    public static final String ANDROID_MMS_SERVICE = "com.android.mms.service";
    public static final String ANDROID_NFC = "com.android.nfc";
    public static final String ANDROID_PACKAGE_INSTALLER = "com.google.android.packageinstaller";
    public static final String ANDROID_PHONE = "com.android.phone";
    public static final String ANDROID_PHONE_DIALER = "com.android.dialer";
    public static final String ANDROID_PROVISION = "com.android.provision";
    public static final String ANDROID_SETTINGS = "com.android.settings";
    public static final String ANDROID_SETTINGS_PROVIDER = "com.android.providers.settings";
    /**
     * A class name inside the settings package, not a package name; a component built from it
     * needs ANDROID_SETTINGS as its package.
     */
    public static final String ANDROID_SETTINGS_DEVICE_ADMIN = "com.android.settings.DeviceAdminSettings";
    /**
     * Holds an intent action string rather than a package name, so it cannot be passed to package
     * lookups.
     */
    public static final String ANDROID_SETTINGS_APPLICATION_DETAILS = "android.settings.APPLICATION_DETAILS_SETTINGS";
    /**
     * Like ANDROID_SETTINGS_DEVICE_ADMIN, a class name within the settings package rather than a
     * package of its own.
     */
    public static final String ANDROID_SETTINGS_TETHER = "com.android.settings.TetherSettings";
    public static final String ANDROID_SYSTEM_UI = "com.android.systemui";
    public static final String ANDROID_TELEPHONY_PROVIDERS = "com.android.providers.telephony";

    /**
     * Of the constants from here on, only the two MOTO_ entries are added to CORE_APPS.
     */
    public static final String AMAZON_MARKET = "com.amazon.venezia";
    public static final String MOTO_DRM_SERVICE = "com.moto.android.dm.service";
    public static final String MOTO_CORE_SETTING = "com.motorola.coresettingsext";

    /**
     * TX_UNLOCKER_LICENSE_SERVICE is a class name nested under the TX_UNLOCKER package, not a
     * separate package; none of the TX_ constants is added to CORE_APPS.
     */
    public static final String TX_TOOLBOX = "com.norbelia.txtoolbox";
    public static final String TX_APP_MASTER = "com.droidware.uninstallmaster";
    public static final String TX_UNLOCKER = "com.norbelia.uninstallmaster.unlocker";
    public static final String TX_UNLOCKER_LICENSE_SERVICE = "com.norbelia.uninstallmaster.unlocker.LicenseCheckerService";

    /**
     * Public and mutable: an add or remove through this reference changes the list for every other
     * reader in the process, and the ArrayList has no locking.
     */
    public static final List<String> CORE_APPS = new ArrayList<>();

    static {
        // ANDROID_CHROME, ANDROID_MMS and the three settings class and action constants are left
        // out, so a contains check on them returns false.
        CORE_APPS.add(ANDROID);
        CORE_APPS.add(ANDROID_DEFAULT_CONTAINER);
        CORE_APPS.add(ANDROID_MANAGED_PROVISION);
        CORE_APPS.add(ANDROID_PROVISION);
        CORE_APPS.add(ANDROID_BLUETOOTH);
        CORE_APPS.add(ANDROID_CERT_INSTALLER);
        CORE_APPS.add(ANDROID_CONTACTS);
        CORE_APPS.add(ANDROID_CONTACTS_PROVIDERS);
        CORE_APPS.add(ANDROID_SYSTEM_UI);
        CORE_APPS.add(ANDROID_NFC);
        CORE_APPS.add(ANDROID_MMS_SERVICE);
        CORE_APPS.add(ANDROID_PACKAGE_INSTALLER);
        CORE_APPS.add(ANDROID_GOOGLE_GSF);
        CORE_APPS.add(ANDROID_GOOGLE_PLAY);
        CORE_APPS.add(ANDROID_GOOGLE_PLAY_SERVICE);
        CORE_APPS.add(ANDROID_SETTINGS);
        CORE_APPS.add(ANDROID_SETTINGS_PROVIDER);
        CORE_APPS.add(ANDROID_TELEPHONY_PROVIDERS);
        CORE_APPS.add(ANDROID_PHONE);
        CORE_APPS.add(ANDROID_PHONE_DIALER);

        // Two vendor service packages are treated as core alongside the platform ones and sit at
        // the end of the list.
        CORE_APPS.add(MOTO_DRM_SERVICE);
        CORE_APPS.add(MOTO_CORE_SETTING);
    }
}
