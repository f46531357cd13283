/*
 * RecyclerView holder that keeps the data-binding object whose root view it wraps, so subclasses
 * can get it back through getBinding and set their layout variables on it.
 */
package app.common;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public BaseViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Setting a lifecycle owner lets LiveData used in the layout update these views while that
     * owner is active.
     */
    public BaseViewHolder(ViewDataBinding binding, LifecycleOwner lifecycleOwner) {
        this(binding);
        binding.setLifecycleOwner(lifecycleOwner);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
