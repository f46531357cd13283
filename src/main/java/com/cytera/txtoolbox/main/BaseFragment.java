/*
 * Ties a license and purchase checker to the fragment's lifecycle: it is built in onCreate, asked
 * to check the purchase on every resume and cleaned up in onDestroy. The callback methods are
 * empty defaults for subclasses to override.
 */
package com.cytera.txtoolbox.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.LicenseChecker;
import app.ui.PermissionFragment;

public abstract class BaseFragment extends PermissionFragment implements LicenseChecker.LicenseCallback {

  private LicenseChecker billing;

  /**
   * buyNow, isGranted and isSupportPurchase delegate to billing, which is null before onCreate, so
   * call them only between onCreate and onDestroy.
   */
  public void buyNow() {
    billing.launchPremiumBillingFlow();
  }

  public boolean isGranted() {
    return billing.isGranted();
  }

  public boolean isSupportPurchase() {
    return billing.isSupportPurchase();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    billing = new LicenseChecker(requireActivity(), this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    billing.cleanUp();
  }

  @Override
  public void onLicenseCallback(@NonNull final LicenseChecker checker, final boolean granted) {

  }

  @Override
  public void onBillingClientSetupFail(int responseCode, @Nullable String errorMessage) {}

  @Override
  public void onResume() {
    super.onResume();
    billing.checkPurchase();
  }
}
