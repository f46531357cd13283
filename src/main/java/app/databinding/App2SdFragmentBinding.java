/*
 * Declares the typed binding for the fragment_app2d layout: five public view references fixed at
 * construction and two bindable variables, a fragment and a view model, whose setters a concrete
 * subclass supplies. Callers get an instance through the static inflate or bind methods, which all
 * end in the library's inflateInternal or bind with the same layout id, and then call setFragment
 * and setViewModel. The getters only return what those setters stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.app2sd.App2SDListFragment;
import com.cytera.txtoolbox.app.app2sd.AppToSdViewModel;

public abstract class App2SdFragmentBinding extends ViewDataBinding {

    public final android.widget.LinearLayout actionButtons;
    public final com.mopub.mobileads.MoPubView moPubView;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final com.google.android.material.textview.MaterialTextView tvState;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Held here for the getters. Only a subclass's setFragment and setViewModel write them, so
     * both stay null until those setters are called.
     */
    protected App2SDListFragment fragment;
    protected AppToSdViewModel viewModel;

    protected App2SdFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout actionButtons
        , com.mopub.mobileads.MoPubView moPubView
        , com.google.android.material.tabs.TabLayout tabLayout
        , com.google.android.material.textview.MaterialTextView tvState
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButtons = actionButtons;
        this.moPubView = moPubView;
        this.tabLayout = tabLayout;
        this.tvState = tvState;
        this.viewPager = viewPager;
    }

    public abstract void setFragment(App2SDListFragment Fragment);
    public abstract void setViewModel(AppToSdViewModel ViewModel);

    public App2SDListFragment getFragment() {
        return fragment;
    }

    public AppToSdViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates with the default binding component. attachToRoot decides whether the inflated view
     * is added to root or root only supplies layout parameters.
     */
    public static App2SdFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static App2SdFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_app2d, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the view is detached and gets no parent
     * layout parameters.
     */
    public static App2SdFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static App2SdFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_app2d, null, false, bindingComponent);
    }
    public static App2SdFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that is already inflated; the cast assumes the view came from fragment_app2d.
     */
    @Deprecated
    public static App2SdFragmentBinding bind(View view, Object bindingComponent) {
        return (App2SdFragmentBinding)bind(bindingComponent, view, R.layout.fragment_app2d);
    }
}
