/*
 * Declares the view fields, factory methods and view-model holder for the fragment_soc layout's
 * binding; a subclass implements setViewModel. The inflate and bind overloads without a component
 * fill in the default component and then go through inflateInternal or ViewDataBinding.bind with
 * that layout.
 */
package app.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.txtoolbox.R;
import com.google.android.material.textview.MaterialTextView;
import com.mopub.mobileads.MoPubView;

import device.cpu.CpuViewModel;

/**
 * Abstract, because only setViewModel's implementation turns a view model into view updates.
 */
public abstract class SocFragmentBinding extends ViewDataBinding {

    public final NestedScrollView container;
    /**
     * The GL surface is exposed as a plain field; its renderer is set by the code that uses the
     * binding.
     */
    public final GLSurfaceView glSurfaceView;
    public final MoPubView moPubView;
    public final RecyclerView rvCpu;
    public final RecyclerView rvGpu;
    public final MaterialTextView tvCpu;
    public final MaterialTextView tvCpuFreq;
    public final MaterialTextView tvGpu;
    public final MaterialTextView tvGpuBusy;
    public final MaterialTextView tvGpuFreq;
    public final MaterialTextView tvGpuFreqLabel;
    /**
     * Stored by the subclass's setViewModel and returned by getViewModel; it is null until set.
     */
    protected CpuViewModel viewModel;

    protected SocFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NestedScrollView container
            , GLSurfaceView glSurfaceView
            , MoPubView moPubView
            , RecyclerView rvCpu
            , RecyclerView rvGpu
            , MaterialTextView tvCpu
            , MaterialTextView tvCpuFreq
            , MaterialTextView tvGpu
            , MaterialTextView tvGpuBusy
            , MaterialTextView tvGpuFreq
            , MaterialTextView tvGpuFreqLabel
    ) {
        // The local field count goes to ViewDataBinding unchanged, sizing the subclass's
        // observable registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.glSurfaceView = glSurfaceView;
        this.moPubView = moPubView;
        this.rvCpu = rvCpu;
        this.rvGpu = rvGpu;
        this.tvCpu = tvCpu;
        this.tvCpuFreq = tvCpuFreq;
        this.tvGpu = tvGpu;
        this.tvGpuBusy = tvGpuBusy;
        this.tvGpuFreq = tvGpuFreq;
        this.tvGpuFreqLabel = tvGpuFreqLabel;
    }

    @NonNull
    public static SocFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SocFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SocFragmentBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates fragment_soc with a null parent and no attach, so no container layout
        // parameters are applied.
        return inflateInternal(inflater, R.layout.fragment_soc, null, false, component);
    }

    @Deprecated
    public static SocFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, R.layout.fragment_soc, root, attachToRoot, component);
    }

    public static SocFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocFragmentBinding bind(@NonNull View view, Object component) {
        // The given view must be a fragment_soc root, because the binding is chosen by that layout
        // id.
        return ViewDataBinding.bind(component, view, R.layout.fragment_soc);
    }

    /**
     * Implementations must store the view model and request a rebind so the views reflect it.
     */
    public abstract void setViewModel(@Nullable CpuViewModel viewModel);

    public @Nullable CpuViewModel getViewModel() {
        return viewModel;
    }
}
