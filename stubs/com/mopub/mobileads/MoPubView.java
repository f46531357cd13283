// Stand-in for the MoPub ads SDK banner view: fetches nothing, shows a grey "Ad" strip and reports a failed load.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Banner view that requests no ad, unlike MoPub's, which loads one over the network: loadAd builds
 * a grey "Ad" strip once at the chosen height and reports NO_CONNECTION to the listener.
 */
public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);
        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
        void onBannerClicked(MoPubView banner);
        void onBannerExpanded(MoPubView banner);
        void onBannerCollapsed(MoPubView banner);
    }

    public enum MoPubAdSize {
        HEIGHT_50(50);
        final int heightDp;
        MoPubAdSize(int heightDp) { this.heightDp = heightDp; }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private BannerAdListener listener;
    private MoPubAdSize adSize = MoPubAdSize.HEIGHT_50;
    private TextView placeholder;
    private boolean destroyed;

    public MoPubView(Context context) { super(context); }

    public MoPubView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

    /**
     * Ignored here; MoPub's banner keeps this id for its requests.
     */
    public void setAdUnitId(String adUnitId) { }

    public void setAdSize(MoPubAdSize size) { if (size != null) adSize = size; }

    /** No network call: shows the placeholder and reports NO_CONNECTION. Safe to call from any thread. */
    public void loadAd() {
        if (Looper.myLooper() == Looper.getMainLooper()) showPlaceholder();
        else main.post(this::showPlaceholder);
    }

    private void showPlaceholder() {
        if (destroyed) return;
        if (placeholder == null) {
            placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setTextColor(Color.DKGRAY);
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(Color.LTGRAY);
            int h = Math.round(adSize.heightDp * getResources().getDisplayMetrics().density);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, h));
        }
        if (listener != null) listener.onBannerFailed(this, MoPubErrorCode.NO_CONNECTION);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        main.removeCallbacksAndMessages(null);
        removeAllViews();
        placeholder = null;
    }
}
