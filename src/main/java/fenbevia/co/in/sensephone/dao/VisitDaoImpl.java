/*
 * Stores, changes, deletes and reads Visit rows in one SQLite table through Room's RoomDatabase,
 * with each of the twenty Visit properties in a column of the same name. Writes go through one
 * insertion adapter, one update adapter and three reusable delete statements, all set up in the
 * constructor, and each write runs in its own transaction that commits only if no exception
 * escapes. Reads bind their arguments into a RoomSQLiteQuery, walk the cursor and rebuild each
 * Visit through its twenty-argument constructor; two of them return LiveData that re-runs the
 * query whenever the visit table changes. The integer column mainOrStaged splits the table into
 * two sets: getAllVisits reads the value 1, the two request queries read the value 0, and the
 * update, the two-argument delete and getVisitByID match a row by beatVisitID together with
 * mainOrStaged.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.belraRa.Visit;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The suppression only silences compiler warnings for unchecked generic use and deprecated library
 * calls in this class; it has no effect at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VisitDaoImpl extends VisitDao {
  // Database handle shared by every adapter, statement and query in the class; all transactions
  // here begin and end on it, and the LiveData queries register the visit table with its
  // invalidation tracker.
  private final RoomDatabase __db;

  // Set up once and reused for every insert; it owns the INSERT statement and fills its twenty
  // placeholders from a Visit through bind.
  private final EntityInsertionAdapter<Visit> __insertionAdapterOfVisit;

  // Reused for every update; its statement sets all twenty columns and finds the target row by
  // beatVisitID and mainOrStaged, both taken from the same Visit that supplies the new values.
  private final EntityDeletionOrUpdateAdapter<Visit> __updateAdapterOfVisit;

  // Reusable DELETE that removes every row with a given beatID, whatever its mainOrStaged or
  // isDeleted values are.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVisitByBeatID;

  // Reusable DELETE keyed only on beatVisitID, so one call removes matching rows from both the
  // mainOrStaged 0 and 1 sets.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVisits;

  // Reusable DELETE keyed on beatVisitID and mainOrStaged, so it removes the row in one set and
  // leaves a row with the same beatVisitID in the other set.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVisits_2;

  // Only wires up objects; no SQL runs here, because each adapter and shared statement just
  // supplies its SQL text through createQuery and is prepared later, when it is first acquired.
  public VisitDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisit = new EntityInsertionAdapter<Visit>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate unique or primary key value,
        // abort this statement and throw, and the enclosing transaction then rolls back because
        // setTransactionSuccessful is never reached. Placeholder positions follow the column list:
        // 1 is beatVisitID and 20 is mainOrStaged, which is the index order bind uses.
        return "INSERT OR ABORT INTO `Visit` (`beatVisitID`,`beatID`,`belraRaID`,`placeID`,`visitName`,`visitType`,`visitAddress`,`pinCode`,`lat`,`lon`,`radius`,`clientID`,`startTime`,`endTime`,`taskType`,`sequence`,`createdTs`,`lastModifiedTs`,`isDeleted`,`mainOrStaged`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 20 in column order. Each String property is tested for null first
      // because bindString rejects a null value, so a missing value is written as SQL NULL through
      // bindNull instead.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Visit value) {
        if (value.getBeatVisitID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBeatVisitID());
        }
        if (value.getBeatID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBeatID());
        }
        if (value.getBelraRaID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBelraRaID());
        }
        if (value.getPlaceID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlaceID());
        }
        if (value.getVisitName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisitName());
        }
        // visitType is bound with no null check, so rows written by this adapter always hold a
        // number in this column, and the reads take it back with getInt.
        stmt.bindLong(6, value.getVisitType());
        if (value.getVisitAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVisitAddress());
        }
        if (value.getPinCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPinCode());
        }
        // Latitude and longitude are bound with bindDouble and read back with getDouble, so they
        // keep double precision through the round trip.
        stmt.bindDouble(9, value.getLat());
        stmt.bindDouble(10, value.getLon());
        // radius, like visitType, is bound as a long and read back with getInt; values outside the
        // int range would not survive the read.
        stmt.bindLong(11, value.getRadius());
        if (value.getClientID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientID());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEndTime());
        }
        if (value.getTaskType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTaskType());
        }
        // Positions 16 to 20 are all numeric and bound with bindLong; an int widens to long
        // without loss, and createdTs and lastModifiedTs are read back with getLong so full long
        // timestamps are kept.
        stmt.bindLong(16, value.getSequence());
        stmt.bindLong(17, value.getCreatedTs());
        stmt.bindLong(18, value.getLastModifiedTs());
        // isDeleted is bound as a number, not a boolean, and the reads return it as an int, so
        // whatever integer the Visit holds is stored and read back unchanged.
        stmt.bindLong(19, value.isDeleted());
        // mainOrStaged is the last value column; the insert binds it once, while the update
        // adapter binds it again as a WHERE argument.
        stmt.bindLong(20, value.getMainOrStaged());
      }
    };
    this.__updateAdapterOfVisit = new EntityDeletionOrUpdateAdapter<Visit>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets SQLite settle a uniqueness conflict raised by the new values by deleting
        // the other conflicting rows before applying the update, instead of failing. Because the
        // WHERE clause needs both beatVisitID and mainOrStaged to match, a Visit whose pair
        // matches no row changes nothing and raises no error.
        return "UPDATE OR REPLACE `Visit` SET `beatVisitID` = ?,`beatID` = ?,`belraRaID` = ?,`placeID` = ?,`visitName` = ?,`visitType` = ?,`visitAddress` = ?,`pinCode` = ?,`lat` = ?,`lon` = ?,`radius` = ?,`clientID` = ?,`startTime` = ?,`endTime` = ?,`taskType` = ?,`sequence` = ?,`createdTs` = ?,`lastModifiedTs` = ?,`isDeleted` = ?,`mainOrStaged` = ? WHERE `beatVisitID` = ? AND `mainOrStaged` = ?";
      }

      // Binds the same twenty values as the insertion adapter in the same order, then the two
      // WHERE arguments at positions 21 and 22.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Visit value) {
        if (value.getBeatVisitID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBeatVisitID());
        }
        if (value.getBeatID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBeatID());
        }
        if (value.getBelraRaID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBelraRaID());
        }
        if (value.getPlaceID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlaceID());
        }
        if (value.getVisitName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisitName());
        }
        stmt.bindLong(6, value.getVisitType());
        if (value.getVisitAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVisitAddress());
        }
        if (value.getPinCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPinCode());
        }
        stmt.bindDouble(9, value.getLat());
        stmt.bindDouble(10, value.getLon());
        stmt.bindLong(11, value.getRadius());
        if (value.getClientID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientID());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEndTime());
        }
        if (value.getTaskType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTaskType());
        }
        stmt.bindLong(16, value.getSequence());
        stmt.bindLong(17, value.getCreatedTs());
        stmt.bindLong(18, value.getLastModifiedTs());
        stmt.bindLong(19, value.isDeleted());
        stmt.bindLong(20, value.getMainOrStaged());
        // Position 21 reuses the Visit's own beatVisitID, so the SET value and the WHERE value are
        // always equal; an update cannot move a row to another beatVisitID. A null beatVisitID
        // binds NULL here, and since nothing equals NULL in SQL, no row is updated.
        if (value.getBeatVisitID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBeatVisitID());
        }
        // Position 22 completes the match: for a Visit with beatVisitID "A" and mainOrStaged 1,
        // only row "A" in set 1 is written, and a row "A" with mainOrStaged 0 is left as it is.
        stmt.bindLong(22, value.getMainOrStaged());
      }
    };
    // acquire hands out the cached compiled statement unless another caller holds it, in which
    // case a new one is prepared; release makes the cached one available again, which is why every
    // delete method releases in finally.
    this.__preparedStmtOfDeleteVisitByBeatID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case table name here and the quoted `Visit` in the adapters name the same
        // table, because SQLite matches table names without regard to case.
        final String _query = "DELETE FROM visit where beatID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVisits = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM visit where beatVisitID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVisits_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both placeholders must be bound before each run; the statement is shared, so the values
        // from the previous call stay in place until they are replaced.
        final String _query = "DELETE FROM visit where beatVisitID = ? and mainOrStaged = ?";
        return _query;
      }
    };
  }

  // Returns no type converters because every Visit property maps straight onto a String, integer
  // or double column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts each Visit in list order through the one insertion adapter; an empty list opens and
  // commits a transaction that writes nothing.
  @Override
  public void insertAllVisits(final List<Visit> visit) {
    // The insert and the commit call run inside try, and the matching endTransaction() call runs in
    // finally. If one row in the list fails, none of the list is committed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisit.insert(visit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one Visit in its own transaction; a conflict throws out of the try, so
  // setTransactionSuccessful is skipped and endTransaction rolls the insert back before the
  // exception reaches the caller.
  @Override
  public void insertVisit(final Visit visit) {
    // Throws when called while a suspending Room transaction is active, so these blocking writes
    // are never issued from inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisit.insert(visit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update statement once per Visit in list order, all in one transaction, so an
  // exception on any entry also rolls back the entries already updated. Entries whose beatVisitID
  // and mainOrStaged match no row are skipped quietly, and the count of changed rows that
  // handleMultiple returns is discarded.
  @Override
  public void updateAllVisits(final List<Visit> visits) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVisit.handleMultiple(visits);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the one row matching this Visit's beatVisitID and mainOrStaged in its own transaction;
  // if no row matches, the call still succeeds and writes nothing.
  @Override
  public void updateVisit(final Visit visit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVisit.handle(visit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the body inherited from VisitDao inside one transaction, so every statement it issues on
  // this database commits or rolls back together. Transactions it opens on the same database nest
  // inside this one, and nothing is committed until this outer transaction ends successfully.
  @Override
  public void upsertVisit(final Visit visit) {
    __db.beginTransaction();
    try {
      super.upsertVisit(visit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping as upsertVisit, but the whole list is handled by the inherited body inside a
  // single transaction, so a failure part way through leaves none of the list written.
  @Override
  public void upsertVisits(final List<Visit> visits) {
    __db.beginTransaction();
    try {
      super.upsertVisits(visits);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row with this beatVisitID in both mainOrStaged sets. A null id binds NULL, which
  // no row equals, so nothing is deleted. The argument is bound before the transaction starts, and
  // only the execute call sits inside it.
  @Override
  public void deleteVisits(final String beatVisitID) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding so that this call's argument overwrites
    // whatever the previous caller left at position 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVisits.acquire();
    if (beatVisitID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, beatVisitID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back in finally, after endTransaction(), so that it is returned even
      // when the delete throws.
      __preparedStmtOfDeleteVisits.release(_stmt);
    }
  }

  // Deletes every Visit row whose beatID matches, across both mainOrStaged sets and any isDeleted
  // value, in one transaction; a null beatID deletes nothing.
  @Override
  public void deleteVisitByBeatID(final String beatID) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release order as deleteVisits, with its own shared statement
    // so both deletes can be in use at the same time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVisitByBeatID.acquire();
    if (beatID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, beatID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVisitByBeatID.release(_stmt);
    }
  }

  // Deletes only the row in the given mainOrStaged set; for example, beatVisitID "A" with
  // mainOrStaged 0 removes "A" from set 0 and keeps "A" in set 1.
  @Override
  public void deleteVisits(final String beatVisitID, final int mainOrStaged) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVisits_2.acquire();
    if (beatVisitID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, beatVisitID);
    }
    // mainOrStaged is bound with no null handling because it arrives as an int; it widens to long
    // without loss.
    _stmt.bindLong(2, mainOrStaged);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVisits_2.release(_stmt);
    }
  }

  // Returns LiveData holding every row with mainOrStaged 1. The query does not run here: Room runs
  // the callable when the LiveData becomes active and again each time the visit table is
  // invalidated by a write.
  @Override
  public LiveData<List<Visit>> getAllVisits() {
    final String _sql = "SELECT * FROM visit where mainOrStaged = 1";
    // The query has no arguments, so it is acquired with zero bind slots and the same object is
    // reused by every re-run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registering "visit" ties re-runs to writes on that table only; false means the callable is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit"}, false, new Callable<List<Visit>>() {
      @Override
      public List<Visit> call() {
        // false returns the cursor as the database gives it, with no copy made first, and null
        // passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run instead of assumed from SELECT *
          // order, and a missing column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfBeatVisitID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatVisitID");
          final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
          final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaID");
          final int _cursorIndexOfPlaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "placeID");
          final int _cursorIndexOfVisitName = CursorUtil.getColumnIndexOrThrow(_cursor, "visitName");
          final int _cursorIndexOfVisitType = CursorUtil.getColumnIndexOrThrow(_cursor, "visitType");
          final int _cursorIndexOfVisitAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "visitAddress");
          final int _cursorIndexOfPinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCode");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfMainOrStaged = CursorUtil.getColumnIndexOrThrow(_cursor, "mainOrStaged");
          // The list is sized from the row count, so an empty table yields an empty list rather
          // than null.
          final List<Visit> _result = new ArrayList<Visit>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Visit _item;
            final String _tmpBeatVisitID;
            // Each String column is tested with isNull so a SQL NULL becomes a Java null in the
            // Visit.
            if (_cursor.isNull(_cursorIndexOfBeatVisitID)) {
              _tmpBeatVisitID = null;
            } else {
              _tmpBeatVisitID = _cursor.getString(_cursorIndexOfBeatVisitID);
            }
            final String _tmpBeatID;
            if (_cursor.isNull(_cursorIndexOfBeatID)) {
              _tmpBeatID = null;
            } else {
              _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
            }
            final String _tmpBelraRaID;
            if (_cursor.isNull(_cursorIndexOfBelraRaID)) {
              _tmpBelraRaID = null;
            } else {
              _tmpBelraRaID = _cursor.getString(_cursorIndexOfBelraRaID);
            }
            final String _tmpPlaceID;
            if (_cursor.isNull(_cursorIndexOfPlaceID)) {
              _tmpPlaceID = null;
            } else {
              _tmpPlaceID = _cursor.getString(_cursorIndexOfPlaceID);
            }
            final String _tmpVisitName;
            if (_cursor.isNull(_cursorIndexOfVisitName)) {
              _tmpVisitName = null;
            } else {
              _tmpVisitName = _cursor.getString(_cursorIndexOfVisitName);
            }
            final int _tmpVisitType;
            // Numeric columns are read without a null test; on Android's SQLite cursor a NULL read
            // with getInt, getLong or getDouble comes back as 0.
            _tmpVisitType = _cursor.getInt(_cursorIndexOfVisitType);
            final String _tmpVisitAddress;
            if (_cursor.isNull(_cursorIndexOfVisitAddress)) {
              _tmpVisitAddress = null;
            } else {
              _tmpVisitAddress = _cursor.getString(_cursorIndexOfVisitAddress);
            }
            final String _tmpPinCode;
            if (_cursor.isNull(_cursorIndexOfPinCode)) {
              _tmpPinCode = null;
            } else {
              _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            final String _tmpClientID;
            if (_cursor.isNull(_cursorIndexOfClientID)) {
              _tmpClientID = null;
            } else {
              _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            }
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final String _tmpTaskType;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmpTaskType = null;
            } else {
              _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
            }
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final long _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            final long _tmpLastModifiedTs;
            _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            final int _tmpMainOrStaged;
            _tmpMainOrStaged = _cursor.getInt(_cursorIndexOfMainOrStaged);
            // Arguments are passed by position and must follow the Visit constructor's parameter
            // order; same-typed neighbours such as startTime and endTime, or createdTs and
            // lastModifiedTs, would still compile if swapped but would fill the wrong fields.
            _item = new Visit(_tmpBeatVisitID,_tmpBeatID,_tmpBelraRaID,_tmpPlaceID,_tmpVisitName,_tmpVisitType,_tmpVisitAddress,_tmpPinCode,_tmpLat,_tmpLon,_tmpRadius,_tmpClientID,_tmpStartTime,_tmpEndTime,_tmpTaskType,_tmpSequence,_tmpCreatedTs,_tmpLastModifiedTs,_tmpIsDeleted,_tmpMainOrStaged);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally even if mapping throws, while the query object stays
          // acquired so the next re-run can reuse it.
          _cursor.close();
        }
      }

      // The shared query is released only when the callable itself is garbage-collected, because
      // the LiveData may run it many times over its life.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs right away on the calling thread and returns a plain list. The SQL is built per call
  // because each IN list needs one placeholder per element; with two mainOrStaged values and one
  // isDeleted value the text ends "beatID = ? and mainOrStaged in (?,?) and isDeleted in (?)".
  @Override
  public List<Visit> getVisitByBeatID(final String beatID, final List<Integer> mainOrStaged,
      final List<Integer> isDeleted) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM visit where beatID = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and mainOrStaged in (");
    // A null mainOrStaged or isDeleted list throws NullPointerException at its size call, before
    // any SQL runs.
    final int _inputSize = mainOrStaged.size();
    // Appends one question mark per element, separated by commas; zero elements append nothing and
    // leave "in ()", which SQLite treats as an empty set, so the query then returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and isDeleted in (");
    final int _inputSize_1 = isDeleted.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for beatID plus one per list element; in the example above, 1 + 2 + 1 gives 4
    // slots.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (beatID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, beatID);
    }
    // mainOrStaged values take positions from 2 upward, in list order, right after beatID at 1.
    _argIndex = 2;
    for (Integer _item : mainOrStaged) {
      // A null element binds NULL, and since NULL never matches inside IN, it adds no rows to the
      // result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // isDeleted values start right after the last mainOrStaged slot; with two mainOrStaged values
    // they begin at position 4.
    _argIndex = 2 + _inputSize;
    for (Integer _item_1 : isDeleted) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Unlike the LiveData reads, this query runs directly on the calling thread, so a caller on
    // the main thread blocks until the rows are read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBeatVisitID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatVisitID");
      final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
      final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaID");
      final int _cursorIndexOfPlaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "placeID");
      final int _cursorIndexOfVisitName = CursorUtil.getColumnIndexOrThrow(_cursor, "visitName");
      final int _cursorIndexOfVisitType = CursorUtil.getColumnIndexOrThrow(_cursor, "visitType");
      final int _cursorIndexOfVisitAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "visitAddress");
      final int _cursorIndexOfPinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfMainOrStaged = CursorUtil.getColumnIndexOrThrow(_cursor, "mainOrStaged");
      // Each matching row becomes one Visit in cursor order; the SQL has no ORDER BY, so the order
      // is whatever SQLite returns.
      final List<Visit> _result = new ArrayList<Visit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Visit _item_2;
        final String _tmpBeatVisitID;
        if (_cursor.isNull(_cursorIndexOfBeatVisitID)) {
          _tmpBeatVisitID = null;
        } else {
          _tmpBeatVisitID = _cursor.getString(_cursorIndexOfBeatVisitID);
        }
        final String _tmpBeatID;
        if (_cursor.isNull(_cursorIndexOfBeatID)) {
          _tmpBeatID = null;
        } else {
          _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
        }
        final String _tmpBelraRaID;
        if (_cursor.isNull(_cursorIndexOfBelraRaID)) {
          _tmpBelraRaID = null;
        } else {
          _tmpBelraRaID = _cursor.getString(_cursorIndexOfBelraRaID);
        }
        final String _tmpPlaceID;
        if (_cursor.isNull(_cursorIndexOfPlaceID)) {
          _tmpPlaceID = null;
        } else {
          _tmpPlaceID = _cursor.getString(_cursorIndexOfPlaceID);
        }
        final String _tmpVisitName;
        if (_cursor.isNull(_cursorIndexOfVisitName)) {
          _tmpVisitName = null;
        } else {
          _tmpVisitName = _cursor.getString(_cursorIndexOfVisitName);
        }
        final int _tmpVisitType;
        _tmpVisitType = _cursor.getInt(_cursorIndexOfVisitType);
        final String _tmpVisitAddress;
        if (_cursor.isNull(_cursorIndexOfVisitAddress)) {
          _tmpVisitAddress = null;
        } else {
          _tmpVisitAddress = _cursor.getString(_cursorIndexOfVisitAddress);
        }
        final String _tmpPinCode;
        if (_cursor.isNull(_cursorIndexOfPinCode)) {
          _tmpPinCode = null;
        } else {
          _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        final String _tmpClientID;
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _tmpClientID = null;
        } else {
          _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpTaskType;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTaskType = null;
        } else {
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final int _tmpMainOrStaged;
        _tmpMainOrStaged = _cursor.getInt(_cursorIndexOfMainOrStaged);
        // The constructor call uses the same positional order as the insertion adapter's bind, so
        // a Visit read here can be written back unchanged.
        _item_2 = new Visit(_tmpBeatVisitID,_tmpBeatID,_tmpBelraRaID,_tmpPlaceID,_tmpVisitName,_tmpVisitType,_tmpVisitAddress,_tmpPinCode,_tmpLat,_tmpLon,_tmpRadius,_tmpClientID,_tmpStartTime,_tmpEndTime,_tmpTaskType,_tmpSequence,_tmpCreatedTs,_tmpLastModifiedTs,_tmpIsDeleted,_tmpMainOrStaged);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query object is released, and both happen even when
      // mapping throws; the object is released here because this query runs only once.
      _statement.release();
    }
  }

  // Returns every row for this beatID in the mainOrStaged 0 set, whatever its isDeleted value, as
  // a list that is empty, never null, when nothing matches; a null beatID binds NULL and so
  // returns an empty list.
  @Override
  public List<Visit> getVisitRequestByBeatID(final String beatID) {
    final String _sql = "SELECT * FROM visit where beatID = ? and mainOrStaged = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (beatID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, beatID);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with the single bound argument; the mainOrStaged filter is fixed
    // in the SQL text rather than bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBeatVisitID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatVisitID");
      final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
      final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaID");
      final int _cursorIndexOfPlaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "placeID");
      final int _cursorIndexOfVisitName = CursorUtil.getColumnIndexOrThrow(_cursor, "visitName");
      final int _cursorIndexOfVisitType = CursorUtil.getColumnIndexOrThrow(_cursor, "visitType");
      final int _cursorIndexOfVisitAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "visitAddress");
      final int _cursorIndexOfPinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfMainOrStaged = CursorUtil.getColumnIndexOrThrow(_cursor, "mainOrStaged");
      final List<Visit> _result = new ArrayList<Visit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Visit _item;
        final String _tmpBeatVisitID;
        if (_cursor.isNull(_cursorIndexOfBeatVisitID)) {
          _tmpBeatVisitID = null;
        } else {
          _tmpBeatVisitID = _cursor.getString(_cursorIndexOfBeatVisitID);
        }
        final String _tmpBeatID;
        if (_cursor.isNull(_cursorIndexOfBeatID)) {
          _tmpBeatID = null;
        } else {
          _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
        }
        final String _tmpBelraRaID;
        if (_cursor.isNull(_cursorIndexOfBelraRaID)) {
          _tmpBelraRaID = null;
        } else {
          _tmpBelraRaID = _cursor.getString(_cursorIndexOfBelraRaID);
        }
        final String _tmpPlaceID;
        if (_cursor.isNull(_cursorIndexOfPlaceID)) {
          _tmpPlaceID = null;
        } else {
          _tmpPlaceID = _cursor.getString(_cursorIndexOfPlaceID);
        }
        final String _tmpVisitName;
        if (_cursor.isNull(_cursorIndexOfVisitName)) {
          _tmpVisitName = null;
        } else {
          _tmpVisitName = _cursor.getString(_cursorIndexOfVisitName);
        }
        final int _tmpVisitType;
        _tmpVisitType = _cursor.getInt(_cursorIndexOfVisitType);
        final String _tmpVisitAddress;
        if (_cursor.isNull(_cursorIndexOfVisitAddress)) {
          _tmpVisitAddress = null;
        } else {
          _tmpVisitAddress = _cursor.getString(_cursorIndexOfVisitAddress);
        }
        final String _tmpPinCode;
        if (_cursor.isNull(_cursorIndexOfPinCode)) {
          _tmpPinCode = null;
        } else {
          _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        final String _tmpClientID;
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _tmpClientID = null;
        } else {
          _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpTaskType;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTaskType = null;
        } else {
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final int _tmpMainOrStaged;
        _tmpMainOrStaged = _cursor.getInt(_cursorIndexOfMainOrStaged);
        _item = new Visit(_tmpBeatVisitID,_tmpBeatID,_tmpBelraRaID,_tmpPlaceID,_tmpVisitName,_tmpVisitType,_tmpVisitAddress,_tmpPinCode,_tmpLat,_tmpLon,_tmpRadius,_tmpClientID,_tmpStartTime,_tmpEndTime,_tmpTaskType,_tmpSequence,_tmpCreatedTs,_tmpLastModifiedTs,_tmpIsDeleted,_tmpMainOrStaged);
        _result.add(_item);
      }
      // Rows appear in the order SQLite returns them, since the SQL sets no order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData of every row in the mainOrStaged 0 set across all beats and any isDeleted
  // value; it re-runs on each change to the visit table, just as getAllVisits does for set 1.
  @Override
  public LiveData<List<Visit>> getAllVisitRequests() {
    final String _sql = "SELECT * FROM visit where mainOrStaged = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers the same "visit" table, so any insert, update or delete there triggers a re-run of
    // both this query and getAllVisits while they are observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"visit"}, false, new Callable<List<Visit>>() {
      @Override
      public List<Visit> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBeatVisitID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatVisitID");
          final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
          final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaID");
          final int _cursorIndexOfPlaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "placeID");
          final int _cursorIndexOfVisitName = CursorUtil.getColumnIndexOrThrow(_cursor, "visitName");
          final int _cursorIndexOfVisitType = CursorUtil.getColumnIndexOrThrow(_cursor, "visitType");
          final int _cursorIndexOfVisitAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "visitAddress");
          final int _cursorIndexOfPinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCode");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfMainOrStaged = CursorUtil.getColumnIndexOrThrow(_cursor, "mainOrStaged");
          final List<Visit> _result = new ArrayList<Visit>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Visit _item;
            final String _tmpBeatVisitID;
            if (_cursor.isNull(_cursorIndexOfBeatVisitID)) {
              _tmpBeatVisitID = null;
            } else {
              _tmpBeatVisitID = _cursor.getString(_cursorIndexOfBeatVisitID);
            }
            final String _tmpBeatID;
            if (_cursor.isNull(_cursorIndexOfBeatID)) {
              _tmpBeatID = null;
            } else {
              _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
            }
            final String _tmpBelraRaID;
            if (_cursor.isNull(_cursorIndexOfBelraRaID)) {
              _tmpBelraRaID = null;
            } else {
              _tmpBelraRaID = _cursor.getString(_cursorIndexOfBelraRaID);
            }
            final String _tmpPlaceID;
            if (_cursor.isNull(_cursorIndexOfPlaceID)) {
              _tmpPlaceID = null;
            } else {
              _tmpPlaceID = _cursor.getString(_cursorIndexOfPlaceID);
            }
            final String _tmpVisitName;
            if (_cursor.isNull(_cursorIndexOfVisitName)) {
              _tmpVisitName = null;
            } else {
              _tmpVisitName = _cursor.getString(_cursorIndexOfVisitName);
            }
            final int _tmpVisitType;
            _tmpVisitType = _cursor.getInt(_cursorIndexOfVisitType);
            final String _tmpVisitAddress;
            if (_cursor.isNull(_cursorIndexOfVisitAddress)) {
              _tmpVisitAddress = null;
            } else {
              _tmpVisitAddress = _cursor.getString(_cursorIndexOfVisitAddress);
            }
            final String _tmpPinCode;
            if (_cursor.isNull(_cursorIndexOfPinCode)) {
              _tmpPinCode = null;
            } else {
              _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            final String _tmpClientID;
            if (_cursor.isNull(_cursorIndexOfClientID)) {
              _tmpClientID = null;
            } else {
              _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            }
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final String _tmpTaskType;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmpTaskType = null;
            } else {
              _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
            }
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final long _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            final long _tmpLastModifiedTs;
            _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
            final int _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
            final int _tmpMainOrStaged;
            _tmpMainOrStaged = _cursor.getInt(_cursorIndexOfMainOrStaged);
            _item = new Visit(_tmpBeatVisitID,_tmpBeatID,_tmpBelraRaID,_tmpPlaceID,_tmpVisitName,_tmpVisitType,_tmpVisitAddress,_tmpPinCode,_tmpLat,_tmpLon,_tmpRadius,_tmpClientID,_tmpStartTime,_tmpEndTime,_tmpTaskType,_tmpSequence,_tmpCreatedTs,_tmpLastModifiedTs,_tmpIsDeleted,_tmpMainOrStaged);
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

  // Looks up one Visit by beatVisitID inside the given mainOrStaged set and returns it, or null
  // when no row matches; a null beatVisitID binds NULL and so always returns null.
  @Override
  public Visit getVisitByID(final String beatVisitID, final int mainOrStaged) {
    final String _sql = "SELECT * FROM visit where beatVisitID = ? and mainOrStaged = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (beatVisitID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, beatVisitID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, mainOrStaged);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBeatVisitID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatVisitID");
      final int _cursorIndexOfBeatID = CursorUtil.getColumnIndexOrThrow(_cursor, "beatID");
      final int _cursorIndexOfBelraRaID = CursorUtil.getColumnIndexOrThrow(_cursor, "belraRaID");
      final int _cursorIndexOfPlaceID = CursorUtil.getColumnIndexOrThrow(_cursor, "placeID");
      final int _cursorIndexOfVisitName = CursorUtil.getColumnIndexOrThrow(_cursor, "visitName");
      final int _cursorIndexOfVisitType = CursorUtil.getColumnIndexOrThrow(_cursor, "visitType");
      final int _cursorIndexOfVisitAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "visitAddress");
      final int _cursorIndexOfPinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCode");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
      final int _cursorIndexOfClientID = CursorUtil.getColumnIndexOrThrow(_cursor, "clientID");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfLastModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTs");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfMainOrStaged = CursorUtil.getColumnIndexOrThrow(_cursor, "mainOrStaged");
      final Visit _result;
      // Only the first row is read; if several rows share the pair, the one SQLite returns first
      // is used and the rest are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpBeatVisitID;
        if (_cursor.isNull(_cursorIndexOfBeatVisitID)) {
          _tmpBeatVisitID = null;
        } else {
          _tmpBeatVisitID = _cursor.getString(_cursorIndexOfBeatVisitID);
        }
        final String _tmpBeatID;
        if (_cursor.isNull(_cursorIndexOfBeatID)) {
          _tmpBeatID = null;
        } else {
          _tmpBeatID = _cursor.getString(_cursorIndexOfBeatID);
        }
        final String _tmpBelraRaID;
        if (_cursor.isNull(_cursorIndexOfBelraRaID)) {
          _tmpBelraRaID = null;
        } else {
          _tmpBelraRaID = _cursor.getString(_cursorIndexOfBelraRaID);
        }
        final String _tmpPlaceID;
        if (_cursor.isNull(_cursorIndexOfPlaceID)) {
          _tmpPlaceID = null;
        } else {
          _tmpPlaceID = _cursor.getString(_cursorIndexOfPlaceID);
        }
        final String _tmpVisitName;
        if (_cursor.isNull(_cursorIndexOfVisitName)) {
          _tmpVisitName = null;
        } else {
          _tmpVisitName = _cursor.getString(_cursorIndexOfVisitName);
        }
        final int _tmpVisitType;
        _tmpVisitType = _cursor.getInt(_cursorIndexOfVisitType);
        final String _tmpVisitAddress;
        if (_cursor.isNull(_cursorIndexOfVisitAddress)) {
          _tmpVisitAddress = null;
        } else {
          _tmpVisitAddress = _cursor.getString(_cursorIndexOfVisitAddress);
        }
        final String _tmpPinCode;
        if (_cursor.isNull(_cursorIndexOfPinCode)) {
          _tmpPinCode = null;
        } else {
          _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
        }
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        final int _tmpRadius;
        _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
        final String _tmpClientID;
        if (_cursor.isNull(_cursorIndexOfClientID)) {
          _tmpClientID = null;
        } else {
          _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpTaskType;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTaskType = null;
        } else {
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final long _tmpCreatedTs;
        _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        final long _tmpLastModifiedTs;
        _tmpLastModifiedTs = _cursor.getLong(_cursorIndexOfLastModifiedTs);
        final int _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        final int _tmpMainOrStaged;
        _tmpMainOrStaged = _cursor.getInt(_cursorIndexOfMainOrStaged);
        _result = new Visit(_tmpBeatVisitID,_tmpBeatID,_tmpBelraRaID,_tmpPlaceID,_tmpVisitName,_tmpVisitType,_tmpVisitAddress,_tmpPinCode,_tmpLat,_tmpLon,_tmpRadius,_tmpClientID,_tmpStartTime,_tmpEndTime,_tmpTaskType,_tmpSequence,_tmpCreatedTs,_tmpLastModifiedTs,_tmpIsDeleted,_tmpMainOrStaged);
      } else {
        // No matching row yields null rather than an exception, so every caller has to handle a
        // null result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally after the cursor is closed, since this single-use query is not shared
      // with any LiveData.
      _statement.release();
    }
  }
}
