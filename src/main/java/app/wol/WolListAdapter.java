/*
 * RecyclerView list adapter for Wol entries. A submitted list is compared with the current one by
 * id and by equals. Each row is inflated from the Wol item layout with the owning fragment set on
 * its binding, and binding a position writes that Wol into the row.
 */
package app.wol;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.common.BaseViewHolder;
import app.databinding.WolItemBinding;

import com.cytera.txtoolbox.network.wol.Wol;
import com.cytera.txtoolbox.network.wol.WolFragment;

public class WolListAdapter extends ListAdapter<Wol, BaseViewHolder> {
    private final WolFragment fragment;
    /**
     * The same id means the same row, so a changed entry is updated in place. equals decides
     * whether the row is rebound, so a field left out of Wol's equals does not trigger a rebind.
     */
    private static final DiffUtil.ItemCallback<Wol> DIFF_CALLBACK = new DiffUtil.ItemCallback<Wol>() {
        @Override
        public boolean areItemsTheSame(Wol oldItem, Wol newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(Wol oldItem, Wol newItem) {
            return oldItem.equals(newItem);
        }
    };

    public WolListAdapter(WolFragment fragment) {
        super(DIFF_CALLBACK);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WolItemBinding binding = WolItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Set once per created row, which makes the fragment available as a variable in every
        // row's layout.
        binding.setFragment(fragment);
        return new WolViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Wol strategy = getItem(position);
        // A null item is skipped, and the row keeps whatever it showed before.
        if (strategy != null) ((WolViewHolder) holder).bindTo(strategy);
    }

    private static class WolViewHolder extends BaseViewHolder {
        private WolViewHolder(WolItemBinding binding) {
            super(binding);
        }

        public void bindTo(Wol strategy) {
            if (strategy != null) {
                final WolItemBinding binding = (WolItemBinding) getBinding();
                binding.setItem(strategy);
                // Applies the new item at once instead of on the next frame, so a recycled row
                // does not briefly show the previous entry.
                binding.executePendingBindings();
            }
        }
    }
}
