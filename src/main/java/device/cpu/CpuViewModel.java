/*
 * Exposes CPU and GPU information to the UI as LiveData. The static CPU list is built once on a
 * disk-I/O thread the first time getCPUItems is called. startUpdate schedules once-per-second
 * polls that post raw frequency, clock and busy values, which lazily created Transformations.map
 * views turn into display strings. GPU details arrive from outside through setGPUInfo and are
 * mapped into list items, and stopUpdate cancels both polls and runs again from onCleared.
 */
package device.cpu;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.main.InfoItem;

import app.util2.Logger;
import app.util2.ThreadUtils;

import app.format.FormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * CPU视图模型
 */

public class CpuViewModel extends AndroidViewModel {
    /**
     * Holds the raw per-core kHz readings posted by pollCpuFreq; getCPUStatus maps them to text.
     */
    private final MutableLiveData<List<Integer>> cpuFreqs = new MutableLiveData<>();
    private final MutableLiveData<Integer> gpuClock = new MutableLiveData<>();
    private final MutableLiveData<String> gpuBusy = new MutableLiveData<>();
    private final MutableLiveData<GpuInfo> gpuInfo = new MutableLiveData<>();
    /**
     * Assigned only by getCPUItems, so loadCpuItems must run only after that call has created it.
     */
    private MutableLiveData<List<InfoItem>> cpuItems;
    private LiveData<String> cpuStatus;
    private LiveData<String> gpuFreq;
    private LiveData<List<InfoItem>> gpuItems;
    /**
     * Handles for the running polls; each is null before startUpdate and after stopUpdate.
     */
    private ScheduledFuture<?> cpuUpdateFuture;
    private ScheduledFuture<?> gpuUpdateFuture;


    public CpuViewModel(Application application) {
        super(application);
    }

    /**
     * Runs on a background thread, so it uses postValue. Each CpuInfo call here runs its own shell
     * command, which makes this the slow, one-time step.
     */
    private void loadCpuItems() {
        ArrayList<InfoItem> items = new ArrayList<>();
        InfoItem.addItem(items, -1, R.string.model, CpuInfo.getCpuModel());
        InfoItem.addItem(items, -1, R.string.arch, CpuInfo.getCpuArchInfo());
        InfoItem.addItem(items, -1, R.string.revision, CpuInfo.getCpuRev(getApplication()));
        InfoItem.addItem(items, -1, R.string.processors, String.valueOf(CpuInfo.getAvailableProcessors()));
        InfoItem.addItem(items, -1, R.string.abi, CpuInfo.getABIs());
        InfoItem.addItem(items, -1, R.string.features, CpuInfo.getCpuFeatures());
        InfoItem.addItem(items, -1, R.string.scaling_governor, CpuInfo.getCpuGovernor());
        InfoItem.addItem(items, -1, R.string.frequency, CpuInfo.getCpuFreqRange());
        cpuItems.postValue(items);
    }

    /**
     * Lays out two cores per row: even indices are followed by two spaces, and odd ones by a
     * newline except the last. E.g. 1804800, 300000 and 2841600 kHz give "CPU0 1804 Mhz  CPU1 300
     * Mhz\nCPU2 2841 Mhz  ".
     */
    private static String formatCpuFreqs(List<Integer> freqs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < freqs.size(); i++) {
            long freq = CpuInfo.convertToMhz(freqs.get(i));
            String sep = i % 2 == 0 ? "  " : (i < freqs.size() - 1 ? "\n" : "");
            sb.append(String.format("CPU%s %s %s", i, freq, "Mhz")).append(sep);
        }

        return sb.toString();
    }

    private static String formatGpuFreq(Integer freq) {
        return FormatUtils.formatLong(freq.intValue(), "Mhz");
    }

    private static List buildGpuItems(GpuInfo gpuInfo) {
        final ArrayList<InfoItem> items = new ArrayList<>();
        InfoItem.addItem(items, -1, R.string.vendor, gpuInfo.getVendor());
        InfoItem.addItem(items, -1, R.string.renderer, gpuInfo.getRenderer());
        InfoItem.addItem(items, -1, R.string.opengl_es, gpuInfo.getGLVersion());
        InfoItem.addItem(items, -1, R.string.frequency, gpuInfo.getFreqRange());

        return items;
    }

    private void pollCpuFreq() {
        cpuFreqs.postValue(CpuInfo.getCPUFreq());
    }

    private void pollGpu() {
        gpuClock.postValue(CpuInfo.getGpuClockMhz());
        gpuBusy.postValue(CpuInfo.getGpuBusyPercent());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopUpdate();
    }

    /**
     * The first call creates the LiveData and starts the load; later calls return the same
     * instance without reloading.
     */
    public LiveData<List<InfoItem>> getCPUItems() {
        if (cpuItems == null) {
            cpuItems = new MutableLiveData<>();
            ThreadUtils.runOnDiskIO(this::loadCpuItems);
        }

        return cpuItems;
    }

    public LiveData<String> getCPUStatus() {
        if (cpuStatus == null) {
            cpuStatus = Transformations.map(cpuFreqs, CpuViewModel::formatCpuFreqs);
        }

        return cpuStatus;
    }

    public LiveData<String> getGPUBusy() {
        return gpuBusy;
    }

    public LiveData<String> getGPUFreq() {
        if (gpuFreq == null) {
            gpuFreq = Transformations.map(gpuClock, CpuViewModel::formatGpuFreq);
        }

        return gpuFreq;
    }

    public LiveData<List<InfoItem>> getGPUItems() {
        if (gpuItems == null) {
            gpuItems = Transformations.map(gpuInfo, CpuViewModel::buildGpuItems);
        }

        return gpuItems;
    }

    public void setGPUInfo(GpuInfo info) {
        gpuInfo.postValue(info);
    }

    /**
     * Both polls fire immediately and then every second. The stored futures are overwritten
     * without cancelling earlier ones, so call stopUpdate before starting again.
     */
    public void startUpdate() {
        Logger.debug(this, "startUpdate");
        cpuUpdateFuture = ThreadUtils.scheduleAtFixedRate(this::pollCpuFreq, 0L, 1L, TimeUnit.SECONDS);
        gpuUpdateFuture = ThreadUtils.newScheduleAtFixedRate(this::pollGpu, 0L, 1L, TimeUnit.SECONDS);
    }

    public void stopUpdate() {
        if (cpuUpdateFuture != null) {
            // The CPU poll may finish its current run, while the GPU poll below may be interrupted
            // by cancel(true).
            cpuUpdateFuture.cancel(false);
            cpuUpdateFuture = null;
        }

        if (gpuUpdateFuture != null) {
            gpuUpdateFuture.cancel(true);
            gpuUpdateFuture = null;
        }

        Logger.debug(this, "stopUpdate");
    }
}
