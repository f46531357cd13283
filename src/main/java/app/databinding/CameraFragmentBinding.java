/*
 * Exposes three views of the camera screen (a scrolling container, moPubView and the rvCameraInfo
 * list) plus one view model variable, with a concrete subclass supplying setViewModel. Every
 * static factory resolves to the same layout id. The short overloads fetch DataBindingUtil's
 * default component and forward to the deprecated ones that take it explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import camera.CameraViewModel;
import com.norbelia.txtoolbox.R;

/**
 * Binding for the fragment_camera layout.
 */
public abstract class CameraFragmentBinding extends ViewDataBinding {

    public final androidx.core.widget.NestedScrollView container;
    public final com.mopub.mobileads.MoPubView moPubView;
    public final androidx.recyclerview.widget.RecyclerView rvCameraInfo;

    /**
     * Written only by a subclass's setViewModel. It stays null until that runs, and getViewModel
     * returns it unchanged.
     */
    protected CameraViewModel viewModel;

    protected CameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView container
        , com.mopub.mobileads.MoPubView moPubView
        , androidx.recyclerview.widget.RecyclerView rvCameraInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.moPubView = moPubView;
        this.rvCameraInfo = rvCameraInfo;
    }

    public abstract void setViewModel(CameraViewModel ViewModel);

    public CameraViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Passing attachToRoot true adds the new view to root; false uses root only for layout
     * parameters.
     */
    public static CameraFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CameraFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the result is not attached anywhere.
     */
    public static CameraFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CameraFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_camera, null, false, bindingComponent);
    }
    /**
     * Attaches a binding to a view inflated elsewhere, casting the library result to this type.
     */
    public static CameraFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CameraFragmentBinding bind(View view, Object bindingComponent) {
        return (CameraFragmentBinding)bind(bindingComponent, view, R.layout.fragment_camera);
    }
}
