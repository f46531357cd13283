/*
 * Shows Wi-Fi access points in a RecyclerView list. ListAdapter compares each newly submitted list
 * with the current one using DIFF_CALLBACK, so only the changed rows are rebound. Each row is
 * inflated from its data-binding layout, and the hosting fragment is attached to it. Binding a row
 * sets its WiFiAP and then drives the signal icon's drawable level from the access point's RSSI.
 */
package app.wifi;

import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.databinding.FragmentWifiManagerItemBinding;

import com.cytera.txtoolbox.network.wifi.WiFiAP;
import com.cytera.txtoolbox.network.wifi.WiFiManagerFragment;

import app.common.BaseViewHolder;
import app.util2.Logger;

public class WiFiAdapter extends ListAdapter<WiFiAP, BaseViewHolder> {

    /**
     * Two entries count as the same row when their BSSIDs match. A row is rebound only when
     * WiFiAP.equals reports a difference. Every content comparison is logged with both RSSI
     * values.
     */
    private static final DiffUtil.ItemCallback<WiFiAP> DIFF_CALLBACK = new DiffUtil.ItemCallback<WiFiAP>() {
        @Override
        public boolean areContentsTheSame(@NonNull WiFiAP oldItem, @NonNull WiFiAP newItem) {
            boolean same = oldItem.equals(newItem);
            Logger.d(this, "same:" + same + " " + newItem.BSSID + " newItem rssi:" + newItem.rssi + " oldItem rssi" + oldItem.rssi);
            return same;
        }

        @Override
        public boolean areItemsTheSame(@NonNull WiFiAP oldItem, @NonNull WiFiAP newItem) {
            // If the old entry has a null BSSID, this never matches, so that entry is treated as
            // removed and a new row is inserted for it on each update.
            return (oldItem.BSSID != null && oldItem.BSSID.equals(newItem.BSSID));
        }
    };

    private final WiFiManagerFragment fragment;

    public WiFiAdapter(WiFiManagerFragment fragment) {
        super(DIFF_CALLBACK);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((WiFiViewHolder) holder).bindTo(getItem(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final FragmentWifiManagerItemBinding itemBinding = FragmentWifiManagerItemBinding.inflate(layoutInflater, parent, false);
        // The fragment is set on every row binding so the layout's expressions can refer to it.
        itemBinding.setFragment(fragment);
        return new WiFiViewHolder(itemBinding);
    }

    /**
     * ViewHolder for a WiFi AP.
     */
    private static class WiFiViewHolder extends BaseViewHolder {

        public WiFiViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        public void bindTo(WiFiAP wiFiAP) {
            // A null item leaves the row's previous contents in place.
            if (wiFiAP != null) {
                FragmentWifiManagerItemBinding binding = (FragmentWifiManagerItemBinding) getBinding();
                binding.setItem(wiFiAP);
                // Applies the new item immediately instead of waiting for the next frame, so the
                // row shows current data before the icon level is adjusted.
                binding.executePendingBindings();
                // Maps RSSI to a level from 0 to 3 for the drawable to display. For example, -50
                // dBm or stronger gives 3, and -100 dBm or weaker gives 0.
                binding.icon.getDrawable().setLevel(WifiManager.calculateSignalLevel(wiFiAP.rssi, 4));
            }
        }
    }
}
