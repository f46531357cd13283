package com.cytera.txtoolbox.utils;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.BookmarkDao;
import app.data.FileNetworkConfigDao;
import app.wol.WolDao;

/**
 * The app's Room database: saved wake-on-LAN hosts, file bookmarks and network file configs.
 * Room finds the implementation, AppDatabase_Impl, by name.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static final String NAME = "txtoolbox.db";

    private static volatile AppDatabase instance;

    /** One database per process, opened on first use. */
    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, NAME).build();
                }
            }
        }
        return instance;
    }

    public abstract WolDao wolDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract FileNetworkConfigDao fileNetworkConfigDao();
}
