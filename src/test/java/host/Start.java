package host;

import android.content.res.Resources;

import androidx.navigation.Navigation;

import com.cytera.txtoolbox.main.MainActivity;
import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command: runs the program in its host as Android would start it, optionally goes to
 * the destination named by -Ddest=<id name>, clicks the view named by -Dclick=<id name>, taps the
 * view showing -Dtap=<text>, then prints the texts on screen and writes a PNG of the window to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Host.setUp();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Host.settle();

        String dest = System.getProperty("dest", "");
        if (!dest.isEmpty()) {
            Resources res = activity.getResources();
            int id = res.getIdentifier(dest, "id", activity.getPackageName());
            Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(id);
            Host.settle();
        }
        String click = System.getProperty("click", "");
        if (!click.isEmpty()) {
            // -Dclick=<view id name>: clicks the first view of that id, then the sensors report once.
            activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName())).performClick();
            Host.settle();
            SensorHost.feedAll();
            Host.settle();
        }
        String tap = System.getProperty("tap", "");
        if (!tap.isEmpty()) {
            // -Dtap=<text>: taps the clickable view that shows a text starting with it
            Host.tap(activity, tap);
            dest = dest + "-" + tap;
        }

        System.out.println("== screen " + (dest.isEmpty() ? "main" : dest) + " ==");
        for (String text : Host.texts(activity)) {
            System.out.println(text);
        }
        File png = Host.screenshot(activity, new File("target/screens/" + (dest.isEmpty() ? "main" : dest) + ".png"));
        System.out.println("== picture: " + png.getPath() + " ==");
    }
}
