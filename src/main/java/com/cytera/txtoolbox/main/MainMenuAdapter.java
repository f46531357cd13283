/*
 * Feeds a RecyclerView from a list of MainItemViewModel entries, each of which is either a section
 * header or a menu item. The view type is the ordinal of ItemViewType, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder convert between ints and the enum through values(). List
 * diffing is delegated to the items' own comparison methods. Item bindings receive the owning
 * MainFragment so their layouts can call back into it.
 */
package com.cytera.txtoolbox.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.common.BaseViewHolder;
import app.databinding.MainItemBinding;
import app.databinding.MainSectionBinding;

public class MainMenuAdapter extends ListAdapter<MainItemViewModel, BaseViewHolder> {

    private MainFragment fragment;

    /**
     * The order of the constants fixes the int view types: ITEM is 0 and SECTION is 1.
     */
    enum ItemViewType {
        ITEM, SECTION
    }

    public MainMenuAdapter(MainFragment fragment) {
        super(DIFF_CALLBACK);
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        MainItemViewModel item = getItem(position);
        return (item.isSection() ? ItemViewType.SECTION : ItemViewType.ITEM).ordinal();
    }

    /**
     * Used by the grid span lookup to give sections a full row. The position must lie within the
     * current list.
     */
    public boolean isSection(int position) {
        MainItemViewModel item = getItem(position);
        return item.isSection();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder was created for this same view type, so the cast in each branch matches it.
        ItemViewType type = ItemViewType.values()[getItemViewType(position)];
        MainItemViewModel item = getItem(position);
        switch (type) {
            case ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bindTo(item);
                break;
            case SECTION:
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.bindTo(item);
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewType itemViewType = ItemViewType.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (itemViewType) {
            case ITEM:
                MainItemBinding binding = MainItemBinding.inflate(inflater, parent, false);
                // Only item bindings receive the fragment; section bindings get just their item.
                binding.setFragment(fragment);
                return new ItemViewHolder(binding);
            case SECTION:
                return new SectionViewHolder(MainSectionBinding.inflate(inflater, parent, false));
        }
        throw new IllegalArgumentException("unknown view type $viewType");
    }

    private static final DiffUtil.ItemCallback<MainItemViewModel> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<MainItemViewModel>() {
                @Override
                public boolean areItemsTheSame(MainItemViewModel oldItem, MainItemViewModel newItem) {
                    return oldItem.areItemsTheSame(newItem);
                }

                @Override
                public boolean areContentsTheSame(MainItemViewModel oldItem, MainItemViewModel newItem) {
                    return oldItem.areContentTheSame(newItem);
                }
            };

    private static class SectionViewHolder extends BaseViewHolder {

        private SectionViewHolder(MainSectionBinding binding) {
            super(binding);
        }

        public void bindTo(MainItemViewModel item) {
            if (item != null) {
                MainSectionBinding binding = (MainSectionBinding) getBinding();
                binding.setItem(item);
                // executePendingBindings applies the new item right away instead of on the next
                // frame, so a recycled row does not keep showing its previous item.
                binding.executePendingBindings();
            }
        }
    }

    private static class ItemViewHolder extends BaseViewHolder {
        private ItemViewHolder(MainItemBinding binding) {
            super(binding);
        }

        public void bindTo(MainItemViewModel item) {
            if (item != null) {
                MainItemBinding binding = (MainItemBinding) getBinding();
                binding.setItem(item);
                binding.executePendingBindings();
            }
        }
    }
}
