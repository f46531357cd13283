/*
 * Supplies the main screen's menu as LiveData, building the list once, off the main thread, on the
 * first request. The list has three sections (app, device and network) holding thirteen items.
 * Each item pairs a title string with a navigation id and an icon.
 */
package com.cytera.txtoolbox.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbelia.txtoolbox.R;

import app.util2.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends AndroidViewModel {

  /**
   * Null until the first getItems call, which creates it and starts the only load.
   */
  private MutableLiveData<List<MainItemViewModel>> menuItems;

  public MainViewModel(@NonNull Application application) {
    super(application);
  }

  @WorkerThread
  private void loadMenuItems() {
    // The order here is the display order: each section header comes before the items under it.
    final List<MainItemViewModel> items = new ArrayList<>();

    MainItemViewModel.addSection(items, R.string.app);
    MainItemViewModel.addItem(items, R.string.app_manager, R.id.app_manager_fragment,
        R.drawable.ic_baseline_apps_24);
    MainItemViewModel.addItem(items, R.string.app2sd, R.id.app2sd_fragment, R.drawable.ic_app2sd);
    MainItemViewModel.addItem(items, R.string.autostart, R.id.autostart_fragment,
        R.drawable.ic_baseline_refresh_24);

    MainItemViewModel.addSection(items, R.string.device);
    MainItemViewModel.addItem(items, R.string.dashboard, R.id.dashboard_fragment,
        R.drawable.ic_baseline_analytics_24);
    MainItemViewModel.addItem(items, R.string.system, R.id.system_fragment,
        R.drawable.ic_baseline_android_24);
    MainItemViewModel.addItem(items, R.string.soc, R.id.soc_fragment,
        R.drawable.ic_baseline_memory_24);
    MainItemViewModel.addItem(items, R.string.camera, R.id.camera_fragment,
        R.drawable.ic_baseline_camera_24);
    MainItemViewModel.addItem(items, R.string.location, R.id.location_fragment,
        R.drawable.ic_baseline_my_location_24);
    MainItemViewModel.addItem(items, R.string.battery, R.id.battery_fragment,
        R.drawable.ic_baseline_battery_charging_full_24);
    MainItemViewModel.addItem(items, R.string.storage, R.id.storage_fragment,
        R.drawable.ic_storage_24);
    MainItemViewModel.addItem(items, R.string.sensor, R.id.sensor_fragment,
        R.drawable.ic_baseline_sensors_24);

    MainItemViewModel.addSection(items, R.string.network);
    MainItemViewModel.addItem(items, R.string.wifi, R.id.wifi_manager_fragment,
        R.drawable.ic_baseline_wifi_24);
    MainItemViewModel.addItem(items, R.string.wol, R.id.action_main_to_wol, R.drawable.ic_baseline_laptop_24);

    // postValue hands the list to the main thread, so observers receive it after getItems has
    // already returned a LiveData with no value yet.
    menuItems.postValue(items);
  }

  @NonNull
  public LiveData<List<MainItemViewModel>> getItems() {
    // Repeat calls return the same LiveData without reloading, so every observer sees the one
    // list.
    if (menuItems == null) {
      menuItems = new MutableLiveData<>();
      // The load runs through ThreadUtils.runOnDiskIO, matching the @WorkerThread mark on
      // loadMenuItems.
      ThreadUtils.runOnDiskIO(this::loadMenuItems);
    }

    return menuItems;
  }
}
