/*
 * Adapts a list of AppEntry rows for a RecyclerView, built on ListAdapter so that submitted lists
 * are diffed through the entries' own areItemsTheSame and areContentTheSame. Each of the four
 * listeners is copied into a row binding only when that row is created, so the setters must run
 * before rows exist; rows created earlier keep the listeners they were given. Binding a position
 * only swaps the item in the row's data binding.
 */
package com.cytera.txtoolbox.app.manager;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.cytera.txtoolbox.app.AppEntry;

import app.common.AppEntryListener;
import app.common.BaseViewHolder;
import app.databinding.FragmentAppManagerItemBinding;

public class AppListAdapter extends ListAdapter<AppEntry, BaseViewHolder> {

  /**
   * Handed to every row binding so that LiveData expressions in the row layout update under this
   * owner.
   */
  private final LifecycleOwner lifecycleOwner;

  private AppEntryListener<AppEntry> clickListener;
  private AppEntryListener<AppEntry> playListener;
  private AppEntryListener<AppEntry> removeListener;
  private AppEntryListener<AppEntry> detailListener;

  public AppListAdapter(LifecycleOwner lifecycleOwner) {
    super(DIFF_CALLBACK);
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates AppViewHolder instances.
    AppEntry item = getItem(position);
    ((AppViewHolder)holder).bindTo(item);
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final BaseViewHolder holder = AppViewHolder.create(parent, lifecycleOwner);
    FragmentAppManagerItemBinding binding = (FragmentAppManagerItemBinding) holder.getBinding();
    // Listeners are read here at creation time, not in onBindViewHolder.
    binding.setClickListener(clickListener);
    binding.setPlayListener(playListener);
    binding.setRemoveListener(removeListener);
    binding.setDetailListener(detailListener);
    return holder;
  }

  public void setClickListener(AppEntryListener<AppEntry> singleClick) {
    this.clickListener = singleClick;
  }

  public void setDetailListener(
          AppEntryListener<AppEntry> doubleClick) {
    this.detailListener = doubleClick;
  }

  public void setPlayListener(
          AppEntryListener<AppEntry> longPressListener) {
    this.playListener = longPressListener;
  }

  public void setRemoveListener(
          AppEntryListener<AppEntry> popupListener) {
    this.removeListener = popupListener;
  }

  public static class AppViewHolder extends BaseViewHolder {

    private AppViewHolder(FragmentAppManagerItemBinding binding) {
      super(binding);
    }

    public static AppViewHolder create(ViewGroup parent, LifecycleOwner lifecycleOwner) {
      final FragmentAppManagerItemBinding binding = FragmentAppManagerItemBinding.inflate(
              LayoutInflater.from(parent.getContext()), parent, false);
      // Without a lifecycle owner, LiveData used in the row layout would not push updates.
      binding.setLifecycleOwner(lifecycleOwner);
      return new AppViewHolder(binding);
    }

    public void bindTo(AppEntry item) {
      // A null item leaves the row showing whatever was bound to it before.
      if (item != null) {
        final FragmentAppManagerItemBinding binding = (FragmentAppManagerItemBinding) getBinding();
        binding.setItem(item);
        // Applies the binding now rather than on the next frame, so the row has its content before
        // RecyclerView measures it.
        binding.executePendingBindings();
      }
    }
  }

  private static final DiffUtil.ItemCallback<AppEntry> DIFF_CALLBACK =
          new DiffUtil.ItemCallback<AppEntry>() {
            @Override
            public boolean areItemsTheSame(
                    @NonNull AppEntry oldCodeFile, @NonNull AppEntry newCodeFile) {
              // Identity check that decides whether a row is moved or kept.
              return oldCodeFile.areItemsTheSame(newCodeFile);
            }

            @Override
            public boolean areContentsTheSame(
                    @NonNull AppEntry oldCodeFile, @NonNull AppEntry newCodeFile) {
              // Consulted only for pairs that passed areItemsTheSame; false causes the row to be
              // rebound.
              return oldCodeFile.areContentTheSame(newCodeFile);
            }
          };
}
