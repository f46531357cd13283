/*
 * Robolectric tests of the storage screen, reached by navigating the main activity to it after
 * Host is set up. They read the screen as a list of texts and look up values by their position
 * after a label: RAM rows sit one text after their label and a volume's summary or state two texts
 * after its name. The second test adds an unmounted removable volume through the StorageManager
 * shadow before the screen is opened.
 */
package com.cytera.txtoolbox.device.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import androidx.navigation.Navigation;

import com.cytera.txtoolbox.main.MainActivity;
import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class StorageFragmentTest {

    /**
     * Builds the activity, navigates to storage, settles and returns the texts; Host.setUp is left
     * to the caller.
     */
    private static List<String> openStorage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.storage_fragment);
        Host.settle();
        return Host.texts(activity);
    }

    @Test
    public void showsTheVolumesAndTheRam() {
        Host.setUp();
        List<String> texts = openStorage();
        assertEquals("7.26 GB (8 GB)", texts.get(texts.indexOf("Total") + 1));
        assertEquals("4.38 GB (60%)", texts.get(texts.indexOf("Used") + 1));
        assertEquals("No", texts.get(texts.indexOf("Low memory") + 1));
        assertEquals("215.53 MB", texts.get(texts.indexOf("Threshold") + 1));
        // The summary sits two texts after the volume's name.
        String summary = texts.get(texts.indexOf("Internal shared storage") + 2);
        // The (?s) flag lets .* cross line breaks, so the summary must hold used and total sizes,
        // a newline and then the external storage path with anything after it.
        assertTrue(summary, summary.matches("(?s)[0-9.]+ [KMGT]?B used of [0-9.]+ [KMGT]?B\n"
                + Environment.getExternalStorageDirectory() + ".*"));
    }

    @Test
    public void anUnmountedVolumeShowsItsState() {
        Host.setUp();
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.STORAGE_SERVICE);
        // A removable volume in the unmounted state is added before the screen is built, so it is
        // among the volumes listed.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("1234-5678",
                new File("/storage/1234-5678"), "SD card", Process.myUserHandle(),
                Environment.MEDIA_UNMOUNTED).setIsRemovable(true).build());
        List<String> texts = openStorage();
        // For an unmounted volume, the text two places after its name is the state string itself.
        assertEquals(Environment.MEDIA_UNMOUNTED, texts.get(texts.indexOf("SD card") + 2));
    }
}
