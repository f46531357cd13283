/*
 * Holds one auto-start page's state and builds its displayed list through chained LiveData. A new
 * repository list switches to the sort comparator, a new comparator switches to the query text,
 * and each query produces a filtered, sorted copy. The repository selection drives the action text
 * and enabled state, the license state drives the right icon, and a package-change receiver,
 * registered on construction, forwards updates to the repository. The parent's query and current
 * page are observed with observeForever, and onCleared removes those observers and unregisters the
 * receiver.
 */
package com.cytera.txtoolbox.app.autostart;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.txtoolbox.R;
import com.cytera.base.app.ComponentState;
import com.cytera.txtoolbox.app.AppEntry;
import com.cytera.txtoolbox.app.PackagesReceiver;
import com.cytera.txtoolbox.app.manager.AppEntryComparator;
import com.cytera.txtoolbox.app.manager.Repository;

import app.di.AppSettings;
import app.di.LicenseChecker;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutoStartViewModel extends AndroidViewModel {

    private final AppSettings settings;
    /**
     * Receives each sort menu pick and feeds the sort comparator mediator.
     */
    private final MutableLiveData<Integer> menuId = new MutableLiveData<>();
    private final MutableLiveData<LicenseChecker> licenseState = new MutableLiveData<>();
    private LiveData<List<AppEntry>> list;
    private Repository repository;
    private AutoStartListFragment.Type type;
    private MediatorLiveData<AppEntryComparator> sortComparator;
    private LiveData<Integer> rightActionIcon;
    private LiveData<Boolean> actionEnabled;
    private LiveData<String> actionText;
    private LiveData<String> stateText;
    private View.OnClickListener rightListener;
    private View.OnClickListener centerListener;
    private View.OnClickListener sortListener;
    private PackagesReceiver packagesReceiver;
    private final MutableLiveData<String> queryText = new MutableLiveData<>("");
    private AutostartViewModel parentViewModel;
    private Observer<String> queryObserver;
    private Observer<AutoStartListFragment.Type> pageObserver;
    /**
     * Matches runs of combining diacritical marks, which NFD decomposition separates from base
     * letters.
     */
    private static final Pattern diacriticsPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    public AutoStartViewModel(@NonNull Application application, AutoStartListFragment.Type type, Repository repository) {
        super(application);
        settings = AppSettings.get(application);
        this.type = type;
        this.repository = repository;
        // Registration happens once per view model and lasts until onCleared.
        registerReceiver();
    }

    private void registerReceiver() {
        if (packagesReceiver == null) {
            packagesReceiver = new PackagesReceiver(getApplication());
        }
        // Each package change is handed to the repository to refresh that package.
        packagesReceiver.onPackageChanged(repository::updatePackage);
        packagesReceiver.register();
    }

    private void unregisterReceiver() {
        if (packagesReceiver != null) {
            packagesReceiver.unRegister();
            packagesReceiver = null;
        }
    }

    /**
     * Returns a new list, so sorting never reorders the repository's list. Entries without a
     * launch intent are dropped, and the rest are kept when their label or code path matches the
     * normalized query.
     */
    private List<AppEntry> filterEntries(String query, List<AppEntry> list) {

        final List<AppEntry> filteredList = new ArrayList<>();
        final String q = normalizeQuery(query);

        for (AppEntry item : list) {
            if (item.getLaunchIntent(getApplication()) == null) {
                continue;
            }
            final boolean matchLabel = item.matchQueryLabel(q);
            final boolean matchCodePath = item.matchQueryCodePath(q);

            if (matchLabel || matchCodePath) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * The mediator is created lazily, starting from the page's saved sort info. Later menu picks
     * replace its value through applySortOrder.
     */
    private LiveData<AppEntryComparator> sortLiveData() {
        if (sortComparator == null) {
            sortComparator = new MediatorLiveData<>();
            sortComparator.addSource(menuId, this::applySortOrder);
            sortComparator.setValue(AppEntryComparator.create(settings.getSortInfo(type.name())));
        }
        return sortComparator;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        unregisterReceiver();
        // Observers added with observeForever stay attached until removed, so the parent would
        // otherwise keep references to this view model.
        removeParentObservers();
    }

    private void removeParentObservers() {
        if (parentViewModel != null) {
            parentViewModel.getQueryText().removeObserver(queryObserver);
            parentViewModel.getCurrentPage().removeObserver(pageObserver);
            parentViewModel = null;
        }
    }

    private static Boolean hasSelection(List<AppEntry> x) {
        return !x.isEmpty();
    }

    private String buildActionText(Context context, List<AppEntry> selected) {
        // The DISABLED page offers "enable" and the ENABLED page offers "disable", each formatted
        // with the selection count. For example, 3 selected entries pass 3 into the string.
        return context.getString(type == AutoStartListFragment.Type.DISABLED ? R.string.autostart_enable : R.string.autostart_disable, selected.size());
    }

    private void applySortOrder(Integer menuId) {
        final String sortName = type.name();
        // Settings updates the page's stored sort for this menu id, and its result sets the new
        // comparator's order.
        sortComparator.setValue(AppEntryComparator.create(menuId, settings.toggleSortOrder(sortName, menuId)));
    }

    public LiveData<Boolean> getActionEnabled() {
        if (actionEnabled == null) {
            // The action is enabled only while the selection is non-empty.
            actionEnabled = Transformations.map(repository.getSelected(), AutoStartViewModel::hasSelection);
        }
        return actionEnabled;
    }

    public LiveData<String> getActionText(Context context) {
        if (actionText == null) {
            // The context from the first call is captured. Later calls return the same mapping
            // whatever context they pass.
            actionText = Transformations.map(repository.getSelected(), x -> buildActionText(context, x));
        }
        return actionText;
    }

    public View.OnClickListener getCenterListener() {
        return centerListener;
    }

    public LiveData<List<AppEntry>> getList() {
        if (list == null) {
            // Each repository list, comparator or query change rebuilds the output. For example,
            // typing one character reruns only the filter and sort over the current list and
            // comparator.
            list = Transformations.switchMap(repository.getList(), this::switchSortedEntries);
        }
        return list;
    }

    private LiveData switchSortedEntries(List<AppEntry> entries) {
        // sortLiveData returns the same mediator each time, so every repository list shares one
        // comparator source.
        return Transformations.switchMap(sortLiveData(), x -> sortedEntriesFor(entries, x));
    }

    private LiveData sortedEntriesFor(List<AppEntry> entries, AppEntryComparator comparator) {
        return Transformations.map(queryText, x -> sortAndFilter(entries, comparator, x));
    }

    private List sortAndFilter(List<AppEntry> entries, AppEntryComparator comparator, String query) {
        final List<AppEntry> list = filterEntries(query, entries);
        // sorting by label needs the labels loaded first
        if (comparator.getType() == AppEntryComparator.SORT_BY_NAME) {
            for (AppEntry item : list) {
                item.ensureLabel(getApplication());
            }
        }
        // The filtered copy is sorted in place and returned.
        Collections.sort(list, comparator);
        return list;
    }

    public LiveData<Integer> getRightActionIcon() {
        if (rightActionIcon == null) {
            rightActionIcon = Transformations.map(licenseState, AutoStartViewModel::rightActionIconFor);
        }
        return rightActionIcon;
    }

    private static Integer rightActionIconFor(LicenseChecker licenseChecker) {
        return licenseChecker.canPurchase() ? R.drawable.ic_lock_open_24 : R.drawable.ic_thumb_up_alt_24;
    }

    public View.OnClickListener getRightListener() {
        return rightListener;
    }

    public AppEntry[] getSelected() {
        final List<AppEntry> selected = repository.getSelected().getValue();
        // Before the repository has a selection value, an empty array is returned.
        return selected != null ? selected.toArray(new AppEntry[0]) : new AppEntry[0];
    }

    /**
     * Flattens the receivers of all selected entries in selection order. Duplicates are kept.
     */
    public List<ComponentState> getSelectedReceivers() {
        final List<ComponentState> receivers = new ArrayList<>();
        for (AppEntry item : getSelected()) {
            receivers.addAll(item.getReceivers());
        }
        return receivers;
    }

    public View.OnClickListener getSortListener() {
        return sortListener;
    }

    public LiveData<String> getState(Context context) {
        if (stateText == null) {
            // Counts the filtered list, so the total changes as the query narrows it.
            stateText = Transformations.map(getList(), x -> buildStateText(context, x));
        }
        return stateText;
    }

    private static String buildStateText(Context context, List<AppEntry> entries) {
        return context.getString(R.string.total) + ":" + entries.size();
    }

    public void onLicenseCallback(LicenseChecker licenseChecker) {
        // postValue allows the callback to arrive on any thread.
        licenseState.postValue(licenseChecker);
    }

    public void select(AppEntry entry, boolean checked) {
        repository.select(entry, checked);
    }

    public void setCenterListener(View.OnClickListener centerListener) {
        this.centerListener = centerListener;
    }

    public void setComparator(AppEntryComparator comparator) {
        // sortComparator exists only after the list chain has called sortLiveData, so this must
        // not run before then.
        sortComparator.setValue(comparator);
    }

    public void setMainViewModel(AutostartViewModel parentViewModel) {
        // Old observers are removed before new ones are added, so relinking never leaves two sets
        // attached.
        removeParentObservers();
        this.parentViewModel = parentViewModel;
        // Mirrors the parent's query text into this page's filter input.
        queryObserver = queryText::setValue;
        pageObserver = x -> observeCurrentPage(parentViewModel, x);
        parentViewModel.getQueryText().observeForever(queryObserver);
        parentViewModel.getCurrentPage().observeForever(pageObserver);
    }

    private void observeCurrentPage(AutostartViewModel parentViewModel, AutoStartListFragment.Type page) {
        // Only the page whose type matches the parent's current page registers itself as the
        // parent's active list view model.
        if (page.equals(type)) {
            parentViewModel.setListViewModel(this);
        }
    }

    public boolean setMnuId(int id) {
        // Always returns true.
        menuId.setValue(id);
        return true;
    }

    public void setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setSortListener(View.OnClickListener sortListener) {
        this.sortListener = sortListener;
    }

    // Strips diacritics and lower-cases the query so matching ignores accents and case.
    private String normalizeQuery(final String query) {

        // NFD splits an accented letter into its base letter plus combining marks. After the marks
        // are removed and the text lower-cased, "É" becomes "e".
        final String normalize = Normalizer.normalize(query, Normalizer.Form.NFD);
        final Matcher matcher = diacriticsPattern.matcher(normalize);
        return matcher.replaceAll("").toLowerCase(Locale.getDefault());
    }

    public static class AutoStartViewModelFactory implements ViewModelProvider.Factory {
        private final Application application;
        private final AutoStartListFragment.Type type;
        private final Repository repository;

        public AutoStartViewModelFactory(Application app, AutoStartListFragment.Type type, Repository repo) {
            application = app;
            this.type = type;
            this.repository = repo;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            T autoStartViewModel = null;

            // The check passes for AutoStartViewModel or any supertype of it. Only a class with
            // the three-argument constructor succeeds, because the others fail in getConstructor.
            if (modelClass.isAssignableFrom(AutoStartViewModel.class)) {
                try {
                    final Constructor<T> constructor = modelClass.getConstructor(Application.class, AutoStartListFragment.Type.class, Repository.class);
                    autoStartViewModel = constructor.newInstance(application, type, repository);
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
            // Any reflection failure above leaves the result null and ends in this exception.
            if (autoStartViewModel == null) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return autoStartViewModel;
        }
    }
}
