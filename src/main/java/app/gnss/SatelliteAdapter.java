/*
 * Shows the satellite list in a RecyclerView. ListAdapter compares each new list with the previous
 * one using DIFF_CALLBACK: rows are matched by svid, and a matched row is rebound through data
 * binding only when SatelliteInfo.equals reports a change.
 */
package app.gnss;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.common.BaseViewHolder;
import app.databinding.FragmentLocationSatelliteBinding;

public class SatelliteAdapter extends ListAdapter<SatelliteInfo, BaseViewHolder> {

	private static final DiffUtil.ItemCallback<SatelliteInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<SatelliteInfo>() {
		@Override
		public boolean areItemsTheSame(SatelliteInfo oldItem, SatelliteInfo newItem) {
			// Row identity is the svid alone, so two entries with the same svid are treated as the
			// same row.
			return oldItem.getSvid() == newItem.getSvid();
		}

		@Override
		public boolean areContentsTheSame(SatelliteInfo oldItem, SatelliteInfo newItem) {
			return oldItem.equals(newItem);
		}
	};

	public SatelliteAdapter() {
		super(DIFF_CALLBACK);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		SatelliteInfo satelliteInfo = getItem(position);
		((SatelliteViewHolder) holder).bindTo(satelliteInfo);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return SatelliteViewHolder.create(parent);
	}

	private static class SatelliteViewHolder extends BaseViewHolder {

		public SatelliteViewHolder(ViewDataBinding viewDataBinding) {
			super(viewDataBinding);
		}

		public void bindTo(SatelliteInfo satelliteInfo) {
			if (satelliteInfo != null) {
				FragmentLocationSatelliteBinding binding = (FragmentLocationSatelliteBinding) getBinding();
				binding.setItem(satelliteInfo);
				// The binding is applied now instead of on the next frame, so the row shows the
				// new item's values before RecyclerView lays it out.
				binding.executePendingBindings();
			}
		}

		public static SatelliteViewHolder create(ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			// attachToRoot is false because RecyclerView attaches the row view itself.
			FragmentLocationSatelliteBinding binding = FragmentLocationSatelliteBinding.inflate(inflater, parent, false);
			return new SatelliteViewHolder(binding);
		}
	}
}
