/*
 * Shows a banner ad in a fragment whose layout supplies the banner view through getAdView. The
 * banner is set up once the fragment view exists, an ad is requested only when the license
 * callback reports no grant, and the banner is destroyed with the view. The listener callbacks
 * only log.
 */
package com.cytera.txtoolbox.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import app.di.LicenseChecker;
import app.util2.Logger;

public abstract class AdFragment extends BaseFragment implements MoPubView.BannerAdListener {

  private MoPubView adView;

  /**
   * Must return a non-null view by the time onViewCreated runs, because the result is used there
   * without a check.
   */
  public abstract MoPubView getAdView();

  @Override
  public void onBannerClicked(MoPubView view) {
    Logger.d(this, "onBannerClicked");
  }

  @Override
  public void onBannerCollapsed(MoPubView view) {
    Logger.d(this, "onBannerCollapsed");
  }

  @Override
  public void onBannerExpanded(MoPubView view) {
    Logger.d(this, "onBannerExpanded");
  }

  @Override
  public void onBannerFailed(MoPubView view, MoPubErrorCode code) {
    Logger.d(this, "onBannerFailed:" + code.toString());
  }

  @Override
  public void onBannerLoaded(MoPubView view) {
    Logger.d(this, "onBannerLoaded");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (adView != null) {
      adView.destroy();
    }
  }

  @Override
  public void onLicenseCallback(@NonNull final LicenseChecker checker, final boolean granted) {
    // Relies on adView having been stored in onViewCreated, so this callback must not come before
    // the view exists. When the license is granted, no ad is requested.
    if (!granted) {
      adView.loadAd();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    adView = getAdView();
    adView.setBannerAdListener(this);
    adView.setAdUnitId("YOUR_AD_UNIT_ID");
    adView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
  }
}
