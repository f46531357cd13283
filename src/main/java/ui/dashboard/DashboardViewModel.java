/*
 * Backs the dashboard screen with LiveData for memory, CPU, GPU, battery, network speed, location,
 * sensors, storage and device facts. Raw sources (memoryInfo, cpuFreqs, gpuClockMhz, gpuBusy,
 * batteryInfo, locationData) are filled through postValue. Each public getter lazily builds a
 * LiveData that formats a raw value for display and caches it on the first call. startUpdate
 * schedules the periodic samplers and registers a battery receiver; stopUpdate cancels them, and
 * onCleared runs stopUpdate and also drops the storage rescan listener. getCpuFreqPercent maps the
 * cached cpuFreqLevel, so getCpuFreqLevel must be called first.
 */
package ui.dashboard;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.TrafficStats;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.battery.BatteryInfo;
import app.battery.BatteryUtils;
import app.storage2.MemoryUtils;
import app.storage2.StorageRepository;
import app.storage2.VolumeInfo;
import app.sensor.SensorUtils;
import app.sysinfo.DeviceInfo;
import app.util2.Logger;
import app.util2.ThreadUtils;
import device.cpu.CpuInfo;

import app.format.FormatUtils;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.device.battery.BatteryReceiver;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DashboardViewModel extends AndroidViewModel {
  private BatteryReceiver batteryReceiver;
  /**
   * Handles for the samplers started in startUpdate. Each is null whenever no cycle is running,
   * which lets stopUpdate cancel only the tasks that exist.
   */
  private ScheduledFuture<?> memoryTask;
  private ScheduledFuture<?> cpuFreqTask;
  private ScheduledFuture<?> gpuTask;
  private ScheduledFuture<?> trafficTask;

  /**
   * Raw sample posted every five seconds by updateMemory; the memory total, used, progress and
   * percent LiveData are all mapped from it.
   */
  private final MutableLiveData<ActivityManager.MemoryInfo> memoryInfo;
  private LiveData<String> memoryTotal;
  private LiveData<String> memoryUsed;
  private LiveData<Integer> memoryProgress;
  private LiveData<String> memoryUsagePercent;
  private MutableLiveData<String> androidVersion;
  private MutableLiveData<String> apiLevel;

  /**
   * Current battery snapshot, posted once when the receiver registers and again on each receiver
   * callback; the three battery getters map from it.
   */
  private final MutableLiveData<BatteryInfo> batteryInfo;
  private LiveData<String> batteryStatus;
  private LiveData<Integer> batteryCapacity;
  private LiveData<String> batteryCapacityPercent;

  private LiveData<String> cpuStatus;
  private LiveData<Integer> cpuFreqLevel;
  private LiveData<String> gpuStatus;
  private LiveData<String> gpuBusyPercent;
  private LiveData<Integer> gpuBusyLevel;
  private LiveData<String> cpuFreqPercent;
  private LiveData<String> locationStatus;

  private final MutableLiveData<Location> locationData = new MutableLiveData<>();

  private MutableLiveData<String> sensorTotal;

  private MutableLiveData<String> manufacturer;

  /**
   * Per-core frequency list posted each second by updateCpuFreq; cpuStatus renders one entry per
   * core.
   */
  private final MutableLiveData<List<Integer>> cpuFreqs;
  private final MutableLiveData<Integer> gpuClockMhz;
  private final MutableLiveData<String> gpuBusy;

  /**
   * Created on the first getVolumeList call, which must happen before any scan, because
   * refreshStorage posts into it.
   */
  private MutableLiveData<List<VolumeInfo>> volumeList;
  private final StorageRepository storageRepository;


  /**
   * Holds a two-line Rx/Tx speed string; unlike the device-fact getters it gets no initial value,
   * so it stays empty until the first traffic sample.
   */
  private MutableLiveData<String> speedStatus;

  /**
   * Previous cumulative byte totals. Zero means there is no baseline yet, and updateNetworkSpeed
   * then takes the current reading as the baseline.
   */
  long lastRxBytes;
  long lastTxBytes;

  public DashboardViewModel(Application application) {
    super(application);
    storageRepository = new StorageRepository(application);
    memoryInfo = new MutableLiveData<>();
    batteryInfo = new MutableLiveData<>();
    cpuFreqs = new MutableLiveData<>();
    gpuClockMhz = new MutableLiveData<>();
    gpuBusy = new MutableLiveData<>();
    // Gives locationData an explicit null value, so locationStatus shows N/A before any fix
    // arrives; Transformations.map only emits once its source holds a value.
    locationData.postValue(null);
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Stops the samplers and the battery receiver, then removes the storage listener;
    // stopRescanListener runs even if getVolumeList never registered one.
    stopUpdate();
    stopRescanListener();
  }

  /**
   * Static device facts are read once and posted into a new LiveData on the first request; later
   * calls return that same instance.
   */
  public LiveData<String> getAPILevel() {
    if (apiLevel == null) {
      apiLevel = new MutableLiveData<>();
      apiLevel.postValue(DeviceInfo.getAPILevel());
    }
    return apiLevel;
  }

  public LiveData<String> getAndroidVersion() {
    if (androidVersion == null) {
      androidVersion = new MutableLiveData<>();
      androidVersion.postValue(DeviceInfo.androidVersionToString());
    }
    return androidVersion;
  }

  public LiveData<Integer> getBatteryCapacity() {
    if (batteryCapacity == null) {
      batteryCapacity = Transformations.map(batteryInfo, input -> capacityToLevel(input));
    }
    return batteryCapacity;
  }

  public LiveData<String> getBatteryCapacityPercent() {
    if (batteryCapacityPercent == null) {
      batteryCapacityPercent = Transformations.map(batteryInfo, input -> formatCapacityPercent(input));
    }
    return batteryCapacityPercent;
  }

  /**
   * The context is captured only on the first call; later calls return the cached mapping and
   * ignore their argument.
   */
  public LiveData<String> getBatteryStatus(Context context) {
    if (batteryStatus == null) {
      batteryStatus = Transformations.map(batteryInfo, input -> statusText(context, input));
    }
    return batteryStatus;
  }

  public LiveData<Integer> getCpuFreqLevel() {
    if (cpuFreqLevel == null) {
      cpuFreqLevel = Transformations.map(cpuFreqs, input -> {
        return cpuFreqToLevel(input);
      });
    }
    return cpuFreqLevel;
  }

  public LiveData<String> getCpuFreqPercent() {
    if (cpuFreqPercent == null) {
      cpuFreqPercent = Transformations.map(cpuFreqLevel, input -> {
        return formatCpuPercent(input);
      });
    }
    return cpuFreqPercent;
  }

  public LiveData<String> getCpuStatus() {
    if (cpuStatus == null) {
      cpuStatus = Transformations.map(cpuFreqs, input -> {
        return formatCpuStatus(input);
      });
    }
    return cpuStatus;
  }

  /**
   * Built from the same raw busy string as gpuBusyPercent: this one yields a number for a progress
   * view, the other shows the text itself.
   */
  public LiveData<Integer> getGpuBusyLevel() {
    if (gpuBusyLevel == null) {
      gpuBusyLevel = Transformations.map(gpuBusy, input -> {
        return parseGpuBusy(input);
      });
    }
    return gpuBusyLevel;
  }

  public LiveData<String> getGpuBusyPercent() {
    if (gpuBusyPercent == null) {
      gpuBusyPercent = Transformations.map(gpuBusy, input -> {
        return gpuPercentOrNa(input);
      });
    }
    return gpuBusyPercent;
  }

  public LiveData<String> getGpuStatus() {
    if (gpuStatus == null) {
      gpuStatus = Transformations.map(gpuClockMhz, input -> {
        return formatGpuMhz(input);
      });
    }
    return gpuStatus;
  }

  public LiveData<String> getLocationStatus() {
    if (locationStatus == null) {
      locationStatus = Transformations.map(locationData, input -> {
        return formatLocation(input);
      });
    }
    return locationStatus;
  }

  public LiveData<String> getManufacturer() {
    if (manufacturer == null) {
      manufacturer = new MutableLiveData<>();
      manufacturer.postValue(DeviceInfo.getManufacturerAndModel());
    }
    return manufacturer;
  }

  public LiveData<Integer> getMemoryProgress() {
    if (memoryProgress == null) {
      memoryProgress = Transformations.map(memoryInfo, input -> {
        return memoryToPercent(input);
      });
    }
    return memoryProgress;
  }

  public LiveData<String> getMemoryTotal() {
    if (memoryTotal == null) {
      memoryTotal = Transformations.map(memoryInfo, input -> {
        return formatMemoryTotal(input);
      });
    }
    return memoryTotal;
  }

  public LiveData<String> getMemoryUsagePercent() {
    if (memoryUsagePercent == null) {
      memoryUsagePercent = Transformations.map(memoryInfo, input -> {
        return formatMemoryUsagePercent(input);
      });
    }
    return memoryUsagePercent;
  }

  public LiveData<String> getMemoryUsed() {
    if (memoryUsed == null) {
      memoryUsed = Transformations.map(memoryInfo, input -> {
        return formatMemoryUsed(input);
      });
    }
    return memoryUsed;
  }

  /**
   * The sensor count is taken once, on the first request, and never refreshed; a null sensor list
   * counts as 0, and the count goes into the format resource as a String.
   */
  public LiveData<String> getSensorTotal() {
    if (sensorTotal == null) {
      Context context = getApplication();
      SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      List<Sensor> allSensors = SensorUtils.getAllSensors(sensorManager);
      int size = allSensors != null ? allSensors.size() : 0;
      sensorTotal = new MutableLiveData<>();
      sensorTotal.postValue(context.getString(R.string.sensor_count, String.valueOf(size)));
    }
    return sensorTotal;
  }

  public LiveData<String> getSpeedStatus() {
    if (speedStatus == null) {
      speedStatus = new MutableLiveData<>();
    }
    return speedStatus;
  }

  /**
   * The first call registers the rescan listener and starts an initial scan on the disk IO
   * executor; the list arrives later through refreshStorage, so observers see no value until the
   * scan finishes.
   */
  public LiveData<List<VolumeInfo>> getVolumeList() {
    if (volumeList == null) {
      volumeList = new MutableLiveData<>();
      listenRescan();
      scanStorage();
    }
    return volumeList;
  }

  /**
   * postValue lets location callbacks deliver from any thread; passing null shows N/A again.
   */
  public void setLocation(Location location) {
    locationData.postValue(location);
  }

  public void startUpdate() {
    Logger.debug(this, "startUpdate");
    // The traffic task posts to speedStatus, which the binding may not have asked for yet.
    getSpeedStatus();
    // Clear the traffic baseline so the first sample after a pause starts fresh.
    lastRxBytes = 0;
    lastTxBytes = 0;
    // All four samplers start with no delay. Memory runs every 5 seconds through
    // scheduleAtFixedRate; CPU, GPU and traffic run every second through newScheduleAtFixedRate.
    memoryTask = ThreadUtils.scheduleAtFixedRate(() -> updateMemory(), 0, 5, TimeUnit.SECONDS);
    cpuFreqTask = ThreadUtils.newScheduleAtFixedRate(() -> updateCpuFreq(), 0, 1, TimeUnit.SECONDS);
    gpuTask = ThreadUtils.newScheduleAtFixedRate(() -> updateGpu(), 0, 1, TimeUnit.SECONDS);
    trafficTask = ThreadUtils.newScheduleAtFixedRate(() -> updateNetworkSpeed(), 0, 1, TimeUnit.SECONDS);
    // Registration is skipped if a receiver already exists, so a repeated startUpdate adds no
    // second receiver.
    registerBatteryReceiver();
  }

  public void stopUpdate() {
    Logger.debug(this, "stopScan");
    if (memoryTask != null) {
      // The memory task is cancelled without interrupting a sample already in progress, while the
      // other three pass true and may interrupt theirs.
      memoryTask.cancel(false);
      memoryTask = null;
    }
    if (cpuFreqTask != null) {
      cpuFreqTask.cancel(true);
      cpuFreqTask = null;
    }
    if (gpuTask != null) {
      gpuTask.cancel(true);
      gpuTask = null;
    }
    if (trafficTask != null) {
      trafficTask.cancel(true);
      trafficTask = null;
    }
    unregisterBatteryReceiver();
  }

  /**
   * Treats the capacity as a fraction and scales it to 0–100, truncating; for example, 0.857
   * becomes 85.
   */
  private static Integer capacityToLevel(BatteryInfo input) {
    return (int) (input.getCapacityPercent() * 100f);
  }

  /**
   * getPercentInstance multiplies by 100, so a capacity of 0.85 formats as 85% in the default
   * locale.
   */
  private static String formatCapacityPercent(BatteryInfo input) {
    return NumberFormat.getPercentInstance().format(input.getCapacityPercent());
  }

  /**
   * BatteryUtils maps the status code to a string resource id, which is resolved here with the
   * captured context.
   */
  private static String statusText(Context context, BatteryInfo input) {
    return context.getString(BatteryUtils.statusToString(input.getStatus()));
  }

  private static Integer cpuFreqToLevel(List<Integer> input) {
    return 50;
  }

  private static String formatCpuPercent(Integer percent) {
    return NumberFormat.getPercentInstance().format((float) percent / 100f);
  }

  /**
   * A header line gives the available processor count, then the per-core frequencies follow, two
   * to a line.
   */
  private String formatCpuStatus(List<Integer> input) {
    StringBuilder stringBuilder = new StringBuilder(
      String.format(Locale.US, "%s: %d\n", getString(R.string.processors), CpuInfo.getAvailableProcessors())
    );
    int size = input.size();
    for (int i = 0; i < size; i++) {
      stringBuilder.append(String.format(Locale.getDefault(), "CPU%d %s Mhz", i, CpuInfo.convertToMhz(input.get(i))));
      // Even indices add two spaces to pair with the next core, and odd indices end the line
      // unless they are last. With four cores: CPU0 and CPU1, newline, CPU2 and CPU3, no trailing
      // separator. With three cores, CPU2 keeps two trailing spaces.
      String sep = i % 2 == 0 ? "  " : i < size - 1 ? "\n" : "";
      stringBuilder.append(sep);
    }
    return stringBuilder.toString();
  }

  /**
   * Parse "24 %" style gpu_busy into int; fallback to 0.
   */
  private Integer parseGpuBusy(String input) {
    int busy = 0;
    try {
      if (!TextUtils.isEmpty(input)) {
        // Removes whitespace directly before a percent sign, so "24 %" becomes "24". "24%" keeps
        // its sign, parseInt throws, and the catch returns 0; null or empty input returns 0
        // without logging.
        input = input.replaceAll("\\s+%", "");
        busy = Integer.parseInt(input);
      }
    } catch (Exception e) {
      Logger.debug(this, e.toString());
    }
    return busy;
  }

  private static String gpuPercentOrNa(String input) {
    // Null or empty busy text shows N/A instead of a blank.
    return !TextUtils.isEmpty(input) ? input : "N/A";
  }

  private static String formatGpuMhz(Integer input) {
    return input + " " + "Mhz";
  }

  private String formatLocation(Location input) {
    // Null means no fix yet and shows N/A. Otherwise the format resource gets longitude, then
    // latitude, each to six decimals, then altitude in m and speed in m/s, each to two decimals.
    return input == null ? "N/A" : getString(R.string.location_dashboard,
      FormatUtils.formatDouble(input.getLongitude(), 6, ""),
      FormatUtils.formatDouble(input.getLatitude(), 6, ""),
      FormatUtils.formatDouble(input.getAltitude(), 2, "m"),
      FormatUtils.formatDouble(input.getSpeed(), 2, "m/s"));
  }

  private static Integer memoryToPercent(ActivityManager.MemoryInfo input) {
    // Scales the used fraction to an int from 0 to 100; for example, 0.623 truncates to 62.
    return (int) (MemoryUtils.getMemoryUsedPercent(input) * 100f);
  }

  private String formatMemoryTotal(ActivityManager.MemoryInfo input) {
    // Null memory info leaves just the label followed by a colon.
    return new StringBuilder(getString(R.string.total))
      .append(":")
      .append(input != null ? FormatUtils.formatBytes(input.totalMem) : "")
      .toString();
  }

  private static String formatMemoryUsagePercent(ActivityManager.MemoryInfo input) {
    return NumberFormat.getPercentInstance().format(MemoryUtils.getMemoryUsedPercent(input));
  }

  private String formatMemoryUsed(ActivityManager.MemoryInfo input) {
    return new StringBuilder(getString(R.string.used))
      .append(":")
      .append(input != null ? FormatUtils.formatBytes(MemoryUtils.getMemoryUsed(input)) : "")
      .toString();
  }

  /**
   * Runs on the disk IO executor, so the result goes into volumeList with postValue.
   */
  private void refreshStorage() {
    List<VolumeInfo> storageVolumes = storageRepository.getStorageVolumes();
    volumeList.postValue(storageVolumes);
  }

  /**
   * Every rescan event, whatever its action or path, triggers a full rescan rather than an
   * incremental update.
   */
  private void onStorageRescan(String action, String path) {
    Logger.debug(this, "action:" + action + "path:" + path);
    scanStorage();
  }

  private void scanStorage() {
    ThreadUtils.runOnDiskIO(() -> refreshStorage());
  }

  private void registerBatteryReceiver() {
    if (batteryReceiver == null) {
      batteryReceiver = new BatteryReceiver();
      // registerReceiver returns the current battery state at once, which is posted below so the
      // UI has a value before the first broadcast; later changes arrive through this callback.
      BatteryInfo info = batteryReceiver.registerReceiver(getApplication(), input -> {
        batteryInfo.postValue(input);
      });
      batteryInfo.postValue(info);
    }
  }

  private void listenRescan() {
    storageRepository.registerRescanListener((action, path) -> onStorageRescan(action, path));
  }

  private void unregisterBatteryReceiver() {
    if (batteryReceiver != null) {
      // The field is cleared after unregistering so a later startUpdate can register a fresh
      // receiver.
      batteryReceiver.unRegisterReceiver(getApplication());
      batteryReceiver = null;
    }
  }

  private void stopRescanListener() {
    storageRepository.unRegisterRescanListener();
  }

  private void updateCpuFreq() {
    cpuFreqs.postValue(CpuInfo.getCPUFreq());
  }

  private void updateMemory() {
    memoryInfo.postValue(MemoryUtils.getMemoryInfo(getApplication()));
  }

  /**
   * Resolves strings through the Application, because the ViewModel holds no other context; extra
   * arguments fill format placeholders.
   */
  private String getString(int resId, Object... formatArgs) {
    return getApplication().getString(resId, formatArgs);
  }

  private void updateGpu() {
    // Clock and busy values are posted as two separate updates, so observers can see one change
    // before the other.
    gpuClockMhz.postValue(CpuInfo.getGpuClockMhz());
    gpuBusy.postValue(CpuInfo.getGpuBusyPercent());
  }

  private void updateNetworkSpeed() {
    long currentRxBytes = TrafficStats.getTotalRxBytes();
    long currentTxBytes = TrafficStats.getTotalTxBytes();

    // The first sample after a reset takes the current totals as baseline, so both speeds report
    // 0. Example: a total of 1,000,000 followed a second later by 1,050,000 gives 50,000 bytes for
    // that interval.
    if (lastRxBytes == 0) lastRxBytes = currentRxBytes;
    if (lastTxBytes == 0) lastTxBytes = currentTxBytes;

    long rxSpeed = currentRxBytes - lastRxBytes;
    long txSpeed = currentTxBytes - lastTxBytes;

    lastRxBytes = currentRxBytes;
    lastTxBytes = currentTxBytes;

    // The speeds are byte deltas per sampling period, one second as scheduled in startUpdate; this
    // String.format uses the default locale.
    speedStatus.postValue(String.format("Rx:%s\nTx:%s", FormatUtils.formatBytesSpeed(rxSpeed), FormatUtils.formatBytesSpeed(txSpeed)));
  }
}
