/*
 * Builds a FileNavView on a themed application context, points it at a two-level path, and checks
 * both the crumb texts it lays out and the path its click listener reports. The main looper is
 * idled after setCurrentPath so work posted there has run before the container is read.
 */
package com.cytera.txtoolbox.file.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The path bar: a crumb per folder from the root, an arrow between them, a tap opens that folder. */
@RunWith(RobolectricTestRunner.class)
public class FileNavViewTest {

    @Test
    public void thePathShowsRootFirstAndATapNamesItsFolder() {
        FileNavView nav = new FileNavView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        List<String> tapped = new ArrayList<>();
        // The listener records each tapped entry's path, so the last assert can see exactly which
        // folder one click produced.
        nav.setOnItemClickListener(entry -> tapped.add(entry.getPath()));
        nav.setCurrentPath(new FileEntry("/storage/docs"));
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = nav.findViewById(R.id.container);
        List<String> crumbs = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) container.getChildAt(i);
            for (int j = 0; j < item.getChildCount(); j++) {
                // Only visible children are collected, so an arrow an item hides is left out; each
                // visible child is cast to TextView.
                if (item.getChildAt(j).getVisibility() == View.VISIBLE) {
                    crumbs.add(((TextView) item.getChildAt(j)).getText().toString());
                }
            }
        }
        assertEquals(List.of("/", "›", "storage", "›", "docs"), crumbs);
        // Tapping the third container child must report /storage, the parent of the current
        // folder.
        container.getChildAt(2).performClick();
        assertEquals(List.of("/storage"), tapped);
    }
}
