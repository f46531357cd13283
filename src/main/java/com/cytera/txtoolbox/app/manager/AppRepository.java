/*
 * Keeps the installed-package list for one repository type and publishes it to the UI through
 * LiveData. getList creates the list holder on its first call and loads the packages on the
 * executor. loadApps, addPackage, updatePackage and removePackage change entries and
 * entriesByPackage under the entries lock and then post a copy of the list. After a load, add or
 * update, computeSize fills in package sizes, either synchronously through StorageStatsManager or
 * one package at a time through callbacks, and then sets sizeComputed. The selection list is kept
 * separately and reposted whenever an entry is checked, unchecked or dropped.
 */
package com.cytera.txtoolbox.app.manager;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cytera.base.app.ComponentState;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.AppFilters;
import com.cytera.txtoolbox.app.AppFilters.AppFilter;
import com.cytera.txtoolbox.app.AppIntentService;

import app.util2.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import app.settings.PackageManagerUtils;

public class AppRepository implements Repository {
    public static final String TAG = "i1";

    private final PackageManager packageManager;
    private final Context context;
    private final Type type;
    private final Executor executor;
    /**
     * entries keeps insertion order for publishing, and entriesByPackage finds the entry to
     * replace by package name. The two change together, and only under the entries lock.
     */
    private final List<AppEntry> entries = new ArrayList<>();
    private final HashMap<String, AppEntry> entriesByPackage = new HashMap<>();
    private final MutableLiveData<List<AppEntry>> selectedData;
    private final MutableLiveData<Boolean> listShown;
    private final MutableLiveData<Boolean> sizeComputed = new MutableLiveData<>(false);

    /**
     * Created only by getList, and publishList posts to it, so every path that publishes depends
     * on getList having run first.
     */
    private MutableLiveData<List<AppEntry>> listData;
    /**
     * The package whose size request is in flight, with its request time kept in loadingStart;
     * null when no request is pending.
     */
    private String loadingPackage;
    private long loadingStart;
    private AppFilter appFilter;

    public AppRepository(Context context, Type type, Executor executor) {
        this.context = context;
        this.type = type;
        this.packageManager = context.getPackageManager();
        this.executor = executor;
        this.selectedData = new MutableLiveData<>(new ArrayList<>());
        this.listShown = new MutableLiveData<>(false);
    }

    /**
     * Accepts a callback only for the package in flight, or when no package is recorded. A
     * callback for any other package returns false, so it does not start a second scan.
     */
    private boolean completeSizeLoad(String pkg) {
        if (this.loadingPackage != null && !this.loadingPackage.equals(pkg)) {
            return false;
        }
        this.loadingPackage = null;
        return true;
    }

    private boolean isSizeLoadDue(AppEntry appEntry, long now) {
        // An entry is due when its size is stale and it was either never requested (start 0) or
        // requested more than 20 s ago. With now 50000 and start 25000, 25000 < 30000, so the
        // entry is retried.
        return appEntry.isSizeStale() && (appEntry.getSizeLoadStart() == 0 || appEntry.getSizeLoadStart() < now - 20000L); // 20s expired
    }

    /**
     * Asks for sizes one package at a time. Each callback resumes the scan, and a non-null
     * loadingPackage means a request is in flight, so a new call does nothing until that request
     * is over 20 s old. When no entry is due, the scan marks sizes computed.
     */
    private void computeSizesSequentially(final List<AppEntry> appEntries) {
        long now = SystemClock.uptimeMillis();
        // A request older than 20 s counts as lost, so a new scan may start even though
        // loadingPackage is still set.
        if (this.loadingPackage == null || this.loadingStart < now - 20000L) {
            for (final AppEntry appEntry : appEntries) {
                if (isSizeLoadDue(appEntry, now)) {
                    // Stamping the entry stops isSizeLoadDue from picking it again while its
                    // request is pending.
                    appEntry.setSizeLoadStart(SystemClock.uptimeMillis());
                    final String pkg = this.loadingPackage = appEntry.getPackageName();
                    this.loadingStart = now;
                    PackageManagerUtils.getPackageSizeInfo(context, pkg, new IPackageStatsObserver.Stub() {
                        @Override
                        public void onGetStatsCompleted(PackageStats stats, boolean success) {
                            if (stats == null) {
                                // Keeps the start time, so this entry waits out the 20 s window.
                                synchronized (AppRepository.this.entries) {
                                    if (completeSizeLoad(pkg)) {
                                        computeSizesSequentially(appEntries);
                                    }
                                }
                                return;
                            }
                            appEntry.setSizeLoadStart(0L);
                            // Each size adds the internal and external parts reported by
                            // PackageStats.
                            long codeSize = stats.codeSize + stats.externalCodeSize;
                            long dataSize = stats.dataSize + stats.externalDataSize;
                            long cacheSize = stats.cacheSize + stats.externalCacheSize;
                            appEntry.updateSize(codeSize, dataSize, cacheSize);
                            // The callback takes the entries lock, the same lock computeSize
                            // holds, before it clears loadingPackage and rescans.
                            synchronized (AppRepository.this.entries) {
                                if (completeSizeLoad(stats.packageName)) {
                                    computeSizesSequentially(appEntries);
                                    Logger.d(TAG, String.format("%s,%s,codesize:%s", appEntry.toString(), stats.packageName, stats.codeSize));
                                }
                            }
                        }
                    });
                    // Only one request is sent per scan, and the callback continues the scan.
                    return;
                }
            }
            // Reached only when no entry is due, which includes an empty list.
            sizeComputed.postValue(true);
            Logger.d(TAG, "compute_all_size");
        }
    }

    /**
     * Fills the entry's boot, background and service component lists and decides whether an
     * autostart repository keeps the entry. Receivers are queried including disabled ones, and
     * applied becomes true once any boot or background receiver is not disabled. The result is
     * true only when the package has at least one such receiver and applied matches enabled. For
     * example, with enabled false, a package whose boot receivers are all disabled is kept.
     */
    private boolean loadComponentStates(AppEntry entry, boolean enabled) {
        String pkg = entry.getPackageName();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent().setPackage(pkg);
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent,
                PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_RESOLVED_FILTER);
        List<ComponentState> bootList = new ArrayList<>(), backgroundList = new ArrayList<>(),
                serviceList = new ArrayList<>();
        boolean applied = false;
        for (ResolveInfo resolveInfo : receivers) {
            ComponentState cs = new ComponentState(pkg, resolveInfo.activityInfo.name);
            // A receiver that matches both tests goes into both lists.
            if (AppIntentService.isBootCompleted(resolveInfo)) {
                bootList.add(cs);
                if (applied || !cs.isDisabled(context))
                    applied = true;
            }
            if (AppIntentService.isBackground(resolveInfo)) {
                backgroundList.add(cs);
                if (applied || !cs.isDisabled(context))
                    applied = true;
            }
        }
        PackageInfo packageInfo = entry.getPackageInfo();
        // services is null when the PackageInfo holds no services, and the service list then stays
        // empty.
        if (packageInfo.services != null) {
            for (ServiceInfo serviceInfo : packageInfo.services) {
                serviceList.add(new ComponentState(pkg, serviceInfo.name));
            }
        }
        entry.setBootReceivers(bootList);
        entry.setBackgroundReceivers(backgroundList);
        entry.setServices(serviceList);
        return (!bootList.isEmpty() || !backgroundList.isEmpty()) && (applied == enabled);
    }

    /**
     * Resolved lazily and then cached. USER and SYSTEM each get their own filter, and every other
     * type, including both autostart types, uses SELF_EXCLUDE.
     */
    private AppFilter getAppFilter() {
        if (this.appFilter == null) {
            AppFilter appFilter;
            switch (this.type) {
                case USER:
                    appFilter = AppFilters.USER_APP;
                    break;
                case SYSTEM:
                    appFilter = AppFilters.SYSTEM_APP;
                    break;
                default:
                    appFilter = AppFilters.SELF_EXCLUDE;
                    break;
            }
            this.appFilter = appFilter;
        }
        return appFilter;
    }

    private boolean isAutostartMode() {
        return Type.AUTOSTART_ENABLED.equals(this.type) || Type.AUTOSTART_DISABLED.equals(this.type);
    }

    /**
     * Runs on the executor and holds the entries lock for the whole scan, so size callbacks and
     * package changes wait until the list is complete. It appends without clearing the list, and
     * getList starts it only once per repository.
     */
    private void loadApps() {
        synchronized (this.entries) {
            List<PackageInfo> installedPackages = this.packageManager.getInstalledPackages(PackageManager.GET_SERVICES);
            for (PackageInfo pi : installedPackages) {
                if (getAppFilter().filterApp(pi.applicationInfo)) {
                    final AppEntry appEntry = new AppEntry(pi);
                    // Outside autostart mode every filtered package is kept. In autostart mode,
                    // loadComponentStates must also accept the package, with enabled set to true
                    // for AUTOSTART_ENABLED.
                    if (!isAutostartMode() ||
                            loadComponentStates(appEntry, type.equals(Type.AUTOSTART_ENABLED))) {
                        appEntry.ensureAppState(this.context);
                        this.entries.add(appEntry);
                        this.entriesByPackage.put(appEntry.getPackageName(), appEntry);
                    }
                }
            }
            publishList(this.entries);
            computeSize();
            Logger.d(TAG, String.format("loadApps:%s", this.entries.size()));
        }
    }

    private void loadAppsAsync() {
        this.executor.execute(this::loadApps);
    }

    private void publishList(List<AppEntry> entries) {
        // Posting a copy keeps later changes to entries from reaching observers through the list
        // they already received.
        ArrayList appEntries = new ArrayList<>(entries);
        this.listData.postValue(appEntries);
        // listShown becomes true on the first publish and is not reset anywhere here.
        this.listShown.postValue(true);
    }

    @Override
    public void addFile(File file) {
        RepositoryFileOps.addFile(this, file);
    }

    @Override
    public void addPackage(String packageName) {
        synchronized (this.entries) {
            try {
                // A package that is no longer installed makes getPackageInfo throw; the catch logs
                // the error and leaves the list unchanged.
                PackageInfo pi = this.packageManager.getPackageInfo(packageName, PackageManager.GET_SERVICES);
                if (getAppFilter().filterApp(pi.applicationInfo)) {
                    AppEntry appEntry = new AppEntry(pi);
                    if (!isAutostartMode() ||
                            loadComponentStates(appEntry, type.equals(Type.AUTOSTART_ENABLED))) {
                        appEntry.ensureAppState(this.context);
                        this.entries.add(appEntry);
                        this.entriesByPackage.put(packageName, appEntry);
                        publishList(this.entries);
                        computeSize();
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void computeSize() {
        synchronized (this.entries) {
            // On Android O and later, the StorageStatsManager path runs to completion under the
            // lock, and older versions fall back to the callback scan.
            if (!computeSizeO(this.entries)) {
                computeSizesSequentially(this.entries);
            }
        }
    }

    /**
     * Queries StorageStatsManager synchronously for each stale entry. An exception skips only that
     * entry, and sizeComputed is posted after the loop. The result shows only whether this path was taken.
     */
    public boolean computeSizeO(List<AppEntry> entries) {
        // Returning false tells computeSize to use the callback scan instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        Logger.d(TAG, "computeSizeO...");
        StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        for (AppEntry e : entries) {
            try {
                if (e.isSizeStale()) {
                    ApplicationInfo applicationInfo = e.getApplicationInfo();
                    // Looked up by the app's storage volume and uid, on the calling thread.
                    StorageStats stats = storageStatsManager.queryStatsForUid(applicationInfo.storageUuid, applicationInfo.uid);
                    e.updateSize(stats.getAppBytes(), stats.getDataBytes(), stats.getCacheBytes());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.w(TAG, "computeSizeO fail:" + ex.toString());
            }
        }
        Logger.d(TAG, "computeSizeO finished");
        sizeComputed.postValue(true);
        return true;
    }

    @Override
    public void ensureNeedsStoragePermissions() {
        RepositoryFileOps.ensurePermissions(this);
    }

    @Override
    public LiveData<List<AppEntry>> getList() {
        if (this.listData == null) {
            this.listData = new MutableLiveData<>();
            loadAppsAsync();
        }
        return this.listData;
    }

    @Override
    public LiveData<Boolean> getListShown() {
        return this.listShown;
    }

    @Override
    public LiveData<Boolean> getNeedsStoragePermissions() {
        // A new holder fixed at false is returned on each call, so observers never receive a
        // change.
        return new MutableLiveData<>(false);
    }

    @Override
    public LiveData<List<AppEntry>> getSelected() {
        return this.selectedData;
    }

    @Override
    public LiveData<Boolean> getSizeComputed() {
        return this.sizeComputed;
    }

    @Override
    public Type getType() {
        return this.type;
    }

    @Override
    public void removeFile(File file) {
        RepositoryFileOps.removeFile(this, file);
    }

    @Override
    public void removePackage(String packageName) {
        synchronized (this.entries) {
            // Stops at the first entry whose package name matches; if no entry matches, nothing is
            // posted.
            for (Iterator<AppEntry> iterator = this.entries.iterator(); iterator.hasNext(); ) {
                AppEntry appEntry = iterator.next();
                if (appEntry.areTheSamePackageName(packageName)) {
                    // Deselecting first keeps the removed entry out of the posted selection.
                    select(appEntry, false);
                    iterator.remove();
                    this.entriesByPackage.remove(packageName);
                    publishList(this.entries);
                    break;
                }
            }
        }
    }

    @Override
    public void select(AppEntry entry, boolean checked) {
        // The selection list is changed in place and then posted again; a null value makes this
        // method do nothing.
        List<AppEntry> list = this.selectedData.getValue();
        if (list != null) {
            if (checked) {
                // The contains check stops an entry from being selected twice.
                if (!list.contains(entry)) {
                    list.add(entry);
                }
            } else {
                list.remove(entry);
            }
            this.selectedData.postValue(list);
        }
    }

    @Override
    public void updatePackage(String packageName) {
        synchronized (this.entries) {
            try {
                PackageInfo pi = this.packageManager.getPackageInfo(packageName, PackageManager.GET_SERVICES);
                // If the package no longer passes the type filter, none of this runs, so an
                // existing entry stays listed.
                if (getAppFilter().filterApp(pi.applicationInfo)) {
                    AppEntry appEntry = new AppEntry(pi);
                    AppEntry oldEntry = entriesByPackage.get(packageName);
                    // The old entry leaves the map, the list and the selection before the new one
                    // is considered, so an autostart package that no longer qualifies simply drops
                    // out.
                    if (oldEntry != null) {
                        this.entriesByPackage.remove(packageName);
                        this.entries.remove(oldEntry);
                        select(oldEntry, false);
                    }
                    if (!isAutostartMode() ||
                            loadComponentStates(appEntry, type.equals(Type.AUTOSTART_ENABLED))) {
                        appEntry.ensureAppState(context);
                        this.entries.add(appEntry);
                        this.entriesByPackage.put(packageName, appEntry);
                        computeSize();
                    }
                    // The list is published whether or not the new entry was added, so a dropped
                    // entry also disappears from the UI.
                    publishList(this.entries);
                }
            } catch (Exception e) {
                Logger.e(TAG, e.toString());
            }
        }
    }
}
