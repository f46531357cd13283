/*
 * Declares the typed binding for the autostart list layout, with an empty-state text, a list, a
 * progress indicator and a view model slot. Every inflate and bind overload ends in the library's
 * inflateInternal or bind with this layout's resource id, and uses the default binding component
 * when none is given. The concrete subclass supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;
import com.cytera.txtoolbox.app.autostart.AutostartViewModel;

public abstract class AutostartListBinding extends ViewDataBinding {

    public final MaterialTextView empty;
    public final EmptyRecyclerView list;
    public final CircularProgressIndicator progress;

    /**
     * Read back by getViewModel; only the subclass writes it, through setViewModel.
     */
    protected AutostartViewModel viewModel;

    /**
     * The subclass looks up the views and passes them in; _localFieldCount tells the base class
     * how many observable fields it tracks.
     */
    protected AutostartListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialTextView empty
            , EmptyRecyclerView list
            , CircularProgressIndicator progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.list = list;
        this.progress = progress;
    }

    public abstract void setViewModel(AutostartViewModel viewModel);

    public AutostartViewModel getViewModel() {
        return viewModel;
    }

    public static AutostartListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    public static AutostartListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The library's result is cast to this type, so this layout must map to a binding of this
        // class.
        return ((AutostartListBinding)inflateInternal(inflater, R.layout.fragment_autostart_list, root, attachToRoot, bindingComponent));
    }

    public static AutostartListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    public static AutostartListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false, so the returned root is not attached to anything.
        return ((AutostartListBinding)inflateInternal(inflater, R.layout.fragment_autostart_list, null, false, bindingComponent));
    }

    public static AutostartListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} instead.
     */
    @Deprecated
    public static AutostartListBinding bind(View view, Object bindingComponent) {
        // Binds a view that already exists instead of inflating one; the layout id tells the
        // library which binding to build.
        return ((AutostartListBinding)bind(bindingComponent, view, R.layout.fragment_autostart_list));
    }
}
