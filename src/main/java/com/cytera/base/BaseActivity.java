package com.cytera.base;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.VersionCheck;
import app.ui.StringIds;

/**
 * The activities' base: starts an intent only when some activity can take it, else says so.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public void startResolveActivity(Intent intent) {
        // Like PermissionFragment's: checking first avoids the exception of an intent nothing takes.
        if (!VersionCheck.resolveActivity(this, intent)) {
            Toast.makeText(this, StringIds.activity_not_found, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(intent);
        }
    }
}
