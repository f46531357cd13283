/*
 * Keeps user preferences in the app's default SharedPreferences behind a lazily created,
 * process-wide singleton obtained through get. Getters read each value with a fallback default,
 * and setters write with commit and return whether the write succeeded. Sort state is stored in
 * two parts: the chosen menu id under the caller's key, and an ascending flag under that key
 * joined with the menu id. Each sort menu entry therefore remembers its own direction, and
 * getSortInfo, setSortInfo and toggleSortOrder all rely on this key layout.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.util.Pair;
import androidx.preference.PreferenceManager;

import com.norbelia.txtoolbox.R;

public final class AppSettings {
  /**
   * Volatile so that the unsynchronized read in get sees a fully constructed instance when another
   * thread created it.
   */
  private volatile static AppSettings instance;

  private final SharedPreferences preferences;
  private final String defaultTheme;

  /**
   * Only reached from get, so the context from the first call opens the preferences for the rest
   * of the singleton's life.
   */
  private AppSettings(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
    defaultTheme = THEME_DEFAULT;
  }

  /**
   * The direction flag is keyed per menu entry: key "apps" with menu id 7 reads "apps_7". A pair
   * that was never saved counts as ascending.
   */
  private boolean isSortAscending(String key, int sortMenu) {
    String k = key + '_' + sortMenu;
    return preferences.getBoolean(k, true);
  }

  /**
   * Double-checked locking: the outer check skips the lock once the instance exists, and the inner
   * check stops two waiting threads from both constructing one.
   */
  public static AppSettings get(Context context) {
    if (null == instance) synchronized (AppSettings.class) {
      if (null == instance) {
        instance = new AppSettings(context);
      }
    }
    return instance;
  }

  /** 主题shared preference key */
  public static final String THEME = "theme";
  public static final String THEME_DEFAULT = "-1";

  /** 获取主题的夜间模式 */
  public int getDefaultNightMode() {
    // The theme is stored as a numeric string; parseInt throws NumberFormatException if a
    // non-numeric value was saved under THEME.
    return Integer.parseInt(preferences.getString(THEME, defaultTheme));
  }

  /** 语言 shared preference key, "default" 为默认值 */
  public static final String LANGUAGE = "language";

  public static final String LANGUAGE_DEFAULT = "default";

  /** 获取语言 */
  public String getLanguage() {
    return preferences.getString(LANGUAGE, LANGUAGE_DEFAULT);
  }

  /** 首屏shared preference key, "main" 为默认值 */
  public static final String FIRST_SCREEN = "first_screen";

  public static final String FIRST_SCREEN_DEFAULT = "main";

  /** 获取首屏 */
  public String getFirstScreen() {
    return preferences.getString(FIRST_SCREEN, FIRST_SCREEN_DEFAULT);
  }

  /** 获取排序菜单ID，默认为 R.id.action_sort_date */
  public int getSortMenuId(String key) {
    // Falls back to R.id.action_sort_date when nothing is stored under the key.
    return preferences.getInt(key, R.id.action_sort_date);
  }

  /** 获取排序信息 */
  public Pair<Integer, Boolean> getSortInfo(String key) {
    int sortIndex = getSortMenuId(key);
    boolean ascending = isSortAscending(key, sortIndex);
    return new Pair<>(sortIndex, ascending);
  }

  /** 设置排序信息 */
  public boolean setSortInfo(String key, Pair<Integer, Boolean> sortInfo) {
    // Two separate commits: the menu id under key, then the direction under key_menuId. Both
    // writes run even if the first fails, and the result is true only if both succeed.
    boolean indexGracefulDied = preferences.edit().putInt(key, sortInfo.first).commit();

    String k = key + '_' + sortInfo.first;
    boolean positionGracefulDied =
        preferences.edit().putBoolean(k, sortInfo.second.booleanValue()).commit();

    return indexGracefulDied && positionGracefulDied;
  }

  /** 切换排序顺序 */
  public boolean toggleSortOrder(String key, int sortMenuIndex) {
    // Inverts the stored flag for this entry and saves it together with the menu id, which also
    // makes this entry the selected sort. An entry that was never saved flips from the default
    // true to false.
    boolean toggledAscending = !isSortAscending(key, sortMenuIndex);
    setSortInfo(key, new Pair<>(sortMenuIndex, toggledAscending));
    return toggledAscending;
  }

  /** 获取搜索引擎菜单位置, 默认是第1项 */
  public int getSearchEngineCheckedItem() {
    // Default 0 selects the first menu item.
    return preferences.getInt("search_engine_checked_item", 0);
  }

  /** 设置搜索引擎菜单位置 */
  public boolean setSearchEngineCheckedItem(int index) {
    return preferences.edit().putInt("search_engine_checked_item", index).commit();
  }

  /** 是否显示评分提示 */
  public boolean isShowRateTips() {
    // This flag and the other tip flags below read as true until a setter stores false.
    return preferences.getBoolean("rate_show_tips", true);
  }

  /** 设置是否显示评分提示 */
  public boolean setShowRateTips(boolean value) {
    return preferences.edit().putBoolean("rate_show_tips", value).commit();
  }

  /** 是否显示购买提示 */
  public boolean isShowPurchaseTips() {
    return preferences.getBoolean("purchase_show_tips", true);
  }

  /** 设置是否显示购买提示 */
  public boolean setShowPurchaseTips(boolean value) {
    return preferences.edit().putBoolean("purchase_show_tips", value).commit();
  }

  /** 是否显示隐私提示 */
  public boolean isShowPrivacyTips() {
    return preferences.getBoolean("privacy_show_tips", true);
  }

  /** 设置是否显示隐私提示 */
  public boolean setShowPrivacyTips(boolean value) {
    return preferences.edit().putBoolean("privacy_show_tips", value).commit();
  }

  /** 是否显示禁用应用的提示 */
  public boolean isShowDisableAppTips() {
    return preferences.getBoolean("app_disable_tips", true);
  }

  /** 设置是否显示禁用应用的提示 */
  public boolean setShowDisableAppTips(boolean value) {
    return preferences.edit().putBoolean("app_disable_tips", value).commit();
  }

  /** 是否还原到删除到垃圾箱 */
  public boolean isAppRestoreDelTrash() {
    // Also defaults to true when unset.
    return preferences.getBoolean("app_restore_del_trash", true);
  }

  /** 设置是否还原到删除到垃圾箱 */
  public boolean setAppRestoreDelTrash(boolean value) {
    return preferences.edit().putBoolean("app_restore_del_trash", value).commit();
  }

  /** 是否显示App2SD包含小部件的提示 */
  public boolean isShowApp2SDContainWidgetsTips() {
    return preferences.getBoolean("app2sd_contain_widgets_tips", true);
  }

  /** 设置是否显示App2SD包含小部件的提示 */
  public boolean setShowApp2SDContainWidgetsTips(boolean value) {
    return preferences.edit().putBoolean("app2sd_contain_widgets_tips", value).commit();
  }

  /** 是否显示隐藏文件 */
  public boolean isShowHiddenFile() {
    // No setter in this class writes file_show_hidden, so this returns whatever was stored there,
    // or true.
    return preferences.getBoolean("file_show_hidden", true);
  }
}
