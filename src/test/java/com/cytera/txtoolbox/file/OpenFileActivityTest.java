/*
 * A Robolectric test of OpenFileActivity: a file is created, the app's open intent for it is built
 * and resolved, and the activity it resolves to is created with that intent. The activity finishes
 * during creation; what it started, or the toast it raised, is then read from Robolectric's
 * shadows. A text file must lead to a view intent that resolves to FileHost's text viewer, and a
 * file of no known type to no started activity and a not-found toast.
 */
package com.cytera.txtoolbox.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;

import com.cytera.txtoolbox.file.list.FileEntry;
import com.norbelia.txtoolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import host.FileHost;
import host.Host;

/** The open-file action hands a file to a viewer that takes its type, or says none can. */
@RunWith(RobolectricTestRunner.class)
public class OpenFileActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Host is set up before each test, as the resolution of the open and view intents below needs.
     */
    @Before
    public void setUp() {
        Host.setUp();
    }

    /** Starts the activity that Android resolves the app's open intent to. */
    private OpenFileActivity open(File file) throws IOException {
        // Parents and the file are created first; an existing file is left as it is.
        file.getParentFile().mkdirs();
        file.createNewFile();
        Intent intent = OpenFileActivity.createOpenIntent(new FileEntry(file));
        // Resolving with MATCH_DEFAULT_ONLY asserts the open intent reaches this activity.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(OpenFileActivity.class.getName(), target.activityInfo.name);
        OpenFileActivity activity = Robolectric.buildActivity(OpenFileActivity.class, intent).create().get();
        // The activity has already finished once created, so only what it started or showed is
        // checked.
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void aTextFileGoesToATextViewerAndAFileOfNoKnownTypeToNone() throws Exception {
        File docs = new File(Environment.getExternalStorageDirectory(), "Documents");
        Intent view = shadowOf(open(new File(docs, "note.txt"))).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The file goes out as a content URI, not a file URI.
        assertEquals("content", view.getData().getScheme());
        ResolveInfo viewer = app.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(FileHost.TEXT_VIEWER.getClassName(), viewer.activityInfo.name);

        // A .bin file starts no activity, and the latest toast says no activity was found.
        assertNull(shadowOf(open(new File(docs, "data.bin"))).getNextStartedActivity());
        assertEquals(app.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
    }
}
