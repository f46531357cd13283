/*
 * Holds the state of one autostart list page; its module type sets whether the page lists disabled
 * apps, and so whether the action enables or disables autostart. The repository's list and
 * selection drive the listing, which starts as LOADING, along with the action label, the enabled
 * flag and a total-count line. Toggling sends package names to AppStateService. Its results return
 * through a ResultReceiver as one-shot snackbar or error events, and an error also refreshes the
 * list. The repository receiver is registered on construction and unregistered in onCleared.
 */
package com.cytera.txtoolbox.app.autostart;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.MainApp;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.jobs.AppStateService;
import com.cytera.txtoolbox.utils.Listing;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import data.AppDatabase;
import data.LicenseState;

import app.common.SingleLiveEvent;

public class AutoStartListViewModel extends AndroidViewModel {
    private final repo.AppRepository repository;
    /**
     * True only for AUTOSTART_DISABLED; it picks the action label and is passed to
     * AppStateService.setAutoStart.
     */
    private final boolean disabledList;
    private final MutableLiveData<LicenseState> license = new MutableLiveData<>();
    private final SingleLiveEvent<String> snackBar = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMsg = new SingleLiveEvent<>();
    private LiveData<String> actionText;
    private LiveData<Boolean> actionEnabled;
    private LiveData<Integer> rightActionIcon;
    private LiveData<String> state;
    private MediatorLiveData<Listing<AppEntry>> listing;

    /**
     * The Handler uses the looper of the thread that builds this view model; setValue here needs
     * that to be the main thread.
     */
    private final ResultReceiver receiver = new ResultReceiver(new Handler(Looper.myLooper())) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            String msg = resultData.getString("com.cytera.txtoolbox.file.extra.MSG");
            // codes 1 and 3 carry a status message, code 2 an error
            switch (resultCode) {
                case 1:
                case 3:
                    snackBar.setValue(msg);
                    break;
                case 2:
                    errorMsg.setValue(msg);
                    // After an error the repository also reloads its list.
                    repository.refreshList();
            }
        }
    };

    public AutoStartListViewModel(@NonNull Application application, final MainApp.Module type) {
        super(application);
        disabledList = type == MainApp.Module.AUTOSTART_DISABLED;
        repository = AppDatabase.getInstance(application).getAppManagerRepository(type);
        repository.registerReceiver();
    }

    private static Boolean hasEntries(List<AppEntry> list) {
        return !list.isEmpty();
    }

    private String getActionLabel(final Context context, List<AppEntry> list) {
        // With 3 selected entries on the disabled page this formats R.string.autostart_enable with
        // 3; otherwise it uses R.string.autostart_disable.
        return context.getString(disabledList ? R.string.autostart_enable : R.string.autostart_disable, list.size());
    }

    private void onListLoaded(final List<AppEntry> list) {
        // No permission check here: each list delivery replaces the listing with LOADED.
        listing.setValue(new Listing<>(list, Listing.ViewStatus.LOADED));
    }

    private static Integer getLicenseIcon(final LicenseState licenseState) {
        return licenseState.canPurchase() ? R.drawable.ic_baseline_lock_open_24 : R.drawable.ic_baseline_thumb_up_24;
    }

    private static String buildStateText(final Context context, List<AppEntry> list) {
        // Builds the localized total label, a colon and the count, so 5 entries give the label
        // followed by ":5".
        return context.getString(R.string.total) + ":" + list.size();
    }

    public LiveData<Boolean> getActionEnabled() {
        // Built once; true while the selection is not empty.
        if (actionEnabled == null) {
            actionEnabled = Transformations.map(repository.getSelected(), list -> hasEntries(list));
        }
        return actionEnabled;
    }

    public LiveData<String> getActionText(final Context context) {
        if (actionText == null) {
            // The context from the first call is captured and reused by later calls.
            actionText = Transformations.map(repository.getSelected(), list -> getActionLabel(context, list));
        }
        return actionText;
    }

    public LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public LiveData<List<AppEntry>> getList() {
        return repository.getList();
    }

    public LiveData<Listing<AppEntry>> getListing() {
        if (listing == null) {
            listing = new MediatorLiveData<>();
            listing.addSource(getList(), list -> onListLoaded(list));
            // LOADING is set right after the source is added, so observers see it until the first
            // list arrives.
            listing.setValue(new Listing<>(null, Listing.ViewStatus.LOADING));
        }
        return listing;
    }

    public LiveData<Integer> getRightActionIcon() {
        if (rightActionIcon == null) {
            rightActionIcon = Transformations.map(license, licenseState -> getLicenseIcon(licenseState));
        }
        return rightActionIcon;
    }

    public AppEntry[] getSelected() {
        // Returns a snapshot of the current selection, empty before any value is set.
        List<AppEntry> entries = repository.getSelected().getValue();
        return entries != null ? entries.toArray(new AppEntry[0]) : new AppEntry[0];
    }

    public LiveData<String> getSnackBar() {
        return snackBar;
    }

    public LiveData<String> getState(final Context context) {
        if (state == null) {
            // A plain map over the list; unlike the app2sd page there is no size-computed flag.
            state = Transformations.map(getList(), list -> buildStateText(context, list));
        }
        return state;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.unRegisterReceiver();
    }

    public void onLicenseCallback(LicenseState licenseState) {
        license.postValue(licenseState);
    }

    public void select(AppEntry entry, boolean selected) {
        // Only passes the choice to the repository; the entry's own checked flag is not changed
        // here.
        repository.select(entry, selected);
    }

    public void toggleItem(String... packages) {
        // Passes disabledList and this receiver along with the packages, so results come back as
        // snackBar or errorMsg events.
        AppStateService.setAutoStart(getApplication(), disabledList, receiver, packages);
    }

    public void toggleSelectedItem() {
        // Collects the package names of the current selection; with nothing selected, toggleItem
        // gets an empty array.
        List<String> packageNames = new ArrayList<String>();
        for (AppEntry entry : getSelected()) {
            packageNames.add(entry.getPackageName());
        }
        toggleItem(packageNames.toArray(new String[0]));
    }

    public static class Factory implements ViewModelProvider.Factory {
        private final Application application;
        private final MainApp.Module type;

        public Factory(@NonNull Application application, final MainApp.Module type) {
            this.application = application;
            this.type = type;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Builds the view model by reflection, as the app2sd factory does: failures are
            // printed and then reported as IllegalArgumentException.
            if (modelClass.isAssignableFrom(AutoStartListViewModel.class)) {
                try {
                    return modelClass.getConstructor(Application.class, MainApp.Module.class).newInstance(application, type);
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
