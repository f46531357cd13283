/*
 * Holds the state shared by the manager screen and all of its tabs: the search query, the current
 * page, a running flag and a size-computation request. Bottom-bar values such as state text,
 * action labels, icons, listeners and enabled flags are not stored here. Each is a switchMap over
 * listViewModel, so it follows whichever per-tab AppManagerViewModel was last passed to
 * setListViewModel. Each derived LiveData is created once on first request and cached, so every
 * later caller shares the same instance.
 */
package com.cytera.txtoolbox.app.manager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.settings.AppDetailsIntents;
import app.settings.VersionCheck;

import app.common.SingleLiveEvent;

public class ManagerViewModel extends AndroidViewModel {
    @NonNull
    private final MutableLiveData<String> queryText = new MutableLiveData<>("");
    @NonNull
    private final MutableLiveData<Boolean> computeSizeRequest = new MutableLiveData<>();
    /**
     * Nothing in this class sets it besides setRunning.
     */
    @NonNull
    private final MutableLiveData<Boolean> running = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Repository.Type> currentPage = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<AppManagerViewModel> listViewModel = new MutableLiveData<>();
    @Nullable
    private SingleLiveEvent<Boolean> showUsageDialogFlag;
    @Nullable
    private LiveData<String> stateText;
    @Nullable
    private LiveData<String> centerActionText;
    @Nullable
    private LiveData<View.OnClickListener> leftActionListener;
    @Nullable
    private LiveData<Integer> rightActionIcon;
    @Nullable
    private LiveData<View.OnClickListener> centerListener;
    @Nullable
    private LiveData<View.OnClickListener> rightListener;
    @Nullable
    private LiveData<Boolean> centerActionEnabled;
    @Nullable
    private LiveData<Boolean> rightActionEnabled;

    public ManagerViewModel(@NonNull Application application) {
        super(application);
    }

    @NonNull
    public LiveData<Boolean> isRunning() {
        return running;
    }

    @NonNull
    public LiveData<Boolean> getComputeSize() {
        return computeSizeRequest;
    }

    @NonNull
    public LiveData<String> getQueryText() {
        return queryText;
    }

    public void setQueryText(@NonNull final String query) {
        // setValue must be called on the main thread, as with every setter here.
        queryText.setValue(query);
    }

    @NonNull
    public LiveData<Repository.Type> getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(@NonNull final Repository.Type type) {
        currentPage.setValue(type);
    }

    /**
     * Replacing the value swaps the source of every switchMap below to the new tab's LiveData.
     */
    public void setListViewModel(@NonNull final AppManagerViewModel vm) {
        listViewModel.setValue(vm);
    }

    public void setRunning(boolean run) {
        running.setValue(run);
    }

    @NonNull
    private static LiveData<String> stateOf(@NonNull final Context context, @NonNull final AppManagerViewModel viewModel) {
        return viewModel.getState(context);
    }

    @NonNull
    public LiveData<String> getState(@NonNull final Context context) {
        if (stateText == null) {
            // The context passed on the first call is kept inside the lambda; later calls reuse
            // the cached LiveData and ignore their argument.
            stateText = Transformations.switchMap(listViewModel, vm -> stateOf(context, vm));
        }

        return stateText;
    }

    @NonNull
    public LiveData<View.OnClickListener> getLeftAction() {
        if (leftActionListener == null) {
            leftActionListener = Transformations.switchMap(listViewModel, AppManagerViewModel::getSortListener);
        }
        return leftActionListener;
    }

    @NonNull
    private static LiveData<String> actionTextOf(@NonNull final Context context, @NonNull final AppManagerViewModel vm) {
        return vm.getActionText(context);
    }

    @NonNull
    public LiveData<String> getCenterActionText(@NonNull final Context context) {
        if (centerActionText == null) {
            // As with getState, only the first caller's context is used for all later label
            // lookups.
            centerActionText = Transformations.switchMap(listViewModel, vm -> actionTextOf(context, vm));
        }
        return centerActionText;
    }

    @NonNull
    public LiveData<Integer> getRightActionIcon() {
        if (rightActionIcon == null) {
            rightActionIcon = Transformations.switchMap(listViewModel, AppManagerViewModel::getRightActionIcon);
        }
        return rightActionIcon;
    }

    @NonNull
    public LiveData<View.OnClickListener> getCenterListener() {
        if (centerListener == null) {
            centerListener = Transformations.switchMap(listViewModel, AppManagerViewModel::getCenterListener);
        }
        return centerListener;
    }

    @NonNull
    public LiveData<View.OnClickListener> getRightAction() {
        if (rightListener == null) {
            rightListener = Transformations.switchMap(listViewModel, AppManagerViewModel::getRightListener);
        }
        return rightListener;
    }

    @NonNull
    public LiveData<Boolean> isRightActionEnabled() {
        if (rightActionEnabled == null) {
            rightActionEnabled = Transformations.switchMap(listViewModel, AppManagerViewModel::getRightActionEnabled);
        }
        return rightActionEnabled;
    }

    @NonNull
    public LiveData<Boolean> isCenterActionEnabled() {
        if (centerActionEnabled == null) {
            centerActionEnabled = Transformations.switchMap(listViewModel, AppManagerViewModel::getActionEnabled);
        }
        return centerActionEnabled;
    }

    public void computeSize() {
        // Always posts true. LiveData notifies observers on every setValue, so a repeated request
        // still reaches them.
        computeSizeRequest.setValue(true);
    }

    @NonNull
    public SingleLiveEvent<Boolean> getShowUsageDialog() {
        // The check runs only on first access. On Android O and later, a missing usage-access
        // permission sets the event true at that moment, and later calls return the same event
        // without checking again.
        if (showUsageDialogFlag == null) {
            showUsageDialogFlag = new SingleLiveEvent<>();
            if (VersionCheck.isAtLeast(Build.VERSION_CODES.O) && !AppDetailsIntents.canAccessUsage(getApplication())) {
                showUsageDialogFlag.setValue(true);
            }
        }

        return showUsageDialogFlag;
    }
}
