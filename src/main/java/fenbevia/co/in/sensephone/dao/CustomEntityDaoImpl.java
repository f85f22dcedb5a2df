/*
 * Stores and reads the metadata that describes custom entities: the entities themselves, their
 * sections, the fields in each section, and the options of each field. The four tables are linked
 * through customEntityID, customEntitySectionID and fieldID columns. Writes go through Room
 * insertion adapters that run INSERT OR REPLACE inside one transaction per list. Deletes use
 * reusable shared statements that either empty a whole table or remove the rows of one
 * customEntityID, one table per method. Reads bind their argument, run a Room query, copy each
 * cursor row into a new model object by column name, and close the cursor. The two count methods
 * instead return LiveData that Room re-queries whenever CustomEntityMetaData is written.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract CustomEntityDao on top of a RoomDatabase. The constructor builds each
 * adapter and shared statement once, and every later call reuses them. Because the methods only
 * override the abstract class, anything else the class offers callers comes from CustomEntityDao
 * itself.
 */
public final class CustomEntityDaoImpl extends CustomEntityDao {
  /**
   * Every adapter, shared statement, transaction and query in this class goes through this one
   * database, so all of them see the same connection state and the same invalidation tracker.
   */
  private final RoomDatabase database;

  /**
   * Writes CustomEntityMetaData rows. Its SQL and bind order are set in the constructor and used
   * by insertCustomEntitiesList.
   */
  private final EntityInsertionAdapter<CustomEntityMetaData> customEntityMetaDataInsertionAdapter;

  /**
   * Writes CustomEntityFieldsMetaData rows for insertCustomEntityFieldsList, binding 21 values per
   * entity.
   */
  private final EntityInsertionAdapter<CustomEntityFieldsMetaData> customEntityFieldsInsertionAdapter;

  /**
   * Writes CustomEntityOptionsMetaData rows for insertCustomEntityOptionsList.
   */
  private final EntityInsertionAdapter<CustomEntityOptionsMetaData> customEntityOptionsInsertionAdapter;

  /**
   * Writes CustomEntitySectionsMetaData rows for insertCustomEntitySectionsList.
   */
  private final EntityInsertionAdapter<CustomEntitySectionsMetaData> customEntitySectionsInsertionAdapter;

  /**
   * This statement and the next three empty one table each, with no WHERE clause. Each is acquired
   * and released around a single execution, so one compiled statement can be reused across calls.
   */
  private final SharedSQLiteStatement deleteAllCustomEntitiesStatement;

  private final SharedSQLiteStatement deleteAllCustomEntityFieldsStatement;

  private final SharedSQLiteStatement deleteAllCustomEntityOptionsStatement;

  private final SharedSQLiteStatement deleteAllCustomEntitySectionsStatement;

  /**
   * This statement and the next three take one parameter, a customEntityID, and delete only the
   * matching rows of their own table.
   */
  private final SharedSQLiteStatement deleteWorkflowsStatement;

  private final SharedSQLiteStatement deleteWorkflowFieldsStatement;

  private final SharedSQLiteStatement deleteWorkflowOptionsStatement;

  private final SharedSQLiteStatement deleteWorkflowSectionsStatement;

  /**
   * Only builds the adapters and shared statements; no SQL runs here. Each createQuery supplies
   * the text that its wrapper compiles when it needs a statement, and each bind fills that
   * statement's placeholders for one entity.
   */
  public CustomEntityDaoImpl(RoomDatabase database) {
    this.database = database;
    this.customEntityMetaDataInsertionAdapter = new EntityInsertionAdapter<CustomEntityMetaData>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a row conflicting with an existing row on a primary key or
        // unique constraint replaces the old row instead of failing. Re-inserting an entity with
        // the same key therefore overwrites its stored values.
        return "INSERT OR REPLACE INTO `CustomEntityMetaData` (`customEntityID`,`customEntityName`,`allowRescheduleForEmp`,`createdTs`,`createdByAdminID`,`canEmployeeStartTheTask`,`allowRescheduleForSelfAssignedTask`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomEntityMetaData entity) {
        // SQLite statements need an explicit bindNull for a null reference, so every String column
        // is checked before binding. A null ID is stored as NULL, not as text.
        if (entity.customEntityID == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.customEntityID);
        }
        if (entity.customEntityName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.customEntityName);
        }
        // Primitive int and long fields go through bindLong without a null check, because Java
        // primitives cannot be null; an int such as 1 is widened and stored as 1.
        statement.bindLong(3, entity.allowRescheduleForEmp);
        statement.bindLong(4, entity.createdTs);
        // createdByAdminID is a boxed Integer, so unlike the primitive flags it can be absent. For
        // example, null is stored as NULL, while a value of 7 is unboxed and stored as 7.
        if (entity.createdByAdminID == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.createdByAdminID.intValue());
        }
        statement.bindLong(6, entity.canEmployeeStartTheTask);
        statement.bindLong(7, entity.allowRescheduleForSelfAssignedTask);
      }
    };
    this.customEntityFieldsInsertionAdapter = new EntityInsertionAdapter<CustomEntityFieldsMetaData>(database) {
      @Override
      public String createQuery() {
        // There are 21 columns and 21 placeholders, in matching order. Position 4 is fieldName,
        // position 15 is metaLocationGeoValidationRadius, and position 21 is argsOne.
        return "INSERT OR REPLACE INTO `CustomEntityFieldsMetaData` (`fieldID`,`customEntitySectionID`,`customEntityID`,`fieldName`,`isRequired`,`isDefault`,`dataType`,`write`,`sequence`,`allowClientSelectionByEmployee`,`clientModification`,`clientGeoValidation`,`siteGeoValidation`,`metaLocationGeoValidation`,`metaLocationGeoValidationRadius`,`oneTaskPerClientPerDay`,`isOtpVerificationEnabledForTasks`,`editAfterSubmit`,`allowMultipleFormSelection`,`canOverrideClientLocation`,`argsOne`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomEntityFieldsMetaData entity) {
        if (entity.fieldID == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.fieldID);
        }
        if (entity.customEntitySectionID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.customEntitySectionID);
        }
        if (entity.customEntityID == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.customEntityID);
        }
        if (entity.fieldName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.fieldName);
        }
        // isRequired, isDefault and the other flags from here on are read back with getInt, so
        // whatever integer is stored here comes back unchanged on the next read.
        statement.bindLong(5, entity.isRequired);
        statement.bindLong(6, entity.isDefault);
        if (entity.dataType == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.dataType);
        }
        statement.bindLong(8, entity.write);
        statement.bindLong(9, entity.sequence);
        statement.bindLong(10, entity.allowClientSelectionByEmployee);
        statement.bindLong(11, entity.clientModification);
        statement.bindLong(12, entity.clientGeoValidation);
        statement.bindLong(13, entity.siteGeoValidation);
        statement.bindLong(14, entity.metaLocationGeoValidation);
        // The radius is an int bound like the flags, so it is stored as a plain integer with no
        // unit conversion in this class.
        statement.bindLong(15, entity.metaLocationGeoValidationRadius);
        statement.bindLong(16, entity.oneTaskPerClientPerDay);
        statement.bindLong(17, entity.isOtpVerificationEnabledForTasks);
        statement.bindLong(18, entity.editAfterSubmit);
        statement.bindLong(19, entity.allowMultipleFormSelection);
        statement.bindLong(20, entity.canOverrideClientLocation);
        if (entity.argsOne == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.argsOne);
        }
      }
    };
    this.customEntityOptionsInsertionAdapter = new EntityInsertionAdapter<CustomEntityOptionsMetaData>(database) {
      @Override
      public String createQuery() {
        // Option rows carry both customEntityID and fieldID, which lets
        // getCustomEntityOptionsListDB select by fieldID and deleteWorkflowOptionsList delete by
        // customEntityID.
        return "INSERT OR REPLACE INTO `CustomEntityOptionsMetaData` (`optionID`,`customEntityID`,`fieldID`,`optionValue`,`nextSection`,`softDeleted`,`terminalState`,`considerOption`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomEntityOptionsMetaData entity) {
        // optionID is a primitive, so it is bound without a null check; an option that was never
        // given an ID is stored with the Java default of 0.
        statement.bindLong(1, entity.optionID);
        if (entity.customEntityID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.customEntityID);
        }
        if (entity.fieldID == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.fieldID);
        }
        if (entity.optionValue == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.optionValue);
        }
        if (entity.nextSection == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.nextSection);
        }
        statement.bindLong(6, entity.softDeleted);
        statement.bindLong(7, entity.terminalState);
        statement.bindLong(8, entity.considerOption);
      }
    };
    this.customEntitySectionsInsertionAdapter = new EntityInsertionAdapter<CustomEntitySectionsMetaData>(database) {
      @Override
      public String createQuery() {
        // Sections are keyed by customEntitySectionID and carry customEntityID. The fields table
        // points back to a section through its own customEntitySectionID column.
        return "INSERT OR REPLACE INTO `CustomEntitySectionsMetaData` (`customEntitySectionID`,`customEntityID`,`customEntitySectionTitle`,`customEntitySectionDescription`,`nextSection`,`sequence`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomEntitySectionsMetaData entity) {
        if (entity.customEntitySectionID == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.customEntitySectionID);
        }
        if (entity.customEntityID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.customEntityID);
        }
        if (entity.customEntitySectionTitle == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.customEntitySectionTitle);
        }
        if (entity.customEntitySectionDescription == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.customEntitySectionDescription);
        }
        if (entity.nextSection == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.nextSection);
        }
        // sequence is stored as given. No read in this class orders sections by it, so any
        // ordering by sequence has to happen in the caller.
        statement.bindLong(6, entity.sequence);
      }
    };
    this.deleteAllCustomEntitiesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of CustomEntityMetaData is removed. The statement
        // names only this table, so sections, fields and options are emptied by their own
        // delete-all methods.
        final String _query = "DELETE FROM CustomEntityMetaData";
        return _query;
      }
    };
    this.deleteAllCustomEntityFieldsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomEntityFieldsMetaData";
        return _query;
      }
    };
    this.deleteAllCustomEntityOptionsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomEntityOptionsMetaData";
        return _query;
      }
    };
    this.deleteAllCustomEntitySectionsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomEntitySectionsMetaData";
        return _query;
      }
    };
    this.deleteWorkflowsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes by customEntityID alone. A NULL argument matches no rows, because in SQL the
        // comparison customEntityID = NULL is never true.
        final String _query = "DELETE FROM CustomEntityMetaData where customEntityID = ?";
        return _query;
      }
    };
    this.deleteWorkflowFieldsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomEntityFieldsMetaData where customEntityID = ?";
        return _query;
      }
    };
    this.deleteWorkflowOptionsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomEntityOptionsMetaData where customEntityID = ?";
        return _query;
      }
    };
    this.deleteWorkflowSectionsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomEntitySectionsMetaData where customEntityID = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every mapped column is a String, an int, a long or an Integer,
   * which Room binds and reads directly without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  void insertCustomEntitiesList(List<CustomEntityMetaData> tasks) {
    // Room's check that this blocking call is not made while a suspending transaction is in
    // progress on the database; it throws instead of letting the two interleave.
    database.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If the third of three rows fails to insert,
    // the exception skips setTransactionSuccessful and none of the three rows is kept.
    database.beginTransaction();
    try {
      // The adapter compiles the INSERT once, then binds and executes it for each element of the
      // list in order. If the list holds two entities with the same key, the later one replaces
      // the earlier one.
      customEntityMetaDataInsertionAdapter.insert(tasks);
      database.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise it rolls
      // back. Running it in finally means a failed insert never leaves a transaction open on the
      // connection.
      database.endTransaction();
    }
  }

  @Override
  void insertCustomEntityFieldsList(List<CustomEntityFieldsMetaData> fields) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      customEntityFieldsInsertionAdapter.insert(fields);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  void insertCustomEntityOptionsList(List<CustomEntityOptionsMetaData> options) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      customEntityOptionsInsertionAdapter.insert(options);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  void insertCustomEntitySectionsList(List<CustomEntitySectionsMetaData> section) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      customEntitySectionsInsertionAdapter.insert(section);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  void deleteAllCustomEntitiesList() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and is handed back in finally, so it
    // returns for reuse whether the delete succeeds or throws.
    SupportSQLiteStatement _stmt = deleteAllCustomEntitiesStatement.acquire();
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the count is discarded here;
      // an already empty table is not an error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The release comes after endTransaction so that the statement stays reserved until the
      // transaction that used it has finished.
      deleteAllCustomEntitiesStatement.release(_stmt);
    }
  }

  @Override
  void deleteAllCustomEntityFieldsList() {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteAllCustomEntityFieldsStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllCustomEntityFieldsStatement.release(_stmt);
    }
  }

  @Override
  void deleteAllCustomEntityOptionsList() {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteAllCustomEntityOptionsStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllCustomEntityOptionsStatement.release(_stmt);
    }
  }

  @Override
  void deleteAllCustomEntitySectionsList() {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteAllCustomEntitySectionsStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllCustomEntitySectionsStatement.release(_stmt);
    }
  }

  @Override
  void deleteWorkflowFieldsList(String entityID) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteWorkflowFieldsStatement.acquire();
    // The parameter is bound before the transaction begins. A null entityID binds NULL, which
    // matches no row, so the call deletes nothing and does not throw.
    if (entityID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, entityID);
    }
    // The single DELETE still runs inside a transaction, so it commits or rolls back as one step,
    // the same way the inserts do.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteWorkflowFieldsStatement.release(_stmt);
    }
  }

  @Override
  void deleteWorkflowOptionsList(String entityID) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteWorkflowOptionsStatement.acquire();
    if (entityID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, entityID);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteWorkflowOptionsStatement.release(_stmt);
    }
  }

  @Override
  void deleteWorkflowSectionsList(String entityID) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteWorkflowSectionsStatement.acquire();
    if (entityID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, entityID);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteWorkflowSectionsStatement.release(_stmt);
    }
  }

  @Override
  void deleteWorkflowsList(String entityID) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteWorkflowsStatement.acquire();
    if (entityID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, entityID);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteWorkflowsStatement.release(_stmt);
    }
  }

  @Override
  public List<CustomEntityMetaData> getCustomEntitiesListDB() {
    // Returns all entities with the largest createdTs first. Rows with equal createdTs come back
    // in an order the query leaves undefined.
    final String _sql = "SELECT * FROM CustomEntityMetaData order by createdTs desc";
    // A query with zero bind arguments, taken from Room's pool. It is released in finally so the
    // pooled object can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The caller's
    // thread blocks until the cursor is ready.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. The lookup throws if a
      // column is missing, so SELECT * has to keep returning every mapped column.
      final int _cursorIndexOfCustomEntityID = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntityID");
      final int _cursorIndexOfCustomEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntityName");
      final int _cursorIndexOfAllowRescheduleForEmp = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRescheduleForEmp");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfCreatedByAdminID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAdminID");
      final int _cursorIndexOfCanEmployeeStartTheTask = CursorUtil.getColumnIndexOrThrow(_cursor, "canEmployeeStartTheTask");
      final int _cursorIndexOfAllowRescheduleForSelfAssignedTask = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRescheduleForSelfAssignedTask");
      // The list is given the cursor's row count as its initial capacity, so filling it does not
      // need to grow the backing array; an empty table returns an empty list, never null.
      final List<CustomEntityMetaData> _result = new ArrayList<CustomEntityMetaData>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and the loop
      // ends after the last row.
      while(_cursor.moveToNext()) {
        final CustomEntityMetaData _item;
        _item = new CustomEntityMetaData();
        // String columns are null-checked so that a NULL in the database becomes a Java null
        // instead of being read through getString.
        if (_cursor.isNull(_cursorIndexOfCustomEntityID)) {
          _item.customEntityID = null;
        } else {
          _item.customEntityID = _cursor.getString(_cursorIndexOfCustomEntityID);
        }
        if (_cursor.isNull(_cursorIndexOfCustomEntityName)) {
          _item.customEntityName = null;
        } else {
          _item.customEntityName = _cursor.getString(_cursorIndexOfCustomEntityName);
        }
        // Primitive columns are read with no null check, straight into the int and long fields
        // that the insert adapter filled from the same primitives.
        _item.allowRescheduleForEmp = _cursor.getInt(_cursorIndexOfAllowRescheduleForEmp);
        _item.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        if (_cursor.isNull(_cursorIndexOfCreatedByAdminID)) {
          _item.createdByAdminID = null;
        } else {
          // createdByAdminID keeps NULL as null and otherwise boxes the int, mirroring the
          // nullable bind in the insert adapter.
          _item.createdByAdminID = _cursor.getInt(_cursorIndexOfCreatedByAdminID);
        }
        _item.canEmployeeStartTheTask = _cursor.getInt(_cursorIndexOfCanEmployeeStartTheTask);
        _item.allowRescheduleForSelfAssignedTask = _cursor.getInt(_cursorIndexOfAllowRescheduleForSelfAssignedTask);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<CustomEntityMetaData> getCustomEntitiesListWithoutCheckInTaskDB() {
    // The != comparison drops the row named exactly 'Check-In Task'. It also drops rows whose name
    // is NULL, since NULL != 'Check-In Task' is not true in SQL. So an entity with a null name
    // appears in getCustomEntitiesListDB but not here.
    final String _sql = "SELECT * FROM CustomEntityMetaData where customEntityName != 'Check-In Task' order by createdTs desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomEntityID = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntityID");
      final int _cursorIndexOfCustomEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntityName");
      final int _cursorIndexOfAllowRescheduleForEmp = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRescheduleForEmp");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfCreatedByAdminID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAdminID");
      final int _cursorIndexOfCanEmployeeStartTheTask = CursorUtil.getColumnIndexOrThrow(_cursor, "canEmployeeStartTheTask");
      final int _cursorIndexOfAllowRescheduleForSelfAssignedTask = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRescheduleForSelfAssignedTask");
      final List<CustomEntityMetaData> _result = new ArrayList<CustomEntityMetaData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomEntityMetaData _item;
        _item = new CustomEntityMetaData();
        if (_cursor.isNull(_cursorIndexOfCustomEntityID)) {
          _item.customEntityID = null;
        } else {
          _item.customEntityID = _cursor.getString(_cursorIndexOfCustomEntityID);
        }
        if (_cursor.isNull(_cursorIndexOfCustomEntityName)) {
          _item.customEntityName = null;
        } else {
          _item.customEntityName = _cursor.getString(_cursorIndexOfCustomEntityName);
        }
        _item.allowRescheduleForEmp = _cursor.getInt(_cursorIndexOfAllowRescheduleForEmp);
        _item.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        if (_cursor.isNull(_cursorIndexOfCreatedByAdminID)) {
          _item.createdByAdminID = null;
        } else {
          _item.createdByAdminID = _cursor.getInt(_cursorIndexOfCreatedByAdminID);
        }
        _item.canEmployeeStartTheTask = _cursor.getInt(_cursorIndexOfCanEmployeeStartTheTask);
        _item.allowRescheduleForSelfAssignedTask = _cursor.getInt(_cursorIndexOfAllowRescheduleForSelfAssignedTask);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CustomEntityMetaData getCustomEntityDB(String customEntityID) {
    final String _sql = "SELECT * FROM CustomEntityMetaData where customEntityID =?";
    // A pooled query with one bind argument, the entity ID. A null ID binds NULL, matches nothing,
    // and the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (customEntityID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, customEntityID);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomEntityID = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntityID");
      final int _cursorIndexOfCustomEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntityName");
      final int _cursorIndexOfAllowRescheduleForEmp = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRescheduleForEmp");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfCreatedByAdminID = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAdminID");
      final int _cursorIndexOfCanEmployeeStartTheTask = CursorUtil.getColumnIndexOrThrow(_cursor, "canEmployeeStartTheTask");
      final int _cursorIndexOfAllowRescheduleForSelfAssignedTask = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRescheduleForSelfAssignedTask");
      final CustomEntityMetaData _result;
      // Only the first row is mapped. If more than one row shared the ID, the others would be
      // ignored, and which one comes first is not fixed because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new CustomEntityMetaData();
        if (_cursor.isNull(_cursorIndexOfCustomEntityID)) {
          _result.customEntityID = null;
        } else {
          _result.customEntityID = _cursor.getString(_cursorIndexOfCustomEntityID);
        }
        if (_cursor.isNull(_cursorIndexOfCustomEntityName)) {
          _result.customEntityName = null;
        } else {
          _result.customEntityName = _cursor.getString(_cursorIndexOfCustomEntityName);
        }
        _result.allowRescheduleForEmp = _cursor.getInt(_cursorIndexOfAllowRescheduleForEmp);
        _result.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        if (_cursor.isNull(_cursorIndexOfCreatedByAdminID)) {
          _result.createdByAdminID = null;
        } else {
          _result.createdByAdminID = _cursor.getInt(_cursorIndexOfCreatedByAdminID);
        }
        _result.canEmployeeStartTheTask = _cursor.getInt(_cursorIndexOfCanEmployeeStartTheTask);
        _result.allowRescheduleForSelfAssignedTask = _cursor.getInt(_cursorIndexOfAllowRescheduleForSelfAssignedTask);
      } else {
        // No matching row gives null rather than an empty object, so callers must check before
        // reading any field.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<CustomEntityFieldsMetaData> getCustomEntityFieldsListDB(String sectionID) {
    // Selects the fields of one section. There is no ORDER BY, so the list is not sorted by the
    // sequence value that each field carries.
    final String _sql = "SELECT * FROM CustomEntityFieldsMetaData where customEntitySectionID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (sectionID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, sectionID);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfCustomEntitySectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntitySectionID");
      final int _cursorIndexOfCustomEntityID = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntityID");
      final int _cursorIndexOfFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldName");
      final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfWrite = CursorUtil.getColumnIndexOrThrow(_cursor, "write");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfAllowClientSelectionByEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "allowClientSelectionByEmployee");
      final int _cursorIndexOfClientModification = CursorUtil.getColumnIndexOrThrow(_cursor, "clientModification");
      final int _cursorIndexOfClientGeoValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "clientGeoValidation");
      final int _cursorIndexOfSiteGeoValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "siteGeoValidation");
      final int _cursorIndexOfMetaLocationGeoValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "metaLocationGeoValidation");
      final int _cursorIndexOfMetaLocationGeoValidationRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "metaLocationGeoValidationRadius");
      final int _cursorIndexOfOneTaskPerClientPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "oneTaskPerClientPerDay");
      final int _cursorIndexOfIsOtpVerificationEnabledForTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtpVerificationEnabledForTasks");
      final int _cursorIndexOfEditAfterSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "editAfterSubmit");
      final int _cursorIndexOfAllowMultipleFormSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "allowMultipleFormSelection");
      final int _cursorIndexOfCanOverrideClientLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "canOverrideClientLocation");
      final int _cursorIndexOfArgsOne = CursorUtil.getColumnIndexOrThrow(_cursor, "argsOne");
      // Each row becomes a new CustomEntityFieldsMetaData with all 21 columns copied, the six text
      // columns null-checked and the rest read as ints.
      final List<CustomEntityFieldsMetaData> _result = new ArrayList<CustomEntityFieldsMetaData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomEntityFieldsMetaData _item;
        _item = new CustomEntityFieldsMetaData();
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item.fieldID = null;
        } else {
          _item.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfCustomEntitySectionID)) {
          _item.customEntitySectionID = null;
        } else {
          _item.customEntitySectionID = _cursor.getString(_cursorIndexOfCustomEntitySectionID);
        }
        if (_cursor.isNull(_cursorIndexOfCustomEntityID)) {
          _item.customEntityID = null;
        } else {
          _item.customEntityID = _cursor.getString(_cursorIndexOfCustomEntityID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _item.fieldName = null;
        } else {
          _item.fieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        _item.isRequired = _cursor.getInt(_cursorIndexOfIsRequired);
        _item.isDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _item.dataType = null;
        } else {
          _item.dataType = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.write = _cursor.getInt(_cursorIndexOfWrite);
        _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.allowClientSelectionByEmployee = _cursor.getInt(_cursorIndexOfAllowClientSelectionByEmployee);
        _item.clientModification = _cursor.getInt(_cursorIndexOfClientModification);
        _item.clientGeoValidation = _cursor.getInt(_cursorIndexOfClientGeoValidation);
        _item.siteGeoValidation = _cursor.getInt(_cursorIndexOfSiteGeoValidation);
        _item.metaLocationGeoValidation = _cursor.getInt(_cursorIndexOfMetaLocationGeoValidation);
        _item.metaLocationGeoValidationRadius = _cursor.getInt(_cursorIndexOfMetaLocationGeoValidationRadius);
        _item.oneTaskPerClientPerDay = _cursor.getInt(_cursorIndexOfOneTaskPerClientPerDay);
        _item.isOtpVerificationEnabledForTasks = _cursor.getInt(_cursorIndexOfIsOtpVerificationEnabledForTasks);
        _item.editAfterSubmit = _cursor.getInt(_cursorIndexOfEditAfterSubmit);
        _item.allowMultipleFormSelection = _cursor.getInt(_cursorIndexOfAllowMultipleFormSelection);
        _item.canOverrideClientLocation = _cursor.getInt(_cursorIndexOfCanOverrideClientLocation);
        if (_cursor.isNull(_cursorIndexOfArgsOne)) {
          _item.argsOne = null;
        } else {
          _item.argsOne = _cursor.getString(_cursorIndexOfArgsOne);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<CustomEntityFieldsMetaData> getCustomEntityFieldsListWithEntityIDDB(String entityID) {
    // Unlike getCustomEntityFieldsListDB, this selects by customEntityID, so the result spans
    // every section of the entity. For example, an entity with fields spread over two sections
    // returns all of them in one list.
    final String _sql = "SELECT * FROM CustomEntityFieldsMetaData where customEntityID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (entityID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, entityID);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfCustomEntitySectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntitySectionID");
      final int _cursorIndexOfCustomEntityID = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntityID");
      final int _cursorIndexOfFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldName");
      final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfWrite = CursorUtil.getColumnIndexOrThrow(_cursor, "write");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfAllowClientSelectionByEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "allowClientSelectionByEmployee");
      final int _cursorIndexOfClientModification = CursorUtil.getColumnIndexOrThrow(_cursor, "clientModification");
      final int _cursorIndexOfClientGeoValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "clientGeoValidation");
      final int _cursorIndexOfSiteGeoValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "siteGeoValidation");
      final int _cursorIndexOfMetaLocationGeoValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "metaLocationGeoValidation");
      final int _cursorIndexOfMetaLocationGeoValidationRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "metaLocationGeoValidationRadius");
      final int _cursorIndexOfOneTaskPerClientPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "oneTaskPerClientPerDay");
      final int _cursorIndexOfIsOtpVerificationEnabledForTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtpVerificationEnabledForTasks");
      final int _cursorIndexOfEditAfterSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "editAfterSubmit");
      final int _cursorIndexOfAllowMultipleFormSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "allowMultipleFormSelection");
      final int _cursorIndexOfCanOverrideClientLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "canOverrideClientLocation");
      final int _cursorIndexOfArgsOne = CursorUtil.getColumnIndexOrThrow(_cursor, "argsOne");
      final List<CustomEntityFieldsMetaData> _result = new ArrayList<CustomEntityFieldsMetaData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomEntityFieldsMetaData _item;
        _item = new CustomEntityFieldsMetaData();
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item.fieldID = null;
        } else {
          _item.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfCustomEntitySectionID)) {
          _item.customEntitySectionID = null;
        } else {
          _item.customEntitySectionID = _cursor.getString(_cursorIndexOfCustomEntitySectionID);
        }
        if (_cursor.isNull(_cursorIndexOfCustomEntityID)) {
          _item.customEntityID = null;
        } else {
          _item.customEntityID = _cursor.getString(_cursorIndexOfCustomEntityID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldName)) {
          _item.fieldName = null;
        } else {
          _item.fieldName = _cursor.getString(_cursorIndexOfFieldName);
        }
        _item.isRequired = _cursor.getInt(_cursorIndexOfIsRequired);
        _item.isDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _item.dataType = null;
        } else {
          _item.dataType = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.write = _cursor.getInt(_cursorIndexOfWrite);
        _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.allowClientSelectionByEmployee = _cursor.getInt(_cursorIndexOfAllowClientSelectionByEmployee);
        _item.clientModification = _cursor.getInt(_cursorIndexOfClientModification);
        _item.clientGeoValidation = _cursor.getInt(_cursorIndexOfClientGeoValidation);
        _item.siteGeoValidation = _cursor.getInt(_cursorIndexOfSiteGeoValidation);
        _item.metaLocationGeoValidation = _cursor.getInt(_cursorIndexOfMetaLocationGeoValidation);
        _item.metaLocationGeoValidationRadius = _cursor.getInt(_cursorIndexOfMetaLocationGeoValidationRadius);
        _item.oneTaskPerClientPerDay = _cursor.getInt(_cursorIndexOfOneTaskPerClientPerDay);
        _item.isOtpVerificationEnabledForTasks = _cursor.getInt(_cursorIndexOfIsOtpVerificationEnabledForTasks);
        _item.editAfterSubmit = _cursor.getInt(_cursorIndexOfEditAfterSubmit);
        _item.allowMultipleFormSelection = _cursor.getInt(_cursorIndexOfAllowMultipleFormSelection);
        _item.canOverrideClientLocation = _cursor.getInt(_cursorIndexOfCanOverrideClientLocation);
        if (_cursor.isNull(_cursorIndexOfArgsOne)) {
          _item.argsOne = null;
        } else {
          _item.argsOne = _cursor.getString(_cursorIndexOfArgsOne);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getCustomEntityMetaDataCount() {
    // COUNT(*) returns a single non-null row even on an empty table, so an empty table yields 0
    // rather than null.
    final String _sql = "SELECT COUNT(*) FROM CustomEntityMetaData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room wraps the Callable in LiveData and re-runs it whenever CustomEntityMetaData is reported
    // as changed. Inserts and deletes through this class therefore push a new count to active
    // observers. The false argument means the query is not run inside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"CustomEntityMetaData"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        // The query runs inside call on Room's query executor rather than on the caller's thread,
        // so no assertNotSuspendingTransaction check is made here.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // The null branches map the single count column. Given the one-row COUNT(*) result,
          // _result is the number of rows.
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
          // Only the cursor is closed after each run. The statement is kept, because the LiveData
          // may call this again on the next invalidation.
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
  public LiveData<Integer> getCustomEntityMetaDataCountWithoutCheckInTask() {
    // Counts the rows that getCustomEntitiesListWithoutCheckInTaskDB would return, with the same
    // exclusion of NULL names, and it is refreshed on the same table invalidation.
    final String _sql = "SELECT COUNT(*) FROM CustomEntityMetaData where customEntityName != 'Check-In Task'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"CustomEntityMetaData"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  List<CustomEntityOptionsMetaData> getCustomEntityOptionsListDB(String fieldID) {
    // Selects all options of one field, including rows with a non-zero softDeleted or
    // terminalState, since neither column appears in the WHERE clause.
    final String _sql = "SELECT * FROM CustomEntityOptionsMetaData where fieldID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (fieldID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, fieldID);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfOptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "optionID");
      final int _cursorIndexOfCustomEntityID = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntityID");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfOptionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "optionValue");
      final int _cursorIndexOfNextSection = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSection");
      final int _cursorIndexOfSoftDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "softDeleted");
      final int _cursorIndexOfTerminalState = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalState");
      final int _cursorIndexOfConsiderOption = CursorUtil.getColumnIndexOrThrow(_cursor, "considerOption");
      final List<CustomEntityOptionsMetaData> _result = new ArrayList<CustomEntityOptionsMetaData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomEntityOptionsMetaData _item;
        _item = new CustomEntityOptionsMetaData();
        // optionID is read with getInt and no null check, matching the primitive that the adapter
        // binds with bindLong.
        _item.optionID = _cursor.getInt(_cursorIndexOfOptionID);
        if (_cursor.isNull(_cursorIndexOfCustomEntityID)) {
          _item.customEntityID = null;
        } else {
          _item.customEntityID = _cursor.getString(_cursorIndexOfCustomEntityID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item.fieldID = null;
        } else {
          _item.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfOptionValue)) {
          _item.optionValue = null;
        } else {
          _item.optionValue = _cursor.getString(_cursorIndexOfOptionValue);
        }
        if (_cursor.isNull(_cursorIndexOfNextSection)) {
          _item.nextSection = null;
        } else {
          _item.nextSection = _cursor.getString(_cursorIndexOfNextSection);
        }
        _item.softDeleted = _cursor.getInt(_cursorIndexOfSoftDeleted);
        _item.terminalState = _cursor.getInt(_cursorIndexOfTerminalState);
        _item.considerOption = _cursor.getInt(_cursorIndexOfConsiderOption);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<CustomEntityOptionsMetaData> getCustomEntityOptionsListWithoutTerminalStateDB(
      String fieldID) {
    // Keeps only the options of one field whose terminalState is exactly 0. A row with
    // terminalState 1, or a NULL terminalState, is left out. softDeleted is not filtered.
    final String _sql = "SELECT * FROM CustomEntityOptionsMetaData where fieldID = ? and terminalState = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (fieldID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, fieldID);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfOptionID = CursorUtil.getColumnIndexOrThrow(_cursor, "optionID");
      final int _cursorIndexOfCustomEntityID = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntityID");
      final int _cursorIndexOfFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldID");
      final int _cursorIndexOfOptionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "optionValue");
      final int _cursorIndexOfNextSection = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSection");
      final int _cursorIndexOfSoftDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "softDeleted");
      final int _cursorIndexOfTerminalState = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalState");
      final int _cursorIndexOfConsiderOption = CursorUtil.getColumnIndexOrThrow(_cursor, "considerOption");
      final List<CustomEntityOptionsMetaData> _result = new ArrayList<CustomEntityOptionsMetaData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomEntityOptionsMetaData _item;
        _item = new CustomEntityOptionsMetaData();
        _item.optionID = _cursor.getInt(_cursorIndexOfOptionID);
        if (_cursor.isNull(_cursorIndexOfCustomEntityID)) {
          _item.customEntityID = null;
        } else {
          _item.customEntityID = _cursor.getString(_cursorIndexOfCustomEntityID);
        }
        if (_cursor.isNull(_cursorIndexOfFieldID)) {
          _item.fieldID = null;
        } else {
          _item.fieldID = _cursor.getString(_cursorIndexOfFieldID);
        }
        if (_cursor.isNull(_cursorIndexOfOptionValue)) {
          _item.optionValue = null;
        } else {
          _item.optionValue = _cursor.getString(_cursorIndexOfOptionValue);
        }
        if (_cursor.isNull(_cursorIndexOfNextSection)) {
          _item.nextSection = null;
        } else {
          _item.nextSection = _cursor.getString(_cursorIndexOfNextSection);
        }
        _item.softDeleted = _cursor.getInt(_cursorIndexOfSoftDeleted);
        _item.terminalState = _cursor.getInt(_cursorIndexOfTerminalState);
        _item.considerOption = _cursor.getInt(_cursorIndexOfConsiderOption);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<CustomEntitySectionsMetaData> getCustomEntitySectionsListDB(String customEntityID) {
    // Selects the sections of one entity in the order SQLite returns them, since there is no ORDER
    // BY; each section's nextSection text is copied as stored.
    final String _sql = "SELECT * FROM CustomEntitySectionsMetaData where customEntityID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (customEntityID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, customEntityID);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomEntitySectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntitySectionID");
      final int _cursorIndexOfCustomEntityID = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntityID");
      final int _cursorIndexOfCustomEntitySectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntitySectionTitle");
      final int _cursorIndexOfCustomEntitySectionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "customEntitySectionDescription");
      final int _cursorIndexOfNextSection = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSection");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final List<CustomEntitySectionsMetaData> _result = new ArrayList<CustomEntitySectionsMetaData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomEntitySectionsMetaData _item;
        _item = new CustomEntitySectionsMetaData();
        if (_cursor.isNull(_cursorIndexOfCustomEntitySectionID)) {
          _item.customEntitySectionID = null;
        } else {
          _item.customEntitySectionID = _cursor.getString(_cursorIndexOfCustomEntitySectionID);
        }
        if (_cursor.isNull(_cursorIndexOfCustomEntityID)) {
          _item.customEntityID = null;
        } else {
          _item.customEntityID = _cursor.getString(_cursorIndexOfCustomEntityID);
        }
        if (_cursor.isNull(_cursorIndexOfCustomEntitySectionTitle)) {
          _item.customEntitySectionTitle = null;
        } else {
          _item.customEntitySectionTitle = _cursor.getString(_cursorIndexOfCustomEntitySectionTitle);
        }
        if (_cursor.isNull(_cursorIndexOfCustomEntitySectionDescription)) {
          _item.customEntitySectionDescription = null;
        } else {
          _item.customEntitySectionDescription = _cursor.getString(_cursorIndexOfCustomEntitySectionDescription);
        }
        if (_cursor.isNull(_cursorIndexOfNextSection)) {
          _item.nextSection = null;
        } else {
          _item.nextSection = _cursor.getString(_cursorIndexOfNextSection);
        }
        // sequence is a primitive int read without a null check, the same value that the sections
        // adapter bound at position 6.
        _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
