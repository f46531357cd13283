/*
 * Declares the typed binding for a layout with a progress indicator, an empty-aware recycler view
 * and an empty-state text, plus two variables: an adapter and the empty text. The getters return
 * protected fields that only the concrete subclass's setters fill in. Every inflate and bind
 * overload resolves to this layout's resource id and, when none is given, the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.txtoolbox.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.cytera.material.component.recyclerview.EmptyRecyclerView;

public abstract class ContentEmptyRecyclerBinding extends ViewDataBinding {

    public final CircularProgressIndicator progress;
    public final EmptyRecyclerView recyclerView;
    public final MaterialTextView tvEmpty;

    /**
     * Uses the raw adapter type, so any RecyclerView adapter can be bound.
     */
    protected RecyclerView.Adapter adapter;
    protected String emptyViewText;

    protected ContentEmptyRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CircularProgressIndicator progress
            , EmptyRecyclerView recyclerView
            , MaterialTextView tvEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    /**
     * The implementation decides how the adapter reaches recyclerView; this class only keeps the
     * field.
     */
    public abstract void setAdapter(RecyclerView.Adapter adapter);

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Same pattern for the empty-state text; the field stays null until a setter runs.
     */
    public abstract void setEmptyViewText(String emptyViewText);

    public String getEmptyViewText() {
        return emptyViewText;
    }

    public static ContentEmptyRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    public static ContentEmptyRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The library's result is cast, so this layout must map to a binding of this type.
        return ((ContentEmptyRecyclerBinding)inflateInternal(inflater, R.layout.content_empty_recyclerview, root, attachToRoot, bindingComponent));
    }

    public static ContentEmptyRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    public static ContentEmptyRecyclerBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent, the inflated root is returned unattached.
        return ((ContentEmptyRecyclerBinding)inflateInternal(inflater, R.layout.content_empty_recyclerview, null, false, bindingComponent));
    }

    public static ContentEmptyRecyclerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} instead.
     */
    @Deprecated
    public static ContentEmptyRecyclerBinding bind(View view, Object bindingComponent) {
        // Binds a view that was already inflated from this layout.
        return ((ContentEmptyRecyclerBinding)bind(bindingComponent, view, R.layout.content_empty_recyclerview));
    }
}
