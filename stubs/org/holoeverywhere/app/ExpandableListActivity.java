// Stand-in for HoloEverywhere's expandable-list activity, which no registry serves; no list member
// is called by the built classes.
package org.holoeverywhere.app;

public class ExpandableListActivity extends Activity {
}
