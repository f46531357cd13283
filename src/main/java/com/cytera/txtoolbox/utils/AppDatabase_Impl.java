/*
 * Provides the concrete Room database behind AppDatabase. createOpenHelper wraps a delegate that
 * creates the three tables at schema version 1 and, on each open, hands the database to the
 * invalidation tracker. dropAllTables, clearAllTables and the tracker all walk TABLES, so a new
 * table goes both there and in createAllTables. Each DAO getter builds its implementation once and
 * then returns that object.
 */
package com.cytera.txtoolbox.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.BookmarkDao;
import app.data.BookmarkDaoImpl;
import app.data.FileNetworkConfigDao;
import app.data.FileNetworkConfigDaoImpl;
import app.wol.WolDao;
import app.wol.WolDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Written by hand in the form Room's compiler gives: the schema of the three tables and one DAO
 * of each kind per database.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Names exactly as in the CREATE statements; both loops below and the invalidation tracker use
     * this list.
     */
    private static final String[] TABLES = {"Wol", "Bookmark", "file_network"};

    private volatile WolDao wolDao;
    private volatile BookmarkDao bookmarkDao;
    private volatile FileNetworkConfigDao fileNetworkConfigDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version; Room compares it with the version stored in the file to
        // decide whether migrations run.
        final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Called when the file is first created or after the tables are dropped; IF NOT
                // EXISTS leaves any existing table alone.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Wol` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `mac` TEXT, `broadcast` TEXT, `port` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `file_network` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `server` TEXT, `user` TEXT, `password` TEXT, `modifytime` INTEGER NOT NULL, `anonymous` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Without mDatabase the invalidation tracker never sees writes, and LiveData
                // queries would not refresh.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, "txtoolbox-schema-1"))
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views to track; only the TABLES names
        // are watched.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // One transaction, so either all three tables are emptied or, if a delete throws, none
            // is; endTransaction in finally releases it either way.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Room checks this map against the converters given to the builder; the Bookmark and
        // file_network DAOs need none.
        converters.put(WolDao.class, WolDaoImpl.getRequiredConverters());
        converters.put(BookmarkDao.class, Arrays.asList());
        converters.put(FileNetworkConfigDao.class, Arrays.asList());
        return converters;
    }

    @Override
    public WolDao wolDao() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside keeps two threads from building two instances.
        if (wolDao == null) {
            synchronized (this) {
                if (wolDao == null) {
                    wolDao = new WolDaoImpl(this);
                }
            }
        }
        return wolDao;
    }

    @Override
    public BookmarkDao bookmarkDao() {
        if (bookmarkDao == null) {
            synchronized (this) {
                if (bookmarkDao == null) {
                    bookmarkDao = new BookmarkDaoImpl(this);
                }
            }
        }
        return bookmarkDao;
    }

    @Override
    public FileNetworkConfigDao fileNetworkConfigDao() {
        if (fileNetworkConfigDao == null) {
            synchronized (this) {
                if (fileNetworkConfigDao == null) {
                    fileNetworkConfigDao = new FileNetworkConfigDaoImpl(this);
                }
            }
        }
        return fileNetworkConfigDao;
    }
}
