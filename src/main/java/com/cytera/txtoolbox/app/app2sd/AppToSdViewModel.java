/*
 * Builds the observable state for a list of installed apps that can be moved to external storage,
 * or are already there, depending on the type passed in. Each list from the repository is filtered
 * by the query text and sorted by the current comparator, and getList emits the result again when
 * any of the three changes. Status text, empty message, action text and enabled state, and the
 * right-hand icon are derived from that list, from the repository's selection and size-computed
 * flags, from the storage state posted by checkExternalStorage, and from the license callback. A
 * package receiver registered in the constructor forwards package additions and removals to the
 * repository until onCleared unregisters it.
 */
package com.cytera.txtoolbox.app.app2sd;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.text.format.Formatter;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.AppFilters;
import com.cytera.txtoolbox.app.PackagesReceiver;
import com.cytera.txtoolbox.app.manager.AppEntryComparator;
import com.cytera.txtoolbox.app.manager.Repository;

import java.lang.reflect.InvocationTargetException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.di.AppSettings;
import app.di.LicenseChecker;

public class AppToSdViewModel extends AndroidViewModel {
    /**
     * Matches runs of combining marks left after NFD decomposition, so normalizeQuery can strip
     * accents from the query.
     */
    private static final Pattern diacriticsPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    private final App2SDListFragment.Type type;
    private final Repository repository;
    private final AppSettings sortPrefs;
    private PackagesReceiver packagesReceiver;
    /**
     * The derived streams below are built on the first call to their getter and cached, so later
     * calls return the same instance and keep the Context passed the first time.
     */
    private LiveData<List<AppEntry>> listLiveData;
    private LiveData<String> stateTextLiveData;
    private LiveData<String> emptyTextLiveData;
    private MediatorLiveData<AppEntryComparator> sortedListSource;
    private LiveData<String> actionTextLiveData;
    private LiveData<Boolean> actionEnabledLiveData;
    private LiveData<Integer> rightActionIconLiveData;
    /**
     * The initial empty string lets the query map in sortedListFor emit as soon as a list and a
     * comparator exist, before the user types anything.
     */
    private final MutableLiveData<String> queryText = new MutableLiveData<>("");
    /**
     * The storage flags have no initial value, so the empty text is only produced after
     * checkExternalStorage's posts are delivered.
     */
    private final MutableLiveData<Boolean> sdMountedState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> sdEmulatedState = new MutableLiveData<>();
    private final MutableLiveData<LicenseChecker> licenseState = new MutableLiveData<>();
    private final MutableLiveData<Integer> menuIdState = new MutableLiveData<>();

    public AppToSdViewModel(Application application, App2SDListFragment.Type type, Repository repository) {
        super(application);
        sortPrefs = AppSettings.get(application);
        this.repository = repository;
        this.type = type;
        // Runs before any observer exists; postValue delivers the storage flags later on the main
        // thread.
        checkExternalStorage();
        registerPackageReceiver();
    }

    /**
     * filterApps returns a new list, so sorting it never reorders the list held by the repository.
     */
    private List filterAndSort(List list, AppEntryComparator comparator, String query) {
        List<AppEntry> filtered = filterApps(type, query, list);
        Collections.sort(filtered, comparator);
        return filtered;
    }

    /**
     * For one fixed list and comparator, filterAndSort runs again on every change of queryText.
     */
    private LiveData sortedListFor(final List list, final AppEntryComparator comparator) {
        return Transformations.map(queryText, query -> filterAndSort(list, comparator, query));
    }

    /**
     * When a new comparator arrives, switchMap drops the previous query mapping and builds a new
     * one for the same list, so both sort changes and query changes re-emit the list.
     */
    private LiveData sortedList(final List list) {
        return Transformations.switchMap(sortInfoLiveData(), comparator -> sortedListFor(list, comparator));
    }

    private static Integer iconForLicense(final LicenseChecker licenseChecker) {
        return licenseChecker.canPurchase() ? R.drawable.ic_lock_open_24 : R.drawable.ic_thumb_up_alt_24;
    }

    /**
     * Sizes are summed only when the flag is true; with three entries and the flag false, the text
     * gets a count of 3 and formatFileSize of 0.
     */
    private static String statusTextFor(Boolean selected, Context context, List list) {
        int size = list.size();
        long totalSize = 0;
        if (selected) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                totalSize += ((AppEntry) it.next()).getSize();
            }
        }
        return context.getString(R.string.app2sd_status, size, Formatter.formatFileSize(context, totalSize));
    }

    /**
     * getState rebuilds this each time sizeComputed emits, so the status follows both list changes
     * and the end of size computation.
     */
    private LiveData stateTextFor(final Context context, final Boolean selected) {
        return Transformations.map(getList(), list -> statusTextFor(selected, context, list));
    }

    /**
     * For example, "Café" is split by NFD into "e" plus a combining accent, the pattern removes
     * the accent, and lowercasing in the default locale gives "cafe".
     */
    private String normalizeQuery(String query) {
        query = Normalizer.normalize(query, Normalizer.Form.NFD);
        query = diacriticsPattern.matcher(query).replaceAll("");
        query = query.toLowerCase(Locale.getDefault());
        return query;
    }

    /**
     * An existing receiver is reused, and its add and remove handlers are attached before
     * register() is called.
     */
    private void registerPackageReceiver() {
        if (packagesReceiver == null) {
            packagesReceiver = new PackagesReceiver(getApplication());
        }
        packagesReceiver.onPackageAdded(repository::addPackage);
        packagesReceiver.onPackageRemoved(repository::removePackage);
        packagesReceiver.register();
    }

    /**
     * Clearing the field lets a later registerPackageReceiver create a fresh receiver.
     */
    private void unregisterPackageReceiver() {
        if (packagesReceiver != null) {
            packagesReceiver.unRegister();
            packagesReceiver = null;
        }
    }

    /**
     * An entry is kept only if it passes the storage filter for the type (CAN_BE_ON_SDCARD for
     * MOVABLE, ON_SDCARD otherwise), is not disabled, and its label or code path matches the
     * normalized query. Widget packages are looked up once per call.
     */
    private List<AppEntry> filterApps(final App2SDListFragment.Type type, final String query, final List<AppEntry> apps) {
        final boolean isMove = type.equals(App2SDListFragment.Type.MOVABLE);
        final List<AppEntry> rst = new ArrayList<>();
        final List<String> withWidgets = installedWidgetPackages();
        final String nQuery = normalizeQuery(query);
        for (final AppEntry entry : apps) {
            final ApplicationInfo info = entry.getApplicationInfo();
            if ((isMove && !AppFilters.CAN_BE_ON_SDCARD.filterApp(info))
                    || (!isMove && !AppFilters.ON_SDCARD.filterApp(info))
                    || entry.isDisabled()) {              // no disabled items
                continue;
            }

            final boolean matchLabel = entry.matchQueryLabel(nQuery);
            final boolean matchPackage = entry.matchQueryCodePath(nQuery);
            if (!matchLabel && !matchPackage) {
                continue;
            }

            // This sets the flag on the entry object itself, so the flag is also visible wherever
            // else the same entry is held.
            entry.setContainWidgets(withWidgets.contains(entry.getPackageName()));
            rst.add(entry);
        }
        return rst;
    }

    /**
     * The mediator emits a comparator in two cases: when the repository reports sizes computed, it
     * uses the stored sort info, and when a menu id is set, it uses the result of the sort toggle.
     */
    private LiveData<AppEntryComparator> sortInfoLiveData() {
        if (sortedListSource == null) {
            sortedListSource = new MediatorLiveData<>();
            sortedListSource.addSource(repository.getSizeComputed(), this::onSizeComputed);
            sortedListSource.addSource(menuIdState, this::onSortChanged);
        }
        return sortedListSource;
    }

    /**
     * One package can declare several widget providers, so each package name is added only once.
     */
    private List<String> installedWidgetPackages() {
        final List<String> result = new ArrayList<>();
        final AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
        for (final AppWidgetProviderInfo info : widgetManager.getInstalledProviders()) {
            final String pkgName = info.provider.getPackageName();
            if (!result.contains(pkgName)) {
                result.add(pkgName);
            }
        }
        return result;
    }

    private static Boolean hasSelection(List selected) {
        return !selected.isEmpty();
    }

    private static String actionTextFor(Context context, List selected) {
        return context.getString(R.string.app2sd_move_action, selected.size());
    }

    /**
     * The flag's value is ignored; any emission rebuilds the comparator from the sort info stored
     * under this type's name.
     */
    private void onSizeComputed(Boolean computed) {
        sortedListSource.postValue(AppEntryComparator.create(sortPrefs.getSortInfo(type.name())));
    }

    /**
     * The value returned by sortPrefs.toggleSortOrder for this type and menu id is passed with the
     * menu id to build the comparator. setValue is used because mediator sources are delivered on
     * the main thread.
     */
    private void onSortChanged(Integer menuId) {
        final String type = this.type.name();
        sortedListSource.setValue(AppEntryComparator.create(menuId, sortPrefs.toggleSortOrder(type, menuId)));
    }

    /**
     * The checks run in order: an unmounted card wins over emulated storage, and the MOVABLE type
     * always gets no_records. For example, with isMove false, the card mounted and emulated true,
     * the result is app2sd_external_not_support.
     */
    private static String resolveEmptyMessage(Context context, Boolean isSDMounted, boolean isMove, Boolean isEmulated) {
        if (!isSDMounted && !isMove) {
            return context.getString(R.string.app2sd_external_not_ready);
        }
        if (isEmulated && !isMove) {
            return context.getString(R.string.app2sd_external_not_support);
        }
        return context.getString(R.string.no_records);
    }

    /**
     * getEmptyText rebuilds this for each mounted-state value, and the value is captured in the
     * lambda.
     */
    private LiveData emptyTextFor(Context context, boolean isMove, Boolean isSDMounted) {
        return Transformations.map(sdEmulatedState, isEmulated -> resolveEmptyMessage(context, isSDMounted, isMove, isEmulated));
    }

    /**
     * Can be called again to publish the storage state again; both values are posted, so observers
     * only see them after this returns.
     */
    public void checkExternalStorage() {
        final boolean isSDEmulated = this.isSDEmulated();
        final boolean isSDMounted = this.isSDMounted();
        sdMountedState.postValue(isSDMounted);
        sdEmulatedState.postValue(isSDEmulated);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // After the view model is cleared, package events no longer reach the repository.
        unregisterPackageReceiver();
    }

    public LiveData<Boolean> getActionEnabled() {
        if (actionEnabledLiveData == null) {
            // True whenever the repository's selection list is not empty.
            actionEnabledLiveData = Transformations.map(repository.getSelected(), AppToSdViewModel::hasSelection);
        }
        return actionEnabledLiveData;
    }

    public LiveData<String> getActionText(Context context) {
        if (actionTextLiveData == null) {
            actionTextLiveData = Transformations.map(repository.getSelected(), selected -> actionTextFor(context, selected));
        }
        return actionTextLiveData;
    }

    public LiveData<String> getEmptyText(final Context context) {
        if (emptyTextLiveData == null) {
            final boolean isMove = type.equals(App2SDListFragment.Type.MOVABLE);
            emptyTextLiveData = Transformations.switchMap(sdMountedState, isSDMounted -> emptyTextFor(context, isMove, isSDMounted));
        }
        return emptyTextLiveData;
    }

    public LiveData<List<AppEntry>> getList() {
        if (listLiveData == null) {
            listLiveData = Transformations.switchMap(repository.getList(), this::sortedList);
        }
        return listLiveData;
    }

    public LiveData<Integer> getRightActionIcon() {
        if (rightActionIconLiveData == null) {
            rightActionIconLiveData = Transformations.map(licenseState, AppToSdViewModel::iconForLicense);
        }
        return rightActionIconLiveData;
    }

    /**
     * Returns a snapshot of the current selection, or an empty array while the selection LiveData
     * has no value yet.
     */
    public AppEntry[] getSelected() {
        List selected = repository.getSelected().getValue();
        return selected != null ? (AppEntry[]) selected.toArray(new AppEntry[0]) : new AppEntry[0];
    }

    public LiveData<String> getState(Context context) {
        if (stateTextLiveData == null) {
            stateTextLiveData = Transformations.switchMap(repository.getSizeComputed(), isComputed -> stateTextFor(context, isComputed));
        }
        return stateTextLiveData;
    }

    public String getTypeName() {
        return type.name();
    }

    public boolean isSDEmulated() {
        return Environment.isExternalStorageEmulated();
    }

    public boolean isSDMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * postValue lets this callback arrive on any thread.
     */
    public void onLicenseCallback(final LicenseChecker checker) {
        licenseState.postValue(checker);
    }

    /**
     * The posted id reaches onSortChanged through the mediator. Returns true in every case.
     */
    public boolean setMnuId(int menuId) {
        menuIdState.postValue(menuId);
        return true;
    }

    public void setQueryText(final String text) {
        queryText.postValue(text);
    }

    /**
     * Flips the entry's own checked flag and then reports the same value to the repository, so
     * both stay in step.
     */
    public void toggleSelect(final AppEntry pEntry) {
        final boolean selected = !pEntry.isChecked();
        pEntry.setChecked(selected);
        repository.select(pEntry, selected);
    }

    /**
     * Passes the type and repository to the three-argument constructor, which a factory using a
     * no-argument constructor cannot do.
     */
    public static class ViewModelFactory implements ViewModelProvider.Factory {
        private final Application application;
        private final App2SDListFragment.Type type;
        private final Repository repository;

        public ViewModelFactory(Application application, App2SDListFragment.Type type, Repository repository) {
            this.application = application;
            this.type = type;
            this.repository = repository;
        }

        /**
         * Used to create a new instance of the current {@link ViewModel} provided with its constructor
         * arguments.
         *
         * @return a newly instantiated view model
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(@androidx.annotation.NonNull Class<T> modelClass) {
            // Looks up the three-argument constructor by reflection. If the lookup or the call
            // fails, the exception is printed and the method falls through to the
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(AppToSdViewModel.class)) {
                try {
                    return modelClass.getConstructor(Application.class, App2SDListFragment.Type.class, Repository.class)
                            .newInstance(application, type, repository);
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
