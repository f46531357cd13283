package host;

import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatDelegate;

import com.cytera.txtoolbox.MainApp;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;

import app.di.AppSettings;

/**
 * The shell's part of the host: each test runs as a freshly started process. The activities of
 * earlier tests are gone (a night-mode change recreates none of them), the settings singleton that
 * an earlier test's application built over its own preferences is dropped, and the night mode is
 * taken again from this process's settings. As on a device, unbinding the licence service calls
 * no onServiceDisconnected.
 */
final class ShellHost {
    private ShellHost() {
    }

    static void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        try {
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
            Field instance = AppSettings.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        MainApp.setDefaultNightMode();
    }
}
