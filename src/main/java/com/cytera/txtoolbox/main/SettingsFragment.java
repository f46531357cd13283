/*
 * Shows the app preferences from an XML resource and makes the language, theme and first-screen
 * list preferences display their selected entry as summary. The privacy and user policy
 * preferences become links to the in-app web view. While resumed, it listens for preference
 * changes, resetting the night mode on a theme change and recreating the activity on a language
 * change.
 */
package com.cytera.txtoolbox.main;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.norbelia.txtoolbox.R;
import com.cytera.txtoolbox.MainApp;

import app.toolbox.AppNavDirections;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    private boolean onPrivacyPreferenceClick(Preference preference) {
        NavController controller = NavHostFragment.findNavController(this);
        NavDirections directions = AppNavDirections.actionWebview()
                .setUrl(getString(R.string.privacy_url))
                .setTitle(getString(R.string.privacy_policy));
        controller.navigate(directions);
        // Returning true marks the click as handled.
        return true;
    }

    /**
     * Shows the human-readable label of the chosen entry rather than its stored value. It returns
     * null when the stored value matches no entry.
     */
    private static CharSequence getEntrySummary(Preference preference) {
        return ((ListPreference) preference).getEntry();
    }

    private boolean onUserPolicyPreferenceClick(Preference preference) {
        NavController controller = NavHostFragment.findNavController(this);
        NavDirections directions = AppNavDirections.actionWebview()
                .setUrl(getString(R.string.user_policy_url))
                .setTitle(getString(R.string.user_policy));
        controller.navigate(directions);
        return true;
    }

    private void bindPrivacyPreference() {
        Preference privacyPreference = findPreference("privacy");
        if (privacyPreference != null) {
            privacyPreference.setOnPreferenceClickListener(this::onPrivacyPreferenceClick);
        }
    }

    private void bindSummaryPreference(final String key) {
        Preference preference = findPreference(key);
        if (preference != null) {
            // The key must name a ListPreference in the resource, since the preference is cast
            // without a check.
            ListPreference listPreference = (ListPreference) preference;
            listPreference.setSummaryProvider(SettingsFragment::getEntrySummary);
        }
    }

    private void bindUserPolicyPreference() {
        Preference privacyPreference = findPreference("user_policy");
        if (privacyPreference != null) {
            privacyPreference.setOnPreferenceClickListener(this::onUserPolicyPreferenceClick);
        }
    }

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        // The keys used below must match those in the preference XML. A key that is absent is
        // skipped, because findPreference then returns null.
        setPreferencesFromResource(R.xml.preference, rootKey);
        bindSummaryPreference("language");// 初始化显示当前语言
        bindSummaryPreference("theme");// 初始化显示当前主题
        bindSummaryPreference("first_screen");
        bindPrivacyPreference();
        bindUserPolicyPreference();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registering in onResume and removing here keeps the listener active only while the
        // screen is in the foreground, so changes made while paused are not handled.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "theme":
                MainApp.setDefaultNightMode();
                break;
            case "language":
                // Recreating the activity rebuilds it along with this screen. Keys other than
                // theme and language are ignored.
                requireActivity().recreate();
                break;
            default:
                break;
        }
    }
}
