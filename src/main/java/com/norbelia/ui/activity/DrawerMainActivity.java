/*
 * Main screen that shows fragments in a content frame, chosen from a navigation drawer built on an
 * expandable list. buildDrawer rebuilds the drawer from scratch: a subclass adds its own entries
 * through initDrawer, then a fixed "more" group is appended. The rebuild runs at creation, on a
 * new intent, and again when the license check reports either result. Clicks only record
 * selectedItem and close the drawer, while redirect swaps the fragment and sets the title. Group
 * expansion is restored from a bit mask in app settings, and the license outcome decides whether
 * the ad banner is hidden or loaded.
 */
package com.norbelia.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.norbelia.common.DrawableIds;
import com.norbelia.common.LayoutIds;
import com.norbelia.common.StringIds;
import com.norbelia.common.ViewIds;
import com.norbelia.model.MenuItemModel;
import com.norbelia.ui.view.EasyAdView;
import com.norbelia.util.AppSettings;
import com.norbelia.util.LicenseCallback;
import com.norbelia.util.LicenseChecker;

import java.util.List;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.widget.ExpandableListView;
import org.holoeverywhere.widget.ExpandableListView.OnChildClickListener;
import org.holoeverywhere.widget.ExpandableListView.OnGroupClickListener;

public abstract class DrawerMainActivity extends ExpandableListMainActivityBase implements LicenseCallback,
        OnChildClickListener, OnGroupClickListener {

    private ActionBarDrawerToggle drawerToggle;

    private DrawerLayout drawerLayout;

    private EasyAdView adView;

    /**
     * Last drawer entry clicked, set by both click handlers even when the click is not consumed.
     */
    MenuItemModel selectedItem;

    /**
     * Current title, first set to the builder's app name and then kept in step with the action bar
     * by setTitle.
     */
    CharSequence title;

    MenuAdapter adapter;

    DrawerBuilder drawerBuilder;

    LicenseChecker licenseChecker;

    /**
     * 关闭侧滑菜单
     */
    private void closeDrawer() {
        drawerLayout.closeDrawer(getExpandableListView());
    }

    /**
     * 初始化系统默认选择项
     */
    private void openDefaultItem(List<MenuItemModel> items) {
        // Walks the menu depth first: a group with children is searched recursively, and the first
        // leaf marked default in a list is opened without adding to the back stack, which ends the
        // loop over that list.
        for (MenuItemModel item : items) {
            if (!item.isChildenEmpty()) {
                openDefaultItem(item.childen);
            } else if (item.isDefault) {
                redirect(item, false);
                break;
            }
        }
    }

    /**
     * Listener for the ad banner's close control, created once with this activity and attached in
     * onCreate.
     */
    final View.OnClickListener closeAdListener = new CloseBannerListener(this);

    /**
     * 构建侧滑菜单
     */
    private void buildDrawer(final DrawerBuilder builder) {
        // Starts from an emptied builder on each call, because this method runs several times over
        // the activity's life.
        builder.clear();
        initDrawer(builder);

        final MenuItemModel menu_more = builder.addItem(StringIds.more);

        menu_more.addChild(DrawableIds.ic_setting, StringIds.setting, null, new SettingClickListener(this, builder));

        // The license checker picks this entry: with fake unlock allowed it gets the more-apps
        // icon and label, otherwise the unlock icon and label; both use the same click listener.
        menu_more.addChild(licenseChecker.isFakeUnlockAllow() ? DrawableIds.ic_fav : DrawableIds.ic_unlock,
                licenseChecker.isFakeUnlockAllow() ? StringIds.more_apps : StringIds.unlock, null,
                new MoreAppsClickListener(this));

        menu_more.addChild(DrawableIds.ic_mail, StringIds.feedback, null, new FeedbackClickListener(this, builder));

        menu_more.addChild(DrawableIds.ic_rate, StringIds.rate, null, new RateClickListener(this));

        menu_more.addChild(DrawableIds.ic_about, StringIds.about, null, new AboutClickListener(this, builder));

        // Hands the finished items to the adapter, which must already exist; onCreate creates it
        // before the first build.
        adapter.setData(builder.getItems());
    }

    /**
     * 初始化
     */
    protected abstract void initDrawer(DrawerBuilder builder);

    @Override
    public void allow() {
        // A licensed result hides the banner if the view was found, then rebuilds the drawer so it
        // reflects the license state.
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        buildDrawer(drawerBuilder);
    }

    @Override
    public void failure(int reason, int errorCode) {
        // On failure an ad is loaded only when the builder has a non-empty ad unit id; the drawer
        // is rebuilt either way.
        if (!TextUtils.isEmpty(drawerBuilder.adUnitId) && adView != null) {
            adView.loadAd(this, drawerBuilder.adUnitId);
        }
        buildDrawer(drawerBuilder);
    }

    public DrawerBuilder getDrawerBuilder() {
        return drawerBuilder;
    }

    public LicenseChecker getLVL() {
        return licenseChecker;
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(getExpandableListView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes back from the theme setting: if the saved theme differs from the
        // current default, it becomes the default and the activity restarts to redraw with it.
        // Other codes are ignored.
        switch (requestCode) {
            // 设置主题
            case 1:
                AppSettings appSettings = AppSettings.getInstance(this);
                int theme = appSettings.getTheme();
                if (ThemeManager.getDefaultTheme() != theme) {
                    ThemeManager.setDefaultTheme(theme);
                    ThemeManager.restart(this);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press; only with the drawer closed does back reach the
        // parent's handler.
        if (isDrawerOpen()) {
            closeDrawer();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only records the choice and closes the drawer; returning true consumes the click, while
        // a null child falls through to the list's default handling.
        selectedItem = adapter.getChild(groupPosition, childPosition);
        if (selectedItem != null) {
            drawerLayout.closeDrawer(getExpandableListView());
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.drawer_main);

        // Ellipsize a long action bar title in the middle
        TextView action_bar_title = (TextView) getWindow().findViewById(
                Resources.getSystem().getIdentifier("action_bar_title", ViewIds.class.getSimpleName(), "android"));
        // The identifier lookup may find no view, so ellipsizing is skipped when it returns null.
        if (action_bar_title != null) {
            action_bar_title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }

        // The license checker and the adapter must exist before the first buildDrawer call, which
        // reads the checker's unlock flag and fills the adapter.
        licenseChecker = new LicenseChecker(this);
        licenseChecker.addLVLCallBack(this);// 可获取License状态

        adView = (EasyAdView) findViewById(ViewIds.adview);

        adView.setOnCloseBannerListner(closeAdListener);

        adapter = new MenuAdapter(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        drawerBuilder = new DrawerBuilder(this);
        buildDrawer(drawerBuilder);

        getExpandableListView().setAdapter(adapter);
        getExpandableListView().setOnChildClickListener(this);

        getExpandableListView().setOnGroupClickListener(this);

        getExpandableListView().setOnGroupExpandListener(this);

        title = drawerBuilder.appName;

        // 恢复展开状态
        int expandedBit = AppSettings.getInstance(this).getDrawerGroupExpandedMask();
        // Bit i of the saved mask stands for group i: a mask of 5 (binary 101) expands groups 0
        // and 2 and leaves group 1 collapsed. The loop counts down from the last group to 0.
        for (int i = adapter.getGroupCount(); --i >= 0;) {
            int exp = (int) Math.pow(2, i);
            if (exp == (exp & expandedBit)) {
                getExpandableListView().expandGroup(i);
            }
        }

        drawerLayout = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        // The toggle ties the drawer to the action bar home icon; zero is passed for both
        // accessibility string ids.
        drawerToggle = new DrawerToggleListener(this, this, drawerLayout, DrawableIds.ic_drawer, 0, 0);
        drawerLayout.setDrawerListener(drawerToggle);
        openDefaultItem(drawerBuilder.getItems());
        // The license check starts last, so its allow or failure callback finds the drawer,
        // adapter and ad view already set up.
        licenseChecker.doCheck();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.onDestroy();
        }
        licenseChecker.onDestroy();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        selectedItem = adapter.getGroup(groupPosition);
        // A leaf group with a fragment is handled like a child click; any other group returns
        // false so the list expands or collapses it as usual.
        if (selectedItem.isChildenEmpty()) {
            if (selectedItem.fragment != null) {
                drawerLayout.closeDrawer(getExpandableListView());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        super.onGroupExpand(groupPosition);
        // Unless the keep-menus-open setting is on, expanding one group collapses every other,
        // leaving at most one group open.
        if (!AppSettings.getInstance(this).getDrawerNotCollapseMenu()) {
            for (int i = adapter.getGroupCount(); --i >= 0;) {
                if (groupPosition != i) {
                    getExpandableListView().collapseGroup(i);
                }
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware menu key toggles the drawer and is always consumed; isDrawerVisible also
        // counts a drawer that is only partly slid out.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!drawerLayout.isDrawerVisible(getExpandableListView())) {
                drawerLayout.openDrawer(getExpandableListView());
            } else {
                closeDrawer();
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls see the new one before the drawer
        // is rebuilt and the default entry reopened.
        setIntent(intent);

        buildDrawer(drawerBuilder);
        openDefaultItem(drawerBuilder.getItems());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.onPause();
        licenseChecker.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the parent's post-create makes the toggle's indicator match the drawer's
        // restored open or closed state.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.onResume();
        }
        licenseChecker.onResume();
    }

    public void redirect(MenuItemModel item, boolean addToBackStack) {
        // Entries without a fragment are ignored here.
        if (item.fragment != null) {
            redirect(item.title, item.fragment, addToBackStack);
        }
    }

    public void redirect(String title, Fragment fragment, boolean addToBackStack) {
        setTitle(title);

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(ViewIds.content_frame, fragment);
        // With addToBackStack, back can undo the replacement; without it, one pop is queued per
        // existing entry, so a stack of 3 gets three pops and the new fragment becomes the root.
        if (addToBackStack) {
            t.addToBackStack(null);
        } else {
            for (int i = getSupportFragmentManager().getBackStackEntryCount(); --i >= 0;) {
                getSupportFragmentManager().popBackStack();
            }
        }
        t.commit();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stores the title as well, so the field matches what the action bar was last given
        // through this method.
        this.title = title;
        getSupportActionBar().setTitle(title);
    }
}
