/*
 * Wraps the system LocationManager so that location updates and GNSS satellite status callbacks
 * follow a LifecycleOwner. Callers set the provider criteria with altitudeRequired and
 * speedRequired, then call bindListener, which stores both callbacks and adds this object as a
 * lifecycle observer. From then on, onResume registers the callbacks and onPause removes them.
 * Query helpers report providers, the GNSS hardware name, location-enabled state and a short
 * geocoded address.
 */
package com.cytera.txtoolbox.device.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util2.Logger;
import app.util2.ThreadUtils;

import java.io.IOException;
import java.util.List;

public class BoundLocationManager implements DefaultLifecycleObserver {
  public static final String TAG = BoundLocationManager.class.getSimpleName();
  private final LocationManager locationManager;
  /**
   * Used by getBestProvider; a change takes effect at the next resume, when a provider is chosen
   * again.
   */
  private final Criteria criteria = new Criteria();
  private LocationListener locationListener;
  private GnssStatusCompat.Callback gnssCallback;

  public BoundLocationManager(Context context) {
    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  /**
   * The caller must already hold location permission when the lifecycle reaches resumed. A minimum
   * time and distance of 0 ask for every update the provider gives, and the last known fix is
   * passed to the listener right away so the screen is not blank until the first update.
   */
  @SuppressLint("MissingPermission")
  private void registerLocationUpdates() {
    if (locationListener == null) {
      return;
    }
    String provider = getBestProvider();
    if (provider == null) {
      // Location is off or no provider matches the criteria: there is nothing to listen to.
      return;
    }
    locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
    Location location = getLastKnownLocation(provider);
    if (location != null) {
      locationListener.onLocationChanged(location);
    }
    Logger.d(TAG, "Listener added");
  }

  private void registerGnssCallback() {
    if (gnssCallback == null) {
      return;
    }
    // Satellite status callbacks run on the ThreadUtils disk executor, so the callback is invoked
    // off the main thread.
    LocationManagerCompat.registerGnssStatusCallback(locationManager, ThreadUtils.diskExecutor(),
                                      gnssCallback);
    Logger.d(TAG, "registerGnssStatusCallback");
  }

  private void unregisterLocationUpdates() {
    if (locationListener == null) {
      return;
    }
    locationManager.removeUpdates(locationListener);
    Logger.d(TAG, "Listener removed");
  }

  private void unregisterGnssCallback() {
    if (gnssCallback == null) {
      return;
    }
    LocationManagerCompat.unregisterGnssStatusCallback(locationManager, gnssCallback);
    Logger.d(TAG, "unregisterGnssStatusCallback");
  }

  public static String getAddress(Context context, Location location) {
    StringBuilder sb = new StringBuilder();
    if (location != null) {
      try {
      Geocoder gcd = new Geocoder(context);
        List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        if (addresses != null && !addresses.isEmpty()) {
          Address address = addresses.get(0);
          int lines = address.getMaxAddressLineIndex();
          // use at most the first two address lines
          lines = lines > 1 ? 1 : lines;
          for (int i = 0; i <= lines; i++) {
            sb.append(i > 0 ? ", " : "").append(address.getAddressLine(i));
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return sb.length() > 0 ? sb.toString() : "N/A";
  }

  public BoundLocationManager altitudeRequired(boolean flag) {
    criteria.setAltitudeRequired(flag);
    return this;
  }

  public void bindListener(LifecycleOwner owner, LocationListener locationListener,
                              GnssStatusCompat.Callback gnssCallback) {
    this.locationListener = locationListener;
    this.gnssCallback = gnssCallback;
    // If the owner is already resumed, the lifecycle replays the missed events to this new
    // observer, so onResume registers the callbacks immediately.
    owner.getLifecycle().addObserver(this);
  }

  public List<String> getAllProviders() {
    return locationManager.getAllProviders();
  }

  public String getBestProvider() {
    // Passing true limits the choice to enabled providers, so the result is null when none is
    // enabled.
    return locationManager.getBestProvider(criteria, true);
  }

  public String getGnssHardwareModelName() {
    String name = LocationManagerCompat.getGnssHardwareModelName(
        locationManager);
    // An empty or null name from the system shows as N/A.
    return TextUtils.isEmpty(name) ? "N/A" : name;
  }

  public Location getLastKnownLocation(String provider) {
    return locationManager.getLastKnownLocation(provider);
  }

  public boolean isLocationEnabled() {
    return LocationManagerCompat.isLocationEnabled(locationManager);
  }

  @Override
  public void onCreate(@NonNull LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onCreate(owner);
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onDestroy(owner);
  }

  @Override
  public void onPause(@NonNull LifecycleOwner owner) {
    // Pause and resume are the only lifecycle events that do work here; the other overrides just
    // call the interface defaults.
    unregisterLocationUpdates();
    unregisterGnssCallback();
  }

  @Override
  public void onResume(@NonNull LifecycleOwner owner) {
    registerLocationUpdates();
    registerGnssCallback();
  }

  @Override
  public void onStart(@NonNull LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onStart(owner);
  }

  @Override
  public void onStop(@NonNull LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onStop(owner);
  }

  public BoundLocationManager speedRequired(boolean flag) {
    criteria.setSpeedRequired(flag);
    return this;
  }
}
