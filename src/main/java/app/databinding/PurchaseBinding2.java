/*
 * Drives a purchase screen from a license checker and a fragment. Setting the checker sets bit 0x2
 * and requests a rebind. executeBindings then reads the checker's premium, licensed and granted
 * states and its two state strings. From them it sets the buy button's text and enabled state, the
 * icon, the reinstall button's visibility, and the texts and colors of four labels. Both buttons
 * get their listeners once, on full invalidation (0x4). Clicks come back through
 * _internalCallbackOnClick, which reads the checker and fragment at click time, so setting the
 * fragment (0x1) redraws nothing.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.main.PurchaseFragment;

import callback.ClickCallback;
import app.di.LicenseChecker;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common.VisibilityUtils;
import androidx.appcompat.content.res.AppCompatResources;

public class PurchaseBinding2 extends PurchaseBinding implements ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the space and divider ids to slots 8 and 9 of the ten-slot bindings array.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final MaterialButton btnReinstall;
    private final MaterialTextView licenseText;
    private final MaterialTextView tvPremiumState;
    private final ScrollView scrollRoot;
    /**
     * Created once in the constructor and reused; they route clicks back into this binding.
     */
    private final View.OnClickListener btnBuyNowListener;
    private final View.OnClickListener btnReinstallListener;

    static {
        viewIdMap.put(R.id.space, 8);
        viewIdMap.put(R.id.view_div, 9);
    }

    public PurchaseBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewIdMap));
    }

    private PurchaseBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (Space) bindings[8]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[3]
                , (View) bindings[9]);
        this.btnBuyNow.setTag(null);
        this.icon.setTag(null);
        // The root and these three views are held only by this class; the other views are
        // superclass fields filled by the constructor call above.
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.licenseText = (MaterialTextView) bindings[5];
        this.licenseText.setTag(null);
        this.btnReinstall = (MaterialButton) bindings[6];
        this.btnReinstall.setTag(null);
        this.tvPremiumState = (MaterialTextView) bindings[7];
        this.tvPremiumState.setTag(null);
        this.tvTip1.setTag(null);
        this.tvTipDetail.setTag(null);
        setRootTag(root);
        // listeners
        this.btnBuyNowListener = new ClickCallback(this, 1);
        this.btnReinstallListener = new ClickCallback(this, 2);
        // Sets the flags to 0x4, so the first pass wires the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        LicenseChecker checker = this.checker;
        PurchaseFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNotNull = false;
        // checker != null
        boolean checkerJavaLangObjectNotNull = false;

        switch (sourceId) {
            case 1: {
                // checker != null
                checkerJavaLangObjectNotNull = (checker) != (null);
                if (checkerJavaLangObjectNotNull) {
                    checker.launchPremiumBillingFlow();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNotNull = (fragment) != (null);
                if (fragmentJavaLangObjectNotNull) {
                    fragment.reinstall();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running during this pass is not
            // lost: it sets a new bit and requests another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The locals start at the values used for a null checker; with no 0x6 bit they stay
        // unwritten and no view is touched.
        int tvTip1AndroidColorColorPrimary = 0;
        boolean checkerIsPremium = false;
        boolean booleanChecker = false;
        String stringValue1 = null;
        int tvPremiumStateAndroidColorColorSecondaryJavaLangObjectTvPremiumStateAndroidColorColorPrimary = 0;
        int licenseTextAndroidColorColorPrimaryJavaLangObjectLicenseTextAndroidColorColorSecondary = 0;
        Drawable tvTip1AppCompatResourcesGetDrawableTvTip1ContextIcWorkspacePremium = null;
        String stringValue3 = null;
        boolean booleanNotbooleanValue = false;
        boolean btnReinstallBooleanValue = false;
        boolean checkerIsGranted = false;
        boolean btnBuyNowBooleanNotBooleanValue = false;
        String stringValue5 = null;
        String stringValue6 = null;
        String stringValue7 = null;
        LicenseChecker checker = this.checker;

        // 0x6 means the checker changed or a full invalidation. With a null checker, every state
        // stays false and both strings stay null, so the screen shows the not-granted,
        // not-licensed state with secondary colors.
        if ((dirtyFlags & 0x6) != 0) {

            if (checker != null) {
                // read checker.isPremium()
                checkerIsPremium = checker.isPremium();
                // read checker.getLicenseState()
                stringValue1 = checker.getLicenseState();
                // read checker.isLicensed()
                booleanChecker = checker.isLicensed();
                // read checker.isGranted()
                checkerIsGranted = checker.isGranted();
                // read checker.getPremiumState()
                stringValue7 = checker.getPremiumState();
            }
            // Bits from 0x8 upward are set only in this local copy, to record which branch of each
            // condition applied.
            if ((dirtyFlags & 0x6) != 0) {
                if (checkerIsPremium) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if (checkerIsPremium) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x6) != 0) {
                if (booleanChecker) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read checker.isPremium() ? @color/colorPrimary : @color/colorSecondary
            tvPremiumStateAndroidColorColorSecondaryJavaLangObjectTvPremiumStateAndroidColorColorPrimary = ((checkerIsPremium) ? (ViewDataBinding.getColorFromResource(tvPremiumState, R.color.colorPrimary)) : (ViewDataBinding.getColorFromResource(tvPremiumState, R.color.colorSecondary)));
            // read !checker.isPremium()
            btnBuyNowBooleanNotBooleanValue = !checkerIsPremium;
            // read checker.isLicensed() ? @color/colorPrimary : @color/colorSecondary
            licenseTextAndroidColorColorPrimaryJavaLangObjectLicenseTextAndroidColorColorSecondary = ((booleanChecker) ? (ViewDataBinding.getColorFromResource(licenseText, R.color.colorPrimary)) : (ViewDataBinding.getColorFromResource(licenseText, R.color.colorSecondary)));
            // read !checker.isLicensed()
            btnReinstallBooleanValue = !booleanChecker;
            // The granted branch sets 0x10, which the tip-detail step below tests to choose the
            // premium-dependent text.
            if ((dirtyFlags & 0x6) != 0) {
                if (checkerIsGranted) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x80000L;
                }
            }
            // read checker.isGranted() ? @string/purchased : @string/not_purchased
            stringValue3 = ((checkerIsGranted) ? (tvTip1.getResources().getString(R.string.purchased)) : (tvTip1.getResources().getString(R.string.not_purchased)));
            // read checker.isGranted() ? @drawable/ic_baseline_check_circle_24 : @drawable/ic_baseline_info_24
            tvTip1AppCompatResourcesGetDrawableTvTip1ContextIcWorkspacePremium = ((checkerIsGranted) ? (AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_baseline_check_circle_24)) : (AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_baseline_info_24)));
            // read checker.isGranted() ? @color/colorPrimary : @color/colorSecondary
            tvTip1AndroidColorColorPrimary = ((checkerIsGranted) ? (ViewDataBinding.getColorFromResource(tvTip1, R.color.colorPrimary)) : (ViewDataBinding.getColorFromResource(tvTip1, R.color.colorSecondary)));
        }
        // The buy button reads R.string.donation only when the state is granted and not premium.
        // Every other case, including a null checker, gives purchase_now. Example: granted true
        // and premium false give true here.
        if ((dirtyFlags & 0x6) != 0) {
            // read checker.isGranted() ? !checker.isPremium() : false
            booleanNotbooleanValue = (checkerIsGranted) ? (btnBuyNowBooleanNotBooleanValue) : false;
            if ((dirtyFlags & 0x6) != 0) {
                if (booleanNotbooleanValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // read (checker.isGranted() ? !checker.isPremium() : false) ? @string/donation : @string/purchase_now
            stringValue5 = ((booleanNotbooleanValue) ? (btnBuyNow.getResources().getString(R.string.donation)) : (btnBuyNow.getResources().getString(R.string.purchase_now)));
        }
        // Runs only when the granted branch set 0x10. Premium picks purchase_tips; otherwise it
        // picks purchase_tips_donation.
        if ((dirtyFlags & 0x10L) != 0) {
            // read checker.isPremium() ? @string/purchase_tips : @string/purchase_tips_donation
            stringValue6 = ((checkerIsPremium) ? (tvTipDetail.getResources().getString(R.string.purchase_tips)) : (tvTipDetail.getResources().getString(R.string.purchase_tips_donation)));
        }
        if ((dirtyFlags & 0x6) != 0) {
            // When the state is not granted, purchase_tips_not_buy overrides the choice, so
            // premium then has no effect on this text.
            if (!checkerIsGranted) {
                stringValue6 = tvTipDetail.getResources().getString(R.string.purchase_tips_not_buy);
            }
        } else {
            stringValue6 = null;
        }
        // Every view update is gated on 0x6, so a fragment change alone (0x1) leaves the views as
        // they are.
        if ((dirtyFlags & 0x6) != 0) {
            // Enabled exactly when not premium, whatever the granted state. For example, granted
            // false and premium false leave the button enabled with the purchase_now text.
            this.btnBuyNow.setEnabled(btnBuyNowBooleanNotBooleanValue);
            TextViewBindingAdapter.setText(this.btnBuyNow, stringValue5);
            ImageViewBindingAdapter.setImageDrawable(this.icon, tvTip1AppCompatResourcesGetDrawableTvTip1ContextIcWorkspacePremium);
            TextViewBindingAdapter.setText(this.licenseText, stringValue1);
            this.licenseText.setTextColor(licenseTextAndroidColorColorPrimaryJavaLangObjectLicenseTextAndroidColorColorSecondary);
            // Passes !isLicensed, so a null checker also passes true.
            VisibilityUtils.goneUnless(this.btnReinstall, btnReinstallBooleanValue);
            TextViewBindingAdapter.setText(this.tvPremiumState, stringValue7);
            this.tvPremiumState.setTextColor(tvPremiumStateAndroidColorColorSecondaryJavaLangObjectTvPremiumStateAndroidColorColorPrimary);
            TextViewBindingAdapter.setText(this.tvTip1, stringValue3);
            this.tvTip1.setTextColor(tvTip1AndroidColorColorPrimary);
            TextViewBindingAdapter.setText(this.tvTipDetail, stringValue6);
        }
        // Only a full invalidation attaches the listeners; they are final, so later checker or
        // fragment changes skip this step.
        if ((dirtyFlags & 0x4) != 0) {
            this.btnBuyNow.setOnClickListener(btnBuyNowListener);
            this.btnReinstall.setOnClickListener(btnReinstallListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4, which both view masks (0x6 and 0x4) include.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setChecker(LicenseChecker Checker) {
        this.checker = Checker;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 5 is the checker's variable id, which setVariable also accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setFragment(PurchaseFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Sets 0x1, which no view update tests; the fragment matters only when reinstall is
        // clicked.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 is the fragment and id 5 the checker, matching the ids the setters notify; other
        // ids return false.
        if (10 == variableId) {
            setFragment((PurchaseFragment) variable);
        } else if (5 == variableId) {
            setChecker((LicenseChecker) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
