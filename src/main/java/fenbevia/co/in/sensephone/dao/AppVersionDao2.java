/*
 * Maps AppVersion objects to rows of the AppVersion table through Room, using the float version
 * column as the lookup and update key. The constructor builds one insert adapter and one update
 * adapter. Both share the single RoomDatabase, and insertAppVersion and updateAppVersion wrap them
 * in their own transactions. The read methods acquire a pooled query, run it through DBUtil and
 * copy at most one row into a new AppVersion. upsertAppVersion runs the superclass upsert inside
 * an outer transaction, so any nested insert or update calls commit together with it.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.model.AppVersion;

public final class AppVersionDao2 extends AppVersionDao {
    /**
     * Every query, adapter and transaction in this class goes through this database. Callers must
     * use it from a thread where blocking I/O is allowed.
     */
    private final RoomDatabase __db;

    /**
     * Each row is written as (version, ts, synced). Under OR ABORT, a constraint violation aborts
     * the statement and the insert call throws instead of overwriting a row.
     */
    private final EntityInsertionAdapter<AppVersion> __insertionAdapterOfAppVersion;

    /**
     * Rows are matched on version, so an update can only rewrite ts and synced of an existing
     * version. It cannot move a row to a new version.
     */
    private final EntityDeletionOrUpdateAdapter<AppVersion> __updateAdapterOfAppVersion;

    public AppVersionDao2(RoomDatabase __db) {
        this.__db = __db;

        this.__insertionAdapterOfAppVersion = new EntityInsertionAdapter<AppVersion>(__db) {
            @Override
            public String createQuery() {
                String _query = "INSERT OR ABORT INTO `AppVersion` (`version`,`ts`,`synced`) VALUES (?,?,?)";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppVersion value) {
                // The float is widened to double for binding and read back with getFloat. Because
                // inserts and lookups widen the same way, 1.5f written here is found again by
                // getAppVersion(1.5f).
                stmt.bindDouble(1, value.version);
                stmt.bindLong(2, value.ts);
                // The boolean is stored as 1 or 0. Both the synced=0 query and the != 0 check when
                // reading rely on this encoding.
                stmt.bindLong(3, (long) (value.synced ? 1 : 0));
            }
        };
        this.__updateAdapterOfAppVersion = new EntityDeletionOrUpdateAdapter<AppVersion>(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE OR ABORT `AppVersion` SET `version` = ?,`ts` = ?,`synced` = ? WHERE `version` = ?";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppVersion value) {
                stmt.bindDouble(1, value.version);
                stmt.bindLong(2, value.ts);
                stmt.bindLong(3, (long) (value.synced ? 1 : 0));
                // The fourth parameter repeats the version bound at index 1 as the WHERE key. If
                // no row has that version, the update changes nothing and does not fail.
                stmt.bindDouble(4, value.version);
            }
        };
    }

    /**
     * Every mapped field is a primitive, so no type converters are registered.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public AppVersion getAppVersion(float version) {
        // The float argument goes through the same double widening as inserts, so the SQL equality
        // test on the REAL column matches rows stored by this class.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appversion where version =?", 1);
        _statement.bindDouble(1, version);
        // Room throws here if a coroutine-based transaction is active, because this blocking read
        // would bypass it.
        this.__db.assertNotSuspendingTransaction();
        // The query runs without a cancellation signal and without copying the cursor into memory.
        // The cursor therefore stays live until the finally block closes it.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // If the table lacks a named column, getColumnIndexOrThrow throws before any row is
            // read.
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            AppVersion _result = null;
            // Only the first row is mapped. With no matching row the method returns null, so
            // callers must null-check.
            if (_cursor.moveToFirst()) {
                _result = new AppVersion();
                _result.version = _cursor.getFloat(_cursorIndexOfVersion);
                _result.ts = _cursor.getLong(_cursorIndexOfTs);
                _result.synced = _cursor.getInt(_cursorIndexOfSynced) != 0;
            }
            return _result;
        } finally {
            // Closing the cursor and returning the statement to Room's pool happen even when
            // mapping throws. Skipping either would leak the cursor or the pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AppVersion getUnsycedAppVersion() {
        // There is no ORDER BY, so when several versions are unsynced, SQLite's row order decides
        // which one is returned. Null means every row has synced = 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM appversion where synced=0", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            AppVersion _result = null;
            if (_cursor.moveToFirst()) {
                _result = new AppVersion();
                _result.version = _cursor.getFloat(_cursorIndexOfVersion);
                _result.ts = _cursor.getLong(_cursorIndexOfTs);
                _result.synced = _cursor.getInt(_cursorIndexOfSynced) != 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    void insertAppVersion(AppVersion version) {
        this.__db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAppVersion.insert(version);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAppVersion(AppVersion version) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows changed. That count is discarded, so updating a
            // version that is not stored is silent.
            this.__updateAdapterOfAppVersion.handle(version);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // runs the inherited upsert logic inside a single transaction
    @Override
    public void upsertAppVersion(AppVersion version) {
        // Transactions nest here, so the begin and end calls made by insertAppVersion or
        // updateAppVersion inside the superclass do not commit on their own. Only this outer
        // endTransaction commits, and an exception anywhere rolls back the whole upsert.
        this.__db.beginTransaction();
        try {
            super.upsertAppVersion(version);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
