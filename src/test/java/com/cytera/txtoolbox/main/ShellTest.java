/*
 * Drives MainActivity through its shell flows: the privacy dialog on first start, the rate prompt
 * and double-back exit, and the screens reached through the navigation graph for storage, about,
 * purchase, settings and language. The helpers build on each other: start resets the host and sets
 * the privacy flag before the activity is built, open adds a navigation step, and current and
 * dialog read back the fragment and dialog under test. Host.settle runs after each action before
 * any view, dialog or setting is checked.
 */
package com.cytera.txtoolbox.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.preference.ListPreference;

import com.google.android.material.navigation.NavigationView;
import com.norbelia.txtoolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.di.AppSettings;
import host.Host;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * The flag is written before buildActivity so the activity sees it during setup; true makes
     * the privacy dialog appear, false keeps it out of the way of later steps.
     */
    private static MainActivity start(boolean privacyTips) {
        Host.setUp();
        AppSettings.get(RuntimeEnvironment.getApplication()).setShowPrivacyTips(privacyTips);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        return activity;
    }

    /**
     * Starts with privacy tips off, so no dialog covers the destination reached through the given
     * navigation id.
     */
    private static MainActivity open(int action) {
        MainActivity activity = start(false);
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(action);
        Host.settle();
        return activity;
    }

    private static Fragment current(MainActivity activity) {
        // The nav host's child fragment manager tracks the primary navigation fragment, which is
        // the destination currently on screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static AlertDialog dialog() {
        List<Dialog> dialogs = Host.dialogs();
        // Takes the most recent dialog; with no dialogs shown the index is -1 and get throws.
        return (AlertDialog) dialogs.get(dialogs.size() - 1);
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        Host.settle();
    }

    @Test
    public void privacyAgreeStoresTheFlagAndStartsAnalytics() {
        MainActivity activity = start(true);
        assertTrue(Host.texts(activity).contains(activity.getString(R.string.privacy_policy_content)));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();

        assertFalse(AppSettings.get(activity).isShowPrivacyTips());
        assertTrue(Host.dialogs().isEmpty());
        // Analytics start is detected from the log tag UMConfigure having a message that begins
        // with "init".
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").stream().anyMatch(l -> l.msg.startsWith("init")));
    }

    @Test
    public void aRotationShowsThePrivacyPolicyOnceAndDropsTheRatePrompt() {
        Host.setUp();
        AppSettings.get(RuntimeEnvironment.getApplication()).setShowPrivacyTips(true);
        // recreate rebuilds the activity as a configuration change would; the assert below
        // requires the restored activity to show exactly one privacy dialog, not one per instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        Host.settle();
        assertEquals(1, Host.dialogs().size());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertFalse(AppSettings.get(controller.get()).isShowPrivacyTips());
        assertTrue(Host.dialogs().isEmpty());

        AppSettings.get(controller.get()).setShowRateTips(true);
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        Host.settle();
        // The rate prompt shown by the first back press must not be restored after recreate, while
        // a back press on the new instance must show it again.
        controller.recreate();
        Host.settle();
        assertTrue(Host.dialogs().isEmpty());
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        Host.settle();
        assertTrue(Host.texts(controller.get()).contains(controller.get().getString(R.string.rate_tips)));
    }

    @Test
    public void privacyDisagreeFinishes() {
        MainActivity activity = start(true);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.settle();

        assertTrue(activity.isFinishing());
        assertTrue(AppSettings.get(activity).isShowPrivacyTips());
    }

    @Test
    public void backShowsTheRatePromptThenNeverLeadsToTheDoubleBackExit() {
        MainActivity activity = start(false);
        AppSettings.get(activity).setShowRateTips(true);
        activity.getOnBackPressedDispatcher().onBackPressed();
        Host.settle();
        assertTrue(Host.texts(activity).contains(activity.getString(R.string.rate_tips)));

        // Rate: no store app resolves the market intent.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertTrue(Host.texts(activity).contains(activity.getString(R.string.market_not_exists)));

        activity.getOnBackPressedDispatcher().onBackPressed();
        Host.settle();
        // The neutral button turns showRateTips off, which the flag check below confirms.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Host.settle();
        assertFalse(AppSettings.get(activity).isShowRateTips());

        // A fresh start: the first back press only shows the back_again_exit toast and the second
        // finishes the activity; no settle runs between the two presses.
        activity = start(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(activity.getString(R.string.back_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedLicenceLeavesTheAppNotGrantedAndLoadsTheBanner() {
        MainActivity activity = open(R.id.storage_fragment);

        // The storage screen is an AdFragment; with the licence refused isGranted is false and a
        // text "Ad" is shown.
        assertFalse(((AdFragment) current(activity)).isGranted());
        assertTrue(Host.texts(activity).contains("Ad"));
    }

    @Test
    public void aboutShowsTheFreeVersionAndOpensTheUpdateHistory() {
        MainActivity activity = open(R.id.action_about);
        List<String> texts = Host.texts(activity);
        assertTrue(texts.contains(activity.getString(R.string.free_version)));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith(activity.getString(R.string.app_name) + " ")));

        click(activity, R.id.btn_history);
        assertEquals(activity.getString(R.string.update_history), activity.getSupportActionBar().getTitle());
        WebView web = activity.findViewById(R.id.webview);
        // The WebView shadow records the last URL loaded, which must be the update history address
        // resource.
        assertEquals(activity.getString(R.string.update_history_url), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void purchaseShowsNotLicensedAndBuyReportsBillingUnavailable() {
        MainActivity activity = open(R.id.action_purchase);
        // verify_fail and billing_setup_fail are formatted with the arguments the screens are
        // expected to pass, "1" and 3, so the texts match exactly.
        assertTrue(Host.texts(activity).contains(activity.getString(R.string.verify_fail, "1")));

        click(activity, R.id.btn_buy_now);
        assertTrue(Host.texts(activity).contains(activity.getString(R.string.billing_setup_fail, 3)));
    }

    @Test
    public void settingsKeepTheSystemLocaleAndPassTheThemeChoiceToAppCompatDelegate() {
        MainActivity activity = open(R.id.action_settings);
        assertEquals(Locale.getDefault().getLanguage(),
                activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ListPreference theme = ((SettingsFragment) current(activity)).findPreference("theme");
        // setValue runs the preference change path as a user pick would; the value "2" must leave
        // AppCompatDelegate's default night mode at MODE_NIGHT_YES.
        theme.setValue("2");
        Host.settle();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    private static void chooseLanguage(ActivityController<MainActivity> controller, String value) {
        // The fragment is looked up through controller.get() on each call, so it comes from
        // whichever activity instance the controller holds now.
        ListPreference language = ((SettingsFragment) current(controller.get())).findPreference("language");
        language.setValue(value);
        Host.settle();
    }

    @Test
    public void languageShowsTheAppInChineseAndFollowTheSystemBringsTheSystemLocaleBack() {
        Host.setUp();
        AppSettings.get(RuntimeEnvironment.getApplication()).setShowPrivacyTips(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
        Navigation.findNavController(controller.get(), R.id.nav_host_fragment).navigate(R.id.action_settings);
        Host.settle();

        chooseLanguage(controller, "zh-CN");
        // controller.get() is read again after the language change rather than reusing the earlier
        // reference, so a recreated activity is the one checked.
        MainActivity activity = controller.get();
        assertTrue(Host.texts(activity).containsAll(Arrays.asList("语言", "简体中文", "主题")));
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        assertEquals("设置", drawer.getMenu().findItem(R.id.action_settings).getTitle().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
        Host.settle();
        // Back on the home grid, texts 1 and 2 must be the Chinese App section title and App
        // Manager entry.
        assertEquals(Arrays.asList("应用", "应用管理"), Host.texts(activity).subList(1, 3));

        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.action_settings);
        Host.settle();
        // LANGUAGE_DEFAULT selects the follow-the-system choice; afterwards the first resource
        // locale must equal Locale.getDefault() and the settings texts must be English again.
        chooseLanguage(controller, AppSettings.LANGUAGE_DEFAULT);
        activity = controller.get();
        assertEquals(Locale.getDefault(), activity.getResources().getConfiguration().getLocales().get(0));
        assertTrue(Host.texts(activity).containsAll(Arrays.asList("Language", "Follow the system")));
    }
}
