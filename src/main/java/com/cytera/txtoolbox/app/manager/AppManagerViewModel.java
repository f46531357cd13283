/*
 * Backs one tab of the app manager, with the AppManagerAction supplying the repository, tab type,
 * texts and icons. The displayed list is a switchMap chain: each repository list is joined with
 * the current ManagerViewModel's query text and then with the comparator, so a change in any of
 * the three filters and sorts the list again. Package broadcasts and trash directory events keep
 * the repository in sync. Compute-size requests and page changes are observed only once
 * setManagerViewModel has been called. Derived LiveData are built lazily on the first getter call
 * and cached, so a getter that takes a Context keeps the context from its first call; onCleared
 * detaches every forever-observer and the receiver.
 */
package com.cytera.txtoolbox.app.manager;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.PackagesReceiver;

import app.di.AppSettings;
import app.di.LicenseChecker;
import app.storage.FileHelper;
import app.util2.ThreadUtils;

import java.lang.reflect.InvocationTargetException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppManagerViewModel extends AndroidViewModel {

  /**
   * Matches runs of combining marks, which NFD normalization splits off from their base letters.
   */
  private static final Pattern COMBINING_MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

  private PackagesReceiver packagesReceiver;
  private final MutableLiveData<LicenseChecker> licenseState = new MutableLiveData<>();
  private final AppManagerAction action;
  private final TrashWatcher trashWatcher = TrashWatcher.get(getApplication());
  private LiveData<Boolean> actionEnabled;
  private LiveData<String> actionText;
  private MutableLiveData<AppEntryComparator> comparator;
  private final MutableLiveData<View.OnClickListener> rightListener = new MutableLiveData<>();
  private final MutableLiveData<View.OnClickListener> centerListener = new MutableLiveData<>();
  private final MutableLiveData<View.OnClickListener> sortListener = new MutableLiveData<>();
  private final MutableLiveData<View.OnClickListener> storagePermissionListener = new MutableLiveData<>();
  private LiveData<String> emptyText;
  private LiveData<List<AppEntry>> list;
  private LiveData<Integer> rightActionIcon;
  private LiveData<Boolean> rightActionEnabled;
  private LiveData<String> state;
  private LiveData<String> queryText;
  private final AppSettings appSettings;
  private final MutableLiveData<ManagerViewModel> managerViewModel = new MutableLiveData<>();
  private Repository repository;
  private final Observer<TrashWatcher.TrashEvent> trashObserver = event -> {
    onTrashEvent(event);
  };
  /**
   * Kept in a field so the same instance is passed to observeForever and later to removeObserver.
   */
  private final Observer<Boolean> computeSizeObserver = this::onComputeSizeRequested;
  private Observer<Repository.Type> pageObserver;
  /**
   * Remembers which model holds the current registrations so they can be removed from that same
   * model.
   */
  private ManagerViewModel observedModel;


  public AppManagerViewModel(@NonNull Application application, @NonNull AppManagerAction tab) {
    super(application);
    this.appSettings = AppSettings.get(application);
    this.action = tab;
    this.repository = tab.getRepository();
    // This registration keeps the shared watcher active until onCleared removes it.
    trashWatcher.observeForever(trashObserver);
    registerPackageReceiver();
  }

  /**
   * Passes the result of canPurchase into the action's icon choice.
   */
  private Integer resolveRightActionIcon(@NonNull LicenseChecker licenseChecker) {
    return action.getRightActionIcon(licenseChecker.canPurchase());
  }

  private String resolveState(Context context, List value) {
    return action.getState(context, value);
  }

  private void onTrashEvent(TrashWatcher.TrashEvent event) {
    // Events without a file are ignored. A CLOSE_WRITE event adds the file to the repository; any
    // other event, which the watcher only emits as DELETE, removes it.
    if (event.getFile() != null) {
      if (event.isCopy()) {
        repository.addFile(event.getFile());
      }
      else {
        repository.removeFile(event.getFile());
      }
    }
  }

  /**
   * The Boolean value is ignored, so every emission, false included, starts a size computation.
   */
  private void onComputeSizeRequested(Boolean request) {
    repository.computeSize();
  }

  private void onPageChanged(ManagerViewModel model, Repository.Type type) {
    // Registers this view model as the list view model only when the visible page is this tab's
    // type.
    if (type.equals(action.getType())) {
      model.setListViewModel(this);
    }
  }

  /**
   * Runs on the disk IO thread. The needs-delete flag is set from the setting before each code
   * file is opened for viewing.
   */
  private void restoreEntries(AppEntry[] entries) {
    boolean autoDelete = appSettings.isAppRestoreDelTrash();
    for (AppEntry entry : entries) {
      entry.setNeedsDelete(autoDelete);
      FileHelper.viewFile(getApplication(), entry.getCodeFile());
    }
  }

  // strips accents so that queries match regardless of diacritics and case
  private String normalizeQuery(String constraint) {
    // Example: "Café" becomes "Cafe" followed by a combining acute accent, the mark is removed,
    // and lowercasing gives "cafe"; lowercasing uses the default locale.
    String query = Normalizer.normalize(constraint, Normalizer.Form.NFD);
    query = COMBINING_MARKS.matcher(query).replaceAll("");
    return query.toLowerCase(Locale.getDefault());
  }

  private void observeManagerViewModel(ManagerViewModel model) {
    // The previous pair of observeForever registrations is removed before adding a new pair, and
    // onCleared removes the last one.
    removeManagerViewModelObservers();
    // The removal call above has cleared the old model, so only the model passed in here is
    // observed.
    observedModel = model;
    // The lambda captures the model so page changes are applied to the model that produced them.
    pageObserver = type -> onPageChanged(model, type);
    model.getComputeSize().observeForever(computeSizeObserver);
    model.getCurrentPage().observeForever(pageObserver);
  }

  private void removeManagerViewModelObservers() {
    if (observedModel != null) {
      observedModel.getComputeSize().removeObserver(computeSizeObserver);
      observedModel.getCurrentPage().removeObserver(pageObserver);
      observedModel = null;
      pageObserver = null;
    }
  }

  private void registerPackageReceiver() {
    if (packagesReceiver == null) {
      packagesReceiver  = new PackagesReceiver(getApplication());
    }
    packagesReceiver.onPackageAdded(packageName -> {
      // Installs, removals and changes arrive as package names and are forwarded to the repository
      // unchanged.
      repository.addPackage(packageName);
    });
    packagesReceiver.onPackageRemoved(packageName -> {
      repository.removePackage(packageName);
    });
    packagesReceiver.onPackageChanged(repository::updatePackage);
    packagesReceiver.register();
  }

  private void unregisterPackageReceiver() {
    if (packagesReceiver != null) {
      packagesReceiver.unRegister();
      packagesReceiver = null;
    }
  }

  private LiveData<String> getQueryText() {
    if (queryText == null) {
      // switchMap follows whichever ManagerViewModel was set most recently, so replacing it swaps
      // the source of the query text.
      queryText = Transformations.switchMap(managerViewModel, ManagerViewModel::getQueryText);
    }
    return queryText;
  }

  private List<AppEntry> filterEntries(String constraint, List<AppEntry> items) {
    List<AppEntry> filterArray = items;
    // A null constraint returns the incoming list object itself, so the sort that follows reorders
    // the repository's own list.
    if (constraint != null && items != null) {
      constraint = normalizeQuery(constraint);
      filterArray = new ArrayList<>();
      for (AppEntry item : items) {
        boolean matchLabel = item.matchQueryLabel(constraint);
        boolean matchPackage = item.matchQueryPackage(constraint);
        boolean matchCodePath = item.matchQueryCodePath(constraint);
        // An entry is kept if the normalized query matches its label, its package or its code
        // path.
        if (matchLabel || matchPackage || matchCodePath) {
          filterArray.add(item);
        }
      }
    }
    return filterArray;
  }

  private Boolean computeActionEnabled(List list) {
    return action.getActionEnabled(list.size());
  }

  private String computeActionText(Context context, List list) {
    return action.getActionText(context, list.size());
  }

  private String computeEmptyText(Context context, Boolean permissionRequested) {
    return action.getEmptyText(context, permissionRequested);
  }

  private List sortEntries(String constraint, List<AppEntry> items,
                           AppEntryComparator comparator) {
    List<AppEntry> filterArray = filterEntries(constraint, items);
    // this sort type compares labels, so they are loaded first
    if (comparator.getType() == AppEntryComparator.SORT_BY_NAME) {
      for (AppEntry item : filterArray) {
        item.ensureLabel(getApplication());
      }
    }
    // Sorting is in place on the filtered list, ordered by the given comparator.
    Collections.sort(filterArray, comparator);
    return filterArray;
  }

  private LiveData buildSortedList(List<AppEntry> items, String constraint) {
    // Emits a new sorted list each time the comparator changes, reusing the same items and
    // constraint.
    return Transformations.map(getComparator(),
            comparator -> sortEntries(constraint, items, comparator));
  }

  private LiveData buildFilteredList(List<AppEntry> items) {
    // Each new query text rebuilds the sorted list from the same items.
    return Transformations.switchMap(getQueryText(),
            constraint -> buildSortedList(items, constraint));
  }

  private Boolean computeRightActionEnabled(List list) {
    return action.getRightActionEnabled(list.size());
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    trashWatcher.removeObserver(trashObserver);
    removeManagerViewModelObservers();
    unregisterPackageReceiver();
  }

  public void ensureNeedsStoragePermissions() {
    repository.ensureNeedsStoragePermissions();
  }
  
  public LiveData<Boolean> getActionEnabled() {
    if (actionEnabled == null) {
      // Enabled state follows the number of selected entries, as judged by the action.
      actionEnabled = Transformations.map(repository.getSelected(),
              list -> computeActionEnabled(list));
    }
    return actionEnabled;
  }

  /**
   * The context captured here is the one from the first call.
   */
  public LiveData<String> getActionText(Context context) {
    if (actionText == null) {
      actionText = Transformations.map(repository.getSelected(),
              list -> computeActionText(context, list));
    }
    return actionText;
  }

  public LiveData<View.OnClickListener> getCenterListener() {
    return centerListener;
  }

  public MutableLiveData<AppEntryComparator> getComparator() {
    if (comparator == null) {
      comparator = new MutableLiveData<>();
      // The initial comparator comes from settings keyed by the type name, so the trash tab reads
      // the sort info stored under "TRASH".
      comparator.setValue(AppEntryComparator.create(
              appSettings.getSortInfo(action.getType().name())));
    }
    return comparator;
  }

  public LiveData<String> getEmptyText(Context context) {
    if (emptyText == null) {
      // The empty text depends on whether storage permission has been requested.
      emptyText = Transformations.map(getNeedsStoragePermissions(),
              permissionRequested -> computeEmptyText(context, permissionRequested));
    }
    return emptyText;
  }

  public LiveData<List<AppEntry>> getList() {
    if (list == null) {
      // Each repository emission rebuilds the entire filter and sort chain for the new list.
      list = Transformations.switchMap(
              repository.getList(), list -> buildFilteredList(list));
    }
    return list;
  }

  public LiveData<Boolean> getListShown() {
    return repository.getListShown();
  }

  public LiveData<Boolean> getNeedsStoragePermissions() {
    return repository.getNeedsStoragePermissions();
  }

  public LiveData<Boolean> getRightActionEnabled() {
    if (rightActionEnabled == null) {
      rightActionEnabled = Transformations.map(repository.getSelected(),
              list -> computeRightActionEnabled(list));
    }
    return rightActionEnabled;
  }

  public LiveData<Integer> getRightActionIcon() {
    if (rightActionIcon == null) {
      // licenseState has no value until onLicenseCallback runs, so the icon emits nothing before
      // the first callback.
      rightActionIcon = Transformations.map(
              licenseState,
              licenseChecker -> resolveRightActionIcon(licenseChecker));
    }
    return rightActionIcon;
  }

  public LiveData<View.OnClickListener> getRightListener() {
    return rightListener;
  }

  public AppEntry[] getSelected() {
    // Copies the current selection into an array; an empty array is returned when no selection has
    // been set.
    final List<AppEntry> selected = repository.getSelected().getValue();
    return selected != null ? selected.toArray(new AppEntry[0]) : new AppEntry[0];
  }

  public LiveData<View.OnClickListener> getSortListener() {
    return sortListener;
  }

  public LiveData<String> getState(Context context) {
    if (state == null) {
      // Derived from the filtered and sorted list, so the state text reflects the current query.
      state = Transformations.map(getList(),
              value -> resolveState(context, value));
    }
    return state;
  }

  public LiveData<View.OnClickListener> getStoragePermissionListener() {
    return storagePermissionListener;
  }

  public void onLicenseCallback(@NonNull LicenseChecker checker) {
    // postValue lets the license callback arrive on any thread.
    licenseState.postValue(checker);
  }

  public void restore(AppEntry... entries) {
    // Restoring runs on the disk IO thread because it opens files.
    ThreadUtils.runOnDiskIO(() -> restoreEntries(entries));
  }

  public void select(AppEntry entry, boolean selected) {
    repository.select(entry, selected);
  }

  public void setCenterListener(View.OnClickListener listener) {
    centerListener.setValue(listener);
  }

  public void setComparator(AppEntryComparator comparator) {
    getComparator().setValue(comparator);
  }

  public void setManagerViewModel(@NonNull ManagerViewModel model) {
    // setValue must be called on the main thread; it also switches the query-text source before
    // the observers are attached.
    managerViewModel.setValue(model);
    observeManagerViewModel(model);
  }

  public void setRightListener(View.OnClickListener listener) {
    rightListener.setValue(listener);
  }

  public void setSortListener(View.OnClickListener listener) {
    sortListener.setValue(listener);
  }
  
  public void setStoragePermissionListener(View.OnClickListener listener) {
    storagePermissionListener.setValue(listener);
  }

  public static class AppManagerViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final AppManagerAction tab;

    public AppManagerViewModelFactory(Application application, AppManagerAction tab) {
      this.application = application;
      this.tab = tab;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      if (modelClass.isAssignableFrom(AppManagerViewModel.class)) {
        try {
          // Uses the public (Application, AppManagerAction) constructor. Any reflection exception
          // is printed and falls through to the IllegalArgumentException.
          return modelClass.getConstructor(Application.class, AppManagerAction.class)
                  .newInstance(application, tab);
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
