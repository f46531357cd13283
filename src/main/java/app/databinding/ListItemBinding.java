/*
 * Declares the typed binding for a list row with a title and a description text, plus one InfoItem
 * variable. The item is read back through getItem and written only by the subclass's setItem. All
 * inflate and bind overloads resolve to the list_item layout, using the default binding component
 * unless one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.txtoolbox.main.InfoItem;

public abstract class ListItemBinding extends ViewDataBinding {

    public final MaterialTextView tvDesc;
    public final MaterialTextView tvTitle;

    /**
     * Stays null until setItem runs.
     */
    protected InfoItem item;

    /**
     * The description comes before the title in the argument order; swapping them at a call site
     * would swap the two texts.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialTextView tvDesc
            , MaterialTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    public abstract void setItem(InfoItem item);

    public InfoItem getItem() {
        return item;
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((ListItemBinding)inflateInternal(inflater, R.layout.list_item, root, attachToRoot, bindingComponent));
    }

    public static ListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    public static ListItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and false mean the row is returned unattached, for the caller to add
        // later.
        return ((ListItemBinding)inflateInternal(inflater, R.layout.list_item, null, false, bindingComponent));
    }

    public static ListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} instead.
     */
    @Deprecated
    public static ListItemBinding bind(View view, Object bindingComponent) {
        // Binds a row view that was already inflated instead of inflating a new one.
        return ((ListItemBinding)bind(bindingComponent, view, R.layout.list_item));
    }
}
