/*
 * Lists InfoItem rows in a RecyclerView, drawing items flagged as sections with the section layout
 * and all others with the item layout. Both layouts are bound through data binding. List updates
 * are diffed with a callback that resolves titles through a Context.
 */
package com.cytera.txtoolbox.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.common.BaseViewHolder;
import app.databinding.ListItemBinding;
import app.databinding.ListSectionBinding;

public class InfoAdapter extends ListAdapter<InfoItem, BaseViewHolder> {

  public InfoAdapter(@NonNull final Context context) {
    super(new DiffCallback(context));
  }

  @Override
  public int getItemViewType(int position) {
    // View type 0 means section and 1 means item; onCreateViewHolder and onBindViewHolder rely on
    // this same mapping for their casts.
    return getItem(position).isSection() ? 0:1;
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    final InfoItem item = getItem(position);

    if(getItemViewType(position) == 0) {
      ((SectionViewHolder) holder).bindTo(item);
    } else {
      ((ItemViewHolder) holder).bindTo(item);
    }
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    if (viewType == 0) {
      return SectionViewHolder.create(parent);
    } else {
      return ItemViewHolder.create(parent);
    }
  }

  private static class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(@NonNull ViewDataBinding binding) {
      super(binding);
    }

    public static ItemViewHolder create(ViewGroup parent) {
      ListItemBinding binding =
          ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new ItemViewHolder(binding);
    }

    public void bindTo(final InfoItem item) {
      // A null item is skipped, and the row keeps whatever it last showed.
      if (item != null) {
        ListItemBinding binding = (ListItemBinding) getBinding();
        binding.setItem(item);
        // Applies the new item at once, so the row is laid out with its values rather than the
        // previous item's.
        binding.executePendingBindings();
      }
    }
  }

  private static class SectionViewHolder extends BaseViewHolder {

    public SectionViewHolder(@NonNull ViewDataBinding binding) {
      super(binding);
    }

    public static SectionViewHolder create(ViewGroup parent) {
      ListSectionBinding binding =
          ListSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new SectionViewHolder(binding);
    }

    public void bindTo(final InfoItem item) {
      if (item != null) {
        ListSectionBinding binding = (ListSectionBinding) getBinding();
        binding.setItem(item);
        binding.executePendingBindings();
      }
    }
  }

  private static class DiffCallback extends DiffUtil.ItemCallback<InfoItem> {

    private final Context context;
    public DiffCallback(@NonNull final Context context) {
      this.context = context;
    }

    @Override
    public boolean areItemsTheSame(@NonNull InfoItem oldItem, @NonNull InfoItem newItem) {
      // Two rows count as the same item when their resolved titles are equal, and a null old title
      // makes them different. For example, two sections whose titles resolve to the same text are
      // matched even if their resource ids differ.
      return oldItem.getTitle(context)!= null && oldItem.getTitle(context).equals(newItem.getTitle(context));
    }

    @Override
    public boolean areContentsTheSame(@NonNull InfoItem oldItem, @NonNull InfoItem newItem) {
      // Delegates to InfoItem.equals, so a changed description under the same title rebinds the
      // row in place.
      return oldItem.equals(newItem);
    }
  }
}
