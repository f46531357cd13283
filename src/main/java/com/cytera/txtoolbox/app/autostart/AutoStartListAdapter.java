/*
 * Feeds a RecyclerView of AppEntry rows, each inflated from the autostart item layout and filled
 * through data binding. The fragment sets three listeners through the setters. Each new row's
 * binding receives the listeners current at that moment, plus the fragment's view lifecycle owner.
 * onBindViewHolder only swaps the item, and list updates are diffed with the entry's own identity
 * and content checks.
 */
package com.cytera.txtoolbox.app.autostart;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.cytera.txtoolbox.app.AppEntry;

import app.common.AppEntryListener;
import app.common.BaseViewHolder;

import app.databinding.AutostartItemBinding;

public class AutoStartListAdapter extends ListAdapter<AppEntry, BaseViewHolder> {
    /**
     * Diffing is left to AppEntry: areItemsTheSame decides whether two rows are the same entry
     * (kept or moved), and areContentsTheSame decides whether the row must be rebound.
     */
    private static final DiffUtil.ItemCallback<AppEntry> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<AppEntry>() {
                @Override
                public boolean areItemsTheSame(@NonNull AppEntry oldItem, @NonNull AppEntry newItem) {
                    return oldItem.areItemsTheSame(newItem);
                }

                @Override
                public boolean areContentsTheSame(@NonNull AppEntry oldItem, @NonNull AppEntry newItem) {
                    return oldItem.areContentTheSame(newItem);
                }
            };

    /**
     * These three listeners are read only in onCreateViewHolder, so a setter called after rows
     * exist reaches only rows created later.
     */
    private AppEntryListener<AppEntry> clickListener;
    private AppEntryListener<AppEntry> detailListener;
    private AppEntryListener<AppEntry> toggleClickListener;

    private AutoStartListFragment fragment;

    public AutoStartListAdapter(AutoStartListFragment fragment) {
        super(DIFF_CALLBACK);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        AutostartItemBinding binding = AutostartItemBinding.inflate(layoutInflater, parent, false);
        // Uses the fragment's view lifecycle, so rows must be created while the fragment's view
        // exists, and LiveData in the layout stops updating when that view is destroyed.
        binding.setLifecycleOwner(fragment.getViewLifecycleOwner());
        binding.setClickListener(clickListener);
        binding.setDetailListener(detailListener);
        binding.setToggleClickListener(toggleClickListener);
        return AutoStartViewHolder.create(binding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns AutoStartViewHolder.
        AutoStartViewHolder vh = (AutoStartViewHolder) holder;
        AppEntry entry = getItem(position);
        vh.bindTo(entry);
    }


    public void setClickListener(AppEntryListener<AppEntry> clickListener) {
        this.clickListener = clickListener;
    }

    public void setDetailListener(AppEntryListener<AppEntry> detailListener) {
        this.detailListener = detailListener;
    }

    public void setToggleClickListener(AppEntryListener<AppEntry> toggleClickListener) {
        this.toggleClickListener = toggleClickListener;
    }

    private static class AutoStartViewHolder extends BaseViewHolder {
        private AutoStartViewHolder(AutostartItemBinding binding) {
            super(binding);
        }

        public static AutoStartViewHolder create(AutostartItemBinding binding) {
            return new AutoStartViewHolder(binding);
        }

        /**
         * A null item is skipped and the row keeps its previous binding. executePendingBindings
         * applies a new item at once, so a recycled row does not show the old entry for a frame.
         */
        public void bindTo(AppEntry item) {
            if (item != null) {
                AutostartItemBinding binding = (AutostartItemBinding) getBinding();
                binding.setItem(item);
                binding.executePendingBindings();
            }
        }
    }
}
