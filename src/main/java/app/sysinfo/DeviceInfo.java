/*
 * Static, stateless helpers that read build constants, Java system properties, clocks, locale,
 * time zone and platform services, and return display-ready values. Methods that depend on newer
 * APIs check Build.VERSION.SDK_INT first and fall back to an empty string, "unknown" or null.
 * getDRMInfo hands back a MediaDrm that the caller owns and must release.
 * getProjectTrebleSupported starts a short-lived getprop subprocess rather than reading a field.
 */
package app.sysinfo;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.media.MediaDrm;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import app.format.FormatUtils;

import app.util2.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class DeviceInfo {
    private final static String TAG = "d";

    /**
     * Maps SDK_INT to a parenthesized codename suffix. Levels not listed, below JELLY_BEAN or
     * above R, leave desc empty, so SDK 31 with release "12" yields just "Android 12", while SDK
     * 28 with release "9" yields "Android 9(Pie)".
     */
    public static String androidVersionToString() {
        String desc = "";
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.JELLY_BEAN:
                desc = "(JELLY_BEAN)";
                break;
            case Build.VERSION_CODES.JELLY_BEAN_MR1:
                desc = "(JELLY_BEAN_MR1)";
                break;
            case Build.VERSION_CODES.JELLY_BEAN_MR2:
                desc = "(JELLY_BEAN_MR2)";
                break;
            case Build.VERSION_CODES.KITKAT:
                desc = "(KITKAT)";
                break;
            case Build.VERSION_CODES.KITKAT_WATCH:
                desc = "(KITKAT_WATCH)";
                break;
            case Build.VERSION_CODES.LOLLIPOP:
                desc = "(LOLLIPOP)";
                break;
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                desc = "(LOLLIPOP_MR1)";
                break;
            case Build.VERSION_CODES.M:
                desc = "(M)";
                break;
            case Build.VERSION_CODES.N:
                desc = "(N)";
                break;
            case Build.VERSION_CODES.N_MR1:
                desc = "(N_MR1)";
                break;
            case Build.VERSION_CODES.O:
                desc = "(Oreo)";
                break;
            case Build.VERSION_CODES.O_MR1:
                desc = "(O_MR1)";
                break;
            case Build.VERSION_CODES.P:
                desc = "(Pie)";
                break;
            case Build.VERSION_CODES.Q:
                desc = "(Q)";
                break;
            case Build.VERSION_CODES.R:
                desc = "(R)";
                break;
        }
        return "Android " + Build.VERSION.RELEASE + desc;
    }

    public static String getAPILevel() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getBootLoader() {
        return Build.BOOTLOADER;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    /**
     * Build.TIME is in milliseconds since the epoch and is formatted in the default time zone,
     * giving output such as "2020-01-31 08:05:09".
     */
    public static String getBuildTime() {
        return new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Build.TIME));
    }

    /**
     * The two longs are the most and least significant bits of a fixed DRM scheme UUID. The method
     * returns null below JELLY_BEAN_MR2 or when the constructor throws, for example if the scheme
     * is unsupported. A non-null result holds native resources until release() is called, which
     * loadDrmItems does.
     */
    public static MediaDrm getDRMInfo() {
        UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
        MediaDrm mediaDrm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                mediaDrm = new MediaDrm(uuid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mediaDrm;
    }

    /**
     * Time spent in deep sleep (elapsed realtime minus uptime).
     *
     * @return The time formatted as elapsed time.
     */
    public static String getDeepSleepTime() {
        // elapsedRealtime keeps counting during sleep and uptimeMillis does not, so their
        // difference is the time spent asleep. For example, 10,000,000 ms minus 7,000,000 ms is
        // 3,000,000 ms, which becomes 3000 s and is formatted as "50:00".
        long deepSleep = SystemClock.elapsedRealtime()
                - SystemClock.uptimeMillis();
        // TimeUnit.convert truncates, so any sub-second remainder is dropped before formatting.
        return DateUtils.formatElapsedTime(
                TimeUnit.SECONDS.convert(deepSleep, TimeUnit.MILLISECONDS));
    }

    /**
     * Time since boot, including time spent in sleep, formatted as elapsed time.
     */
    public static String getElapsedRealtime() {
        // For example, 3,723,500 ms truncates to 3723 s, which is formatted as "1:02:03".
        return DateUtils.formatElapsedTime(
                TimeUnit.SECONDS.convert(SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS));
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    /**
     * Each partition fingerprint goes on its own line, including a trailing newline. Below Q no
     * partitions are read and an empty string is returned.
     */
    public static String getFingerprintedPartitions() {
        StringBuilder info = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (Build.Partition p : Build.getFingerprintedPartitions()) {
                info.append(p.getFingerprint()).append("\n");
            }
        }
        return info.toString();
    }

    public static String getHost() {
        return Build.HOST;
    }

    /**
     * This and the other System.getProperty wrappers pass null straight through when the property
     * is not set.
     */
    public static String getJavaClassVersion() {
        return System.getProperty("java.class.version");
    }

    public static String getJavaLibraryPath() {
        return System.getProperty("java.library.path");
    }

    public static String getJavaRuntimeVersion() {
        return System.getProperty("java.runtime.version");
    }

    public static String getJavaVendor() {
        return System.getProperty("java.vendor");
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        // From LOLLIPOP on, the display script is added. When the locale has no script, such as
        // en_US, this leaves a trailing comma, as in "English(United States,)".
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                ? String.format("%s(%s,%s)", locale.getDisplayLanguage(),
                locale.getDisplayCountry(), locale.getDisplayScript())
                : String.format(locale, "%s(%s)", locale.getDisplayLanguage(),
                locale.getDisplayCountry());
    }

    public static String getManufacturerAndModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOSArch() {
        return System.getProperty("os.arch");
    }

    public static String getOSName() {
        return System.getProperty("os.name");
    }

    public static String getOSVersion() {
        return System.getProperty("os.version");
    }

    public static String getOpenGLVersion(@NonNull Context context) {
        final ActivityManager am = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // getGlEsVersion turns the packed reqGlEsVersion into a "major.minor" string such as
        // "3.2". The service lookup result is used without a null check.
        final ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // Returns the OpenGL ES version
        return info.getGlEsVersion();
    }

    @SuppressLint("LongLogTag")
    public static boolean getProjectTrebleSupported() {
        boolean ret = false;
        Process process = null;
        try {
            // Only the first output line is read. Boolean.parseBoolean is true only for "true" in
            // any case, so an empty or missing property gives false. Any exception is logged and
            // false is returned.
            process = new ProcessBuilder("getprop", "ro.treble.enabled").start();
            InputStreamReader isr = new InputStreamReader(process.getInputStream());
            BufferedReader reader = new BufferedReader(isr);
            try {
                String line = reader.readLine();
                if (line != null) {
                    ret = Boolean.parseBoolean(line);
                }
            } finally {
                // Closing the reader also closes the process's stdout stream. The outer finally
                // then destroys the process on both success and failure.
                reader.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return ret;
    }

    public static String getRadioVersion() {
        String radioVersion = Build.getRadioVersion();

        // Treats both null and "" from getRadioVersion as "unknown".
        if (TextUtils.isEmpty(radioVersion)) {
            radioVersion = "unknown";
        }

        return radioVersion;
    }

    public static String getSecurityPatch() {
        // The SECURITY_PATCH field only exists from M onward, so older releases get "unknown".
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? Build.VERSION.SECURITY_PATCH
                : "unknown";
    }

    public static String getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Gives the short standard-time name plus the zone ID, for example "PST
        // America/Los_Angeles", even while daylight time is in effect.
        return tz.getDisplayName(false, TimeZone.SHORT) + " " + tz.getID();
    }

    public static String getVMHeap() {
        Runtime runtime = Runtime.getRuntime();
        // maxMemory is the largest heap the VM will try to use, not the amount currently in use.
        return FormatUtils.formatBytes(runtime.maxMemory());
    }

    public static String getVMRuntime() {
        String vmVersion = System.getProperty("java.vm.version");
        // VM versions starting with "2" belong to ART
        final String runtime = vmVersion != null && vmVersion.startsWith("2") ? "ART" : "Dalvik";
        return String.format(Locale.getDefault(), "%s %s", runtime, vmVersion);
    }

    public static String getVMVendor() {
        return System.getProperty("java.vm.vendor");
    }

}
