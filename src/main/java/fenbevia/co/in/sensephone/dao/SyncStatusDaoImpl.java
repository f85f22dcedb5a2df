/*
 * Tracks one syncedAt value per entity name in the SyncStatus table through Room. The constructor
 * prepares an insert adapter, an update adapter keyed on entity, and two reusable UPDATE
 * statements that zero syncedAt, one for every row and one for a single entity. getSyncStatus
 * reads one row and returns null when none exists. Every write runs inside its own transaction
 * that commits only after the statement succeeds.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.model.SyncStatus;

public final class SyncStatusDaoImpl implements SyncStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SyncStatus> __insertionAdapterOfSyncStatus;

  private final EntityDeletionOrUpdateAdapter<SyncStatus> __updateAdapterOfSyncStatus;

  /**
   * SharedSQLiteStatement hands out one compiled statement, so each acquire must be paired with a
   * release once the work is done.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetAllSyncedAt;

  private final SharedSQLiteStatement __preparedStmtOfResetEntitySyncedAt;

  public SyncStatusDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncStatus = new EntityInsertionAdapter<SyncStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `SyncStatus` (`entity`,`syncedAt`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncStatus value) {
        if (value.entity == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.entity);
        }
        // syncedAt is a primitive long, so it is always bound and never written as NULL.
        stmt.bindLong(2, value.syncedAt);
      }
    };
    this.__updateAdapterOfSyncStatus = new EntityDeletionOrUpdateAdapter<SyncStatus>(__db) {
      @Override
      public String createQuery() {
        // entity appears both in SET and WHERE with the same value, so the update locates the row
        // by its current entity; a null entity matches nothing.
        return "UPDATE OR ABORT `SyncStatus` SET `entity` = ?,`syncedAt` = ? WHERE `entity` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncStatus value) {
        if (value.entity == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.entity);
        }
        stmt.bindLong(2, value.syncedAt);
        if (value.entity == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.entity);
        }
      }
    };
    this.__preparedStmtOfResetAllSyncedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this zeroes syncedAt on every row in the table.
        final String _query = "UPDATE syncStatus set syncedAt=0";
        return _query;
      }
    };
    this.__preparedStmtOfResetEntitySyncedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE syncStatus set syncedAt=0 where entity =?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public SyncStatus getSyncStatus(final String entity) {
    final String _sql = "SELECT * FROM syncstatus where entity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (entity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "entity");
      final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedAt");
      final SyncStatus _result;
      // Returns only the first matching row, or null when the entity has no row.
      if (_cursor.moveToFirst()) {
        _result = new SyncStatus();
        if (_cursor.isNull(_cursorIndexOfEntity)) {
          _result.entity = null;
        } else {
          _result.entity = _cursor.getString(_cursorIndexOfEntity);
        }
        _result.syncedAt = _cursor.getLong(_cursorIndexOfSyncedAt);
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
  public void insertSyncStatus(final SyncStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncStatus.insert(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetSyncStatusDangerous() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it is not handed out again while it is still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllSyncedAt.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAllSyncedAt.release(_stmt);
    }
  }

  @Override
  public void resetSyncStatusForEntity(final String entity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetEntitySyncedAt.acquire();
    int _argIndex = 1;
    // A null entity binds NULL, and `entity = NULL` matches no row, so the reset changes nothing.
    if (entity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entity);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetEntitySyncedAt.release(_stmt);
    }
  }

  @Override
  public void updateSyncStatus(final SyncStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows updated is discarded, so an entity with no existing row is silently
      // left absent rather than inserted.
      __updateAdapterOfSyncStatus.handle(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
