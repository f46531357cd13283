/*
 * In-app browser that opens the address from the intent's text extra with JavaScript enabled. It
 * offers back, forward, refresh-or-stop, home and exit buttons. All five buttons share one click
 * handler that dispatches on view id. updateControls repaints the arrows, progress bar and refresh
 * icon from the web view's history and the loading flag. The cache is cleared both on exit and on
 * destruction.
 */
package com.norbelia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norbelia.common.DrawableIds;
import com.norbelia.common.LayoutIds;
import com.norbelia.common.ViewIds;

import java.util.HashMap;

public class WebViewActivity extends Activity implements View.OnClickListener {

    private WebView webView;

    private ProgressBar progressBar;

    private Context context;

    String url;

    /** home url */
    private String homeUrl;

    private ImageView previousButton;

    private ImageView nextButton;

    private ImageView refreshButton;

    private ImageView homeButton;

    private ImageView exitButton;

    /**
     * While true, the progress bar shows and the refresh button shows a stop icon; the refresh
     * handler clears it when it stops a load.
     */
    boolean loading;

    private HashMap extraHeaders = new HashMap();

    /**
     * Each arrow shows its normal icon only when the web view can move that way in history,
     * otherwise its disabled icon.
     */
    final void updateControls() {
        if (webView.canGoForward()) {
            nextButton.setImageResource(DrawableIds.ic_webview_forward_default);
        } else {
            nextButton.setImageResource(DrawableIds.ic_webview_forward_off);
        }
        if (webView.canGoBack()) {
            previousButton.setImageResource(DrawableIds.ic_webview_backward_default);
        } else {
            previousButton.setImageResource(DrawableIds.ic_webview_backward_off);
        }
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        refreshButton.setImageResource(loading ? DrawableIds.ic_webview_close : DrawableIds.ic_webview_refresh_default);
    }

    @Override
    public void onClick(View v) {

        // Exit clears the cache, including files on disk, before closing.
        if (v.getId() == ViewIds.img_exit) {
            webView.clearCache(true);
            finish();
        }

        if (v.getId() == ViewIds.img_next) {
            // At either end of the history the move is skipped, but the icons are still refreshed.
            if (webView.canGoForward()) {
                webView.goForward();
            }
            updateControls();
        }

        if (v.getId() == ViewIds.img_home) {
            webView.loadUrl(homeUrl);
        }

        if (v.getId() == ViewIds.img_preview) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
            updateControls();
        }

        if (v.getId() == ViewIds.img_refresh) {
            // The refresh button doubles as stop: during a load it stops, clears the flag and
            // repaints at once; otherwise it reloads the current page.
            if (loading) {
                webView.stopLoading();
                loading = false;
                updateControls();
            } else {
                webView.reload();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        url = getIntent().getExtras().getString(Intent.EXTRA_TEXT);
        // homeUrl keeps the starting address for the home button.
        homeUrl = new String(url);
        setContentView(LayoutIds.activity_webview);
        progressBar = findViewById(android.R.id.progress);
        previousButton = findViewById(ViewIds.img_preview);
        previousButton.setOnClickListener(this);
        nextButton = findViewById(ViewIds.img_next);
        nextButton.setOnClickListener(this);
        refreshButton = findViewById(ViewIds.img_refresh);
        refreshButton.setOnClickListener(this);
        homeButton = findViewById(ViewIds.img_home);
        homeButton.setOnClickListener(this);
        exitButton = findViewById(ViewIds.img_exit);
        exitButton.setOnClickListener(this);
        webView = findViewById(ViewIds.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        WebPageClient webpageClient = new WebPageClient(this);
        webView.setWebViewClient(webpageClient);
        WebChromeClientImpl webchromeClient = new WebChromeClientImpl(this);
        webView.setWebChromeClient(webchromeClient);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cache and releases the web view; the null check skips this when the view was
        // never assigned.
        if (webView != null) {
            webView.clearCache(true);
            webView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
