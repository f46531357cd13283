/*
 * Data-binding mapper that binds one layout, fragment_webview. getDataBinder maps the app layout
 * resource id to the local LAYOUT_FRAGMENTWEBVIEW constant and, when the root view's tag is
 * "layout/fragment_webview_0", builds a FragmentWebviewBindingImpl. getLayoutId does the reverse
 * lookup from that tag to the resource id. The base-adapters mapper is its only dependency.
 */
package com.cytera.material;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import databinding.FragmentWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local index must be above 0, because SparseIntArray.get returns 0 for unknown layouts
     * and getDataBinder treats 0 as not handled here.
     */
    private static final int LAYOUT_FRAGMENTWEBVIEW = 1;

    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdMap.sKeys.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // R.layout.fragment_webview gives 1. Any other layout id gives 0, and the method returns
        // null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch(localizedLayoutId) {
                    case  LAYOUT_FRAGMENTWEBVIEW: {
                        // The tag must match exactly. A known layout with any other tag throws
                        // instead of returning null.
                        if ("layout/fragment_webview_0".equals(tag)) {
                            return new FragmentWebviewBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // No layout here is bound from several root views, so after the tag check this returns
        // null.
        if (layoutIds.get(layoutId) > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Only "layout/fragment_webview_0" maps to a layout, and null or any other tag gives 0.
        Integer tmpVal = LayoutIdMap.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
        }
    }

    private static class BrIdMap {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "fragment");
        }
    }

}
