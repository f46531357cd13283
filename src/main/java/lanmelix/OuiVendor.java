/*
 * Looks up the vendor for a MAC address by its upper-cased first eight characters, colons removed,
 * in the ethouis table, caching each found row in a static map. getInstance must run first, since
 * only the singleton holds the opened database; rows become cursor-built instances carrying mac
 * and vendor.
 */
package lanmelix;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import database.DatabaseManagerHolder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OuiVendor {

    private static Map<String, OuiVendor> cache = new HashMap<>();

    private SQLiteDatabase database;

    public static final String DB_NAME = "ethouis.db";

    public static final String TABLE_NAME = "ethouis";

    // db attr
    public static final String MAC = "mac";

    public static final String Vendor = "vendor";

    // cache attr
    public String mac;

    public String vendor;

    private static OuiVendor instance;

    private OuiVendor(Context context) {

        DatabaseManagerHolder.initManager(context);
        database = DatabaseManagerHolder.getManager().getDatabase(DB_NAME);

    }

    /**
     * Throws IllegalArgumentException if the cursor lacks a mac or vendor column.
     */
    public OuiVendor(Cursor cursor) {

        mac = cursor.getString(cursor.getColumnIndexOrThrow(MAC));
        vendor = cursor.getString(cursor.getColumnIndexOrThrow(Vendor));

    }

    public static OuiVendor getInstance(Context context) {
        if (instance == null) {
            instance = new OuiVendor(context);
        }

        return instance;
    }

    public OuiVendor getEthoui(String MAC) {

        // For "00:1a:2b:3c:4d:5e" the key becomes "001A2B"; null or empty input gives an empty
        // key, and non-empty input shorter than eight characters throws
        // StringIndexOutOfBoundsException.
        String initMac = TextUtils.isEmpty(MAC) == true ? "" : MAC.substring(0, 8).replace(":", "").toUpperCase(Locale.getDefault());

        OuiVendor result = cache.get(initMac);

        // Misses are not cached, so an unknown prefix queries the table on every call and yields
        // null.
        if (result == null) {

            Cursor cursor = database.query(TABLE_NAME, null, "mac=?", new String[]{initMac}, null, null, null);
            if (cursor.moveToNext()) {

                result = new OuiVendor(cursor);
                cache.put(initMac, result);
            }
            cursor.close();
        }

        return result;
    }

    @Override
    public String toString() {
        return "Ethouis [" + "mac=" + mac + ", vendor=" + vendor + "]";
    }

}
