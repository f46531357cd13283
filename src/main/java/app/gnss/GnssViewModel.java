/*
 * Turns location fixes and GNSS status snapshots into display data for the UI. Callers push
 * updates with setLocation and setSatelliteStatus. Each getter lazily creates a MediatorLiveData
 * that listens to one of those two inputs, rebuilds its value through ThreadUtils.runOnDiskIO and
 * posts the result back. One status snapshot feeds both the summary text and the per-satellite
 * list. Location rows are filled in from the previous row list, so the placeholder rows built for
 * a null location have to come first.
 */
package app.gnss;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Build;

import androidx.core.location.GnssStatusCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.device.location.BoundLocationManager;
import com.cytera.txtoolbox.main.InfoItem;

import app.format.FormatUtils;
import app.util2.Logger;
import app.util2.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class GnssViewModel extends AndroidViewModel {

	/**
	 * This starts with null rather than being left unset, so the location mediator receives null
	 * as soon as it becomes active and builds the placeholder rows before any fix arrives.
	 */
	private final MutableLiveData<Location> location;
	private final MutableLiveData<GnssStatusCompat> satelliteStatus;
	/**
	 * These outputs stay null until their getters run, and the post and build helpers use them, so
	 * those helpers must only be reached through the sources that the getters register.
	 */
	private MediatorLiveData<List<InfoItem>> locationItems;
	private MediatorLiveData<String> satelliteInfo;
	private MediatorLiveData<List<SatelliteInfo>> satellites;

	public GnssViewModel(Application application) {
		super(application);
		location = new MutableLiveData<>(null);
		satelliteStatus = new MutableLiveData<>();
	}

	private List<SatelliteInfo> buildSatelliteList(GnssStatusCompat statusEvent) {
		List<SatelliteInfo> list = new ArrayList<>();
		// If the snapshot reports zero satellites, the loop is skipped and an empty list is
		// posted.
		int count = statusEvent.getSatelliteCount();
		for (int i = 0; i < count; i++) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				statusEvent.hasBasebandCn0DbHz(i);
				statusEvent.getBasebandCn0DbHz(i);
			}
			list.add(new SatelliteInfo(statusEvent.getSvid(i),
					true,
					statusEvent.getCn0DbHz(i),
					statusEvent.getElevationDegrees(i),
					statusEvent.getAzimuthDegrees(i),
					statusEvent.getCarrierFrequencyHz(i),
					statusEvent.hasCarrierFrequencyHz(i),
					statusEvent.getConstellationType(i),
					statusEvent.usedInFix(i),
					statusEvent.hasAlmanacData(i),
					statusEvent.hasEphemerisData(i)));
		}
		return list;
	}

	private String buildSatelliteSummary(Context context, GnssStatusCompat statusEvent) {
		// Only the seven listed constellations are counted. Any other type adds to none of them,
		// so total can be lower than getSatelliteCount: for example, 3 GPS, 2 Galileo and 1
		// unknown satellite give a total of 5 out of 6.
		int gps = 0, bds = 0, gal = 0, glo = 0, irnss = 0, qzss = 0, sbas = 0;
		int count = statusEvent.getSatelliteCount();
		for (int i = 0; i < count; i++) {
			int constellationType = statusEvent.getConstellationType(i);
			bds += GnssStatusCompat.CONSTELLATION_BEIDOU == constellationType ? 1 : 0;
			gal += GnssStatusCompat.CONSTELLATION_GALILEO == constellationType ? 1 : 0;
			glo += GnssStatusCompat.CONSTELLATION_GLONASS == constellationType ? 1 : 0;
			gps += GnssStatusCompat.CONSTELLATION_GPS == constellationType ? 1 : 0;
			irnss += GnssStatusCompat.CONSTELLATION_IRNSS == constellationType ? 1 : 0;
			qzss += GnssStatusCompat.CONSTELLATION_QZSS == constellationType ? 1 : 0;
			sbas += GnssStatusCompat.CONSTELLATION_SBAS == constellationType ? 1 : 0;
		}
		int total = gps + bds + gal + glo + irnss + qzss + sbas;
		// The format string receives eight text arguments in this fixed order, with the total
		// last.
		return context.getString(R.string.satellite_info,
				String.valueOf(gps), String.valueOf(bds), String.valueOf(gal),
				String.valueOf(glo), String.valueOf(irnss), String.valueOf(qzss),
				String.valueOf(sbas), String.valueOf(total));
	}

	private void buildLocationItems(Location location, BoundLocationManager boundLocationManager) {
		List<InfoItem> items = new ArrayList<>();
		// With no fix yet, this builds placeholder rows showing "--". Each row gets a fixed id
		// that fillLocationItem later switches on. The hardware (8) and coordinate (7) rows have
		// no case there, so they keep these values after a fix arrives.
		if (location == null) {
			InfoItem.addSection(items, R.string.location);
			InfoItem.addItem(items, 8, R.string.hardware, boundLocationManager.getGnssHardwareModelName());
			InfoItem.addItem(items, 7, R.string.coordinate, "WGS84");
			InfoItem.addItem(items, 0, R.string.provider, "--");
			InfoItem.addItem(items, 1, R.string.accuracy, "--");
			InfoItem.addItem(items, 2, R.string.longitude, "--");
			InfoItem.addItem(items, 3, R.string.latitude, "--");
			InfoItem.addItem(items, 4, R.string.altitude, "--");
			InfoItem.addItem(items, 5, R.string.speed, "--");
			InfoItem.addItem(items, 9, R.string.address, "--");
		} else {
			// A fix updates a copy of each existing row instead of building new rows, so row order
			// and labels come from the placeholder list. If no list has been produced yet, an
			// empty list is posted.
			List<InfoItem> original = locationItems.getValue();
			if (original != null) {
				for (InfoItem item : original) {
					items.add(fillLocationItem(item, location));
				}
			}
		}
		// postValue is needed because this runs on the background runnable rather than on the main
		// thread.
		locationItems.postValue(items);
	}

	private void loadLocationItems(BoundLocationManager boundLocationManager, Location location) {
		// The address lookup inside fillLocationItem also runs within this background runnable.
		ThreadUtils.runOnDiskIO(() -> {
			buildLocationItems(location, boundLocationManager);
		});
	}

	private void postSatelliteInfo(Context context, GnssStatusCompat statusEvent) {
		satelliteInfo.postValue(buildSatelliteSummary(context, statusEvent));
	}

	private void loadSatelliteInfo(Context context, GnssStatusCompat statusEvent) {
		ThreadUtils.runOnDiskIO(() -> {
			postSatelliteInfo(context, statusEvent);
		});
	}

	private void postSatellites(GnssStatusCompat statusEvent) {
		satellites.postValue(buildSatelliteList(statusEvent));
	}

	private void loadSatellites(GnssStatusCompat statusEvent) {
		ThreadUtils.runOnDiskIO(() -> {
			postSatellites(statusEvent);
		});
	}

	/**
	 * The item is cloned before its text is set, so the list currently held by the LiveData is not
	 * changed. If anything throws, the error is logged and newItem is returned: the original item
	 * if clone failed, otherwise the clone, which may not have been updated.
	 */
	private InfoItem fillLocationItem(InfoItem item, Location location) {
		final int ID_ADDRESS = 9;
		InfoItem newItem = item;
		try {
			newItem = item.clone();
			switch (item.getId()) {
				case 0:
					newItem.setDesc(R.string.string_holder, location.getProvider());
					break;
				case 1:
					newItem.setDesc(R.string.string_holder, FormatUtils.formatDouble(location.getAccuracy(), 2, "m"));
					break;
				case 2:
					newItem.setDesc(R.string.string_holder, FormatUtils.formatDouble(location.getLongitude(), 6, ""));
					break;
				case 3:
					newItem.setDesc(R.string.string_holder, FormatUtils.formatDouble(location.getLatitude(), 6, ""));
					break;
				case 4:
					newItem.setDesc(R.string.string_holder, FormatUtils.formatDouble(location.getAltitude(), 2, "m"));
					break;
				case 5:
					newItem.setDesc(R.string.string_holder, FormatUtils.formatDouble(location.getSpeed(), 2, "m/s"));
					break;
				// The other ids use FormatUtils with a fixed number of decimals: 2 for accuracy,
				// altitude and speed, and 6 for longitude and latitude.
				case ID_ADDRESS:
					newItem.setDesc(R.string.string_holder, BoundLocationManager.getAddress(getApplication(), location));
					break;
			}
		} catch (Exception e) {
			Logger.e(this, e.toString());
		}
		return newItem;
	}

	/**
	 * The first call creates the mediator and keeps this boundLocationManager for all later
	 * updates. Later calls return the same instance and ignore their argument.
	 */
	public LiveData<List<InfoItem>> getLocationItems(BoundLocationManager boundLocationManager) {
		if (locationItems == null) {
			locationItems = new MediatorLiveData<>();
			// A mediator source fires only while the mediator has an active observer, so no rows
			// are built until the UI observes the result.
			locationItems.addSource(location, newLocation -> {
				loadLocationItems(boundLocationManager, newLocation);
			});
		}
		return locationItems;
	}

	/**
	 * As with the location items, the context passed on the first call is the one that every later
	 * summary uses.
	 */
	public LiveData<String> getSatelliteInfo(Context context) {
		if (satelliteInfo == null) {
			satelliteInfo = new MediatorLiveData<>();
			satelliteInfo.addSource(satelliteStatus, statusEvent -> {
				loadSatelliteInfo(context, statusEvent);
			});
		}
		return satelliteInfo;
	}

	public LiveData<List<SatelliteInfo>> getSatellites() {
		if (satellites == null) {
			satellites = new MediatorLiveData<>();
			// This mediator and satelliteInfo both listen to satelliteStatus, so each snapshot
			// rebuilds both the list and the summary when both are observed.
			satellites.addSource(satelliteStatus, statusEvent -> {
				loadSatellites(statusEvent);
			});
		}
		return satellites;
	}

	public void setLocation(Location value) {
		// postValue lets any thread call this. If several values are posted before the main thread
		// applies them, only the last one is delivered.
		location.postValue(value);
	}

	public void setSatelliteStatus(GnssStatusCompat statusEvent) {
		satelliteStatus.postValue(statusEvent);
	}
}
