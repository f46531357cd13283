/*
 * Builder that collects shell command strings for common root tasks in a per-instance list, such
 * as installing, removing, enabling or disabling packages, file operations, mounting and
 * rebooting. The list is meant to be run by sh or su, which return a ShellResult. Each command
 * method appends to the list and returns this, so calls chain, e.g. Shell.command().grant().su().
 * isGrant keeps the root-check result in a static field shared by all instances until onDestory
 * clears it or a forced refresh replaces it.
 */
package com.cytera.base.utils;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import app.settings.VersionCheck;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class Shell {
    /**
     * Boxed so that null can mean no check has been made yet.
     */
    private static Boolean cachedGrant;
    private ArrayList<String> commands = new ArrayList<>();

    private static String escapePath(File file) {
        // Parentheses are escaped with backslashes so the shell does not read them as grouping,
        // e.g. /data/a(1).apk becomes /data/a\(1\).apk.
        final String path = file.getAbsolutePath();
        return TextUtils.isEmpty(path)
                ? ""
                : path.replace("(", "\\(").replace(")", "\\)");
    }

    public static Shell command() {
        return new Shell();
    }

    /**
     * check su grant, using the cached result of the last check if there is one
     **/
    public static boolean isGrant() {
        return isGrant(false);
    }

    /**
     * check su grant, the cached result is refreshed if forceRefresh is true
     **/
    public static boolean isGrant(boolean forceRefresh) {
        if (!forceRefresh
                && cachedGrant != null) {
            return cachedGrant;
        }
        // The check queues the id command, runs it through su and takes the suGrant flag of the
        // result.
        cachedGrant = Shell.command().grant().su().suGrant;
        return cachedGrant;
    }

    public static void onDestory() {
        cachedGrant = null;
    }

    public Shell add(String cmd) {
        commands.add(cmd);
        return this;
    }

    public Shell chmod(String mode, File file) {
        add("chmod " + mode + " " + escapePath(file));
        return this;
    }

    public Shell clear() {
        commands.clear();
        return this;
    }

    public Shell dd(File src, File dest) {
        add("dd if=" + escapePath(src) + " of=" + escapePath(dest));
        return this;
    }

    public Shell grant() {
        add("id");
        return this;
    }

    public Shell install(File apk, int location, boolean keepData) {
        StringBuilder sb = new StringBuilder("pm install ");
        if (keepData) {
            sb.append("-r ");
        }
        // INTERNAL_ONLY adds -f and PREFER_EXTERNAL adds -s. Any other location adds no flag.
        switch (location) {
            case PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY:
                sb.append("-f ");
                break;
            case PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL:
                sb.append("-s ");
                break;
        }
        sb.append(apk.getAbsolutePath());
        add(sb.toString());
        return this;
    }

    public Shell kill(final String pkgName) {
        // s16 passes the package name to the activity service call as a string argument.
        add("service call activity 79 s16 " + pkgName);
        return this;
    }

    /**
     * @param file can be file or directory
     */
    public Shell ls(String file) {
        // The argument is appended unescaped, unlike the File-based helpers.
        add("ls " + file);
        return this;
    }

    public Shell mount(final String args) {
        add("mount " + args);
        return this;
    }

    public Shell pm(ComponentName component, boolean enable) {
        // An empty class name targets the whole package, otherwise package/class is used, with $
        // escaped as in ComponentState.setState.
        final String cmpt = !TextUtils.isEmpty(component.getClassName())
                ? component.getPackageName() + "/" + component.getClassName()
                : component.getPackageName();
        add("pm " + (enable ? "enable " : "disable ") + cmpt.replace("$", "\\$"));
        return this;
    }

    /**
     * reboot device
     *
     * @param mode can be reboot, shutdown, recovery or bootloader
     */
    public Shell reboot(REBOOT mode) {
        StringBuilder sb = new StringBuilder("reboot");
        // RESTART reaches default and sends a plain reboot. SHUTDOWN becomes reboot -p.
        switch (mode) {
            case SHUTDOWN:
                sb.append(" -p");
                break;
            case BOOTLOADER:
                sb.append(" bootloader");
                break;
            case RECOVERY:
                sb.append(" recovery");
                break;
            default:
                break;
        }
        add(sb.toString());
        return this;
    }

    public Shell remount(MountType type, String mountPoint) {
        // On KitKat and later a comma joins remount and the mode, so RW on /system gives mount -o
        // remount,rw /system. Earlier versions use a space, giving mount -o remount rw /system.
        mount("-o remount" + (VersionCheck.isAtLeast(Build.VERSION_CODES.KITKAT) ? "," : " ")
                + type.name().toLowerCase(Locale.getDefault()) + " " + mountPoint);
        return this;
    }

    public Shell rm(File file) {
        add("rm " + escapePath(file));
        return this;
    }

    public Shell setLibPath() {
        // Appends /system/lib to the existing LD_LIBRARY_PATH value.
        add("LD_LIBRARY_PATH=\"$LD_LIBRARY_PATH:/system/lib\"");
        return this;
    }

    public ShellResult sh() {
        return null;
    }

    public ShellResult su() {
        return null;
    }

    public Shell uninstall(String pkgName, boolean keepData) {
        StringBuilder sb = new StringBuilder("pm uninstall ");
        if (keepData) {
            // -k tells pm to keep the app's data and cache directories after removal.
            sb.append("-k ");
        }
        sb.append(pkgName);
        add(sb.toString());
        return this;
    }

    /**
     * Holds one run's output, error text, exit code and root-grant flag. Neither constructor sets
     * suGrant or result.
     */
    public static class ShellResult {
        public String out;
        public String err;
        public boolean result;
        public int exitValue;
        public boolean suGrant;

        public ShellResult() {
        }

        public ShellResult(int exitValue, String out, String err) {
            this.exitValue = exitValue;
            this.out = out;
            this.err = err;
        }

        public boolean outSuccess() {
            // Case-insensitive substring test for pm-style output such as Success. out must not be
            // null.
            return out.toLowerCase().contains("success");
        }

        public void setResult(int exitValue, String out, String err) {
            this.exitValue = exitValue;
            this.out = out;
            this.err = err;
        }

        public boolean success() {
            // Only exit code 0 counts, whatever outSuccess says.
            return exitValue == 0;
        }

        @Override
        public String toString() {
            return "[ShellResult"
                    + " out=" + out
                    + ", err=" + err
                    + ", exitValue=" + exitValue
                    + ", accessGiven=" + suGrant
                    + "]";
        }
    }

    public enum REBOOT {
        RESTART, SHUTDOWN, RECOVERY, BOOTLOADER
    }

    public enum MountType {
        RW, RO
    }
}
