/*
 * Implements the odometer-reading data access over a Room database by mapping each OdoReadingV2
 * object to the 28 columns of the OdoReadingV2 table. Writes use three reusable statements built
 * in the constructor: a full-row insert, a full-row update keyed by odoReadingID, and a one-column
 * update that sets synced to 1. Reads select whole rows and copy every column back into new
 * objects. They cover unsynced rows, the most recently modified row, or one row by id. Every write
 * method opens its own database transaction. The upsert keeps the parent's logic and runs it
 * inside one outer transaction.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import fenbevia.co.in.sensephone.model.OdoReadingV2;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Subclasses OdometerReadingDao and supplies the SQL and cursor mapping for its methods;
 * upsertOdoReading is the one override that hands control back to the parent's body.
 */
public final class OdoReadingDaoImpl extends OdometerReadingDao {
  /**
   * Database that every query and statement runs on; its beginTransaction/endTransaction pair
   * wraps each write so that a thrown exception rolls the change back.
   */
  private final RoomDatabase __db;

  /**
   * Reusable full-row INSERT that binds all 28 columns from one object, and is shared across calls
   * instead of being compiled each time.
   */
  private final EntityInsertionAdapter<OdoReadingV2> __insertionAdapterOfOdoReadingV2;

  /**
   * Reusable full-row UPDATE that overwrites every column of the row whose odoReadingID equals the
   * object's own id.
   */
  private final EntityDeletionOrUpdateAdapter<OdoReadingV2> __updateAdapterOfOdoReadingV2;

  /**
   * Reusable one-parameter UPDATE that changes only the synced column for a single id.
   */
  private final SharedSQLiteStatement __markSyncedQuery;

  /**
   * Only stores the database and builds the three statement holders; no SQL is executed in the
   * constructor.
   */
  public OdoReadingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOdoReadingV2 = new EntityInsertionAdapter<OdoReadingV2>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate key if the table declares
        // one, throw; the caller's transaction then ends unmarked and the insert is rolled back.
        // This column order fixes the bind positions 1 to 28 used below.
        return "INSERT OR ABORT INTO `OdoReadingV2` (`odoReadingID`,`skip`,`skipReason`,`expenseRate`,`inReading`,`inPhotoID`,`inTimestamp`,`inAttendanceID`,`inLat`,`inLon`,`outReading`,`outPhotoID`,`outTimestamp`,`outAttendanceID`,`outLat`,`outLon`,`taskId`,`modeOfTransport`,`createdTs`,`lastModifiedTs`,`synced`,`inOcrReading`,`inOcrReadingConfidence`,`outOcrReading`,`outOcrReadingConfidence`,`inInternetConnected`,`outInternetConnected`,`isOdometerOcrEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OdoReadingV2 value) {
        if (value.odoReadingID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.odoReadingID);
        }
        stmt.bindLong(2, value.skip);
        if (value.skipReason == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.skipReason);
        }
        stmt.bindDouble(4, value.expenseRate);
        stmt.bindLong(5, value.inReading);
        if (value.inPhotoID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.inPhotoID);
        }
        // Timestamps are longs bound as INTEGER unchanged, with no unit conversion.
        stmt.bindLong(7, value.inTimestamp);
        if (value.inAttendanceID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.inAttendanceID);
        }
        stmt.bindDouble(9, value.inLat);
        stmt.bindDouble(10, value.inLon);
        stmt.bindLong(11, value.outReading);
        if (value.outPhotoID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.outPhotoID);
        }
        stmt.bindLong(13, value.outTimestamp);
        if (value.outAttendanceID == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.outAttendanceID);
        }
        stmt.bindDouble(15, value.outLat);
        stmt.bindDouble(16, value.outLon);
        if (value.taskId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.taskId);
        }
        stmt.bindLong(18, value.modeOfTransport);
        stmt.bindLong(19, value.createdTs);
        stmt.bindLong(20, value.lastModifiedTs);
        final int _tmp;
        // SQLite has no boolean type, so synced is stored as 1 for true and 0 for false; the
        // unsynced query depends on this exact 0.
        _tmp = value.synced ? 1 : 0;
        stmt.bindLong(21, _tmp);
        stmt.bindLong(22, value.inOcrReading);
        if (value.inOcrReadingConfidence == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.inOcrReadingConfidence);
        }
        stmt.bindLong(24, value.outOcrReading);
        if (value.outOcrReadingConfidence == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.outOcrReadingConfidence);
        }
        stmt.bindLong(26, value.inInternetConnected);
        stmt.bindLong(27, value.outInternetConnected);
        stmt.bindLong(28, value.isOdometerOcrEnabled);
      }
    };
    this.__updateAdapterOfOdoReadingV2 = new EntityDeletionOrUpdateAdapter<OdoReadingV2>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the passed object, including synced and odoReadingID
        // itself. A stale object therefore replaces newer values: one still holding synced=false
        // turns a row already marked synced back to 0.
        return "UPDATE OR ABORT `OdoReadingV2` SET `odoReadingID` = ?,`skip` = ?,`skipReason` = ?,`expenseRate` = ?,`inReading` = ?,`inPhotoID` = ?,`inTimestamp` = ?,`inAttendanceID` = ?,`inLat` = ?,`inLon` = ?,`outReading` = ?,`outPhotoID` = ?,`outTimestamp` = ?,`outAttendanceID` = ?,`outLat` = ?,`outLon` = ?,`taskId` = ?,`modeOfTransport` = ?,`createdTs` = ?,`lastModifiedTs` = ?,`synced` = ?,`inOcrReading` = ?,`inOcrReadingConfidence` = ?,`outOcrReading` = ?,`outOcrReadingConfidence` = ?,`inInternetConnected` = ?,`outInternetConnected` = ?,`isOdometerOcrEnabled` = ? WHERE `odoReadingID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OdoReadingV2 value) {
        if (value.odoReadingID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.odoReadingID);
        }
        stmt.bindLong(2, value.skip);
        if (value.skipReason == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.skipReason);
        }
        stmt.bindDouble(4, value.expenseRate);
        stmt.bindLong(5, value.inReading);
        if (value.inPhotoID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.inPhotoID);
        }
        stmt.bindLong(7, value.inTimestamp);
        if (value.inAttendanceID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.inAttendanceID);
        }
        stmt.bindDouble(9, value.inLat);
        stmt.bindDouble(10, value.inLon);
        stmt.bindLong(11, value.outReading);
        if (value.outPhotoID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.outPhotoID);
        }
        stmt.bindLong(13, value.outTimestamp);
        if (value.outAttendanceID == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.outAttendanceID);
        }
        stmt.bindDouble(15, value.outLat);
        stmt.bindDouble(16, value.outLon);
        if (value.taskId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.taskId);
        }
        stmt.bindLong(18, value.modeOfTransport);
        stmt.bindLong(19, value.createdTs);
        stmt.bindLong(20, value.lastModifiedTs);
        final int _tmp;
        _tmp = value.synced ? 1 : 0;
        stmt.bindLong(21, _tmp);
        stmt.bindLong(22, value.inOcrReading);
        if (value.inOcrReadingConfidence == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.inOcrReadingConfidence);
        }
        stmt.bindLong(24, value.outOcrReading);
        if (value.outOcrReadingConfidence == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.outOcrReadingConfidence);
        }
        stmt.bindLong(26, value.inInternetConnected);
        stmt.bindLong(27, value.outInternetConnected);
        stmt.bindLong(28, value.isOdometerOcrEnabled);
        // key for the WHERE clause
        if (value.odoReadingID == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.odoReadingID);
        }
      }
    };
    // A shared statement keeps one compiled copy, handed out through acquire and release; each
    // caller must release it so the next call can reuse that copy.
    this.__markSyncedQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OdoReadingV2 set synced=1 where odoReadingID = ?";
        return _query;
      }
    };
  }

  /**
   * Returns no type converters, because every field maps straight to an INTEGER, REAL or TEXT
   * column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<OdoReadingV2> getAllUnsyncedOdoReadings() {
    final String _sql = "SELECT * FROM OdoReadingV2 where synced = 0";
    // The 0 is the number of bind arguments in the SQL; the pooled query object goes back to the
    // pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that the caller is not inside a suspending transaction; in that case it throws
    // instead of running the query.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned rather than an in-memory copy, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of SELECT * does not matter; a missing column
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfOdoReadingID = CursorUtil.getColumnIndexOrThrow(_cursor, "odoReadingID");
      final int _cursorIndexOfSkip = CursorUtil.getColumnIndexOrThrow(_cursor, "skip");
      final int _cursorIndexOfSkipReason = CursorUtil.getColumnIndexOrThrow(_cursor, "skipReason");
      final int _cursorIndexOfExpenseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseRate");
      final int _cursorIndexOfInReading = CursorUtil.getColumnIndexOrThrow(_cursor, "inReading");
      final int _cursorIndexOfInPhotoID = CursorUtil.getColumnIndexOrThrow(_cursor, "inPhotoID");
      final int _cursorIndexOfInTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "inTimestamp");
      final int _cursorIndexOfInAttendanceID = CursorUtil.getColumnIndexOrThrow(_cursor, "inAttendanceID");
      final int _cursorIndexOfInLat = CursorUtil.getColumnIndexOrThrow(_cursor, "inLat");
      final int _cursorIndexOfInLon = CursorUtil.getColumnIndexOrThrow(_cursor, "inLon");
      final int _cursorIndexOfOutReading = CursorUtil.getColumnIndexOrThrow(_cursor, "outReading");
      final int _cursorIndexOfOutPhotoID = CursorUtil.getColumnIndexOrThrow(_cursor, "outPhotoID");
      final int _cursorIndexOfOutTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "outTimestamp");
      final int _cursorIndexOfOutAttendanceID = CursorUtil.getColumnIndexOrThrow(_cursor, "outAttendanceID");
      final int _cursorIndexOfOutLat = CursorUtil.getColumnIndexOrThrow(_cursor, "outLat");
      final int _cursorIndexOfOutLon = CursorUtil.getColumnIndexOrThrow(_cursor, "outLon");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfModeOfTransport = CursorUtil.getColumnIndexOrThrow(_cursor, "modeOfTransport");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfInOcrReading = CursorUtil.getColumnIndexOrThrow(_cursor, "inOcrReading");
      final int _cursorIndexOfInOcrReadingConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "inOcrReadingConfidence");
      final int _cursorIndexOfOutOcrReading = CursorUtil.getColumnIndexOrThrow(_cursor, "outOcrReading");
      final int _cursorIndexOfOutOcrReadingConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "outOcrReadingConfidence");
      final int _cursorIndexOfInInternetConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "inInternetConnected");
      final int _cursorIndexOfOutInternetConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "outInternetConnected");
      final int _cursorIndexOfIsOdometerOcrEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOdometerOcrEnabled");
      // Sizes the list to the cursor's row count up front; each loop pass builds one new object
      // per row.
      final List<OdoReadingV2> _result = new ArrayList<OdoReadingV2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OdoReadingV2 _item;
        _item = new OdoReadingV2();
        // Each nullable TEXT column is tested with isNull first, so a SQL NULL becomes a Java null
        // field.
        if (_cursor.isNull(_cursorIndexOfOdoReadingID)) {
          _item.odoReadingID = null;
        } else {
          _item.odoReadingID = _cursor.getString(_cursorIndexOfOdoReadingID);
        }
        _item.skip = _cursor.getInt(_cursorIndexOfSkip);
        if (_cursor.isNull(_cursorIndexOfSkipReason)) {
          _item.skipReason = null;
        } else {
          _item.skipReason = _cursor.getString(_cursorIndexOfSkipReason);
        }
        _item.expenseRate = _cursor.getDouble(_cursorIndexOfExpenseRate);
        _item.inReading = _cursor.getInt(_cursorIndexOfInReading);
        if (_cursor.isNull(_cursorIndexOfInPhotoID)) {
          _item.inPhotoID = null;
        } else {
          _item.inPhotoID = _cursor.getString(_cursorIndexOfInPhotoID);
        }
        _item.inTimestamp = _cursor.getLong(_cursorIndexOfInTimestamp);
        if (_cursor.isNull(_cursorIndexOfInAttendanceID)) {
          _item.inAttendanceID = null;
        } else {
          _item.inAttendanceID = _cursor.getString(_cursorIndexOfInAttendanceID);
        }
        _item.inLat = _cursor.getDouble(_cursorIndexOfInLat);
        _item.inLon = _cursor.getDouble(_cursorIndexOfInLon);
        _item.outReading = _cursor.getInt(_cursorIndexOfOutReading);
        if (_cursor.isNull(_cursorIndexOfOutPhotoID)) {
          _item.outPhotoID = null;
        } else {
          _item.outPhotoID = _cursor.getString(_cursorIndexOfOutPhotoID);
        }
        _item.outTimestamp = _cursor.getLong(_cursorIndexOfOutTimestamp);
        if (_cursor.isNull(_cursorIndexOfOutAttendanceID)) {
          _item.outAttendanceID = null;
        } else {
          _item.outAttendanceID = _cursor.getString(_cursorIndexOfOutAttendanceID);
        }
        _item.outLat = _cursor.getDouble(_cursorIndexOfOutLat);
        _item.outLon = _cursor.getDouble(_cursorIndexOfOutLon);
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.modeOfTransport = _cursor.getInt(_cursorIndexOfModeOfTransport);
        _item.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        _item.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        // Any nonzero stored value reads back as true, so only a stored 0 counts as unsynced here,
        // matching the WHERE clause above.
        _item.synced = _tmp != 0;
        _item.inOcrReading = _cursor.getInt(_cursorIndexOfInOcrReading);
        if (_cursor.isNull(_cursorIndexOfInOcrReadingConfidence)) {
          _item.inOcrReadingConfidence = null;
        } else {
          _item.inOcrReadingConfidence = _cursor.getString(_cursorIndexOfInOcrReadingConfidence);
        }
        _item.outOcrReading = _cursor.getInt(_cursorIndexOfOutOcrReading);
        if (_cursor.isNull(_cursorIndexOfOutOcrReadingConfidence)) {
          _item.outOcrReadingConfidence = null;
        } else {
          _item.outOcrReadingConfidence = _cursor.getString(_cursorIndexOfOutOcrReadingConfidence);
        }
        _item.inInternetConnected = _cursor.getInt(_cursorIndexOfInInternetConnected);
        _item.outInternetConnected = _cursor.getInt(_cursorIndexOfOutInternetConnected);
        _item.isOdometerOcrEnabled = _cursor.getInt(_cursorIndexOfIsOdometerOcrEnabled);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OdoReadingV2 getLastOdometerReading() {
    final String _sql = "SELECT * FROM OdoReadingV2 order by lastModifiedTs desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOdoReadingID = CursorUtil.getColumnIndexOrThrow(_cursor, "odoReadingID");
      final int _cursorIndexOfSkip = CursorUtil.getColumnIndexOrThrow(_cursor, "skip");
      final int _cursorIndexOfSkipReason = CursorUtil.getColumnIndexOrThrow(_cursor, "skipReason");
      final int _cursorIndexOfExpenseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseRate");
      final int _cursorIndexOfInReading = CursorUtil.getColumnIndexOrThrow(_cursor, "inReading");
      final int _cursorIndexOfInPhotoID = CursorUtil.getColumnIndexOrThrow(_cursor, "inPhotoID");
      final int _cursorIndexOfInTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "inTimestamp");
      final int _cursorIndexOfInAttendanceID = CursorUtil.getColumnIndexOrThrow(_cursor, "inAttendanceID");
      final int _cursorIndexOfInLat = CursorUtil.getColumnIndexOrThrow(_cursor, "inLat");
      final int _cursorIndexOfInLon = CursorUtil.getColumnIndexOrThrow(_cursor, "inLon");
      final int _cursorIndexOfOutReading = CursorUtil.getColumnIndexOrThrow(_cursor, "outReading");
      final int _cursorIndexOfOutPhotoID = CursorUtil.getColumnIndexOrThrow(_cursor, "outPhotoID");
      final int _cursorIndexOfOutTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "outTimestamp");
      final int _cursorIndexOfOutAttendanceID = CursorUtil.getColumnIndexOrThrow(_cursor, "outAttendanceID");
      final int _cursorIndexOfOutLat = CursorUtil.getColumnIndexOrThrow(_cursor, "outLat");
      final int _cursorIndexOfOutLon = CursorUtil.getColumnIndexOrThrow(_cursor, "outLon");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfModeOfTransport = CursorUtil.getColumnIndexOrThrow(_cursor, "modeOfTransport");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfInOcrReading = CursorUtil.getColumnIndexOrThrow(_cursor, "inOcrReading");
      final int _cursorIndexOfInOcrReadingConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "inOcrReadingConfidence");
      final int _cursorIndexOfOutOcrReading = CursorUtil.getColumnIndexOrThrow(_cursor, "outOcrReading");
      final int _cursorIndexOfOutOcrReadingConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "outOcrReadingConfidence");
      final int _cursorIndexOfInInternetConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "inInternetConnected");
      final int _cursorIndexOfOutInternetConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "outInternetConnected");
      final int _cursorIndexOfIsOdometerOcrEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOdometerOcrEnabled");
      final OdoReadingV2 _result;
      // moveToFirst is false only when the query returned no rows, which leads to the null branch
      // below.
      if (_cursor.moveToFirst()) {
        _result = new OdoReadingV2();
        if (_cursor.isNull(_cursorIndexOfOdoReadingID)) {
          _result.odoReadingID = null;
        } else {
          _result.odoReadingID = _cursor.getString(_cursorIndexOfOdoReadingID);
        }
        _result.skip = _cursor.getInt(_cursorIndexOfSkip);
        if (_cursor.isNull(_cursorIndexOfSkipReason)) {
          _result.skipReason = null;
        } else {
          _result.skipReason = _cursor.getString(_cursorIndexOfSkipReason);
        }
        _result.expenseRate = _cursor.getDouble(_cursorIndexOfExpenseRate);
        _result.inReading = _cursor.getInt(_cursorIndexOfInReading);
        if (_cursor.isNull(_cursorIndexOfInPhotoID)) {
          _result.inPhotoID = null;
        } else {
          _result.inPhotoID = _cursor.getString(_cursorIndexOfInPhotoID);
        }
        _result.inTimestamp = _cursor.getLong(_cursorIndexOfInTimestamp);
        if (_cursor.isNull(_cursorIndexOfInAttendanceID)) {
          _result.inAttendanceID = null;
        } else {
          _result.inAttendanceID = _cursor.getString(_cursorIndexOfInAttendanceID);
        }
        _result.inLat = _cursor.getDouble(_cursorIndexOfInLat);
        _result.inLon = _cursor.getDouble(_cursorIndexOfInLon);
        _result.outReading = _cursor.getInt(_cursorIndexOfOutReading);
        if (_cursor.isNull(_cursorIndexOfOutPhotoID)) {
          _result.outPhotoID = null;
        } else {
          _result.outPhotoID = _cursor.getString(_cursorIndexOfOutPhotoID);
        }
        _result.outTimestamp = _cursor.getLong(_cursorIndexOfOutTimestamp);
        if (_cursor.isNull(_cursorIndexOfOutAttendanceID)) {
          _result.outAttendanceID = null;
        } else {
          _result.outAttendanceID = _cursor.getString(_cursorIndexOfOutAttendanceID);
        }
        _result.outLat = _cursor.getDouble(_cursorIndexOfOutLat);
        _result.outLon = _cursor.getDouble(_cursorIndexOfOutLon);
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _result.taskId = null;
        } else {
          _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.modeOfTransport = _cursor.getInt(_cursorIndexOfModeOfTransport);
        _result.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        _result.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _result.synced = _tmp != 0;
        _result.inOcrReading = _cursor.getInt(_cursorIndexOfInOcrReading);
        if (_cursor.isNull(_cursorIndexOfInOcrReadingConfidence)) {
          _result.inOcrReadingConfidence = null;
        } else {
          _result.inOcrReadingConfidence = _cursor.getString(_cursorIndexOfInOcrReadingConfidence);
        }
        _result.outOcrReading = _cursor.getInt(_cursorIndexOfOutOcrReading);
        if (_cursor.isNull(_cursorIndexOfOutOcrReadingConfidence)) {
          _result.outOcrReadingConfidence = null;
        } else {
          _result.outOcrReadingConfidence = _cursor.getString(_cursorIndexOfOutOcrReadingConfidence);
        }
        _result.inInternetConnected = _cursor.getInt(_cursorIndexOfInInternetConnected);
        _result.outInternetConnected = _cursor.getInt(_cursorIndexOfOutInternetConnected);
        _result.isOdometerOcrEnabled = _cursor.getInt(_cursorIndexOfIsOdometerOcrEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OdoReadingV2 getOdoReadingById(String odoReadingId) {
    final String _sql = "SELECT * FROM OdoReadingV2 where odoReadingID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (odoReadingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, odoReadingId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOdoReadingID = CursorUtil.getColumnIndexOrThrow(_cursor, "odoReadingID");
      final int _cursorIndexOfSkip = CursorUtil.getColumnIndexOrThrow(_cursor, "skip");
      final int _cursorIndexOfSkipReason = CursorUtil.getColumnIndexOrThrow(_cursor, "skipReason");
      final int _cursorIndexOfExpenseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseRate");
      final int _cursorIndexOfInReading = CursorUtil.getColumnIndexOrThrow(_cursor, "inReading");
      final int _cursorIndexOfInPhotoID = CursorUtil.getColumnIndexOrThrow(_cursor, "inPhotoID");
      final int _cursorIndexOfInTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "inTimestamp");
      final int _cursorIndexOfInAttendanceID = CursorUtil.getColumnIndexOrThrow(_cursor, "inAttendanceID");
      final int _cursorIndexOfInLat = CursorUtil.getColumnIndexOrThrow(_cursor, "inLat");
      final int _cursorIndexOfInLon = CursorUtil.getColumnIndexOrThrow(_cursor, "inLon");
      final int _cursorIndexOfOutReading = CursorUtil.getColumnIndexOrThrow(_cursor, "outReading");
      final int _cursorIndexOfOutPhotoID = CursorUtil.getColumnIndexOrThrow(_cursor, "outPhotoID");
      final int _cursorIndexOfOutTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "outTimestamp");
      final int _cursorIndexOfOutAttendanceID = CursorUtil.getColumnIndexOrThrow(_cursor, "outAttendanceID");
      final int _cursorIndexOfOutLat = CursorUtil.getColumnIndexOrThrow(_cursor, "outLat");
      final int _cursorIndexOfOutLon = CursorUtil.getColumnIndexOrThrow(_cursor, "outLon");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfModeOfTransport = CursorUtil.getColumnIndexOrThrow(_cursor, "modeOfTransport");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfInOcrReading = CursorUtil.getColumnIndexOrThrow(_cursor, "inOcrReading");
      final int _cursorIndexOfInOcrReadingConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "inOcrReadingConfidence");
      final int _cursorIndexOfOutOcrReading = CursorUtil.getColumnIndexOrThrow(_cursor, "outOcrReading");
      final int _cursorIndexOfOutOcrReadingConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "outOcrReadingConfidence");
      final int _cursorIndexOfInInternetConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "inInternetConnected");
      final int _cursorIndexOfOutInternetConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "outInternetConnected");
      final int _cursorIndexOfIsOdometerOcrEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOdometerOcrEnabled");
      final OdoReadingV2 _result;
      // If several rows shared the id, only the first one the cursor returns is mapped; no match
      // yields null.
      if (_cursor.moveToFirst()) {
        _result = new OdoReadingV2();
        if (_cursor.isNull(_cursorIndexOfOdoReadingID)) {
          _result.odoReadingID = null;
        } else {
          _result.odoReadingID = _cursor.getString(_cursorIndexOfOdoReadingID);
        }
        _result.skip = _cursor.getInt(_cursorIndexOfSkip);
        if (_cursor.isNull(_cursorIndexOfSkipReason)) {
          _result.skipReason = null;
        } else {
          _result.skipReason = _cursor.getString(_cursorIndexOfSkipReason);
        }
        _result.expenseRate = _cursor.getDouble(_cursorIndexOfExpenseRate);
        _result.inReading = _cursor.getInt(_cursorIndexOfInReading);
        if (_cursor.isNull(_cursorIndexOfInPhotoID)) {
          _result.inPhotoID = null;
        } else {
          _result.inPhotoID = _cursor.getString(_cursorIndexOfInPhotoID);
        }
        _result.inTimestamp = _cursor.getLong(_cursorIndexOfInTimestamp);
        if (_cursor.isNull(_cursorIndexOfInAttendanceID)) {
          _result.inAttendanceID = null;
        } else {
          _result.inAttendanceID = _cursor.getString(_cursorIndexOfInAttendanceID);
        }
        _result.inLat = _cursor.getDouble(_cursorIndexOfInLat);
        _result.inLon = _cursor.getDouble(_cursorIndexOfInLon);
        _result.outReading = _cursor.getInt(_cursorIndexOfOutReading);
        if (_cursor.isNull(_cursorIndexOfOutPhotoID)) {
          _result.outPhotoID = null;
        } else {
          _result.outPhotoID = _cursor.getString(_cursorIndexOfOutPhotoID);
        }
        _result.outTimestamp = _cursor.getLong(_cursorIndexOfOutTimestamp);
        if (_cursor.isNull(_cursorIndexOfOutAttendanceID)) {
          _result.outAttendanceID = null;
        } else {
          _result.outAttendanceID = _cursor.getString(_cursorIndexOfOutAttendanceID);
        }
        _result.outLat = _cursor.getDouble(_cursorIndexOfOutLat);
        _result.outLon = _cursor.getDouble(_cursorIndexOfOutLon);
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _result.taskId = null;
        } else {
          _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.modeOfTransport = _cursor.getInt(_cursorIndexOfModeOfTransport);
        _result.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        _result.lastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _result.synced = _tmp != 0;
        _result.inOcrReading = _cursor.getInt(_cursorIndexOfInOcrReading);
        if (_cursor.isNull(_cursorIndexOfInOcrReadingConfidence)) {
          _result.inOcrReadingConfidence = null;
        } else {
          _result.inOcrReadingConfidence = _cursor.getString(_cursorIndexOfInOcrReadingConfidence);
        }
        _result.outOcrReading = _cursor.getInt(_cursorIndexOfOutOcrReading);
        if (_cursor.isNull(_cursorIndexOfOutOcrReadingConfidence)) {
          _result.outOcrReadingConfidence = null;
        } else {
          _result.outOcrReadingConfidence = _cursor.getString(_cursorIndexOfOutOcrReadingConfidence);
        }
        _result.inInternetConnected = _cursor.getInt(_cursorIndexOfInInternetConnected);
        _result.outInternetConnected = _cursor.getInt(_cursorIndexOfOutInternetConnected);
        _result.isOdometerOcrEnabled = _cursor.getInt(_cursorIndexOfIsOdometerOcrEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertOdometerReading(OdoReadingV2 odoReadingV2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOdoReadingV2.insert(odoReadingV2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markOdoSynced(String odoId) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction opens, and the statement is released in finally even
    // when the update throws, so the shared copy stays reusable.
    final SupportSQLiteStatement _stmt = __markSyncedQuery.acquire();
    int _argIndex = 1;
    if (odoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, odoId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __markSyncedQuery.release(_stmt);
    }
  }

  @Override
  void updateOdometerReading(OdoReadingV2 odoReadingV2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object, runs the keyed UPDATE and returns the changed-row count, which is
      // ignored here.
      __updateAdapterOfOdoReadingV2.handle(odoReadingV2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertOdoReading(OdoReadingV2 odoReadingV2) {
    // runs the base implementation inside one transaction
    __db.beginTransaction();
    try {
      // super runs the parent's own body; calling upsertOdoReading without super would dispatch
      // back to this override and recurse without end.
      super.upsertOdoReading(odoReadingV2);
      // Reached only when the base body returns without throwing; without this call endTransaction
      // would roll the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
