/*
 * Supplies the detail list for one app: the broadcast receivers and services of its package,
 * loaded once on the disk I/O thread and published through LiveData. The first call to getList
 * creates the LiveData and starts loadComponents. That method builds a flat list of header and
 * component items and posts it back. The nested factory lets ViewModelProvider build this model
 * with the Application and the AppEntry to show.
 */
package com.cytera.txtoolbox.app.autostart;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.AppEntry;

import app.util2.ThreadUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutostartDetailViewModel extends AndroidViewModel {
    private final AppEntry entry;

    /**
     * Null until the first getList call. loadComponents posts into it, so it must be created
     * before loading is scheduled, which getList does.
     */
    private MutableLiveData<List<AutoStartItem>> listLiveData;

    public AutostartDetailViewModel(Application application, AppEntry entry) {
        super(application);
        this.entry = entry;
    }

    // Collects the package's broadcast receivers and services, each group under its own header item.
    private void loadComponents(Context context) {
        List<AutoStartItem> data = new ArrayList<>();
        List<AutoStartItem> receiverList = new ArrayList<>();
        PackageManager pm = getApplication().getPackageManager();
        Intent intent = new Intent().setPackage(entry.getPackageName());
        // The query is limited to the entry's package; GET_DISABLED_COMPONENTS keeps receivers
        // that are turned off in the result.
        List<ResolveInfo> resolveInfos = pm.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_RESOLVED_FILTER);
        for (ResolveInfo resolveInfo : resolveInfos) {
            // Each result is tagged with the entry's package name before it is wrapped.
            resolveInfo.resolvePackageName = entry.getPackageName();
            receiverList.add(new AutoStartItem(resolveInfo));
        }
        // A header is added only for a non-empty group. For example, 2 receivers and no services
        // give 3 items: the receiver header, then the 2 receivers in AutoStartItem's own sort
        // order.
        if (!receiverList.isEmpty()) {
            data.add(new AutoStartItem(context.getString(R.string.autostart_broadcast_receiver)));
            Collections.sort(receiverList);
            data.addAll(receiverList);
        }
        List<AutoStartItem> serviceList = new ArrayList<>();
        // Services come from the entry's stored PackageInfo rather than a new query and keep that
        // array's order; a null array means no services.
        ServiceInfo[] serviceInfoList = entry.getPackageInfo().services;
        if (serviceInfoList != null) {
            for (ServiceInfo serviceInfo : serviceInfoList) {
                serviceList.add(new AutoStartItem(serviceInfo));
            }
        }
        if (!serviceList.isEmpty()) {
            data.add(new AutoStartItem(context.getString(R.string.autostart_service)));
            data.addAll(serviceList);
        }
        // postValue is used because this runs off the main thread; an app with neither group posts
        // an empty list.
        listLiveData.postValue(data);
    }


    /**
     * Only the first call starts loading, and its context is the one used for the header strings.
     * Later calls return the same LiveData, even while the load is still running.
     */
    public LiveData<List<AutoStartItem>> getList(Context context) {
        if (listLiveData == null) {
            listLiveData = new MutableLiveData<>();
            ThreadUtils.runOnDiskIO(() -> loadComponents(context));
        }
        return listLiveData;
    }


    public static class AutostartDetailViewModelFactory implements ViewModelProvider.Factory {
        private final Application application;

        private final AppEntry entry;

        public AutostartDetailViewModelFactory(Application application, AppEntry entry) {
            this.application = application;
            this.entry = entry;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(AutostartDetailViewModel.class)) {
                try {
                    return modelClass.getConstructor(Application.class, AppEntry.class)
                            .newInstance(application, entry);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
