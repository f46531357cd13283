package app.storage2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import app.util2.Logger;
import app.util2.Reflection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.settings.VersionCheck;

/**
 * Reads storage volumes from StorageManager and tracks media mount broadcasts.
 */
public class StorageRepository {
    private final Context context;
    private final StorageManager storageManager;
    private MountReceiver rescanReceiver;

    public StorageRepository(Context context) {
        this.context = context;
        this.storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
    }

    /**
     * Returns an empty list, never null, when the volume list cannot be read.
     */
    public List<VolumeInfo> getStorageVolumes() {
        List<VolumeInfo> volumes = new ArrayList<>();
        List<StorageVolume> volumeList;
        if (VersionCheck.isAtLeast(Build.VERSION_CODES.N)) {
            volumeList = storageManager.getStorageVolumes();
        } else {
            // older releases are read through reflection
            try {
                // Reflection failure is logged and treated as having no volumes.
                volumeList = Arrays.asList((StorageVolume[]) Reflection.invoke(storageManager,
                        "getVolumeList"));
            } catch (Exception e) {
                Logger.d(this, e.toString());
                volumeList = null;
            }
        }
        if (volumeList != null) {
            for (StorageVolume volume : volumeList) {
                volumes.add(new VolumeInfo(volume));
            }
        }
        return volumes;
    }

    /**
     * Registers for media mount and unmount events.
     *
     * @param rescanListener Listener for rescan event.
     */
    public void registerRescanListener(RescanListener rescanListener) {
        // The receiver is created once, so a later listener is ignored until
        // unRegisterRescanListener clears it.
        if (rescanReceiver == null) {
            rescanReceiver = new MountReceiver(rescanListener);
        }

        // Registers again on every call, even when the receiver is already registered.
        rescanReceiver.register(context);
    }

    /**
     * Does nothing when no receiver is registered; afterwards a new listener can be registered.
     */
    public void unRegisterRescanListener() {
        if (rescanReceiver != null) {
            rescanReceiver.unRegister(context);
            rescanReceiver = null;
        }
    }

    /**
     * Listener for media mount events. Receives the action of the broadcast and its data string,
     * which names the affected location.
     */
    public interface RescanListener {
        void onEventChanged(String action, String data);
    }

    private static class MountReceiver extends BroadcastReceiver {
        private final RescanListener listener;
        private final IntentFilter filter;

        public MountReceiver(RescanListener listener) {
            this.listener = listener;
            filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            // Media mount broadcasts carry file URIs; without this scheme the filter would match
            // none of them.
            filter.addDataScheme("file");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                // The data string names the mount location affected.
                listener.onEventChanged(intent.getAction(), intent.getDataString());
            }
        }

        public void register(Context context) {
            context.registerReceiver(this, filter);
        }

        public void unRegister(Context context) {
            context.unregisterReceiver(this);
        }
    }
}
