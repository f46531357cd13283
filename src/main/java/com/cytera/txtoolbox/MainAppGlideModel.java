/*
 * Registers Glide loaders that turn AppEntry and File models into InputStream data. AppEntry gets
 * one loader and File gets three, each factory built with the context. The File factories are
 * appended in the order shown, after any File loaders already registered.
 */
package com.cytera.txtoolbox;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.cytera.txtoolbox.app.AppEntry;

import apploader.AppEntryLoader;
import fileloader.FileIconLoader;
import fileloader.FilePreviewLoader;
import module.BaseGlideModule;

import java.io.File;
import java.io.InputStream;

public class MainAppGlideModel extends BaseGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.append(AppEntry.class, InputStream.class, new AppEntryLoader.Factory(context));
        registry.append(File.class, InputStream.class, new FileIconLoader.Factory(context));
        registry.append(File.class, InputStream.class, new fileloader.FileThumbnailLoader.Factory(context));
        registry.append(File.class, InputStream.class, new FilePreviewLoader.Factory(context));
    }
}
