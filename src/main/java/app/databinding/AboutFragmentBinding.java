/*
 * Gives typed access to the views and variables of the fragment_about layout. The static inflate
 * and bind factories pass the layout id to ViewDataBinding, which builds the concrete binding; the
 * result is cast to this type. The overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking forms. The constructor
 * fills the seven view fields once and never reassigns them. The fragment and viewModel variables
 * are set through the abstract setters and read back through the getters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AboutFragmentBinding extends ViewDataBinding {
    // bind all variables
    protected com.cytera.txtoolbox.main.AboutFragment fragment;
    protected com.cytera.txtoolbox.main.AboutViewModel viewModel;
    public final com.google.android.material.button.MaterialButton btnEmail;
    public final com.google.android.material.button.MaterialButton btnHistory;
    public final android.widget.LinearLayout content;
    public final com.google.android.material.imageview.ShapeableImageView icon;
    public final com.google.android.material.textview.MaterialTextView text1;
    public final com.google.android.material.button.MaterialButton text2;
    public final com.google.android.material.textview.MaterialTextView tvInfo;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots a subclass may
     * register. The view arguments are stored exactly as passed.
     */
    protected AboutFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton btnEmail
        , com.google.android.material.button.MaterialButton btnHistory
        , android.widget.LinearLayout content
        , com.google.android.material.imageview.ShapeableImageView icon
        , com.google.android.material.textview.MaterialTextView text1
        , com.google.android.material.button.MaterialButton text2
        , com.google.android.material.textview.MaterialTextView tvInfo
    ) {
        super(bindingComponent, root, localFieldCount);
        // view binds
        this.btnEmail = btnEmail;
        this.btnHistory = btnHistory;
        this.content = content;
        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
        this.tvInfo = tvInfo;
    }

    public abstract void setFragment(com.cytera.txtoolbox.main.AboutFragment Fragment);
    public abstract void setViewModel(com.cytera.txtoolbox.main.AboutViewModel ViewModel);

    public com.cytera.txtoolbox.main.AboutFragment getFragment() {
        return fragment;
    }
    public com.cytera.txtoolbox.main.AboutViewModel getViewModel() {
        return viewModel;
    }
    // inflate
    public static AboutFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated root is added to root. With false, root only supplies
     * layout parameters, as with LayoutInflater.
     */
    public static AboutFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AboutFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AboutFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.norbelia.txtoolbox.R.layout.fragment_about, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static AboutFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (AboutFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.norbelia.txtoolbox.R.layout.fragment_about, null, false, bindingComponent);
    }
    // bind
    public static AboutFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AboutFragmentBinding bind(View view, Object bindingComponent) {
        return (AboutFragmentBinding)ViewDataBinding.bind(bindingComponent, view, com.norbelia.txtoolbox.R.layout.fragment_about);
    }
}
