// Stand-in for HoloEverywhere's activity (the Holo look on old Android), which no registry serves:
// AppCompat's activity gives the same lifecycle.
package org.holoeverywhere.app;

import androidx.appcompat.app.AppCompatActivity;

public class Activity extends AppCompatActivity {
}
