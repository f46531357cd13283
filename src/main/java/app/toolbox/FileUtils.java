/*
 * Holds file locations for a trash folder and ad configuration values used elsewhere in the app.
 * One trash directory sits under the shared external storage root, the other in the app's own
 * external files area.
 */
package app.toolbox;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class FileUtils {

    public static final String TRASH_PATH = "/examplesoft/toolbox/trash";

    public static final String DIRECTORY_TRASH = "trash";

    public static File getOriTrashDir() {
        // File(File, String) treats the leading slash in TRASH_PATH as relative, so the path ends
        // up under the storage root.
        return new File(Environment.getExternalStorageDirectory(), TRASH_PATH);

    }

    public static File getTrashDir(Context context) {
        // getExternalFilesDir returns null when external storage is not available, so callers must
        // check.
        return context.getExternalFilesDir(DIRECTORY_TRASH);
    }

    public static boolean isTestMigrationTrash() {
        return false;
    }

    public static String FACEBOOK_BANNER_PLACEMENT_ID = "YOUR_PLACEMENT_ID";
    public static String FACEBOOK_BANNER_TEST_PLACEMENT_ID = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException; only set works.
     */
    public static List<String> FAN_TEST_DEVICES = Arrays.asList(
            "YOUR_TEST_DEVICE_ID"
    );


}
