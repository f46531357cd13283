/*
 * Holds the state of one app-to-SD-card list page, backed by a repository chosen by module type.
 * The repository's list and selection feed derived LiveData: a listing whose status depends on an
 * access-permission flag, an action label and enabled flag from the selection, and a status line
 * that counts entries and may sum their sizes. Moves go to App2SDService, and its results come
 * back through a ResultReceiver as one-shot snackbar or error events. The repository receiver is
 * registered on construction and unregistered in onCleared.
 */
package com.cytera.txtoolbox.app.app2sd;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.format.Formatter;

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
import com.cytera.txtoolbox.app.jobs.App2SDService;
import com.cytera.txtoolbox.utils.BaseComparator;
import com.cytera.txtoolbox.utils.Listing;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import data.AppDatabase;
import data.LicenseState;

import app.common.SingleLiveEvent;

import com.cytera.txtoolbox.app.manager.AppRepository;

public class App2SDListViewModel extends AndroidViewModel {
    private final MutableLiveData<LicenseState> license = new MutableLiveData<>();
    private final MutableLiveData<Boolean> accessPermission = new MutableLiveData<>();
    private final MutableLiveData<BaseComparator<AppEntry>> comparator = new MutableLiveData<>();
    private final SingleLiveEvent<String> snackBar = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMsg = new SingleLiveEvent<>();
    private LiveData<String> actionText;
    private LiveData<Boolean> actionEnabled;
    private LiveData<Integer> rightActionIcon;
    private LiveData<String> state;
    private MediatorLiveData<Listing<AppEntry>> listing;

    /**
     * Results are delivered on the looper of the thread that built this view model. setValue
     * requires the main thread, so the view model must be built there.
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
                    break;
            }
        }
    };

    private final AppRepository repository;

    /**
     * Registers the repository's receiver right away; onCleared unregisters it, so each instance
     * makes one register and one unregister.
     */
    public App2SDListViewModel(@NonNull Application application, final MainApp.Module type) {
        super(application);
        repository = AppDatabase.getInstance(application).getAppManagerRepository(type);
        repository.registerReceiver();
    }

    /**
     * An unset flag counts as no permission.
     */
    private boolean hasAccessPermission() {
        return accessPermission.getValue() != null ? accessPermission.getValue() : false;
    }

    private static Boolean hasEntries(List<AppEntry> list) {
        return !list.isEmpty();
    }

    private static String getActionLabel(final Context context, List<AppEntry> list) {
        return context.getString(R.string.app2sd_move_action, list.size());
    }

    /**
     * Any access change clears the list: granted shows LOADING until a list arrives, and denied
     * shows DENIED.
     */
    private void onAccessChanged(Boolean value) {
        listing.setValue(new Listing<>(null, value ? Listing.ViewStatus.LOADING : Listing.ViewStatus.DENIED));
    }

    private void onListLoaded(final List<AppEntry> list) {
        // A list that arrives while access is not granted is dropped, so a DENIED state is not
        // replaced with data.
        if (hasAccessPermission()) {
            listing.setValue(new Listing<>(list, Listing.ViewStatus.LOADED));
        }
    }

    private static Integer getLicenseIcon(final LicenseState licenseState) {
        return licenseState.canPurchase() ? R.drawable.ic_baseline_lock_open_24 : R.drawable.ic_baseline_thumb_up_24;
    }

    /**
     * Sizes are summed only after the repository reports them computed; before that the size part
     * reads zero. For example, three entries of 2,000,000 bytes give count 3 and 6,000,000 bytes,
     * formatted by Formatter.formatFileSize.
     */
    private static String buildStatusText(final Boolean sizeComputed, final Context context, List<AppEntry> list) {
        final int movableCount = list.size();
        long movableSize = 0;
        if (sizeComputed) {
            for (AppEntry entry : list) {
                movableSize += entry.getSize();
            }
        }
        return context.getString(R.string.app2sd_status, movableCount, Formatter.formatFileSize(context, movableSize));
    }

    /**
     * getState rebuilds this each time the size-computed flag changes, and it maps every list
     * update to a new status string.
     */
    private LiveData buildStatus(final Context context, final Boolean sizeComputed) {
        return Transformations.map(getList(), list -> buildStatusText(sizeComputed, context, list));
    }

    public void app2sd(boolean move, AppEntry... list) {
        // The move flag and entries go to the service together with this receiver, so results come
        // back as snackBar or errorMsg events.
        App2SDService.startApp2SD(getApplication(), receiver, move, list);
    }

    public LiveData<Boolean> getActionEnabled() {
        // Built once and cached; it is true only while at least one entry is selected.
        if (actionEnabled == null) {
            actionEnabled = Transformations.map(repository.getSelected(), list -> hasEntries(list));
        }
        return actionEnabled;
    }

    public LiveData<String> getActionText(final Context context) {
        // The context from the first call is captured in the cached LiveData; later calls reuse it
        // and ignore their argument.
        if (actionText == null) {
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
        // Sources are added only on the first call: the permission flag sets the status, and list
        // updates fill in the data.
        if (listing == null) {
            listing = new MediatorLiveData<>();
            listing.addSource(accessPermission, value -> onAccessChanged(value));
            listing.addSource(getList(), list -> onListLoaded(list));
        }
        return listing;
    }

    public LiveData<Integer> getRightActionIcon() {
        if (rightActionIcon == null) {
            // The license arrives through postValue, so the icon updates on the main thread even
            // when onLicenseCallback runs on another thread.
            rightActionIcon = Transformations.map(license, licenseState -> getLicenseIcon(licenseState));
        }
        return rightActionIcon;
    }

    public AppEntry[] getSelected() {
        // Returns a snapshot of the current selection, or an empty array before the selection has
        // a value.
        List<AppEntry> entries = repository.getSelected().getValue();
        return entries != null ? entries.toArray(new AppEntry[0]) : new AppEntry[0];
    }

    public LiveData<String> getSnackBar() {
        return snackBar;
    }

    public LiveData<String> getState(final Context context) {
        if (state == null) {
            // switchMap swaps in a new status source each time the size-computed flag changes, and
            // keeps the first call's context.
            state = Transformations.switchMap(repository.getSizeComputed(), b -> buildStatus(context, b));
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

    public void setAccessPermission(boolean value) {
        accessPermission.setValue(value);
    }

    public void setComparator(BaseComparator<AppEntry> comparator) {
        this.comparator.setValue(comparator);
    }

    public void toggleSelect(AppEntry entry) {
        // Flips the entry's own checked flag first, then passes the new state to the repository so
        // the two stay in step.
        boolean selected = !entry.isChecked();
        entry.setChecked(selected);
        repository.select(entry, selected);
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
            // Builds the view model by reflection through its (Application, Module) constructor. A
            // class that doesn't match, or any reflection failure once its stack trace is printed,
            // ends in IllegalArgumentException.
            if (modelClass.isAssignableFrom(App2SDListViewModel.class)) {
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
