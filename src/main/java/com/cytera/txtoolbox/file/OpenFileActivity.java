/*
 * Opens a file in another app. createOpenIntent packs the entry's URI as a string into an intent
 * bound to this package. onCreate turns that string back into a File, looks up its MIME type,
 * hands a view intent to startResolveActivity, and finishes at once, so this activity never stays
 * open.
 */
package com.cytera.txtoolbox.file;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cytera.base.BaseActivity;
import com.cytera.base.BaseApp;
import com.cytera.txtoolbox.file.list.FileEntry;

import java.io.File;

import app.storage.FileHelper;

public class OpenFileActivity extends BaseActivity {

    public static Intent createOpenIntent(FileEntry entry) {
        Uri uri = entry.getUri();
        Intent intent = new Intent("com.norbelia.txtoolbox.file.action.OPEN_FILE");
        intent.setPackage(BaseApp.getInstance().getPackageName());
        intent.putExtra(Uri.class.getSimpleName(), uri.toString());
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String uri = intent.getStringExtra(Uri.class.getSimpleName());
        if (uri != null) {
            // Only the path part of the URI is used, so it is treated as a local file path.
            File file = new File(Uri.parse(uri).getPath());
            String mime = FileHelper.getMimeType(file);
            startResolveActivity(FileHelper.getViewFileIntent(this, file, mime));
        }
        finish();
    }


}
