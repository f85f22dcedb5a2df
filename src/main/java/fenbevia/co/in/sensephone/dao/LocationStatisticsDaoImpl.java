/*
 * Room-backed implementation that stores location accuracy and distance statistics, writing one
 * row per insert inside its own transaction. Reads return only the row with the highest timestamp,
 * rebuilt through the timestamp constructor.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.model.LocationStatistics;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocationStatisticsDaoImpl extends LocationStatisticsDao {
    private final RoomDatabase __db;

    /**
     * Uses INSERT OR ABORT: a row that conflicts on a key throws, and the surrounding transaction
     * is rolled back instead of overwriting the existing row.
     */
    private final EntityInsertionAdapter<LocationStatistics> __insertionAdapterOfLocationStatistics;

    public LocationStatisticsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocationStatistics = new EntityInsertionAdapter<LocationStatistics>(__db) {
            @Override
            public String createQuery() {
                // Four placeholders, filled in order by bind below: timestamp as a long and the
                // three measures as doubles.
                return "INSERT OR ABORT INTO `LocationStatistics` (`timestamp`,`meanAccuracy`,`stdDevAccuracy`,`actualDistance`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocationStatistics value) {
                stmt.bindLong(1, value.timestamp);
                stmt.bindDouble(2, value.meanAccuracy);
                stmt.bindDouble(3, value.stdDevAccuracy);
                stmt.bindDouble(4, value.actualDistance);
            }
        };
    }

    @Override
    public void insertLocationStatistics(LocationStatistics locationStatistics) {
        __db.assertNotSuspendingTransaction();
        // Commits only if insert returns normally; an exception skips setTransactionSuccessful,
        // and endTransaction discards the write.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocationStatistics.insert(locationStatistics);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<LocationStatistics> getMostRecentLocationStatistics() {
        // Newest single row: the list has size 0 when the table is empty and size 1 otherwise, and
        // is never null.
        final String _sql = "SELECT * FROM LocationStatistics order by timestamp desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfMeanAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "meanAccuracy");
            final int _cursorIndexOfStdDevAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "stdDevAccuracy");
            final int _cursorIndexOfActualDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "actualDistance");
            final List<LocationStatistics> _result = new ArrayList<LocationStatistics>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LocationStatistics _item;
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                // The timestamp goes through the constructor; the other three fields are assigned
                // afterwards.
                _item = new LocationStatistics(_tmpTimestamp);
                _item.meanAccuracy = _cursor.getDouble(_cursorIndexOfMeanAccuracy);
                _item.stdDevAccuracy = _cursor.getDouble(_cursorIndexOfStdDevAccuracy);
                _item.actualDistance = _cursor.getDouble(_cursorIndexOfActualDistance);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No converters are needed: all four columns map to primitive getters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
