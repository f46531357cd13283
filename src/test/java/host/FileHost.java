/*
 * Maps the txt extension to text/plain on the device. It also registers one viewer activity whose
 * filter accepts default-category view intents for plain text under content and file URIs, so such
 * intents resolve to TEXT_VIEWER.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.MimeTypeMap;

import org.robolectric.RuntimeEnvironment;

/** The device's MIME table and the other apps that the file manager hands files to: the notes app views plain text. */
public final class FileHost {
    public static final ComponentName TEXT_VIEWER = new ComponentName(AppHost.NOTES, AppHost.NOTES + ".ViewActivity");

    private FileHost() {
    }

    public static void setUp() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // addDataType declares a checked exception; the fixed, well-formed type does not raise
            // it, so any failure is rethrown unchecked.
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        filter.addDataScheme("content");
        filter.addDataScheme("file");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(TEXT_VIEWER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(TEXT_VIEWER, filter);
    }
}
