/*
 * Maps Photo objects to and from rows of the SQLite table photo through the Room runtime. It
 * implements each query and update declared by PhotoDao. Writes go through one insertion adapter
 * and four reusable statements, all built once in the constructor around the same RoomDatabase.
 * Each write runs inside its own transaction. One-shot reads open a cursor, copy every row into a
 * new Photo and close the cursor before returning. The LiveData reads bind their arguments once
 * and re-run the same query when the tracker reports a change to the photo table. Two integer flag
 * columns, dirty and synced, are set to 1 or 0 by inserts and updates here and are filtered on by
 * the reads.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import fenbevia.co.in.sensephone.model.Photo;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every query in this class names the same thirteen photo columns, so adding or renaming a Photo
 * field means changing the insert SQL, the bind method and each row-copying block together.
 */
public final class PhotoDaoImpl extends PhotoDao {
  /**
   * Every query, transaction and invalidation lookup goes through this single database handle,
   * which the constructor stores and the class never replaces.
   */
  private final RoomDatabase database;

  /**
   * Builds and binds the INSERT statement for insertPhoto; its bind method must list values in
   * exactly the column order of its SQL.
   */
  private final EntityInsertionAdapter<Photo> insertionAdapter;

  /**
   * Shared statement for deleteOldPhotoData; its one parameter is rebound on every call before
   * execution.
   */
  private final SharedSQLiteStatement deleteOldPhotoDataStatement;

  /**
   * Shared statement with no parameters, used only by deleteAllDangerous.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Shared statement that clears the dirty flag of the single photo whose ID is bound as its
   * parameter.
   */
  private final SharedSQLiteStatement markNonDirtyStatement;

  /**
   * Shared statement that sets the synced flag of the single photo whose ID is bound as its
   * parameter.
   */
  private final SharedSQLiteStatement markSyncedStatement;

  /**
   * Only supplies SQL text and binding code to the adapter and statements; no query runs until one
   * of the DAO methods is called.
   */
  public PhotoDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Photo>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a uniqueness or other table
        // constraint instead of raising an error, so inserting a Photo whose key already exists
        // leaves the stored row unchanged and throws nothing.
        return "INSERT OR IGNORE INTO `Photo` (`photoID`,`synced`,`photoURL`,`photoPath`,`description`,`photoAddress`,`timestamp`,`date`,`latitude`,`longitude`,`taskID`,`category`,`dirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Photo photo) {
        // Parameter numbers start at 1 and follow the column list above: 1 photoID, 2 synced, 3
        // photoURL, through 13 dirty. Each String field is bound as SQL NULL when it is null.
        if (photo.photoID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, photo.photoID);
        }
        // The boolean is stored as an integer, 1 for true and 0 for false; the reads and the
        // synced=0 filters rely on these two values.
        stmt.bindLong(2, photo.synced ? 1L : 0L);
        if (photo.photoURL == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, photo.photoURL);
        }
        if (photo.photoPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, photo.photoPath);
        }
        if (photo.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, photo.description);
        }
        if (photo.photoAddress == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, photo.photoAddress);
        }
        // timestamp is a primitive long, so it is always bound and can never be NULL from this
        // insert; deleteOldPhotoData compares against it.
        stmt.bindLong(7, photo.timestamp);
        if (photo.date == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, photo.date);
        }
        // Latitude and longitude are primitive doubles, so a Photo with no location set is stored
        // with its default values rather than NULL.
        stmt.bindDouble(9, photo.latitude);
        stmt.bindDouble(10, photo.longitude);
        if (photo.taskID == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, photo.taskID);
        }
        if (photo.category == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, photo.category);
        }
        // Written as 1 or 0 like synced, so a newly inserted photo with dirty true is returned by
        // getAllDirtyPhotos until markPhotoNonDirty clears it.
        stmt.bindLong(13, photo.dirty ? 1L : 0L);
      }
    };
    this.deleteOldPhotoDataStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: with a cutoff of 1000, a row with timestamp 999 is deleted and
        // a row with timestamp 1000 is kept.
        final String _query = "DELETE from photo where timestamp < ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row of the table in one statement.
        final String _query = "DELETE FROM photo";
        return _query;
      }
    };
    this.markNonDirtyStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If no row has the bound ID, or the ID is null, the update matches nothing and has no
        // effect, because in SQL a comparison with NULL is never true.
        final String _query = "UPDATE photo set dirty=0 where photoID = ?";
        return _query;
      }
    };
    this.markSyncedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only ever sets synced to 1; no statement in this class sets it back to 0 apart from
        // inserting a new row.
        final String _query = "UPDATE photo set synced=1 where photoID = ?";
        return _query;
      }
    };
  }

  /**
   * Returns no converters because every Photo field is a String, boolean, long or double that
   * binds directly to a SQLite type.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllDangerous() {
    // Guards against running this blocking call inside a suspending Room transaction, and does so
    // before any statement is acquired.
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // The statement is acquired before the transaction starts so that the finally block can always
    // return it, even when beginTransaction or the delete throws.
    database.beginTransaction();
    try {
      // The count of deleted rows is returned by the call but not used here.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // If the delete threw, setTransactionSuccessful was skipped, so ending the transaction here
      // rolls it back and the table keeps its rows.
      database.endTransaction();
      // Releasing after endTransaction hands the compiled statement back to the shared holder so
      // that the next call can reuse it.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public int deleteOldPhotoData(long timestamp) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteOldPhotoDataStatement.acquire();
    // The cutoff is bound before the transaction begins; because the statement is shared, the
    // value has to be set again on every call.
    _stmt.bindLong(1, timestamp);
    database.beginTransaction();
    try {
      // Returns how many rows the delete removed, for example 3 when three rows had older
      // timestamps, or 0 when none did.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      // The result is returned from inside try, so the finally block still ends the transaction
      // and releases the statement before the caller gets the count.
      return _result;
    } finally {
      database.endTransaction();
      deleteOldPhotoDataStatement.release(_stmt);
    }
  }

  @Override
  public List<Photo> getAllDirtyPhotos() {
    // Selects rows whose dirty flag equals exactly 1, the value insertPhoto writes for a true
    // dirty field.
    final String _sql = "SELECT * FROM photo where dirty=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The cursor is opened outside the try block, so if the query itself throws, nothing needs
    // closing; the statement is then not released either.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each column position is looked up by name once, before the loop, so the row-copying code
      // below reads by index instead of searching names on every row.
      final int _cursorIndexOfPhotoID = CursorUtil.getColumnIndex(_cursor, "photoID");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndex(_cursor, "synced");
      final int _cursorIndexOfPhotoURL = CursorUtil.getColumnIndex(_cursor, "photoURL");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndex(_cursor, "photoPath");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfPhotoAddress = CursorUtil.getColumnIndex(_cursor, "photoAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndex(_cursor, "taskID");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
      // The list is presized to the number of rows the cursor reports, so adding each Photo does
      // not trigger a resize.
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Photo _item;
        _item = new Photo();
        // String columns are checked for NULL first so that a missing value becomes a null Java
        // field instead of a value read from an empty column.
        if (_cursor.isNull(_cursorIndexOfPhotoID)) {
          _item.photoID = null;
        } else {
          _item.photoID = _cursor.getString(_cursorIndexOfPhotoID);
        }
        final int _tmp;
        // Any nonzero integer reads as true, so 1 becomes synced and 0 becomes not synced.
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _item.synced = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfPhotoURL)) {
          _item.photoURL = null;
        } else {
          _item.photoURL = _cursor.getString(_cursorIndexOfPhotoURL);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
          _item.photoPath = null;
        } else {
          _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoAddress)) {
          _item.photoAddress = null;
        } else {
          _item.photoAddress = _cursor.getString(_cursorIndexOfPhotoAddress);
        }
        // Primitive columns are read without a NULL check because insertPhoto always writes them.
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfTaskID)) {
          _item.taskID = null;
        } else {
          _item.taskID = _cursor.getString(_cursorIndexOfTaskID);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
        _item.dirty = _tmp_1 != 0;
        _result.add(_item);
      }
      // When no row is dirty the loop never runs and an empty list is returned, never null.
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen in finally so
      // that an exception while copying rows does not leak them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getAllPhotoCount() {
    // count(*) yields exactly one non-null row, so the method returns the number of rows, 0 for an
    // empty table, even though it also handles a NULL or missing row.
    final String _sql = "SELECT count(*) FROM photo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Integer _result;
      // moveToFirst returns false only if the cursor is empty; in that case the method returns
      // null instead of 0.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          // getInt reads the count as a 32-bit value, and autoboxing turns it into the returned
          // Integer.
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
  public Integer getAllUnsycedPhotoCount() {
    // Counts rows whose synced flag is 0; a row stops being counted once markPhotoSynced sets the
    // flag to 1 for its photoID.
    final String _sql = "SELECT count(*) FROM photo where synced=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Integer _result;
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
      _statement.release();
    }
  }

  @Override
  public List<Photo> getAllUnsycedPhotos() {
    // Returns full rows for the same synced=0 filter used by getAllUnsycedPhotoCount, so the size
    // of this list matches that count when the table does not change between the two calls.
    final String _sql = "SELECT * FROM photo where synced=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPhotoID = CursorUtil.getColumnIndex(_cursor, "photoID");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndex(_cursor, "synced");
      final int _cursorIndexOfPhotoURL = CursorUtil.getColumnIndex(_cursor, "photoURL");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndex(_cursor, "photoPath");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfPhotoAddress = CursorUtil.getColumnIndex(_cursor, "photoAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndex(_cursor, "taskID");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
      // An empty table, or one where every row is synced, gives an empty list.
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Photo _item;
        _item = new Photo();
        if (_cursor.isNull(_cursorIndexOfPhotoID)) {
          _item.photoID = null;
        } else {
          _item.photoID = _cursor.getString(_cursorIndexOfPhotoID);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _item.synced = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfPhotoURL)) {
          _item.photoURL = null;
        } else {
          _item.photoURL = _cursor.getString(_cursorIndexOfPhotoURL);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
          _item.photoPath = null;
        } else {
          _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoAddress)) {
          _item.photoAddress = null;
        } else {
          _item.photoAddress = _cursor.getString(_cursorIndexOfPhotoAddress);
        }
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfTaskID)) {
          _item.taskID = null;
        } else {
          _item.taskID = _cursor.getString(_cursorIndexOfTaskID);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
        // dirty is copied as well, so callers get each row's dirty and synced state together.
        _item.dirty = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getAllUnsyncedPhotoLiveCount() {
    // Same filter as getAllUnsycedPhotoCount, but the result is delivered through LiveData and
    // refreshed after writes to photo.
    final String _sql = "SELECT count(*) FROM photo where synced = 0";
    // The query object is created once here and kept by the callable for as long as the LiveData
    // lives; it is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument is passed through unchanged, the same value the one-shot queries pass to
    // DBUtil.query.
    return database.getInvalidationTracker().createLiveData(new String[]{"photo"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each time the tracker re-runs the callable, the same bound query opens a fresh cursor,
        // so observers get a new count after every change to the photo table.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // As in the one-shot count, a missing row gives null, while a normal result is the row
            // count.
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
          // Only the cursor is closed here; the query object must stay usable for the next
          // refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
          // The query object is released only when the callable is finalized by the garbage
          // collector, not when observers stop listening.
          _statement.release();
      }
    });
  }

  @Override
  public List<Photo> getIndpendentPhotosForDate(String date) {
    // Matches rows with the given date and no task; taskID is tested with IS NULL because taskID =
    // NULL would never be true.
    final String _sql = "SELECT * FROM photo where date = ? and taskID is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null date is bound as SQL NULL, and date = NULL matches no row, so passing null returns an
    // empty list.
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPhotoID = CursorUtil.getColumnIndex(_cursor, "photoID");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndex(_cursor, "synced");
      final int _cursorIndexOfPhotoURL = CursorUtil.getColumnIndex(_cursor, "photoURL");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndex(_cursor, "photoPath");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfPhotoAddress = CursorUtil.getColumnIndex(_cursor, "photoAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndex(_cursor, "taskID");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
      // The list keeps cursor order; the query has no ORDER BY, so callers should not rely on any
      // order.
      final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Photo _item;
        _item = new Photo();
        if (_cursor.isNull(_cursorIndexOfPhotoID)) {
          _item.photoID = null;
        } else {
          _item.photoID = _cursor.getString(_cursorIndexOfPhotoID);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _item.synced = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfPhotoURL)) {
          _item.photoURL = null;
        } else {
          _item.photoURL = _cursor.getString(_cursorIndexOfPhotoURL);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
          _item.photoPath = null;
        } else {
          _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoAddress)) {
          _item.photoAddress = null;
        } else {
          _item.photoAddress = _cursor.getString(_cursorIndexOfPhotoAddress);
        }
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getString(_cursorIndexOfDate);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfTaskID)) {
          _item.taskID = null;
        } else {
          _item.taskID = _cursor.getString(_cursorIndexOfTaskID);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
        _item.dirty = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Photo getPhotoByID(String photoID) {
    // A null photoID is bound as NULL, matches no row and leads to a null result.
    final String _sql = "SELECT * FROM photo where photoID = ?";
    // The 1 is the number of bind parameters this query has, matching the single question mark.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (photoID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, photoID);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPhotoID = CursorUtil.getColumnIndex(_cursor, "photoID");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndex(_cursor, "synced");
      final int _cursorIndexOfPhotoURL = CursorUtil.getColumnIndex(_cursor, "photoURL");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndex(_cursor, "photoPath");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfPhotoAddress = CursorUtil.getColumnIndex(_cursor, "photoAddress");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfTaskID = CursorUtil.getColumnIndex(_cursor, "taskID");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
      final Photo _result;
      // Only the first matching row is copied; if several rows share the ID, the others are
      // ignored, and SQLite picks which one comes first.
      if (_cursor.moveToFirst()) {
        _result = new Photo();
        if (_cursor.isNull(_cursorIndexOfPhotoID)) {
          _result.photoID = null;
        } else {
          _result.photoID = _cursor.getString(_cursorIndexOfPhotoID);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _result.synced = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfPhotoURL)) {
          _result.photoURL = null;
        } else {
          _result.photoURL = _cursor.getString(_cursorIndexOfPhotoURL);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
          _result.photoPath = null;
        } else {
          _result.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoAddress)) {
          _result.photoAddress = null;
        } else {
          _result.photoAddress = _cursor.getString(_cursorIndexOfPhotoAddress);
        }
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _result.date = null;
        } else {
          _result.date = _cursor.getString(_cursorIndexOfDate);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfTaskID)) {
          _result.taskID = null;
        } else {
          _result.taskID = _cursor.getString(_cursorIndexOfTaskID);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _result.category = null;
        } else {
          _result.category = _cursor.getString(_cursorIndexOfCategory);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
        _result.dirty = _tmp_1 != 0;
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Photo>> getPhotosForDateLD(String date) {
    // Returns every row with the given date whether or not it belongs to a task, unlike
    // getIndpendentPhotosForDate.
    final String _sql = "SELECT * FROM photo where date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound once, when the LiveData is created; to watch another date, the caller
    // needs a new LiveData from another call.
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    // Only changes to the photo table, named here, make the tracker re-run the query; writes made
    // through this class all touch that table.
    return database.getInvalidationTracker().createLiveData(new String[]{"photo"}, false, new Callable<List<Photo>>() {
      @Override
      public List<Photo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPhotoID = CursorUtil.getColumnIndex(_cursor, "photoID");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndex(_cursor, "synced");
          final int _cursorIndexOfPhotoURL = CursorUtil.getColumnIndex(_cursor, "photoURL");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndex(_cursor, "photoPath");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfPhotoAddress = CursorUtil.getColumnIndex(_cursor, "photoAddress");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndex(_cursor, "taskID");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
          final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Photo _item;
            _item = new Photo();
            if (_cursor.isNull(_cursorIndexOfPhotoID)) {
              _item.photoID = null;
            } else {
              _item.photoID = _cursor.getString(_cursorIndexOfPhotoID);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _item.synced = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfPhotoURL)) {
              _item.photoURL = null;
            } else {
              _item.photoURL = _cursor.getString(_cursorIndexOfPhotoURL);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _item.photoPath = null;
            } else {
              _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoAddress)) {
              _item.photoAddress = null;
            } else {
              _item.photoAddress = _cursor.getString(_cursorIndexOfPhotoAddress);
            }
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _item.taskID = null;
            } else {
              _item.taskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _item.category = null;
            } else {
              _item.category = _cursor.getString(_cursorIndexOfCategory);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
            _item.dirty = _tmp_1 != 0;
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

  @Override
  public LiveData<List<Photo>> getPhotosForDateRangeLD(String startDate, String endDate) {
    // Both bounds are inclusive and the comparison is on text, so rows are picked by the character
    // order of the stored date strings, not by calendar value.
    final String _sql = "SELECT * FROM photo where date >= ? and date <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // If either bound is null, its comparison is never true, so the LiveData always delivers an
    // empty list.
    if (startDate == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, startDate);
    }
    if (endDate == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, endDate);
    }
    // Like the other live queries, this one re-runs the full two-bound query after each change to
    // photo and delivers a whole new list.
    return database.getInvalidationTracker().createLiveData(new String[]{"photo"}, false, new Callable<List<Photo>>() {
      @Override
      public List<Photo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPhotoID = CursorUtil.getColumnIndex(_cursor, "photoID");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndex(_cursor, "synced");
          final int _cursorIndexOfPhotoURL = CursorUtil.getColumnIndex(_cursor, "photoURL");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndex(_cursor, "photoPath");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfPhotoAddress = CursorUtil.getColumnIndex(_cursor, "photoAddress");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndex(_cursor, "taskID");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
          final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Photo _item;
            _item = new Photo();
            if (_cursor.isNull(_cursorIndexOfPhotoID)) {
              _item.photoID = null;
            } else {
              _item.photoID = _cursor.getString(_cursorIndexOfPhotoID);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _item.synced = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfPhotoURL)) {
              _item.photoURL = null;
            } else {
              _item.photoURL = _cursor.getString(_cursorIndexOfPhotoURL);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _item.photoPath = null;
            } else {
              _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoAddress)) {
              _item.photoAddress = null;
            } else {
              _item.photoAddress = _cursor.getString(_cursorIndexOfPhotoAddress);
            }
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _item.taskID = null;
            } else {
              _item.taskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _item.category = null;
            } else {
              _item.category = _cursor.getString(_cursorIndexOfCategory);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
            _item.dirty = _tmp_1 != 0;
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

  @Override
  public LiveData<List<Photo>> getTasksPhotoByID(String taskID) {
    // Returns the photos linked to one task; a null taskID yields an empty list, because taskID =
    // NULL matches nothing, not the photos without a task.
    final String _sql = "SELECT * FROM photo where taskID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (taskID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, taskID);
    }
    // The query is re-run and a new list delivered after each change to the photo table, including
    // changes to photos of other tasks.
    return database.getInvalidationTracker().createLiveData(new String[]{"photo"}, false, new Callable<List<Photo>>() {
      @Override
      public List<Photo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPhotoID = CursorUtil.getColumnIndex(_cursor, "photoID");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndex(_cursor, "synced");
          final int _cursorIndexOfPhotoURL = CursorUtil.getColumnIndex(_cursor, "photoURL");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndex(_cursor, "photoPath");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfPhotoAddress = CursorUtil.getColumnIndex(_cursor, "photoAddress");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
          final int _cursorIndexOfTaskID = CursorUtil.getColumnIndex(_cursor, "taskID");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndex(_cursor, "dirty");
          final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Photo _item;
            _item = new Photo();
            if (_cursor.isNull(_cursorIndexOfPhotoID)) {
              _item.photoID = null;
            } else {
              _item.photoID = _cursor.getString(_cursorIndexOfPhotoID);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _item.synced = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfPhotoURL)) {
              _item.photoURL = null;
            } else {
              _item.photoURL = _cursor.getString(_cursorIndexOfPhotoURL);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _item.photoPath = null;
            } else {
              _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoAddress)) {
              _item.photoAddress = null;
            } else {
              _item.photoAddress = _cursor.getString(_cursorIndexOfPhotoAddress);
            }
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            if (_cursor.isNull(_cursorIndexOfTaskID)) {
              _item.taskID = null;
            } else {
              _item.taskID = _cursor.getString(_cursorIndexOfTaskID);
            }
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _item.category = null;
            } else {
              _item.category = _cursor.getString(_cursorIndexOfCategory);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDirty);
            _item.dirty = _tmp_1 != 0;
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

  @Override
  public void insertPhoto(final Photo photo) {
    // insertPhoto uses no shared statement of its own; the adapter handles acquiring and releasing
    // its statement inside insert.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Because of OR IGNORE, a rejected row does not throw, so the transaction is still marked
      // successful and the call returns normally without telling the caller.
      insertionAdapter.insert(photo);
      database.setTransactionSuccessful();
    } finally {
      // If insert throws, the transaction was not marked successful, so ending it here rolls back.
      database.endTransaction();
    }
  }

  @Override
  public void markPhotoNonDirty(String photoID) {
    // The statement is acquired and bound before the transaction begins, and released in finally
    // after the transaction ends.
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = markNonDirtyStatement.acquire();
    if (photoID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, photoID);
    }
    database.beginTransaction();
    try {
      // Sets dirty to 0 for every row matching the ID; the affected-row count is discarded, so a
      // missing ID is not reported.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      markNonDirtyStatement.release(_stmt);
    }
  }

  @Override
  public void markPhotoSynced(String photoID) {
    // Same acquire, bind, transaction and release order as markPhotoNonDirty, on the synced
    // column.
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = markSyncedStatement.acquire();
    if (photoID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, photoID);
    }
    database.beginTransaction();
    try {
      // After this update the row leaves the results of getAllUnsycedPhotos and both unsynced
      // counts, and the live count refreshes because the photo table changed.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // Ending the transaction first and then releasing means the shared statement is handed back
      // only after its changes are committed or rolled back.
      database.endTransaction();
      markSyncedStatement.release(_stmt);
    }
  }
}
