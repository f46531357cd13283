/*
 * Holds the one access point shown on a detail screen and keeps it current as new scan lists
 * arrive from the parent view model. The constructor subscribes to the scan list and seeds the
 * value with the access point that was passed in. Each new list is searched for the entry with the
 * same BSSID, and that entry is published only if it differs.
 */
package app.wifi;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;

import app.util2.Logger;

import com.cytera.txtoolbox.network.wifi.WiFiAP;
import com.cytera.txtoolbox.network.wifi.WiFiManagerViewModel;

import java.util.List;

public class WiFiDetailViewModel extends WiFiManagerViewModel {

    private final MediatorLiveData<WiFiAP> accessPoint = new MediatorLiveData<>();

    public WiFiDetailViewModel(@NonNull Application application, WiFiAP current) {
        super(application);
        // MediatorLiveData runs this callback only while accessPoint has active observers.
        accessPoint.addSource(getWifiAPs(), wiFiAPS -> updateCurrentIfMatch(wiFiAPS));
        // LiveData.setValue must run on the main thread, so this view model has to be constructed
        // there.
        accessPoint.setValue(current);
    }

    private void updateCurrentIfMatch(List<WiFiAP> wiFiAPS) {
        WiFiAP cur = accessPoint.getValue();
        for (WiFiAP ap : wiFiAPS) {
            // When the current value is null, every entry is skipped and the value stays null.
            if (cur == null) {
                continue;
            }

            // Only the first entry with a matching BSSID is considered. Publishing only when
            // equals reports a change avoids notifying observers of identical data.
            if (cur.BSSID != null && cur.BSSID.equals(ap.BSSID)) {
                if (!ap.equals(cur)) {
                    accessPoint.setValue(ap);
                    Logger.d(this, "updateCurrentIfMatch:" + ap.toString());
                }
                break;
            }
        }
    }

    public LiveData<WiFiAP> getAccessPoint() {
        return accessPoint;
    }
}
