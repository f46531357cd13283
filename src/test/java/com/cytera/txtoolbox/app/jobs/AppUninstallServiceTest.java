/*
 * Runs AppUninstallService with the backup flag set for the Notes package, then checks both halves
 * of the job. These are the APK copy in the trash directory and the delete intent handed to the
 * system. AppHost.runServices() must run before either can be checked.
 */
package com.cytera.txtoolbox.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import host.AppHost;
import host.Host;

/** Uninstalling with a backup first copies the APK to the trash, then asks the system uninstaller. */
@RunWith(RobolectricTestRunner.class)
public class AppUninstallServiceTest {

    @Test
    public void theBackupGoesToTheTrashBeforeTheUninstallerIsAsked() throws Exception {
        Host.setUp();
        Application context = RuntimeEnvironment.getApplication();
        PackageInfo notes = context.getPackageManager().getPackageInfo(AppHost.NOTES, 0);
        // The service takes an ArrayList of PackageInfo, here holding one package.
        AppUninstallService.startUninstall(context, new ResultReceiver(null), true, new ArrayList<>(Collections.singletonList(notes)));
        AppHost.runServices();

        // The backup is named package, a dot, versionName and ".apk", inside the trash directory.
        File backup = new File(app.toolbox.FileUtils.getTrashDir(context), AppHost.NOTES + "." + notes.versionName + ".apk");
        assertTrue(backup.isFile());
        // The next started activity is the uninstall request: a delete action on a package: URI.
        Intent uninstall = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + AppHost.NOTES, uninstall.getDataString());
    }
}
