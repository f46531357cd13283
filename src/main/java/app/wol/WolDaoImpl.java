/*
 * Room implementation of WolDao over the Wol table, with the SQL and column binding written out.
 * The constructor builds three statement adapters, holding the insert, delete and update SQL, and
 * the write methods run them inside one transaction per call. The two queries return LiveData that
 * the database's invalidation tracker re-runs whenever the Wol table changes. Each run reads the
 * five columns back into new Wol objects ordered by id.
 */
package app.wol;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cytera.txtoolbox.network.wol.Wol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class WolDaoImpl implements WolDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Wol> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<Wol> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<Wol> updateAdapter;

    public WolDaoImpl(final RoomDatabase database) {
        this.database = database;
        // An id of 0 is written as NULL by nullif and any other id is kept as is. With OR REPLACE,
        // a row whose key conflicts is replaced instead of making the insert fail.
        this.insertionAdapter = new EntityInsertionAdapter<Wol>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Wol` (`id`,`name`,`mac`,`broadcast`,`port`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Wol value) {
                // Bind indexes are 1-based and follow the column list id, name, mac, broadcast,
                // port. A null string becomes SQL NULL through bindNull instead of being passed to
                // bindString.
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.mac == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.mac);
                }
                if (value.broadcast == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.broadcast);
                }
                stmt.bindLong(5, value.port);
            }
        };
        // Rows are matched on id alone, so the other fields of the passed Wol are ignored. An
        // entry with no stored row adds 0 to the count.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Wol>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Wol` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Wol value) {
                stmt.bindLong(1, value.id);
            }
        };
        // OR ABORT makes a constraint failure stop this statement with an exception.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Wol>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Wol` SET `id` = ?,`name` = ?,`mac` = ?,`broadcast` = ?,`port` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Wol value) {
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.mac == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.mac);
                }
                if (value.broadcast == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.broadcast);
                }
                stmt.bindLong(5, value.port);
                // The WHERE id is the same value bound to parameter 1, so an update never moves a
                // row to another key. An id with no stored row simply affects 0 rows.
                stmt.bindLong(6, value.id);
            }
        };
    }

    /**
     * No type converters are listed, since every column maps to a long, an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<Long> insert(final Wol... entry) {
        // Room's check that this blocking write is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Ids come back in the order of the given entries; for example, two new entries might
            // give [7, 8].
            final List<Long> _result = insertionAdapter.insertAndReturnIdsList(entry);
            // If success is not marked, endTransaction in the finally block rolls back, so an
            // exception on any entry leaves none of the entries written.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int delete(final Wol... entry) {
        database.assertNotSuspendingTransaction();
        int _total = 0;
        database.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entry and adds up the affected rows.
            // Deleting two stored entries and one unknown entry returns 2.
            _total += deleteAdapter.handleMultiple(entry);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int update(final Wol... entry) {
        database.assertNotSuspendingTransaction();
        int _total = 0;
        database.beginTransaction();
        try {
            // The sum of rows changed by each entry's UPDATE. WolDetailViewModel treats any total
            // above 0 as success.
            _total += updateAdapter.handleMultiple(entry);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Wol>> queryAll() {
        // The statement is acquired once here and reused by every re-run of the callable below. It
        // is released only when that callable is finalized.
        final String _sql = "SELECT * FROM Wol ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes the Wol table. The false argument runs the query outside a transaction, and
        // Room re-runs the callable on its query executor whenever the table is invalidated while
        // the LiveData is active.
        return database.getInvalidationTracker().createLiveData(new String[]{"Wol"}, false, new Callable<List<Wol>>() {
            @Override
            public List<Wol> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so the mapping does not depend on the column
                    // order of SELECT *. A missing column throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfBroadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast");
                    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    // The list is sized to the row count; an empty table yields an empty list, not
                    // null.
                    final List<Wol> _result = new ArrayList<Wol>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Wol _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        final String _tmpBroadcast;
                        if (_cursor.isNull(_cursorIndexOfBroadcast)) {
                            _tmpBroadcast = null;
                        } else {
                            _tmpBroadcast = _cursor.getString(_cursorIndexOfBroadcast);
                        }
                        final int _tmpPort;
                        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
                        // Constructor arguments follow the column order id, name, mac, broadcast,
                        // port.
                        _item = new Wol(_tmpId, _tmpName, _tmpMac, _tmpBroadcast, _tmpPort);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a read
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Hands the pooled statement back once the callable itself is collected, because
                // every refresh of the LiveData still needs it.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Wol>> queryByName(final String name) {
        // The name is bound once, before the LiveData is created, so every refresh reuses the same
        // pattern. The % wildcards are added by WolRepository.queryByName.
        final String _sql = "SELECT * FROM Wol WHERE (name LIKE ?) ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // name LIKE NULL is never true in SQL, so a null name gives an empty list.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"Wol"}, false, new Callable<List<Wol>>() {
            @Override
            public List<Wol> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Rows are mapped to Wol objects exactly as in queryAll.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
                    final int _cursorIndexOfBroadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast");
                    final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
                    final List<Wol> _result = new ArrayList<Wol>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Wol _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpMac;
                        if (_cursor.isNull(_cursorIndexOfMac)) {
                            _tmpMac = null;
                        } else {
                            _tmpMac = _cursor.getString(_cursorIndexOfMac);
                        }
                        final String _tmpBroadcast;
                        if (_cursor.isNull(_cursorIndexOfBroadcast)) {
                            _tmpBroadcast = null;
                        } else {
                            _tmpBroadcast = _cursor.getString(_cursorIndexOfBroadcast);
                        }
                        final int _tmpPort;
                        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
                        _item = new Wol(_tmpId, _tmpName, _tmpMac, _tmpBroadcast, _tmpPort);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
