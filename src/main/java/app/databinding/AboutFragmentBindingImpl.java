/*
 * Keeps the about screen in step with an AboutViewModel and forwards its clicks to an
 * AboutFragment. Setters and LiveData change callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, reads just the viewmodel values a set
 * bit needs, and re-registers observers on the viewmodel's four LiveData before writing to the
 * views. Each button and icon holds a ClickCallback with its own source id, and
 * _internalCallbackOnClick turns that id into the matching fragment call. The constructor must run
 * invalidateAll last so the first pass attaches the click listeners.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.common.VisibilityUtils;
import callback.ClickCallback;
import com.norbelia.txtoolbox.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.cytera.txtoolbox.main.AboutFragment;
import com.cytera.txtoolbox.main.AboutViewModel;

/**
 * Binds the about screen: version text and color, info text, purchase text and visibility, plus
 * click handlers that route by source id to the fragment.
 */
public class AboutFragmentBindingImpl extends AboutFragmentBinding implements ClickCallback.ClickHandler {

    /**
     * No included layouts, so mapBindings has none to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Unbound views, placed at slots 10 and 11 after the bound ones 0 to 9.
        sViewsWithIds.put(android.R.id.icon, 10);
        sViewsWithIds.put(android.R.id.content, 11);
    }
    /**
     * The root and the four icons are kept here; the superclass holds the other bound views.
     */
    private final RelativeLayout rootLayout;
    private final ShapeableImageView facebookIcon;
    private final ShapeableImageView twitterIcon;
    private final ShapeableImageView xdaIcon;
    private final ShapeableImageView weiboIcon;
    private final android.view.View.OnClickListener xdaClickListener;
    private final android.view.View.OnClickListener facebookClickListener;
    private final android.view.View.OnClickListener purchaseClickListener;
    private final android.view.View.OnClickListener weiboClickListener;
    private final android.view.View.OnClickListener twitterClickListener;
    private final android.view.View.OnClickListener emailClickListener;
    /**
     * Built once in the constructor, so every rebind attaches the same listener instances.
     */
    private final android.view.View.OnClickListener updateListClickListener;

    /**
     * Bits: 0x1 canPurchase, 0x2 purchaseText, 0x4 version, 0x8 versionColor, 0x10 fragment, 0x20
     * viewModel, 0x40 full rebind.
     */
    private long dirtyFlags = -1L;

    public AboutFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passes 12 slots so every index up to 11 has a place in the array the private constructor
        // reads from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AboutFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed LiveData fields, matching local field ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[9]
                , (android.widget.LinearLayout) bindings[11]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                );
        // The tags were needed only by mapBindings to find these views, so they are cleared.
        this.btnEmail.setTag(null);
        this.btnHistory.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 5 to 8 are the four icons; each gets a ClickCallback set up below.
        this.facebookIcon = (com.google.android.material.imageview.ShapeableImageView) bindings[5];
        this.facebookIcon.setTag(null);
        this.twitterIcon = (com.google.android.material.imageview.ShapeableImageView) bindings[6];
        this.twitterIcon.setTag(null);
        this.xdaIcon = (com.google.android.material.imageview.ShapeableImageView) bindings[7];
        this.xdaIcon.setTag(null);
        this.weiboIcon = (com.google.android.material.imageview.ShapeableImageView) bindings[8];
        this.weiboIcon.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.tvInfo.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // The number passed with each callback is the sourceId switched on in
        // _internalCallbackOnClick; each must stay unique and match its case there.
        xdaClickListener = new ClickCallback(this, 5);
        facebookClickListener = new ClickCallback(this, 3);
        purchaseClickListener = new ClickCallback(this, 1);
        weiboClickListener = new ClickCallback(this, 6);
        twitterClickListener = new ClickCallback(this, 4);
        emailClickListener = new ClickCallback(this, 2);
        updateListClickListener = new ClickCallback(this, 7);
        // Must come after the listeners are created, since the full rebind it requests attaches
        // them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No child bindings are included, so only this binding's own flags count.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration in executeBindings.
        // The casts hold because each slot only ever receives its one LiveData type. Any other id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onCanPurchaseChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onPurchaseTextChanged((LiveData<String>) object, fieldId);
            case 2 :
                return onVersionChanged((LiveData<String>) object, fieldId);
            case 3 :
                return onVersionColorChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Replacing rather than OR-ing the flags loses nothing, because 0x40 makes every mask in
     * executeBindings match.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is the only bit that sets the click listeners, so a full rebind is needed to
            // attach them.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * fieldId 0 is the whole-value change a LiveData update reports; returning true asks the base
     * class to schedule a rebind with the 0x1 bit set. The other three handlers do the same with
     * 0x2, 0x4 and 0x8.
     */
    private boolean onCanPurchaseChanged(LiveData<Boolean> AboutViewModelCanPurchase, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPurchaseTextChanged(LiveData<String> AboutViewModelPurchaseText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVersionChanged(LiveData<String> AboutViewModelVersion, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVersionColorChanged(LiveData<Integer> AboutViewModelVersionColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(AboutFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Setting the fragment marks a bit that no mask in executeBindings tests; clicks read
            // this.fragment when they happen, so no rebind is needed for it.
            dirtyFlags |= 0x10L;
        }
        // Tells listeners of this binding that the fragment variable changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AboutViewModel ViewModel) {
        // With 0x20 set, every inner mask in executeBindings matches, so the next pass rereads all
        // four LiveData and the info text, though it does not reattach the listeners.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // 31 is the viewModel variable id; 10 is the fragment id in setVariable.
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        if (10 == variableId) {
            setFragment((AboutFragment) variable);
        }
        else if (31 == variableId) {
            setViewModel((AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits and gets its own pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AboutViewModel viewModel = this.viewModel;
        // Locals start as null, false or 0, so a skipped read leaves a defined default; each
        // default is written to a view only under the same mask as its read.
        Boolean viewModelCanPurchaseGetValue = null;
        boolean nullableViewModelCanPurchaseValueLength = false;
        Integer viewModelVersionColorGetValue = null;
        int nullableViewModelVersionColorValueColor = 0;
        String viewModelPurchaseTextGetValue = null;
        androidx.lifecycle.LiveData<String> viewModelPurchaseText = null;
        androidx.lifecycle.LiveData<String> viewModelVersion = null;
        androidx.lifecycle.LiveData<Integer> viewModelVersionColor = null;
        androidx.lifecycle.LiveData<Boolean> viewModelCanPurchase = null;
        String viewModelVersionGetValue = null;
        String nullableViewModelInfoViewGetContextGetString = null;

        // Values are read first and views are written only after. Example: a version change sets
        // 0x4, which matches only the masks 0x7f and 0x64, so only viewModel.getVersion is called
        // and only text1's text is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x60 is viewModel or full rebind only; info is a plain value that is not observed,
            // so it refreshes only when the viewModel is set.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInfo(getRoot().getContext())
                        nullableViewModelInfoViewGetContextGetString = viewModel.getInfo(getRoot().getContext());
                    }
            }
            // When viewModel is null, viewModelCanPurchase stays null, so the registration below
            // drops the old observer and the value unboxes to false.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canPurchase
                        viewModelCanPurchase = viewModel.getCanPurchase();
                    }

                // Always re-registers, so a replaced or cleared viewModel stops the observer on
                // the previous LiveData.
                updateLiveDataRegistration(0, viewModelCanPurchase);


                // getValue is null before the LiveData holds its first value, and safeUnbox turns
                // that into false.
                if (viewModelCanPurchase != null) {
                    // read viewModel.canPurchase.getValue()
                    viewModelCanPurchaseGetValue = viewModelCanPurchase.getValue();
                }


                // read ViewModelCanPurchaseGetValue == true
                nullableViewModelCanPurchaseValueLength = ViewDataBinding.safeUnbox(viewModelCanPurchaseGetValue);
            }
            // A null colour LiveData or value unboxes to 0, which setTextColor applies as fully
            // transparent.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.versionColor
                        viewModelVersionColor = viewModel.getVersionColor();
                    }

                // Slot 3 pairs with case 3 of onFieldChange; the slot numbers here and there have
                // to agree.
                updateLiveDataRegistration(3, viewModelVersionColor);


                if (viewModelVersionColor != null) {
                    // read viewModel.versionColor.getValue()
                    viewModelVersionColorGetValue = viewModelVersionColor.getValue();
                }


                // unbox ViewModelVersionColorGetValue, 0 when null
                nullableViewModelVersionColorValueColor = ViewDataBinding.safeUnbox(viewModelVersionColorGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // getPurchaseText and getVersion take the root view's context, read fresh on
                    // every pass that needs them.
                    if (viewModel != null) {
                        // read viewModel.purchaseText
                        viewModelPurchaseText = viewModel.getPurchaseText(getRoot().getContext());
                    }

                // A different LiveData from getPurchaseText replaces the observer on the previous
                // one in slot 1.
                updateLiveDataRegistration(1, viewModelPurchaseText);


                if (viewModelPurchaseText != null) {
                    // read viewModel.purchaseText.getValue()
                    viewModelPurchaseTextGetValue = viewModelPurchaseText.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.version
                        viewModelVersion = viewModel.getVersion(getRoot().getContext());
                    }

                updateLiveDataRegistration(2, viewModelVersion);


                // A null version leaves text1 blank after setText below.
                if (viewModelVersion != null) {
                    // read viewModel.version.getValue()
                    viewModelVersionGetValue = viewModelVersion.getValue();
                }
            }
        }
        // Visibility is set from the value unboxed above: a null or false canPurchase passes
        // false.
        if ((dirtyFlags & 0x61L) != 0) {

            VisibilityUtils.goneUnless(this.text2, nullableViewModelCanPurchaseValueLength);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on a full rebind, which the constructor requests through
            // invalidateAll.
            this.btnEmail.setOnClickListener(this.emailClickListener);
            this.btnHistory.setOnClickListener(this.updateListClickListener);
            this.facebookIcon.setOnClickListener(this.facebookClickListener);
            this.twitterIcon.setOnClickListener(this.twitterClickListener);
            this.xdaIcon.setOnClickListener(this.xdaClickListener);
            this.weiboIcon.setOnClickListener(this.weiboClickListener);
            // text2 is both the purchase text and the purchase button, sending id 1.
            this.text2.setOnClickListener(this.purchaseClickListener);
        }
        // text1 gets its text and its colour under separate masks, so a colour change alone leaves
        // the text untouched.
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.text1, viewModelVersionGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.text1.setTextColor(nullableViewModelVersionColorValueColor);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.text2, viewModelPurchaseTextGetValue);
        }
        // With the viewModel set to null, null reaches setText here and the info text is cleared.
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.tvInfo, nullableViewModelInfoViewGetContextGetString);
        }
    }
    /**
     * Dispatches clicks by the source id given to each ClickCallback; clicks with no fragment set
     * do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        AboutFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // getRoot().getContext()
        Context rootGetContext = null;

        // Ids follow the constructor: 1 purchase on text2, 2 email, 3 to 6 the four icons, 7
        // btnHistory's update list; an id with no case is ignored.
        switch(sourceId) {
            case 5: {
                // The fragment was copied to a local first, so this check and the call below see
                // the same instance.
                fragmentJavaLangObjectNull = (fragment) != (null);
                // Link cases also need a Context to resolve the URL string before calling browse.
                if (fragmentJavaLangObjectNull && getRoot().getContext() != null) {
                    rootGetContext = getRoot().getContext();
                    rootGetContext.getString(R.string.xda_url);
                    // read fragment.browse(getRoot().getContext().getString(R.string.xda_url))
                    fragment.browse(getRoot().getContext().getString(R.string.xda_url));
                }
                break;
            }
            case 3: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && getRoot().getContext() != null) {
                    rootGetContext = getRoot().getContext();
                    rootGetContext.getString(R.string.facebook_url);
                    // read fragment.browse(getRoot().getContext().getString(R.string.facebook_url))
                    fragment.browse(getRoot().getContext().getString(R.string.facebook_url));
                }
                break;
            }
            // The navigation and email cases need no Context, so they only test the fragment.
            case 1: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // read fragment.navToPurchase()
                    fragment.navToPurchase();
                }
                break;
            }
            case 6: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && getRoot().getContext() != null) {
                    rootGetContext = getRoot().getContext();
                    rootGetContext.getString(R.string.weibo_url);
                    // read fragment.browse(getRoot().getContext().getString(R.string.weibo_url))
                    fragment.browse(getRoot().getContext().getString(R.string.weibo_url));
                }
                break;
            }
            case 4: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull && getRoot().getContext() != null) {
                    rootGetContext = getRoot().getContext();
                    rootGetContext.getString(R.string.twitter_url);
                    // read fragment.browse(getRoot().getContext().getString(R.string.twitter_url))
                    fragment.browse(getRoot().getContext().getString(R.string.twitter_url));
                }
                break;
            }
            // Email uses the fragment alone; no URL is looked up.
            case 2: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // read fragment.email()
                    fragment.email();
                }
                break;
            }
            // Sent from btnHistory.
            case 7: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // read fragment.navToUpdateList()
                    fragment.navToUpdateList();
                }
                break;
            }
        }
    }
}
