package app.storage2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.format.FormatUtils;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.main.InfoItem;

import app.util2.Logger;
import app.util2.ThreadUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Exposes storage volumes and RAM figures as LiveData, loaded lazily off the main thread.
 */
public class StorageViewModel extends AndroidViewModel {
    private final StorageRepository repository;

    private MutableLiveData<List<VolumeInfo>> storageList;
    private MutableLiveData<List<InfoItem>> memoryInfo;
    private ScheduledFuture<?> updateTask;

    public StorageViewModel(Application application) {
        super(application);
        repository = new StorageRepository(application);
    }

    private void loadStorageVolumes() {
        // postValue is used because this runs on the disk IO thread.
        storageList.postValue(repository.getStorageVolumes());
    }

    private void loadMemoryInfo() {
        Context context = getApplication();
        List<InfoItem> mem = new ArrayList<>();
        ActivityManager.MemoryInfo mi = MemoryUtils.getMemoryInfo(context);
        InfoItem.addSection(mem, R.string.storage_ram);
        // Shows exact total bytes followed by the rounded design size, such as "7.6 GB (8 GB)".
        InfoItem.addItem(mem, -1, R.string.total,
                String.format("%s (%s %s)",
                        FormatUtils.formatBytes(mi.totalMem),
                        MemoryUtils.getTotalDesignMemory(mi),
                        "GB"));
        String pct = NumberFormat.getPercentInstance().format(MemoryUtils.getMemoryUsedPercent(mi));
        InfoItem.addItem(mem, -1, R.string.used,
                String.format("%s (%s)", FormatUtils.formatBytes(MemoryUtils.getMemoryUsed(mi)), pct));
        InfoItem.addItem(mem, -1, R.string.low_memory, FormatUtils.yesOrNo(mi.lowMemory));
        InfoItem.addItem(mem, -1, R.string.threshold, FormatUtils.formatBytes(mi.threshold));

        memoryInfo.postValue(mem);
    }

    private void loadMemoryInfoAsync() {
        ThreadUtils.runOnDiskIO(() -> loadMemoryInfo());
    }

    public LiveData<List<InfoItem>> getMemoryInfo() {
        // Created and loaded only on the first call; later calls return the same LiveData without
        // reloading.
        if (memoryInfo == null) {
            memoryInfo = new MutableLiveData<>();
            loadMemoryInfoAsync();
        }
        return memoryInfo;
    }

    public LiveData<List<VolumeInfo>> getStorageList() {
        // Loaded once on first request; volumes are not rescanned by later calls.
        if (storageList == null) {
            storageList = new MutableLiveData<>();
            ThreadUtils.runOnDiskIO(() -> loadStorageVolumes());
        }
        return storageList;
    }

    public void startUpdate() {
        // Refreshes RAM figures every second, starting at once. Calling this twice without
        // stopUpdate replaces updateTask, so the first schedule can no longer be cancelled.
        updateTask = ThreadUtils.scheduleAtFixedRate(() -> loadMemoryInfoAsync(), 0, 1, TimeUnit.SECONDS);
    }

    public void stopUpdate() {
        Logger.d(this, "stopScan");
        if (updateTask != null) {
            // A run already in progress is allowed to finish instead of being interrupted.
            updateTask.cancel(false);
            updateTask = null;
        }
    }
}
