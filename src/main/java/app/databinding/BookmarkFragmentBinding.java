/*
 * Wraps bookmark_fragment, whose root view is the RecyclerView exposed as list. Nothing in the
 * layout is bound, so the rebinding overrides do no work and never report pending bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.txtoolbox.R;

/**
 * Binds the bookmark list (bookmark_fragment): the list is the layout's root; nothing is bound.
 */
public class BookmarkFragmentBinding extends ViewDataBinding {
    public final RecyclerView list;

    public BookmarkFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One view slot is mapped, and slot 0 is the root, so list and the root view are the same
        // object.
        list = (RecyclerView) mapBindings(bindingComponent, root, 1, null, null)[0];
        list.setTag(null);
        setRootTag(root);
    }

    public static BookmarkFragmentBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.bookmark_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No values are bound, so there is nothing to mark and no rebind is requested.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
