/*
 * Runs App2SDService end to end on the host. startApp2SD queues the move of one AppEntry built
 * from the installed Notes package, AppHost.runServices() runs it, and the ResultReceiver collects
 * each reported code with its message. The test then checks that there was a single report and
 * that the package record now carries FLAG_EXTERNAL_STORAGE.
 */
package com.cytera.txtoolbox.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.file.jobs.FileBaseService;
import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import host.Host;

/** The service's move: each app is reinstalled on the SD card through the root shell. */
@RunWith(RobolectricTestRunner.class)
public class App2SDServiceTest {

    @Test
    public void theAppIsReinstalledOnTheSdCardAndTheResultReported() throws Exception {
        Host.setUp();
        Application context = RuntimeEnvironment.getApplication();
        AppEntry notes = new AppEntry(context.getPackageManager().getPackageInfo(AppHost.NOTES, 0));
        List<String> results = new ArrayList<>();
        // A null handler makes onReceiveResult run on the thread that sends the result, so results
        // fills during runServices.
        App2SDService.startApp2SD(context, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                // Each report becomes the code, a space, then the EXTRA_MSG text, e.g. "1 "
                // followed by the success string.
                results.add(code + " " + data.getString(FileBaseService.EXTRA_MSG));
            }
        }, true, notes);
        // Nothing has run until here; the assertions below read what this run left.
        AppHost.runServices();

        assertEquals(List.of("1 " + context.getString(R.string.execute_successfully)), results);
        // A nonzero AND with FLAG_EXTERNAL_STORAGE means the flag bit is set after the move.
        assertNotEquals(0, context.getPackageManager().getApplicationInfo(AppHost.NOTES, 0).flags
                & ApplicationInfo.FLAG_EXTERNAL_STORAGE);
    }
}
