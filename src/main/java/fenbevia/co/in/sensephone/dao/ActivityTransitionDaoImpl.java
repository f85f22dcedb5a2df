/*
 * Room-backed data access for ActivityTransition rows in SQLite. Each write runs inside its own
 * database transaction, and each read maps cursor rows back to ActivityTransition objects column
 * by column. The constructor builds three prepared pieces once, and every call shares them: an
 * insert adapter, an update adapter keyed by activityTransitionID, and a reusable delete
 * statement. The synced column separates pending rows: getAllUnsyncedData and the live count
 * select synced = 0, updateActivityTransitionList writes rows back, and
 * deleteOldActivityTransition prunes by timestamp. The boolean synced is stored as the integer 1
 * or 0, so no type converters are needed.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.ActivityTransition;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActivityTransitionDaoImpl extends ActivityTransitionDao {
    /**
     * Database that every adapter and statement below is bound to; each method opens its
     * transactions and cursors on it.
     */
    private final RoomDatabase __db;

    /**
     * Writes one entity with INSERT OR REPLACE, so a row that collides on a unique or primary key
     * is removed and the new one takes its place instead of raising an error.
     */
    private final EntityInsertionAdapter<ActivityTransition> __insertionAdapterOfActivityTransition;

    /**
     * Updates existing rows matched by activityTransitionID; an entity whose ID matches no row
     * changes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<ActivityTransition> __updateAdapterOfActivityTransition;

    /**
     * Single prepared DELETE reused across calls to deleteOldActivityTransition.
     */
    private final SharedSQLiteStatement __deleteStatement;

    public ActivityTransitionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfActivityTransition = new EntityInsertionAdapter<ActivityTransition>(__db) {
            @Override
            public String createQuery() {
                // Nine placeholders in column order; bind below must fill indexes 1 to 9 in the
                // same order, so adding a column means changing both places.
                return "INSERT OR REPLACE INTO `ActivityTransition` (`activityTransitionID`,`tt`,`time`,`type`,`timestamp`,`uptime`,`elapsedRealTime`,`eventElapsedRealTime`,`synced`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityTransition value) {
                // Null strings go in as SQL NULL through bindNull rather than through bindString.
                if (value.activityTransitionID == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.activityTransitionID);
                }
                // tt is bound as a long here and read back with getInt in the queries below.
                stmt.bindLong(2, value.tt);
                if (value.time == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.time);
                }
                if (value.type == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.type);
                }
                stmt.bindLong(5, value.timestamp);
                stmt.bindLong(6, value.uptime);
                stmt.bindLong(7, value.elapsedRealTime);
                stmt.bindLong(8, value.eventElapsedRealTime);
                final int _tmp;
                // SQLite has no boolean type: true is stored as 1 and false as 0, matching the
                // synced = 0 filters in the queries.
                _tmp = value.synced ? 1 : 0;
                stmt.bindLong(9, _tmp);
            }
        };
        this.__updateAdapterOfActivityTransition = new EntityDeletionOrUpdateAdapter<ActivityTransition>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 9 set every column, including the ID itself, and parameter 10 is
                // the WHERE key; OR ABORT makes a constraint conflict fail the statement with an
                // exception.
                return "UPDATE OR ABORT `ActivityTransition` SET `activityTransitionID` = ?,`tt` = ?,`time` = ?,`type` = ?,`timestamp` = ?,`uptime` = ?,`elapsedRealTime` = ?,`eventElapsedRealTime` = ?,`synced` = ? WHERE `activityTransitionID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityTransition value) {
                if (value.activityTransitionID == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.activityTransitionID);
                }
                stmt.bindLong(2, value.tt);
                if (value.time == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.time);
                }
                if (value.type == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.type);
                }
                stmt.bindLong(5, value.timestamp);
                stmt.bindLong(6, value.uptime);
                stmt.bindLong(7, value.elapsedRealTime);
                stmt.bindLong(8, value.eventElapsedRealTime);
                final int _tmp;
                _tmp = value.synced ? 1 : 0;
                stmt.bindLong(9, _tmp);
                // The tenth binding is the entity's current activityTransitionID, which picks the
                // row to update; with a null ID the WHERE clause compares against NULL, which
                // matches no row.
                if (value.activityTransitionID == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.activityTransitionID);
                }
            }
        };
        // The delete statement is prepared once and shared, so each call must hand it back through
        // release() once it is done.
        this.__deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Strictly less than: with a timestamp of 1000, a row stamped 999 is deleted and a
                // row stamped 1000 is kept.
                final String _query = "DELETE from ActivityTransition where timestamp < ?";
                return _query;
            }
        };
    }

    @Override
    public void insertActivityTransition(ActivityTransition activityTransition) {
        // Room's guard against blocking use of the database while a suspending transaction is in
        // progress; it throws rather than proceed.
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfActivityTransition.insert(activityTransition);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates every entity in the list in one transaction, so either all updates commit or, if any
     * throws, none do; entities whose ID matches no row are passed over.
     */
    @Override
    public void updateActivityTransitionList(List<ActivityTransition> activityTransition) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfActivityTransition.handleMultiple(activityTransition);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed, as reported by executeUpdateDelete; this is 0 when
     * nothing is older than the cutoff.
     */
    @Override
    public int deleteOldActivityTransition(long timestamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timestamp);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            // setTransactionSuccessful() must run before endTransaction() in the finally block, or
            // the delete is rolled back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released only after the transaction has ended, so the shared statement is not handed
            // to another caller while still in use.
            __deleteStatement.release(_stmt);
        }
    }

    /**
     * Returns every row whose synced flag is 0, in whatever order SQLite yields because the query
     * has no ORDER BY; an empty table gives an empty list, not null.
     */
    @Override
    public List<ActivityTransition> getAllUnsyncedData() {
        final String _sql = "SELECT * FROM activitytransition where synced = 0";
        // 0 is the number of bound arguments; the pooled query object is released in finally,
        // after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before the loop, and a missing column
            // throws instead of reading the wrong position.
            final int _cursorIndexOfActivityTransitionID = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTransitionID");
            final int _cursorIndexOfTt = CursorUtil.getColumnIndexOrThrow(_cursor, "tt");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
            final int _cursorIndexOfElapsedRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealTime");
            final int _cursorIndexOfEventElapsedRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventElapsedRealTime");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            // getCount only presizes the list; rows are still added one at a time as the cursor
            // advances.
            final List<ActivityTransition> _result = new ArrayList<ActivityTransition>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ActivityTransition _item;
                _item = new ActivityTransition();
                // Nullable text columns stay null in the object, while numeric columns use the
                // primitive getters.
                if (_cursor.isNull(_cursorIndexOfActivityTransitionID)) {
                    _item.activityTransitionID = null;
                } else {
                    _item.activityTransitionID = _cursor.getString(_cursorIndexOfActivityTransitionID);
                }
                _item.tt = _cursor.getInt(_cursorIndexOfTt);
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _item.time = null;
                } else {
                    _item.time = _cursor.getString(_cursorIndexOfTime);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _item.type = null;
                } else {
                    _item.type = _cursor.getString(_cursorIndexOfType);
                }
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.uptime = _cursor.getLong(_cursorIndexOfUptime);
                _item.elapsedRealTime = _cursor.getLong(_cursorIndexOfElapsedRealTime);
                _item.eventElapsedRealTime = _cursor.getLong(_cursorIndexOfEventElapsedRealTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                // Any nonzero stored value reads back as true, not only 1.
                _item.synced = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows strictly newer than timestamp, newest eventElapsedRealTime first, with
     * elapsedRealTime breaking ties. getRecentData(1000) includes a row stamped 1001 but not one
     * stamped 1000, so a row exactly at the cutoff is neither returned here nor deleted by
     * deleteOldActivityTransition with the same value.
     */
    @Override
    public List<ActivityTransition> getRecentData(long timestamp) {
        final String _sql = "SELECT * from activitytransition where timestamp > ? order by eventElapsedRealTime desc,elapsedRealTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single placeholder takes the cutoff as a long.
        _statement.bindLong(_argIndex, timestamp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfActivityTransitionID = CursorUtil.getColumnIndexOrThrow(_cursor, "activityTransitionID");
            final int _cursorIndexOfTt = CursorUtil.getColumnIndexOrThrow(_cursor, "tt");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
            final int _cursorIndexOfElapsedRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealTime");
            final int _cursorIndexOfEventElapsedRealTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventElapsedRealTime");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            final List<ActivityTransition> _result = new ArrayList<ActivityTransition>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ActivityTransition _item;
                _item = new ActivityTransition();
                if (_cursor.isNull(_cursorIndexOfActivityTransitionID)) {
                    _item.activityTransitionID = null;
                } else {
                    _item.activityTransitionID = _cursor.getString(_cursorIndexOfActivityTransitionID);
                }
                _item.tt = _cursor.getInt(_cursorIndexOfTt);
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _item.time = null;
                } else {
                    _item.time = _cursor.getString(_cursorIndexOfTime);
                }
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _item.type = null;
                } else {
                    _item.type = _cursor.getString(_cursorIndexOfType);
                }
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.uptime = _cursor.getLong(_cursorIndexOfUptime);
                _item.elapsedRealTime = _cursor.getLong(_cursorIndexOfElapsedRealTime);
                _item.eventElapsedRealTime = _cursor.getLong(_cursorIndexOfEventElapsedRealTime);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _item.synced = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Live count of unsynced rows: the invalidation tracker re-runs call whenever the
     * activitytransition table is reported changed, and observers receive each new count.
     */
    @Override
    public LiveData<Integer> getUnsyncedLiveDataCount() {
        final String _sql = "SELECT count(*) FROM activitytransition where synced = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query does not run inside a transaction; the table-name array lists what
        // the tracker watches, so writes to other tables do not trigger a refresh.
        return __db.getInvalidationTracker().createLiveData(new String[] {"activitytransition"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // count(*) yields exactly one row, so moveToFirst normally succeeds; the null
                    // branches cover an empty cursor or a NULL cell.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released only once the callable itself is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Empty because every column reads and writes through primitive or String getters, and synced
     * is converted inline.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
