/*
 * Gives typed access to the list_section layout: one title view and an InfoItem variable. The
 * static inflate and bind factories pass the layout id to ViewDataBinding and cast the binding it
 * builds. The overloads without a component use DataBindingUtil.getDefaultComponent(). The item is
 * set through the abstract setItem and read back through getItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListSectionBinding extends ViewDataBinding {
    // bind all variables
    protected com.cytera.txtoolbox.main.InfoItem item;
    public final com.google.android.material.textview.MaterialTextView tvTitle;

    protected ListSectionBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.textview.MaterialTextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        // view binds
        this.tvTitle = tvTitle;
    }

    public abstract void setItem(com.cytera.txtoolbox.main.InfoItem Item);

    public com.cytera.txtoolbox.main.InfoItem getItem() {
        return item;
    }
    // inflate
    public static ListSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ListSectionBinding)ViewDataBinding.inflateInternal(inflater, com.norbelia.txtoolbox.R.layout.list_section, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static ListSectionBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ListSectionBinding)ViewDataBinding.inflateInternal(inflater, com.norbelia.txtoolbox.R.layout.list_section, null, false, bindingComponent);
    }
    // bind
    public static ListSectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListSectionBinding bind(View view, Object bindingComponent) {
        return (ListSectionBinding)ViewDataBinding.bind(bindingComponent, view, com.norbelia.txtoolbox.R.layout.list_section);
    }
}
