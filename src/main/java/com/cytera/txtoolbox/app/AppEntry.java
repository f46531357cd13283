/*
 * Wraps one PackageInfo, either for an installed package or for an apk file when trash is set, and
 * exposes its sizes, label, icon, code file and receiver lists to list views. Plain fields hold
 * loaded values. MutableLiveData fields hold state that other code posts, such as disabled,
 * checked, search match ranges, receiver lists and size staleness, and lazily built
 * Transformations chains turn that state into highlighted text, icons and flags. A search call
 * such as matchQueryLabel posts a match range, and the chain from getLabel(Context) maps that
 * range into a colored span. Sizes arrive through updateSize, which clears the stale flag that
 * getSizeDate renders; only the package info, label, sizes, code file and trash flag travel
 * through a parcel.
 */
package com.cytera.txtoolbox.app;

import app.storage.FileHelper;
import app.storage.FileUtils;
import app.format.FormatUtils;
import image.ImageUtils;
import app.settings.KnownPackages;
import app.settings.VersionCheck;
import app.util2.Logger;
import androidx.core.util.Pair;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.norbelia.txtoolbox.R;
import com.cytera.base.app.ComponentState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static android.os.Build.VERSION_CODES.M;
import static app.storage.FileHelper.DIR_DALVIK_CACHE;
import static app.storage.FileHelper.DIR_DATA;
import static app.storage.FileHelper.DIR_SYSTEM_APP;
import static app.storage.FileHelper.DIR_SYSTEM_PRIV_APP;
import static app.storage.FileHelper.FILE_BASE_ODEX;
import static app.storage.FileHelper.FILE_CLASSES_DEX;

public class AppEntry implements Parcelable {
    public static final String TAG = AppEntry.class.getSimpleName();
    /**
     * Rebuilds entries through the private Parcel constructor, which reads fields in
     * writeToParcel's order.
     */
    public static final Creator<AppEntry> CREATOR = new Creator<AppEntry>() {
        @Override
        public AppEntry createFromParcel(Parcel source) {
            return new AppEntry(source);
        }

        @Override
        public AppEntry[] newArray(int size) {
            return new AppEntry[size];
        }
    };
    /**
     * Drives getIcon (grayscale) and getLaunchAble; starts FALSE, so an entry counts as enabled
     * until ensureAppState or setDisabled runs.
     */
    private final MutableLiveData<Boolean> disabled = new MutableLiveData<>(Boolean.FALSE);
    private final MutableLiveData<Boolean> containWidgets = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Match ranges are (start, end) character offsets with an exclusive end; a start of -1 means
     * no match, so highlight adds no span and the initial (-1, 0) renders plain text.
     */
    private final MutableLiveData<Pair<Integer, Integer>> labelRange = new MutableLiveData<>(Pair.create(-1, 0));
    private final MutableLiveData<Pair<Integer, Integer>> pathRange = new MutableLiveData<>(Pair.create(-1, 0));
    private final MutableLiveData<Pair<Integer, Integer>> packageNameRange = new MutableLiveData<>(Pair.create(-1, 0));
    /**
     * Starts TRUE, so getSizeDate shows the unknown-size text until updateSize sees a changed
     * total.
     */
    private final MutableLiveData<Boolean> sizeStale = new MutableLiveData<>(Boolean.TRUE);
    private final MutableLiveData<Boolean> expanded = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Mirrors the packageInfo field through setPackageInfo; the launchable, installed, sdcard and
     * receiver-query chains all map from it.
     */
    private final MutableLiveData<PackageInfo> packageInfoLive = new MutableLiveData<>();
    /**
     * Has no initial value; isChecked treats the missing value as false.
     */
    private final MutableLiveData<Boolean> checked = new MutableLiveData<>();
    /**
     * These lists stay without a value until their setters post one, so chains mapped from them
     * emit nothing before that.
     */
    private final MutableLiveData<List<ComponentState>> bootReceivers = new MutableLiveData<>();
    private final MutableLiveData<List<ComponentState>> backgroundReceivers = new MutableLiveData<>();
    private final MutableLiveData<List<ComponentState>> services = new MutableLiveData<>();
    /**
     * true when the entry describes an apk file rather than an installed package
     */
    private final boolean trash;
    /**
     * Assigned only through setPackageInfo so that packageInfoLive follows it.
     */
    private PackageInfo packageInfo;
    /**
     * Starts as the apk file length and is replaced by code + data + cache in updateSize.
     */
    private long size;
    private String label;
    private long codeSize;
    private long dexSize;
    private long libsSize;
    private long dataSize;
    private long cacheSize;
    /**
     * Built lazily from sourceDir by getCodeFile, then kept; it is also written to the parcel.
     */
    private File codeFile;
    /**
     * A null Boolean here, and in system, means the value has not been computed yet.
     */
    private Boolean core;
    private String coreInfo;
    private Boolean system;
    /**
     * Written as a side effect of checkInstalled, so isInstalled reflects it only after
     * getInstalled's LiveData has emitted.
     */
    private boolean installed;
    /**
     * set when the entry was created without package info
     */
    private boolean invalid;
    private ComponentState state;
    /**
     * One span instance is created once and reused for every highlight of this entry.
     */
    private ForegroundColorSpan colorSpan;
    /**
     * Each LiveData below is built on the first getter call and then cached, so the Context passed
     * on that first call is the one every later emission uses.
     */
    private LiveData<List<ResolveInfo>> resolveInfoList;
    private LiveData<Drawable> icon;
    private LiveData<SpannableStringBuilder> autostartType;
    private boolean needsDelete;
    private long sizeLoadStart;
    private LiveData<CharSequence> sizeDate;
    private LiveData<Boolean> launchAble;
    public Boolean selfExclude;
    private LiveData<Boolean> onSdcard;
    private LiveData<Drawable> moveIcon;
    private LiveData<SpannableString> labelText;
    private LiveData<SpannableString> packageNameText;
    private LiveData<Boolean> installedLive;
    private LiveData<SpannableString> codeFileInfoText;
    private LiveData<Boolean> bootCompletedLive;
    private LiveData<Boolean> bootCompletedEnabled;
    private LiveData<Boolean> backgroundLive;
    private LiveData<Boolean> backgroundEnabled;
    private LiveData<Boolean> autostartEnabled;

    /**
     * Shortcut for an installed-package entry, with trash false.
     */
    public AppEntry(PackageInfo info) {
        this(info, false);
    }

    public AppEntry(PackageInfo info, boolean isTrash) {
        // ensurePackageInfo must run before getCodeFile, which reads applicationInfo.sourceDir;
        // File.length() returns 0 for a file that does not exist.
        setPackageInfo(ensurePackageInfo(info));
        size = getCodeFile().length();
        trash = isTrash;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * misaligns every later field. Fields that are not parceled, such as invalid, installed and
     * all LiveData state, start at their defaults.
     */
    private AppEntry(Parcel in) {
        setPackageInfo(in.readParcelable(getClass().getClassLoader()));
        label = in.readString();
        size = in.readLong();
        codeSize = in.readLong();
        dexSize = in.readLong();
        libsSize = in.readLong();
        dataSize = in.readLong();
        cacheSize = in.readLong();
        codeFile = (File) in.readSerializable();
        trash = in.readInt() != 0;
    }

    /**
     * Colors the range with the shared span. For example, info "Maps 1.0" with range (0, 4) colors
     * "Maps", while a start of -1 returns the text uncolored.
     */
    private SpannableString highlight(Context context, String info, Pair<Integer, Integer> range) {
        SpannableString span = new SpannableString(info);
        ForegroundColorSpan colorSpan = getColorSpan(context);
        if (range.first != -1) {
            span.setSpan(colorSpan, range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Resolves R.color.colorSecondary only once, with the Context of the first call.
     */
    private ForegroundColorSpan getColorSpan(Context context) {
        if (colorSpan == null) {
            int colorPrimary = ContextCompat.getColor(context, R.color.colorSecondary);
            colorSpan = new ForegroundColorSpan(colorPrimary);
        }
        return colorSpan;
    }

    /**
     * A null info is replaced by an empty PackageInfo with an empty package name and source dir,
     * and invalid is set. That makes the label the invalid-apk string and the icon grayscale.
     */
    private PackageInfo ensurePackageInfo(PackageInfo info) {
        if (info == null) {
            info = new PackageInfo();
            info.packageName = "";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.sourceDir = "";
            invalid = true;
        }
        return info;
    }

    /**
     * Tries the ABIs in the fixed order arm, arm64, x86 and returns the first candidate that
     * exists. If none exists it returns the last candidate built, whose length() is 0, so dexSize
     * becomes 0.
     */
    private File findOptimizedFile() {
        String[] abilist = new String[]{"arm", "arm64", "x86"};
        File file = null;
        File apk = getCodeFile();
        // Decides which odex file name the M-and-later layout uses.
        boolean dataInstalled = getCodeFile().getPath().contains(DIR_DATA.getName());
        for (String abi : abilist) {
            if (VersionCheck.isAtLeast(M)) {
                // On M and later the file sits in oat/<abi>/ beside the apk. For a path not
                // counted as a data install, /x/Foo.apk with abi arm gives /x/oat/arm/Foo.odex.
                String filename = dataInstalled ? FILE_BASE_ODEX.getName() : apk.getName().replace(".apk", ".odex");
                file = new File(apk.getParent() + "/oat/" + abi + "/", filename);
            } else {
                // Before M the dalvik-cache name is the apk path with every slash turned into @,
                // prefixed by the cache dir and, from Lollipop on, by the abi.
                StringBuilder typeCode = new StringBuilder(DIR_DALVIK_CACHE + "/");
                if (VersionCheck.isAtLeast(LOLLIPOP)) {
                    typeCode.append(abi);
                }
                typeCode.append(apk.getPath().replaceAll("/", "@"));

                String path = String.format("%s@%s", typeCode.toString().replaceFirst("@", "/"), FILE_CLASSES_DEX.getName());
                file = new File(path);
                Logger.d(TAG, file.getPath() + " size:" + file.length());
            }
            if (file.exists()) {
                return file;
            }
        }
        return file;
    }

    /**
     * Posts the range so the matching highlight LiveData re-renders, and returns whether the query
     * was found.
     */
    private boolean matchAndPost(String query, String info, MutableLiveData<Pair<Integer, Integer>> liveRange) {
        Pair<Integer, Integer> range = indexRange(info, query);
        liveRange.postValue(range);
        return range.first != -1;
    }

    /**
     * Lowercases only info, so callers must pass a lowercase query to get case-insensitive
     * matching. For example, info "Maps 1.0" with query "ma" gives (0, 2), while query "zz" gives
     * (-1, 1), and the -1 marks no match.
     */
    private static Pair<Integer, Integer> indexRange(String info, String query) {
        int start = info.toLowerCase(Locale.getDefault()).indexOf(query);
        return Pair.create(start, start + query.length());
    }

    /**
     * Emits true once a non-empty boot receiver list has been posted.
     */
    public LiveData<Boolean> isBootCompleted() {
        if (bootCompletedLive == null) {
            bootCompletedLive = Transformations.map(bootReceivers, AppEntry::hasItems);
        }
        return bootCompletedLive;
    }

    /**
     * Returns a new list each call, with boot receivers first and background receivers after them.
     */
    public List<ComponentState> getReceivers() {
        List<ComponentState> states = new ArrayList<>();
        states.addAll(getBootReceivers());
        states.addAll(getBackgroundReceivers());
        return states;
    }

    /**
     * Returns TRUE as soon as one component is not disabled; an empty list gives FALSE.
     */
    private static Boolean hasEnabled(Context context, List<ComponentState> components) {
        for (ComponentState c : components) {
            if (!c.isDisabled(context)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Re-evaluates enablement whenever a new boot receiver list is posted, using the Context from
     * the first call.
     */
    public LiveData<Boolean> isBootCompletedEnabled(Context context) {
        if (bootCompletedEnabled == null) {
            bootCompletedEnabled = Transformations.map(bootReceivers, components -> {
                return hasEnabled(context, components);
            });
        }
        return bootCompletedEnabled;
    }

    /**
     * Emits true once a non-empty background receiver list has been posted.
     */
    public LiveData<Boolean> isBackground() {
        if (backgroundLive == null) {
            backgroundLive = Transformations.map(backgroundReceivers, AppEntry::isNotEmpty);
        }
        return backgroundLive;
    }

    /**
     * Re-evaluates enablement whenever a new background receiver list is posted.
     */
    public LiveData<Boolean> isBackgroundEnabled(Context context) {
        if (backgroundEnabled == null) {
            backgroundEnabled = Transformations.map(backgroundReceivers, components -> {
                return anyEnabled(context, components);
            });
        }
        return backgroundEnabled;
    }

    private static Boolean hasItems(List<ComponentState> components) {
        return !components.isEmpty();
    }

    /**
     * Same rule as hasEnabled: the first enabled component gives TRUE, and an empty list gives
     * FALSE.
     */
    private static Boolean anyEnabled(Context context, List<ComponentState> components) {
        for (ComponentState c : components) {
            if (!c.isDisabled(context)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    private static Boolean isNotEmpty(List<ComponentState> componentStates) {
        return !componentStates.isEmpty();
    }

    /**
     * Builds the text from receivers queried through PackageManager rather than from the posted
     * lists. It shares the autostartType field with getAutoStartType, so whichever method runs
     * first builds the chain that both then return.
     */
    public LiveData<SpannableStringBuilder> getAutoStartType1(Context context) {
        if (autostartType == null) {
            LiveData<List<ResolveInfo>> liveList = getResolveInfoList(context);
            autostartType = Transformations.map(liveList, list -> buildAutostartTypeText(context, list));
        }
        return autostartType;
    }

    /**
     * Nests switchMaps over boot-completed, boot-enabled, background and background-enabled, so a
     * change at an outer level rebuilds the inner chains. Text appears only after both receiver
     * lists have been posted.
     */
    public LiveData<SpannableStringBuilder> getAutoStartType(Context context) {
        if (autostartType == null) {
            autostartType = Transformations.switchMap(isBootCompleted(), isBootCompleted -> {
                return autostartForBoot(context, isBootCompleted);
            });
        }
        return autostartType;
    }

    private LiveData<SpannableStringBuilder> autostartForBoot(Context context, Boolean isBootCompleted) {
        LiveData<Boolean> liveBootEnabled = isBootCompletedEnabled(context);
        return Transformations.switchMap(liveBootEnabled, isBootEnabled -> {
            return autostartForBackground(context, isBootCompleted, isBootEnabled);
        });
    }

    /**
     * Recomputes when disabled changes and again when packageInfoLive changes.
     */
    public LiveData<Boolean> getLaunchAble(Context context) {
        if (launchAble == null) {
            launchAble = Transformations.switchMap(getDisabled(), isDisabled -> {
                return launchableFor(context, isDisabled);
            });
        }
        return launchAble;
    }

    private LiveData<Boolean> launchableFor(Context context, Boolean isDisabled) {
        return Transformations.map(packageInfoLive, packageInfo -> {
            return canLaunch(context, isDisabled, packageInfo);
        });
    }

    /**
     * All four conditions must hold: a launch intent exists, the entry is not disabled,
     * isSelfExclude is true, and the posted info matches this entry's package name and version
     * code.
     */
    private Boolean canLaunch(Context context, Boolean isDisabled, PackageInfo packageInfo) {
        return getLaunchIntent(context) != null && !isDisabled && isSelfExclude() && matchesPackage(packageInfo);
    }

    public LiveData<Boolean> getInstalled(Context context) {
        if (installedLive == null) {
            installedLive = Transformations.map(packageInfoLive, packageInfo -> {
                return checkInstalled(context, packageInfo);
            });
        }
        return installedLive;
    }

    /**
     * Looks the package up by name on the device. Installed ends up true only for a trash entry
     * whose package name and version code equal the installed package; other entries get false,
     * and so does a lookup that finds no package.
     */
    private Boolean checkInstalled(Context context, PackageInfo appInfo) {
        try {
            PackageManager pm = context.getPackageManager();
            // The parameter is replaced by the device's info, so matchesPackage compares this
            // entry against what is actually installed.
            appInfo = pm.getPackageInfo(appInfo.packageName, 0);
            installed = trash && matchesPackage(appInfo);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, e.toString());
            installed = false;
        }
        return installed;
    }

    public LiveData<SpannableString> getLabel(Context context) {
        if (labelText == null) {
            labelText = Transformations.map(labelRange, item -> {
                return labelSpan(context, item);
            });
        }
        return labelText;
    }

    /**
     * Rebuilds and overwrites the label field on each emission as "<loaded label> <versionName>",
     * or as the invalid-apk string, and then colors the posted range.
     */
    private SpannableString labelSpan(Context context, Pair<Integer, Integer> item) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = getApplicationInfo();
        label = invalid
                ? context.getString(R.string.app_trash_invalid_apk)
                : info.loadLabel(pm) + " " + packageInfo.versionName;
        return highlight(context, label, item);
    }

    public LiveData<Boolean> getDisabled() {
        return disabled;
    }

    /**
     * Caches the AppFilters.SELF_EXCLUDE result in the public field; a value already set there
     * from outside skips the filter.
     */
    public boolean isSelfExclude() {
        if (selfExclude == null) {
            selfExclude = AppFilters.SELF_EXCLUDE.filterApp(getApplicationInfo());
        }
        return selfExclude;
    }

    /**
     * PackageManager returns null when the package has no launcher entry point.
     */
    public Intent getLaunchIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(getPackageName());
    }

    /**
     * && binds tighter than ||, so a trash entry is always removable; otherwise the entry must
     * pass isSelfExclude and not be a system app.
     */
    public boolean canRemove() {
        return isSelfExclude() && !isSystem() || isTrash();
    }

    public List<ComponentState> getBootReceivers() {
        return bootReceivers.getValue();
    }

    public ApplicationInfo getApplicationInfo() {
        return packageInfo.applicationInfo;
    }

    /**
     * @return {@link #onSdcard}
     */
    public LiveData<Boolean> getOnSdcard() {
        // Re-evaluates the sdcard filter on each posted PackageInfo.
        if (onSdcard == null) {
            onSdcard = Transformations.map(packageInfoLive, packageInfo -> {
                return AppFilters.ON_SDCARD.filterApp(packageInfo.applicationInfo);
            });
        }
        return onSdcard;
    }

    /**
     * @return  {@link #moveIcon}
     */
    public LiveData<Drawable> getMoveIcon(Context context) {
        // Picks the undo icon when the app is on the sdcard and the redo icon otherwise, loading a
        // new Drawable on each emission.
        if (moveIcon == null) {
            LiveData<Boolean> onSdcard = getOnSdcard();
            moveIcon = Transformations.map(onSdcard, isOnSdcard -> ContextCompat.getDrawable(context, isOnSdcard
                    ? R.drawable.ic_undo_24
                    : R.drawable.ic_redo_24));
        }
        return moveIcon;
    }

    /**
     * The field changes at once but observers see the posted value later, so direct readers get
     * the new info before the LiveData chains do.
     */
    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        packageInfoLive.postValue(packageInfo);
    }

    public MutableLiveData<Boolean> getChecked() {
        return checked;
    }

    /**
     * A missing value counts as unchecked.
     */
    public boolean isChecked() {
        return checked.getValue() != null ? checked.getValue() : false;
    }

    public LiveData<SpannableString> getPackageName(Context context) {
        if (packageNameText == null) {
            packageNameText = Transformations.map(packageNameRange, range -> {
                return packageNameSpan(context, range);
            });
        }
        return packageNameText;
    }

    private SpannableString packageNameSpan(Context context, Pair<Integer, Integer> range) {
        return highlight(context, getPackageName(), range);
    }

    public long getLibsSize() {
        return libsSize;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public long getCodeSize() {
        return codeSize;
    }

    public List<ComponentState> getBackgroundReceivers() {
        return backgroundReceivers.getValue();
    }

    /**
     * Stores the three sizes and recomputes dexSize; libsSize is recomputed only when
     * nativeLibraryDir is set and otherwise keeps its earlier value. The method returns true, and
     * clears the stale flag, only when code + data + cache differs from the previous size. For
     * example, a size of 5000 followed by updateSize(4000, 1000, 200) gives 5200 and returns true.
     */
    public boolean updateSize(long codeSize, long dataSize, long cacheSize) {
        boolean changed = false;
        this.codeSize = codeSize;
        this.dataSize = dataSize;
        this.cacheSize = cacheSize;
        // Library and dex sizes are kept separately and are not part of this total.
        long appSize = codeSize + dataSize + cacheSize;
        ApplicationInfo info = getApplicationInfo();
        if (info.nativeLibraryDir != null) {
            libsSize = FileUtils.fileSize(new File(info.nativeLibraryDir));
        }

        File optimizedFile = findOptimizedFile();
        dexSize = optimizedFile.length();

        if (size != appSize) {
            size = appSize;
            setSizeStale(false);
            changed = true;
        }
        return changed;
    }

    public long getDexSize() {
        return dexSize;
    }

    public long getDataSize() {
        return dataSize;
    }

    /**
     * Reloads the icon from PackageManager each time disabled changes.
     */
    public LiveData<Drawable> getIcon(Context context) {
        if (icon == null) {
            icon = Transformations.map(disabled, isDisabled -> loadGrayIcon(context, isDisabled));
        }
        return icon;
    }

    private Drawable loadGrayIcon(Context context, Boolean isDisabled) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = getApplicationInfo();
        Drawable icon = info.loadIcon(pm);
        // Grayscale applies when the entry is disabled or was built without package info.
        return ImageUtils.setGrayScale(icon, isDisabled || invalid);
    }

    /**
     * Caches either the core string or "" on first call, using the Context of that call.
     */
    public String getCoreInfo(Context context) {
        if (coreInfo == null) {
            coreInfo = isCore() ? context.getString(R.string.app_core) : "";
        }
        return coreInfo;
    }

    /**
     * Core means isSelfExclude is false or the package is listed in KnownPackages.CORE_APPS, and
     * the result is cached.
     */
    public boolean isCore() {
        if (core == null) {
            core = !isSelfExclude() || KnownPackages.CORE_APPS.contains(getPackageName());
        }
        return core;
    }

    /**
     * A missing value counts as no widgets.
     */
    public boolean containWidgets() {
        return containWidgets.getValue() != null && containWidgets.getValue();
    }

    public LiveData<Boolean> isContainWidgets() {
        return containWidgets;
    }

    public boolean isInstalled() {
        return installed;
    }

    public boolean isTrash() {
        return trash;
    }

    /**
     * Re-queries PackageManager on each posted PackageInfo.
     */
    public LiveData<List<ResolveInfo>> getResolveInfoList(Context context) {
        if (resolveInfoList == null) {
            resolveInfoList = Transformations.map(packageInfoLive, pkg -> {
                return queryReceivers(context, pkg);
            });
        }
        return resolveInfoList;
    }

    /**
     * GET_DISABLED_COMPONENTS keeps disabled receivers in the result, and GET_RESOLVED_FILTER
     * fills in each ResolveInfo's matching intent filter.
     */
    private static List<ResolveInfo> queryReceivers(Context context, PackageInfo info) {
        return context.getPackageManager().queryBroadcastReceivers(new Intent().setPackage(info.packageName),
                PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_RESOLVED_FILTER);
    }

    public boolean matchQueryPackage(String query) {
        return matchAndPost(query, getPackageName(), packageNameRange);
    }

    /**
     * Searches getLabel(), which is "" until ensureLabel or the getLabel(Context) chain has set
     * the label, so that has to happen first for a label match.
     */
    public boolean matchQueryLabel(String query) {
        return matchAndPost(query, getLabel(), labelRange);
    }

    /**
     * Searches the same text that getCodeFileInfo(Context) renders, so the posted range lines up
     * with the displayed string.
     */
    public boolean matchQueryCodePath(String query) {
        return matchAndPost(query, getCodeFileInfo(), pathRange);
    }

    public boolean areTheSamePackageName(String packageName) {
        return getPackageName().equals(packageName);
    }

    public void setNeedsDelete(boolean value) {
        needsDelete = value;
    }

    public String getPackageName() {
        return packageInfo.packageName;
    }

    /**
     * Builds "<package>.<versionCode>.apk" inside dir; for example, package a.b at version 12
     * gives a.b.12.apk.
     */
    public File getPkgVercodeFile(File dir) {
        String newName = getPackageName()
                + "." + getVersionCode()
                + ".apk";
        return new File(dir, newName);
    }

    public File getPkgVerNameFile(File dir) {
        String newName = getPackageName()
                + "." + getVersionName()
                + ".apk";
        return new File(dir, newName);
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread; ensureAppState posts instead
     * and can be called from any thread.
     */
    public void setDisabled(boolean disabled) {
        this.disabled.setValue(disabled);
    }

    public long getSize() {
        return size;
    }

    public MutableLiveData<Boolean> getExpanded() {
        return expanded;
    }

    /**
     * postValue lets size loading run off the main thread.
     */
    public void setSizeStale(boolean stale) {
        this.sizeStale.postValue(stale);
    }

    /**
     * A missing value counts as stale.
     */
    public boolean isSizeStale() {
        Boolean isStale = this.sizeStale.getValue();
        return isStale != null ? isStale : true;
    }

    public boolean isDisabled() {
        return disabled.getValue() != null ? disabled.getValue() : false;
    }

    public void setContainWidgets(boolean contain) {
        this.containWidgets.postValue(contain);
    }

    public LiveData<SpannableString> getCodeFileInfo(Context context) {
        if (codeFileInfoText == null) {
            codeFileInfoText = Transformations.map(pathRange, range -> {
                return codeFileSpan(context, range);
            });
        }
        return codeFileInfoText;
    }

    /**
     * The raw Pair is passed on to highlight unchanged.
     */
    private SpannableString codeFileSpan(Context context, Pair range) {
        return highlight(context, getCodeFileInfo(), range);
    }

    /**
     * A trash entry shows only the apk file name, while an installed entry shows the full path.
     */
    public String getCodeFileInfo() {
        return trash
                ? getCodeFile().getName()
                : getCodeFile().getPath();
    }

    public long getCodeFileSize() {
        return getCodeFile().length();
    }

    /**
     * Resolves sourceDir on the first call only; later calls reuse the same File.
     */
    public File getCodeFile() {
        if (codeFile == null) {
            codeFile = new File(getApplicationInfo().sourceDir);
        }
        return codeFile;
    }

    public String getCodeFileParent() {
        return getCodeFile().getParent();
    }

    public String getCodeFileName() {
        return getCodeFile().getName();
    }

    public long getSizeLoadStart() {
        return sizeLoadStart;
    }

    public void setSizeLoadStart(long start) {
        this.sizeLoadStart = start;
    }

    /**
     * dynamically bind the field and the view would update.
     *
     * @param context how to get String resource;
     * @return {@link #sizeDate} data, context is for dateFmt.
     */
    public LiveData<CharSequence> getSizeDate(Context context) {
        if (sizeDate == null) {
            sizeDate = Transformations.map(sizeStale, stale -> {
                return sizeDateText(context, stale);
            });
        }
        return sizeDate;
    }

    /**
     * The time is the apk file's modification time for trash entries and lastUpdateTime otherwise,
     * shown relative to now at one-second resolution in abbreviated form. The size part is the
     * unknown-size string while stale, and both parts are joined by a comma and a space.
     */
    private CharSequence sizeDateText(Context context, Boolean stale) {
        long lastModified = trash
                ? getCodeFile().lastModified()
                : packageInfo.lastUpdateTime;

        String dateFmt = DateUtils.getRelativeTimeSpanString(
                lastModified, System.currentTimeMillis(),
                DateUtils.SECOND_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        String size = context.getString(R.string.app_size_unknown);
        if (!stale) {
            size = FormatUtils.formatBytes(this.size);
        }

        return String.format("%s, %s", dateFmt, size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the private Parcel constructor field for field.
        dest.writeParcelable(packageInfo, flags);
        dest.writeString(label);
        dest.writeLong(size);
        dest.writeLong(codeSize);
        dest.writeLong(dexSize);
        dest.writeLong(libsSize);
        dest.writeLong(dataSize);
        dest.writeLong(cacheSize);
        dest.writeSerializable(codeFile);
        dest.writeInt(trash ? 1 : 0);
    }

    /**
     * Reads current values only; mapped LiveData updates only while it has active observers, so
     * without observers this can return false even when receivers exist.
     */
    public boolean isAutostart() {
        Boolean background = isBackground().getValue();
        Boolean boot = isBootCompleted().getValue();
        return boot != null && boot
                || background != null && background;
    }

    /**
     * switchMap on background enablement, with boot enablement mapped inside; it emits once both
     * receiver lists have been posted.
     */
    public LiveData<Boolean> isAutostartEnabled(Context context) {
        if (autostartEnabled == null) {
            autostartEnabled = Transformations.switchMap(isBackgroundEnabled(context), backgroundEnabled -> {
                return combineAutostart(context, backgroundEnabled);
            });
        }
        return autostartEnabled;
    }

    private LiveData<Boolean> combineAutostart(Context context, Boolean backgroundEnabled) {
        return Transformations.map(isBootCompletedEnabled(context), bootEnabled -> {
            return either(backgroundEnabled, bootEnabled);
        });
    }

    /**
     * Auto-unboxing requires both values to be non-null.
     */
    private static Boolean either(Boolean background, Boolean boot) {
        return boot || background;
    }

    private LiveData<SpannableStringBuilder> autostartForBackground(Context context, Boolean isBootCompleted, Boolean isBootEnabled) {
        return Transformations.switchMap(isBackground(), isBackground -> {
            return mapAutostartText(context, isBootCompleted, isBootEnabled, isBackground);
        });
    }

    private LiveData<SpannableStringBuilder> mapAutostartText(Context context, Boolean isBootCompleted, Boolean isBootEnabled, Boolean isBackground) {
        return Transformations.map(isBackgroundEnabled(context), backgroundEnabled -> {
            return buildAutostartText(isBootCompleted, context, isBootEnabled, isBackground, backgroundEnabled);
        });
    }

    /**
     * With both flags set, boot disabled and background enabled, the result is "<boot>
     * ,<background>" with a strikethrough only over the boot part. The boot span's exclusive end
     * keeps the later " ," out of it; when neither flag is set the result is empty.
     */
    private static SpannableStringBuilder buildAutostartText(Boolean isBootCompleted, Context context, Boolean isBootEnabled, Boolean isBackground, Boolean isBackgroundEnabled) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (isBootCompleted) {
            String boot = context.getString(R.string.autostart_boot_completed);
            builder.append(boot);
            if (!isBootEnabled) {
                builder.setSpan(new StrikethroughSpan(), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (isBackground) {
            if (isBootCompleted) {
                builder.append(" ,");
            }
            String background = context.getString(R.string.autostart_background);
            builder.append(background);
            if (!isBackgroundEnabled) {
                // lastIndexOf finds where the background text starts, so the strikethrough covers
                // only that appended part.
                builder.setSpan(new StrikethroughSpan(), builder.toString().lastIndexOf(background), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * for AutoStart item
     */
    private SpannableStringBuilder buildAutostartTypeText(Context context, List<ResolveInfo> componentStates) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean isBootCompleted = false, isBootEnabled = false, isBackground = false, isBackgroundEnabled = false;
        for (ResolveInfo info : componentStates) {
            ComponentState cs = toComponentState(info);
            isBootCompleted |= AppIntentService.isBootCompleted(info);
            isBootEnabled |= AppIntentService.isBootCompleted(info) && !cs.isDisabled(context);
            isBackground |= AppIntentService.isBackground(info);
            isBackgroundEnabled |= AppIntentService.isBackground(info) && !cs.isDisabled(context);
        }
        if (isBootCompleted) {
            String boot = context.getString(R.string.autostart_boot_completed);
            builder.append(boot);
            if (!isBootEnabled) {
                builder.setSpan(new StrikethroughSpan(), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (isBackground) {
            if (isBootCompleted) {
                builder.append(" ,");
            }
            String background = context.getString(R.string.autostart_background);
            builder.append(background);
            if (!isBackgroundEnabled) {
                builder.setSpan(new StrikethroughSpan(), builder.toString().lastIndexOf(background), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Broadcast receivers resolve with activityInfo set, so that is read first. Failing that it
     * uses serviceInfo, and otherwise an empty class name with resolvePackageName.
     */
    private ComponentState toComponentState(ResolveInfo info) {
        ActivityInfo activityInfo = info.activityInfo;
        String className = activityInfo != null ? activityInfo.name
                : info.serviceInfo != null ? info.serviceInfo.name : "";
        String packageName = activityInfo != null ? activityInfo.packageName
                : info.serviceInfo != null ? info.serviceInfo.packageName : info.resolvePackageName;
        return new ComponentState(packageName, className);
    }

    /**
     * Posts the package-level enabled state, so it can run on a background thread.
     */
    public void ensureAppState(Context context) {
        disabled.postValue(getState().isDisabled(context));
    }

    /**
     * Built once from the package name only and then reused.
     */
    public ComponentState getState() {
        if (state == null) {
            state = new ComponentState(getPackageName());
        }
        return state;
    }

    public int getVersionCode() {
        return packageInfo.versionCode;
    }

    public String getVersionName() {
        return packageInfo.versionName;
    }

    public void setServices(List<ComponentState> list) {
        services.postValue(list);
    }

    /**
     * Fills the label only while it is unset, in the same format as the getLabel(Context) chain;
     * matchQueryLabel and areContentTheSame rely on it having run.
     */
    public void ensureLabel(Context context) {
        if (label == null) {
            label = invalid
                    ? context.getString(R.string.app_trash_invalid_apk)
                    : String.format("%s %s", getApplicationInfo().loadLabel(context.getPackageManager()), getVersionName());
        }
    }

    public void setBootReceivers(List<ComponentState> list) {
        bootReceivers.postValue(list);
    }

    public void setChecked(boolean value) {
        checked.postValue(value);
    }

    public void setBackgroundReceivers(List<ComponentState> list) {
        backgroundReceivers.postValue(list);
    }

    /**
     * Two entries are the same item when package name and version code match, whatever their label
     * or sizes.
     */
    public boolean areItemsTheSame(AppEntry entry) {
        return matchesPackage(entry.getPackageInfo());
    }

    private boolean matchesPackage(PackageInfo packageInfo) {
        return getPackageName().equals(packageInfo.packageName)
                && getVersionCode() == packageInfo.versionCode;
    }

    /**
     * The same instance gives true, and null or another class gives false; otherwise the labels
     * are compared, with an unset label counting as "".
     */
    public boolean areContentTheSame(AppEntry entry) {
        if (this == entry) return true;
        if (entry == null || getClass() != entry.getClass()) return false;

        return getLabel().equals(entry.getLabel());
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public boolean isNeedsDelete() {
        return needsDelete;
    }

    @Override
    public String toString() {
        return "AppEntry{" +
                ", label='" + getLabel() + '\'' +
                ", package='" + getPackageName() + '\'' +
                ", installed='" + isInstalled() + '\'' +
                ", hashcode='" + hashCode() + '\'' +
                '}';
    }

    /**
     * onSdcard is created by getOnSdcard, which has to have been called before this.
     */
    public boolean isOnSdcard() {
        return onSdcard.getValue() != null ? onSdcard.getValue() : false;
    }

    /**
     * Computed once: the entry is system when the SYSTEM_APP filter accepts it or its code path
     * contains the system app or privileged app directory path.
     */
    public boolean isSystem() {
        if (system == null) {
            String codePath = getCodeFile().getPath();
            system = (AppFilters.SYSTEM_APP.filterApp(packageInfo.applicationInfo)
                    || codePath.contains(DIR_SYSTEM_APP.getPath())
                    || codePath.contains(DIR_SYSTEM_PRIV_APP.getPath()));
        }
        return system;
    }

}
