/*
 * Static helpers for device queries and common intents: browsing, email feedback, uninstall,
 * activity resolution and a reflective cache clear. cleanCache works out the size of the data
 * partition through StatFs and asks the package manager to free almost that many bytes, reporting
 * the outcome to the given observer.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import app.ui.StringIds;

import app.util2.Reflection;

public class VersionCheck {
    private static long getDataPartitionSize() {
        // The data partition size is block size times block count; for example 4096 × 2,000,000 =
        // 8,192,000,000 bytes.
        final String DATA = Environment.getDataDirectory().getPath();
        StatFs dataStat = new StatFs(DATA);
        long blockSize = dataStat.getBlockSize();
        // Both values are held as long before multiplying, so a product past the int range, as in
        // the example, does not wrap.
        long blockCount = dataStat.getBlockCount();
        return blockSize * blockCount;
    }

    public static Intent browseIntent(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(uri));
        return intent;
    }

    public static boolean cleanCache(Context context, IPackageDataObserver observer) {
        try {
            Object pm = context.getPackageManager();
            // The request asks for one byte less than the partition's full size, so the amount to
            // free can never be met by what is already free.
            long totalSize = getDataPartitionSize() - 1;
            Reflection.invoke(pm, "freeStorageAndNotify", new Class[]{long.class, IPackageDataObserver.class}, totalSize, observer);
            // True means only that the reflective call went through; the outcome is reported to
            // the observer.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Intent emailIntent(String EMAIL, String subject, String message) {
        // The address goes into the mailto URI as given, with no encoding.
        Uri uri = Uri.parse(String.format("mailto:%s", EMAIL));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        return intent;
    }

    public static Intent feedbackIntent(Context context) {
        // The feedback string is used as both the subject and the body.
        return emailIntent(context.getString(StringIds.email), context.getString(StringIds.feedback), context.getString(StringIds.feedback));
    }

    public static boolean isAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean resolveActivity(Context context, Intent intent) {
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo != null;
    }

    public static Intent testNoIntent() {
        // Carries only a custom action, so resolveActivity reports false for it unless some
        // installed app declares that action.
        return new Intent("testNoIntent");
    }

    public static void uninstall(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("package:" + packageName);
            Intent intent = new Intent(Intent.ACTION_DELETE, uri);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; a failure to
            // start is printed, not thrown.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
