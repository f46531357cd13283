/*
 * Feeds AppEntry rows into the app-to-SD RecyclerView and diffs each submitted list, so only
 * changed rows rebind. Each row is a data-binding layout that receives the owning fragment, so its
 * bindings can reach the fragment, and the entry it shows.
 */
package com.cytera.txtoolbox.app.app2sd;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.cytera.txtoolbox.app.AppEntry;

import app.databinding.FragmentApp2sdItemBinding;

import app.common.BaseViewHolder;

public class AppListAdapter extends ListAdapter<AppEntry, BaseViewHolder> {
    private static final DiffUtil.ItemCallback<AppEntry> DIFF_CALLBACK = new DiffUtil.ItemCallback<AppEntry>() {
        @Override
        public boolean areItemsTheSame(@NonNull AppEntry oldItem, @NonNull AppEntry newItem) {
            return oldItem.areItemsTheSame(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AppEntry oldItem, @NonNull AppEntry newItem) {
            return oldItem.areContentTheSame(newItem);
        }
    };
    private final App2SDListFragment fragment;

    protected AppListAdapter(App2SDListFragment fragment) {
        super(DIFF_CALLBACK);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AppViewHolder.
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AppEntry entry = getItem(position);
        viewHolder.bindTo(entry);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FragmentApp2sdItemBinding binding = FragmentApp2sdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The fragment and its view lifecycle owner are set once per created row, and rebinding
        // only swaps the entry.
        binding.setFragment(fragment);
        binding.setLifecycleOwner(fragment.getViewLifecycleOwner());
        return new AppViewHolder(binding);
    }


    private static class AppViewHolder extends BaseViewHolder {

        private AppViewHolder(FragmentApp2sdItemBinding binding) {
            super(binding);
        }

        public void bindTo(AppEntry entry) {
            // A null entry leaves the row as it was last bound.
            if (entry != null) {
                FragmentApp2sdItemBinding binding = (FragmentApp2sdItemBinding) getBinding();
                binding.setItem(entry);
                // Applies the new entry at once, so a recycled row does not draw the old app for a
                // frame.
                binding.executePendingBindings();
            }

        }
    }

}
