// Stand-in for HoloEverywhere's preference activity, which no registry serves: the platform's
// preference activity does its part here.
package org.holoeverywhere.preference;

public class PreferenceActivity extends android.preference.PreferenceActivity {
}
