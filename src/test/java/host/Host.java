package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.AsyncDifferConfig;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.util2.ThreadUtils;

/**
 * The host's part: plays a plain device around the app (the outside programs and hardware that
 * the app talks to) and lets the looper and the app's executors run. Input values only.
 */
public final class Host {
    public static final String UNLOCKER = "com.norbelia.uninstallmaster.unlocker";

    private Host() {
    }

    /** Sets up the device before the app's activity starts. */
    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ShellHost.setUp();
        // The unlocker app's licence service is an outside program: bound, its stand-in refuses.
        Intent licence = new Intent()
                .setClassName(UNLOCKER, UNLOCKER + ".LicenseCheckerService")
                .setPackage(UNLOCKER)
                .setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(licence,
                new ComponentName(UNLOCKER, UNLOCKER + ".LicenseCheckerService"), new Binder());
        AppHost.setUp();
        BatteryHost.setUp();
        SensorHost.setUp();
        StorageHost.setUp();
        FileHost.setUp();
        DeviceHost.setUp();
        WifiHost.setUp();
        // Each test is a new process: the view-model factory's static instance holds the last app.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // List diffs run inline, so settle() also waits for them.
        ReflectionHelpers.setStaticField(AsyncDifferConfig.Builder.class, "sDiffExecutor", (Executor) Runnable::run);
        DataHost.setUp();
        AutostartHost.setUp();
    }

    /** Runs the main looper and the app's disk and scheduled executors until they are idle. */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            DeviceHost.reportGnss();
            try {
                ThreadUtils.diskExecutor().submit(() -> { }).get(10, TimeUnit.SECONDS);
                ThreadUtils.scheduledExecutor().submit(() -> { }).get(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The dialogs on screen, oldest first. */
    public static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The texts of the shown views of the activity and of its dialogs, in tree order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : dialogs()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The texts of the shown views under a view, in tree order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** Taps the clickable view that holds the first shown text starting with the given one. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window with its dialogs on top into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : dialogs()) {
            View view = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(0x60, 0, 0, 0));
            canvas.save();
            canvas.translate((decor.getWidth() - view.getWidth()) / 2f, (decor.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
