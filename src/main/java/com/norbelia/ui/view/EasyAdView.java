/*
 * Wraps a banner ad in a frame inflated from a layout, which starts hidden, with a close button
 * whose click handler the caller supplies. On its first call, loadAd builds the banner, puts it in
 * the inner linear container and requests an ad; later calls do nothing. The onPause, onResume and
 * onDestroy hooks pass the host Activity's lifecycle on to the banner, and do nothing before
 * loadAd has run.
 */
package com.norbelia.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbelia.common.LayoutIds;
import com.norbelia.common.ViewIds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class EasyAdView extends FrameLayout {

    private AdView adView;

    ImageView closeButton;

    public EasyAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.adview_main, this,
                true);
        closeButton = (ImageView) findViewById(ViewIds.img_close_banner);
        // Starts GONE; no code in this class makes it visible again.
        this.setVisibility(View.GONE);
    }

    public void loadAd(Activity activity, String adUnitId) {

        // Looked up on every call, though it is only used when the banner is first built.
        LinearLayout ad = (LinearLayout) this.findViewById(ViewIds.ad);

        // create a banner ad only once
        if (adView == null) {
            adView = new AdView(activity);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.BANNER);
            // The listener is given this wrapper rather than the banner, so load events can act on
            // the whole frame.
            adView.setAdListener(new AdLoadListener(this));
            AdRequest adRequest = new AdRequest.Builder().build();

            // Add the AdView to the view hierarchy
            ad.addView(adView);
            ad.invalidate();

            // The request is sent only after the banner is attached to the container.
            adView.loadAd(adRequest);
        }

    }

    /**
     * Call this method from the Activity's onDestroy() method
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Call this method from the Activity's onPause() method
     */
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Call this method from the Activity's onResume() method
     */
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Works before loadAd because the button is found in the constructor; each call replaces the
     * previous listener.
     */
    public void setOnCloseBannerListner(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
	}
}
