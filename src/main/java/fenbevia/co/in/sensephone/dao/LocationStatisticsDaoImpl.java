package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.model.LocationStatistics;

/**
 * Writes LocationStatistics rows and reads back the most recent one.
 */
public final class LocationStatisticsDaoImpl extends LocationStatisticsDao {
    private final r5.w_2 __db;

    private final r5.k_2<LocationStatistics> __insertionAdapterOfLocationStatistics;

    public LocationStatisticsDaoImpl(r5.w_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocationStatistics = new r5.k_2<LocationStatistics>(__db) {
            @Override
            public String e() {
                // INSERT OR ABORT makes a key conflict throw instead of replacing the row; the
                // transaction is then rolled back.
                return "INSERT OR ABORT INTO `LocationStatistics` (`timestamp`,`meanAccuracy`,`stdDevAccuracy`,`actualDistance`) VALUES (?,?,?,?)";
            }

            @Override
            public void i(v5.k_2 stmt, LocationStatistics value) {
                stmt.n0(1, value.timestamp);
                // The accuracy and distance values are bound as doubles, in columns 2 to 4.
                stmt.Y(2, value.meanAccuracy);
                stmt.Y(3, value.stdDevAccuracy);
                stmt.Y(4, value.actualDistance);
            }
        };
    }

    @Override
    public void insertLocationStatistics(LocationStatistics locationStatistics) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfLocationStatistics.k(locationStatistics);
            __db.C();
        } finally {
            __db.i();
        }
    }

    @Override
    public List<LocationStatistics> getMostRecentLocationStatistics() {
        // At most one row is returned, the one with the highest timestamp; an empty table gives an
        // empty list.
        final String _sql = "SELECT * FROM LocationStatistics order by timestamp desc limit 1";
        final r5.z_2 _statement = r5.z_2.c(_sql, 0);
        __db.d();
        final Cursor _cursor = t5.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTimestamp = t5.a_2.e(_cursor, "timestamp");
            final int _cursorIndexOfMeanAccuracy = t5.a_2.e(_cursor, "meanAccuracy");
            final int _cursorIndexOfStdDevAccuracy = t5.a_2.e(_cursor, "stdDevAccuracy");
            final int _cursorIndexOfActualDistance = t5.a_2.e(_cursor, "actualDistance");
            final List<LocationStatistics> _result = new ArrayList<LocationStatistics>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LocationStatistics _item;
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                // The timestamp goes through the constructor; the other fields are set after
                // construction.
                _item = new LocationStatistics(_tmpTimestamp);
                _item.meanAccuracy = _cursor.getDouble(_cursorIndexOfMeanAccuracy);
                _item.stdDevAccuracy = _cursor.getDouble(_cursorIndexOfStdDevAccuracy);
                _item.actualDistance = _cursor.getDouble(_cursorIndexOfActualDistance);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
