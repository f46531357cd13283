/*
 * Robolectric tests that open the dashboard, system and SoC screens of the main activity and
 * compare what they show with values from the Android build and the JVM running the tests. Each
 * test gets a fresh activity from setUp, moves to a screen through the navigation controller, lets
 * Host settle pending work and reads the screen as a list of texts in which a value comes right
 * after its label. The network speed test instead drives the dashboard view model on its own,
 * faking the traffic counters and polling its LiveData while idling the main looper.
 */
package com.cytera.txtoolbox.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.cytera.txtoolbox.main.MainActivity;
import com.norbelia.txtoolbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrafficStats;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import app.format.FormatUtils;
import host.Host;
import ui.dashboard.DashboardViewModel;

/** Dashboard, System and SoC, filled from the host's device values. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoScreensTest {
    /**
     * Rebuilt for each test by setUp, so no navigation state carries over between tests.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Host is set up before the activity is built, so the activity is created against the
        // prepared host.
        Host.setUp();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
    }

    /**
     * Navigates to the destination, settles it and returns the screen's texts in display order,
     * for use with after.
     */
    private List<String> open(int destination) {
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destination);
        Host.settle();
        return Host.texts(activity);
    }

    /**
     * Returns the text right after the label; if the label is absent, indexOf gives -1 and this
     * returns the first text, so the assertion fails on a mismatch rather than throwing.
     */
    private static String after(List<String> texts, String label) {
        return texts.get(texts.indexOf(label) + 1);
    }

    @Test
    public void dashboardShowsTheDeviceAndItsAndroidCardOpensSystem() {
        open(R.id.dashboard_fragment);
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL,
                ((TextView) activity.findViewById(R.id.tv_device_desc)).getText().toString());
        assertEquals("Android " + Build.VERSION.RELEASE,
                ((TextView) activity.findViewById(R.id.tv_android)).getText().toString());

        // Tapping the Android card navigates; settling lets that navigation finish before the
        // current destination is read.
        activity.findViewById(R.id.cv_android).performClick();
        Host.settle();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.system_fragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void networkSpeedIsTheTrafficOfOneSecond() throws InterruptedException {
        // Counters start at 5000 received and 7000 sent bytes; only the change between two reads
        // counts toward the speed.
        ShadowTrafficStats.setTotalRxBytes(5000);
        ShadowTrafficStats.setTotalTxBytes(7000);
        DashboardViewModel viewModel = new DashboardViewModel(RuntimeEnvironment.getApplication());
        // The traffic task starts before anything has asked for the speed.
        viewModel.startUpdate();
        try {
            // With no change in the counters, the first reported value is zero for both
            // directions.
            assertEquals("Rx:" + FormatUtils.formatBytesSpeed(0) + "\nTx:" + FormatUtils.formatBytesSpeed(0),
                    awaitValue(viewModel.getSpeedStatus(), null));
            // Received bytes grow by 3000 while sent bytes stay put, so the next value is 3000 per
            // second received and 0 sent.
            ShadowTrafficStats.setTotalRxBytes(5000 + 3000);
            String expected = "Rx:" + FormatUtils.formatBytesSpeed(3000) + "\nTx:" + FormatUtils.formatBytesSpeed(0);
            assertEquals(expected, awaitValue(viewModel.getSpeedStatus(), expected));
        } finally {
            // Stopped in finally so the traffic task does not keep running into later tests, even
            // when an assertion fails.
            viewModel.stopUpdate();
        }
    }

    /** The expected value, or with none expected the first value, waiting up to three seconds. */
    private static String awaitValue(LiveData<String> data, String expected) throws InterruptedException {
        // Polls at most 30 times, 100 ms apart, about three seconds; it goes on while there is no
        // value, or while a wanted value is given and not yet reached.
        for (int i = 0; i < 30 && (data.getValue() == null || expected != null && !expected.equals(data.getValue())); i++) {
            Thread.sleep(100);
            // Runs what is queued on the main looper so values handed to it reach the LiveData
            // before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void systemShowsTheHostKernel() {
        List<String> texts = open(R.id.system_fragment);
        assertEquals("Android " + Build.VERSION.RELEASE, after(texts, "Android version"));
        // The kernel row must equal the JVM's os.name and os.version joined by a space, as this
        // test expects of the host.
        assertEquals(System.getProperty("os.name") + " " + System.getProperty("os.version"), after(texts, "Kernel"));
    }

    @Test
    public void socListsTheHostCpuFromProcCpuinfo() throws Exception {
        List<String> texts = open(R.id.soc_fragment);
        // The processor count is the one the JVM reports for the machine running the tests.
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), after(texts, "Processors"));
        // x86 kernels list "flags", Arm kernels "Features"; the app reads the first such line.
        String features = Files.readAllLines(Paths.get("/proc/cpuinfo")).stream()
                .filter(line -> line.startsWith("flags") || line.startsWith("Features")).findFirst().get();
        // Everything after the first colon is compared as is, including any leading space.
        assertEquals(features.substring(features.indexOf(':') + 1), after(texts, "Features"));
    }
}
