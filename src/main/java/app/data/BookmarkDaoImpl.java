/*
 * Maps Bookmark rows to and from SQL through three Room statement adapters built once in the
 * constructor. Insert, update and delete each open a transaction on the calling thread and run the
 * adapter over every given entry. Each then marks success and ends the transaction in a finally
 * block, so an exception part way through rolls back all entries of that call. queryAll returns
 * LiveData whose callable reruns the select when the Bookmark table is invalidated. bindText is
 * shared with FileNetworkConfigDaoImpl for its nullable text columns.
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

import g2.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the Bookmark table, in the form of WolDaoImpl: writes run on the calling thread inside
 * a transaction, reads return LiveData that re-runs on table changes.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Bookmark> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<Bookmark> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<Bookmark> updateAdapter;

    public BookmarkDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Bookmark>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entry not yet stored gets the id the
                // database picks; a nonzero id that already exists replaces that row.
                return "INSERT OR REPLACE INTO `Bookmark` (`id`,`uri`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Bookmark value) {
                stmt.bindLong(1, value.id);
                bindText(stmt, 2, value.uri);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Bookmark>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Bookmark` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Bookmark value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Bookmark>(database) {
            @Override
            public String createQuery() {
                // Parameters are bound in placeholder order: uri first, then the id of the WHERE
                // clause.
                return "UPDATE OR ABORT `Bookmark` SET `uri` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Bookmark value) {
                bindText(stmt, 1, value.uri);
                stmt.bindLong(2, value.id);
            }
        };
    }

    /**
     * bindString does not take null, so null text goes in as SQL NULL.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public List<Long> insert(final Bookmark... entry) {
        // Room also refuses beginTransaction on the main thread unless the database allows it, so
        // callers run these writes on a worker thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Gives one row id per entry, in the order of the entries.
            final List<Long> result = insertionAdapter.insertAndReturnIdsList(entry);
            database.setTransactionSuccessful();
            return result;
        } finally {
            // If setTransactionSuccessful was not reached, ending the transaction rolls back every
            // row of this call.
            database.endTransaction();
        }
    }

    @Override
    public int update(final Bookmark... entry) {
        return handle(updateAdapter, entry);
    }

    @Override
    public int delete(final Bookmark... entry) {
        return handle(deleteAdapter, entry);
    }

    private int handle(EntityDeletionOrUpdateAdapter<Bookmark> adapter, Bookmark[] entry) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Sums the rows changed over all entries; an entry whose id has no row adds 0.
            final int total = adapter.handleMultiple(entry);
            database.setTransactionSuccessful();
            return total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Bookmark>> queryAll() {
        // The query is acquired once and reused by each rerun of the callable below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Bookmark ORDER BY id ASC", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"Bookmark"}, false, () -> {
            final Cursor cursor = DBUtil.query(database, statement, false, null);
            try {
                final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int uri = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                final List<Bookmark> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A NULL uri column stays null instead of being read as a string.
                    result.add(new Bookmark(cursor.getLong(id), cursor.isNull(uri) ? null : cursor.getString(uri)));
                }
                return result;
            } finally {
                cursor.close();
            }
        });
    }
}
