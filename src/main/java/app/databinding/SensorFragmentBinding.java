/*
 * Declares the typed binding for the sensor screen: a scrolling container, an empty-state text, a
 * list, a progress indicator and a MoPubView ad view, plus a SensorListViewModel variable.
 * getViewModel returns the protected field, which only the subclass's setViewModel writes. Every
 * inflate and bind overload resolves to the fragment_sensor layout, with the default binding
 * component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;

import app.sensor.SensorListViewModel;

public abstract class SensorFragmentBinding extends ViewDataBinding {

    /**
     * The scroll container is the layout's root view in the concrete binding.
     */
    public final NestedScrollView container;
    public final MaterialTextView empty;
    public final EmptyRecyclerView list;
    public final MoPubView moPubView;
    public final CircularProgressIndicator progress;

    /**
     * Null until the subclass's setter runs.
     */
    protected SensorListViewModel viewModel;

    /**
     * The argument order decides which view lands in which field, so callers must keep it.
     */
    protected SensorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NestedScrollView container
            , MaterialTextView empty
            , EmptyRecyclerView list
            , MoPubView moPubView
            , CircularProgressIndicator progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.empty = empty;
        this.list = list;
        this.moPubView = moPubView;
        this.progress = progress;
    }

    public abstract void setViewModel(SensorListViewModel viewModel);

    public SensorListViewModel getViewModel() {
        return viewModel;
    }

    public static SensorFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    public static SensorFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The library's result is cast, so fragment_sensor must be bound by a subclass of this
        // class.
        return ((SensorFragmentBinding)inflateInternal(inflater, R.layout.fragment_sensor, root, attachToRoot, bindingComponent));
    }

    public static SensorFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    public static SensorFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Returns an unattached root for the caller to add to a parent.
        return ((SensorFragmentBinding)inflateInternal(inflater, R.layout.fragment_sensor, null, false, bindingComponent));
    }

    public static SensorFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} instead.
     */
    @Deprecated
    public static SensorFragmentBinding bind(View view, Object bindingComponent) {
        // Binds a view that was already inflated from fragment_sensor.
        return ((SensorFragmentBinding)bind(bindingComponent, view, R.layout.fragment_sensor));
    }
}
