/*
 * Maps FileNetworkConfig rows of the file_network table to and from SQL through three Room
 * statement adapters built once. Insert and update share bindValues for parameters 2 to 7, so the
 * column order in both SQL strings has to match it. Each write runs all its entries in one
 * transaction on the calling thread and rolls back on an exception. queryAll returns LiveData that
 * reruns the select whenever file_network is invalidated.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cytera.txtoolbox.file.FileNetworkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the file_network table, in the form of WolDaoImpl. Inserts and updates stamp the row's
 * modifytime with the current time.
 */
public final class FileNetworkConfigDaoImpl implements FileNetworkConfigDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<FileNetworkConfig> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<FileNetworkConfig> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<FileNetworkConfig> updateAdapter;

    public FileNetworkConfigDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FileNetworkConfig>(database) {
            @Override
            public String createQuery() {
                // Seven placeholders: the id goes through nullif, so 0 becomes NULL and the
                // database picks the id, then the six filled by bindValues.
                return "INSERT OR REPLACE INTO `file_network` (`id`,`name`,`server`,`user`,`password`,`modifytime`,`anonymous`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileNetworkConfig value) {
                stmt.bindLong(1, value.id);
                bindValues(stmt, value);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FileNetworkConfig>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `file_network` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileNetworkConfig value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FileNetworkConfig>(database) {
            @Override
            public String createQuery() {
                // Both SET id and WHERE id take value.id, so the id never changes; parameter 8 is
                // the WHERE clause.
                return "UPDATE OR ABORT `file_network` SET `id` = ?,`name` = ?,`server` = ?,`user` = ?,`password` = ?,`modifytime` = ?,`anonymous` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileNetworkConfig value) {
                stmt.bindLong(1, value.id);
                bindValues(stmt, value);
                stmt.bindLong(8, value.id);
            }
        };
    }

    /** Binds parameters 2 to 7: name, server, user, password, modifytime, anonymous. */
    private static void bindValues(SupportSQLiteStatement stmt, FileNetworkConfig value) {
        BookmarkDaoImpl.bindText(stmt, 2, value.name);
        BookmarkDaoImpl.bindText(stmt, 3, value.server);
        BookmarkDaoImpl.bindText(stmt, 4, value.user);
        BookmarkDaoImpl.bindText(stmt, 5, value.password);
        // modifytime is the time of binding, not a value held by the entry, so two entries in one
        // call can get different stamps.
        stmt.bindLong(6, System.currentTimeMillis());
        // anonymous is stored as 1 or 0; queryAll reads any nonzero value as true.
        stmt.bindLong(7, value.anonymous ? 1 : 0);
    }

    @Override
    public List<Long> insert(final FileNetworkConfig... entry) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One row id per entry, in entry order.
            final List<Long> result = insertionAdapter.insertAndReturnIdsList(entry);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int update(final FileNetworkConfig... entry) {
        return handle(updateAdapter, entry);
    }

    @Override
    public int delete(final FileNetworkConfig... entry) {
        return handle(deleteAdapter, entry);
    }

    private int handle(EntityDeletionOrUpdateAdapter<FileNetworkConfig> adapter, FileNetworkConfig[] entry) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Total of rows changed; an id with no row adds 0.
            final int total = adapter.handleMultiple(entry);
            database.setTransactionSuccessful();
            return total;
        } finally {
            // Rolls back when setTransactionSuccessful was not reached.
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<FileNetworkConfig>> queryAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM file_network ORDER BY id ASC", 0);
        // With inTransaction false, each rerun queries without wrapping the read in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"file_network"}, false, () -> {
            final Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // Columns are found through FileNetworkConfig's constants, so these must name the
                // same columns the SQL strings above write; a missing one throws.
                final int name = CursorUtil.getColumnIndexOrThrow(cursor, FileNetworkConfig.NAME);
                final int server = CursorUtil.getColumnIndexOrThrow(cursor, FileNetworkConfig.SERVER);
                final int user = CursorUtil.getColumnIndexOrThrow(cursor, FileNetworkConfig.USER);
                final int password = CursorUtil.getColumnIndexOrThrow(cursor, FileNetworkConfig.PASSWORD);
                final int anonymous = CursorUtil.getColumnIndexOrThrow(cursor, FileNetworkConfig.ANONYMOUS);
                final List<FileNetworkConfig> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // modifytime is not read back into the entry; each row builds one
                    // FileNetworkConfig, in id order.
                    result.add(new FileNetworkConfig(cursor.getLong(id), cursor.getString(name),
                            cursor.getString(server), cursor.getString(user), cursor.getString(password),
                            cursor.getInt(anonymous) != 0));
                }
                return result;
            } finally {
                // Closed in finally so a failed column lookup does not leave the cursor open.
                cursor.close();
            }
        });
    }
}
