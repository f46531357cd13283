/*
 * Robolectric tests that start two activities from intents and check what they show and do. The
 * browser test loads a URL from EXTRA_TEXT and drives page events through the WebView's own
 * client. It checks the progress bar, the button drawables, stopping a load, going back and
 * exiting. The splash test starts the activity with channel extras, reads the texts on screen and
 * checks that Back does not finish it.
 */
package com.norbelia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Calendar;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class OldActivitiesTest {

    /**
     * Returns the resource id that the ImageView's current drawable was created from, so the
     * assertions compare ids rather than Drawable objects.
     */
    private static int image(WebViewActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void browserButtonsFollowTheLoadAndHistory() {
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, "http://127.0.0.1/start");
        // setup() runs the activity through create, start and resume, so the URL has already been
        // loaded when the first assertion runs.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(webView);
        assertEquals("http://127.0.0.1/start", web.getLastLoadedUrl());

        // The shadow WebView fetches nothing, so the test calls the registered client's callbacks
        // itself to act out a page load.
        web.getWebViewClient().onPageStarted(webView, "http://127.0.0.1/start", null);
        assertEquals(View.VISIBLE, activity.findViewById(android.R.id.progress).getVisibility());
        assertEquals(R.drawable.ic_webview_close, image(activity, R.id.img_refresh));
        // While loading, the refresh button stops the load instead of reloading.
        activity.findViewById(R.id.img_refresh).performClick();
        // Stopping hides the progress bar and gives the button back its refresh icon.
        assertEquals(View.GONE, activity.findViewById(android.R.id.progress).getVisibility());
        assertEquals(R.drawable.ic_webview_refresh_default, image(activity, R.id.img_refresh));
        assertEquals(0, web.getReloadInvocations());

        // Two history entries leave the WebView on the second one, so back is possible and forward
        // is not. The pushes come before onPageFinished, where the buttons are read from the
        // history.
        web.pushEntryToHistory("http://127.0.0.1/start");
        web.pushEntryToHistory("http://127.0.0.1/next");
        web.getWebViewClient().onPageFinished(webView, "http://127.0.0.1/next");
        assertEquals(R.drawable.ic_webview_backward_default, image(activity, R.id.img_preview));
        assertEquals(R.drawable.ic_webview_forward_off, image(activity, R.id.img_next));
        activity.findViewById(R.id.img_preview).performClick();
        assertEquals(1, web.getGoBackInvocations());

        activity.findViewById(R.id.img_exit).performClick();
        // Exit clears the cache, disk files included, before the activity finishes.
        assertTrue(web.didClearCacheIncludeDiskFiles());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashShowsTheYearAndTheChannelsBranding() {
        // The manifest names a channel, so the intent carries the channel's title, icon and background.
        Intent intent = new Intent()
                .putExtra(Intent.EXTRA_TITLE, "Store edition")
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, R.drawable.ic_webview_home)
                .putExtra("ColorIds", R.color.colorPrimary);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Host.settle();

        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertTrue(Host.texts(activity).contains("Copyright © " + year + " TX Toolbox"));
        assertTrue(Host.texts(activity).contains("Store edition"));
        activity.onBackPressed();
        // Back on the splash screen leaves the activity running.
        assertTrue(!activity.isFinishing());
    }
}
