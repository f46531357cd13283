/*
 * Declares the binding type for the main section layout: static inflate and bind factories, all
 * tied to R.layout.fragment_main_section, plus the item holder whose setter subclasses implement.
 * The overloads without a component fill in DataBindingUtil's default component and delegate to
 * the deprecated overloads, which do the work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.main.MainItemViewModel;

public abstract class MainSectionBinding extends ViewDataBinding {

    protected MainSectionBinding(Object object, View root, int fieldId) {
        super(object, root, fieldId);
    }

    protected MainItemViewModel item;

    public static MainSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the inflated layout is bound by a different
        // binding class.
        return (MainSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_section, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static MainSectionBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is passed and nothing is attached, so the caller must add the returned root
        // view itself.
        return (MainSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_section, null, false, bindingComponent);
    }

    public static MainSectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainSectionBinding bind(View view, Object bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (MainSectionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_main_section);
    }

    public MainItemViewModel getItem() {
        return item;
    }

    /**
     * Each subclass decides which views a new item marks for rebinding.
     */
    public abstract void setItem(MainItemViewModel item);
}
