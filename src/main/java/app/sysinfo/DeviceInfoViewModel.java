/*
 * Supplies device information to the UI as LiveData. Each list getter creates its LiveData on
 * first call and starts a single background load through ThreadUtils.runOnDiskIO; that load posts
 * its list, and later calls return the same instance without reloading. The uptime and deep-sleep
 * values change only while the once-per-second task from startUpdate is running. stopUpdate, which
 * onCleared also calls, cancels that task. getDeepSleep and getElapsedRealtime must be called
 * before startUpdate, because updateTimes posts to the fields those getters create.
 */
package app.sysinfo;

import android.app.Application;
import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.format.FormatUtils;

import app.settings.VersionCheck;
import app.util2.Logger;
import app.util2.ShellUtils;
import app.util2.ThreadUtils;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.main.InfoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DeviceInfoViewModel extends AndroidViewModel {
    public final static String TAG = "j";
    /**
     * Final and created eagerly, so getRootAccess can map over it before any value has been
     * posted.
     */
    private final MutableLiveData<Boolean> rootGranted = new MutableLiveData<>();
    private MutableLiveData<String> deepSleepData;
    private MutableLiveData<String> elapsedRealtimeData;
    private LiveData<String> rootAccessData;
    private MutableLiveData<List<InfoItem>> javaItemsData;
    private MutableLiveData<List<InfoItem>> vmItemsData;
    private MutableLiveData<List<InfoItem>> drmItemsData;
    /**
     * Handle to the running periodic time update; null when nothing is scheduled.
     */
    private ScheduledFuture<?> updateFuture;

    public DeviceInfoViewModel(Application application) {
        super(application);
    }

    /**
     * Returns "N/A" when drm is null or when the property read throws, so a single unsupported
     * property does not stop the rest of the list from loading.
     */
    private static String readDrmProperty(MediaDrm drm, String name) {
        String prop = "N/A";
        if (drm != null) {
            try {
                prop = drm.getPropertyString(name);
            } catch (Exception e) {
                Logger.warn(TAG, e.toString());
            }
        }
        return prop;
    }

    @WorkerThread
    private void loadDrmItems() {
        // Must be called offThread
        List<InfoItem> items = new ArrayList<>();

        MediaDrm mediaDrm = DeviceInfo.getDRMInfo();
        // When no MediaDrm is available, an empty list is still posted, so observers receive a
        // value rather than waiting indefinitely.
        if (mediaDrm != null && VersionCheck.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            InfoItem.addItem(items, -1, R.string.description, readDrmProperty(mediaDrm, MediaDrm.PROPERTY_DESCRIPTION));
            InfoItem.addItem(items, -1, R.string.vendor, readDrmProperty(mediaDrm, MediaDrm.PROPERTY_VENDOR));
            InfoItem.addItem(items, -1, R.string.version, readDrmProperty(mediaDrm, MediaDrm.PROPERTY_VERSION));
            InfoItem.addItem(items, -1, R.string.algorithms, readDrmProperty(mediaDrm, MediaDrm.PROPERTY_ALGORITHMS));
            InfoItem.addItem(items, -1, R.string.security_level, readDrmProperty(mediaDrm, "securityLevel"));
            InfoItem.addItem(items, -1, R.string.system_id, readDrmProperty(mediaDrm, "systemId"));
            InfoItem.addItem(items, -1, R.string.max_hdcp_level, readDrmProperty(mediaDrm, "maxHdcpLevel"));
            InfoItem.addItem(items, -1, R.string.hdcp_level, readDrmProperty(mediaDrm, "hdcpLevel"));
            InfoItem.addItem(items, -1, R.string.usage_reporting_support, readDrmProperty(mediaDrm, "usageReportingSupport"));
            InfoItem.addItem(items, -1, R.string.max_session, readDrmProperty(mediaDrm, "maxNumberOfSessions"));
            InfoItem.addItem(items, -1, R.string.opened_session, readDrmProperty(mediaDrm, "numberOfOpenSessions"));
            // Releases the native DRM session once all properties have been read. readDrmProperty
            // catches its own exceptions, so this line is still reached.
            mediaDrm.release();
        }

        // postValue is used because this runs on the disk IO thread. getDRMItems assigns
        // drmItemsData before scheduling this task, so the field is non-null here.
        drmItemsData.postValue(items);
    }

    @WorkerThread
    private void loadJavaItems() {
        List<InfoItem> items = new ArrayList<>();
        InfoItem.addItem(items, -1, R.string.vendor, DeviceInfo.getJavaVendor());
        InfoItem.addItem(items, -1, R.string.runtime_version, DeviceInfo.getJavaRuntimeVersion());
        InfoItem.addItem(items, -1, R.string.system_java_class_version, DeviceInfo.getJavaClassVersion());
        InfoItem.addItem(items, -1, R.string.system_java_library_path, DeviceInfo.getJavaLibraryPath());

        javaItemsData.postValue(items);
    }

    private static String yesNoText(@NonNull Context ctx, Boolean on) {
        // FormatUtils.yesOrNo returns a string resource id, which is resolved against the captured
        // context.
        return ctx.getString(FormatUtils.yesOrNo(on));
    }

    @WorkerThread
    private void loadVmItems() {
        List<InfoItem> items = new ArrayList<>();
        InfoItem.addItem(items, -1, R.string.vendor, DeviceInfo.getVMVendor());
        InfoItem.addItem(items, -1, R.string.system_vm_runtime, DeviceInfo.getVMRuntime());
        InfoItem.addItem(items, -1, R.string.heap_size, DeviceInfo.getVMHeap());
        vmItemsData.postValue(items);
    }

    /**
     * Runs on the scheduler thread, hence postValue. Both fields must already exist, or this
     * throws on every tick.
     */
    private void updateTimes() {
        elapsedRealtimeData.postValue(DeviceInfo.getElapsedRealtime());
        deepSleepData.postValue(DeviceInfo.getDeepSleepTime());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the periodic task from outliving the ViewModel and posting to LiveData nobody
        // observes.
        stopUpdate();
    }

    public LiveData<List<InfoItem>> getDRMItems() {
        if (drmItemsData == null) {
            drmItemsData = new MutableLiveData<>();
            ThreadUtils.runOnDiskIO(this::loadDrmItems);
        }
        return drmItemsData;
    }

    public LiveData<String> getDeepSleep() {
        if (deepSleepData == null) {
            deepSleepData = new MutableLiveData<>();
        }
        return deepSleepData;
    }

    public LiveData<String> getElapsedRealtime() {
        if (elapsedRealtimeData == null) {
            elapsedRealtimeData = new MutableLiveData<>();
        }
        return elapsedRealtimeData;
    }

    public LiveData<List<InfoItem>> getJavaItems() {
        if (javaItemsData == null) {
            javaItemsData = new MutableLiveData<>();
            ThreadUtils.runOnDiskIO(this::loadJavaItems);
        }
        return javaItemsData;
    }

    public LiveData<String> getRootAccess(Context ctx) {
        if (rootAccessData == null) {
            // The map only runs while rootAccessData has an active observer. ctx is kept by the
            // lambda for as long as this LiveData lives, and only the context from the first call
            // is used.
            rootAccessData = Transformations.map(rootGranted, on -> yesNoText(ctx, on));
            // isRootGranted runs synchronously on the caller's thread, not on the disk IO
            // executor, and only once per ViewModel.
            rootGranted.postValue(ShellUtils.isRootGranted());
        }
        return rootAccessData;
    }

    public LiveData<List<InfoItem>> getVMItems() {
        if (vmItemsData == null) {
            vmItemsData = new MutableLiveData<>();
            ThreadUtils.runOnDiskIO(this::loadVmItems);
        }
        return vmItemsData;
    }

    public void startUpdate() {
        Logger.debug(this, "startUpdate");
        // Zero initial delay gives an immediate first update, then one every second. Each call
        // overwrites updateFuture, so only the latest task can be cancelled; call stopUpdate
        // before starting again.
        updateFuture = ThreadUtils.scheduleAtFixedRate(this::updateTimes,
                0L, 1L, TimeUnit.SECONDS);
    }

    public void stopUpdate() {
        if (updateFuture != null) {
            // cancel(false) lets an updateTimes run that is already in progress finish instead of
            // interrupting it. Clearing the field makes a repeated stop a no-op and allows a later
            // restart.
            updateFuture.cancel(false);
            updateFuture = null;
            Logger.debug(this, "stopUpdate");
        }
    }
}
