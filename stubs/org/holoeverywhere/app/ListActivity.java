// Stand-in for HoloEverywhere's list activity, which no registry serves; no list member is called.
package org.holoeverywhere.app;

public class ListActivity extends Activity {
}
