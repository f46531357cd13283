package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one manager of the app's prepared databases (files in the app's databases directory),
 * each opened read-only on first use and kept open.
 */
public class DatabaseManagerHolder {

    private static DatabaseManagerHolder manager;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private DatabaseManagerHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void initManager(Context context) {
        if (manager == null) {
            manager = new DatabaseManagerHolder(context);
        }
    }

    public static DatabaseManagerHolder getManager() {
        return manager;
    }

    public synchronized SQLiteDatabase getDatabase(String name) {
        SQLiteDatabase db = databases.get(name);
        if (db == null) {
            db = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
            databases.put(name, db);
        }
        return db;
    }
}
