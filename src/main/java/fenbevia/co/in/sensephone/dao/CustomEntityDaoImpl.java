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

public final class CustomEntityDaoImpl extends CustomEntityDao {
  private final r5.w_2 database;

  private final r5.k_2<CustomEntityMetaData> customEntityMetaDataInsertionAdapter;

  private final r5.k_2<CustomEntityFieldsMetaData> customEntityFieldsInsertionAdapter;

  private final r5.k_2<CustomEntityOptionsMetaData> customEntityOptionsInsertionAdapter;

  private final r5.k_2<CustomEntitySectionsMetaData> customEntitySectionsInsertionAdapter;

  private final r5.f0_2 deleteAllCustomEntitiesStatement;

  private final r5.f0_2 deleteAllCustomEntityFieldsStatement;

  private final r5.f0_2 deleteAllCustomEntityOptionsStatement;

  private final r5.f0_2 deleteAllCustomEntitySectionsStatement;

  private final r5.f0_2 deleteWorkflowsStatement;

  private final r5.f0_2 deleteWorkflowFieldsStatement;

  private final r5.f0_2 deleteWorkflowOptionsStatement;

  private final r5.f0_2 deleteWorkflowSectionsStatement;

  public CustomEntityDaoImpl(r5.w_2 database) {
    this.database = database;
    this.customEntityMetaDataInsertionAdapter = new r5.k_2<CustomEntityMetaData>(database) {
      @Override
      public String e() {
        // OR REPLACE means a new row that conflicts on a unique or primary key deletes the old row
        // and inserts this one. Re-sending the same metadata therefore overwrites it instead of
        // failing. The column list order fixes the placeholder indexes used in i below, and the
        // two must change together.
        return "INSERT OR REPLACE INTO `CustomEntityMetaData` (`customEntityID`,`customEntityName`,`allowRescheduleForEmp`,`createdTs`,`createdByAdminID`,`canEmployeeStartTheTask`,`allowRescheduleForSelfAssignedTask`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 statement, CustomEntityMetaData entity) {
        if (entity.customEntityID == null) {
          statement.f1(1);
        } else {
          statement.J(1, entity.customEntityID);
        }
        if (entity.customEntityName == null) {
          statement.f1(2);
        } else {
          statement.J(2, entity.customEntityName);
        }
        statement.n0(3, entity.allowRescheduleForEmp);
        statement.n0(4, entity.createdTs);
        // createdByAdminID is a boxed Integer, so "no admin" stays distinct from admin id 0. The
        // read side keeps that same distinction.
        if (entity.createdByAdminID == null) {
          statement.f1(5);
        } else {
          statement.n0(5, entity.createdByAdminID.intValue());
        }
        statement.n0(6, entity.canEmployeeStartTheTask);
        statement.n0(7, entity.allowRescheduleForSelfAssignedTask);
      }
    };
    this.customEntityFieldsInsertionAdapter = new r5.k_2<CustomEntityFieldsMetaData>(database) {
      @Override
      public String e() {
        // There are 21 columns and 21 placeholders. Adding a column means adding a placeholder, a
        // binding in i, and a cursor read in both field queries.
        return "INSERT OR REPLACE INTO `CustomEntityFieldsMetaData` (`fieldID`,`customEntitySectionID`,`customEntityID`,`fieldName`,`isRequired`,`isDefault`,`dataType`,`write`,`sequence`,`allowClientSelectionByEmployee`,`clientModification`,`clientGeoValidation`,`siteGeoValidation`,`metaLocationGeoValidation`,`metaLocationGeoValidationRadius`,`oneTaskPerClientPerDay`,`isOtpVerificationEnabledForTasks`,`editAfterSubmit`,`allowMultipleFormSelection`,`canOverrideClientLocation`,`argsOne`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 statement, CustomEntityFieldsMetaData entity) {
        if (entity.fieldID == null) {
          statement.f1(1);
        } else {
          statement.J(1, entity.fieldID);
        }
        if (entity.customEntitySectionID == null) {
          statement.f1(2);
        } else {
          statement.J(2, entity.customEntitySectionID);
        }
        if (entity.customEntityID == null) {
          statement.f1(3);
        } else {
          statement.J(3, entity.customEntityID);
        }
        if (entity.fieldName == null) {
          statement.f1(4);
        } else {
          statement.J(4, entity.fieldName);
        }
        statement.n0(5, entity.isRequired);
        statement.n0(6, entity.isDefault);
        if (entity.dataType == null) {
          statement.f1(7);
        } else {
          statement.J(7, entity.dataType);
        }
        statement.n0(8, entity.write);
        statement.n0(9, entity.sequence);
        statement.n0(10, entity.allowClientSelectionByEmployee);
        statement.n0(11, entity.clientModification);
        statement.n0(12, entity.clientGeoValidation);
        statement.n0(13, entity.siteGeoValidation);
        statement.n0(14, entity.metaLocationGeoValidation);
        // The radius is stored as a whole-number int, so any fractional radius must be rounded
        // before it reaches the entity.
        statement.n0(15, entity.metaLocationGeoValidationRadius);
        statement.n0(16, entity.oneTaskPerClientPerDay);
        statement.n0(17, entity.isOtpVerificationEnabledForTasks);
        statement.n0(18, entity.editAfterSubmit);
        statement.n0(19, entity.allowMultipleFormSelection);
        statement.n0(20, entity.canOverrideClientLocation);
        if (entity.argsOne == null) {
          statement.f1(21);
        } else {
          statement.J(21, entity.argsOne);
        }
      }
    };
    this.customEntityOptionsInsertionAdapter = new r5.k_2<CustomEntityOptionsMetaData>(database) {
      @Override
      public String e() {
        // Same replace-on-conflict rule as the other inserts, so re-syncing options overwrites
        // existing rows with the same key.
        return "INSERT OR REPLACE INTO `CustomEntityOptionsMetaData` (`optionID`,`customEntityID`,`fieldID`,`optionValue`,`nextSection`,`softDeleted`,`terminalState`,`considerOption`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 statement, CustomEntityOptionsMetaData entity) {
        // optionID is a primitive and has no null branch. An unset option id is written as 0, so
        // unset ids collide under OR REPLACE.
        statement.n0(1, entity.optionID);
        if (entity.customEntityID == null) {
          statement.f1(2);
        } else {
          statement.J(2, entity.customEntityID);
        }
        if (entity.fieldID == null) {
          statement.f1(3);
        } else {
          statement.J(3, entity.fieldID);
        }
        if (entity.optionValue == null) {
          statement.f1(4);
        } else {
          statement.J(4, entity.optionValue);
        }
        if (entity.nextSection == null) {
          statement.f1(5);
        } else {
          statement.J(5, entity.nextSection);
        }
        statement.n0(6, entity.softDeleted);
        statement.n0(7, entity.terminalState);
        statement.n0(8, entity.considerOption);
      }
    };
    this.customEntitySectionsInsertionAdapter = new r5.k_2<CustomEntitySectionsMetaData>(database) {
      @Override
      public String e() {
        // sequence is stored here, but the section query below does not sort by it. Callers that
        // need order must sort the list themselves.
        return "INSERT OR REPLACE INTO `CustomEntitySectionsMetaData` (`customEntitySectionID`,`customEntityID`,`customEntitySectionTitle`,`customEntitySectionDescription`,`nextSection`,`sequence`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 statement, CustomEntitySectionsMetaData entity) {
        if (entity.customEntitySectionID == null) {
          statement.f1(1);
        } else {
          statement.J(1, entity.customEntitySectionID);
        }
        if (entity.customEntityID == null) {
          statement.f1(2);
        } else {
          statement.J(2, entity.customEntityID);
        }
        if (entity.customEntitySectionTitle == null) {
          statement.f1(3);
        } else {
          statement.J(3, entity.customEntitySectionTitle);
        }
        if (entity.customEntitySectionDescription == null) {
          statement.f1(4);
        } else {
          statement.J(4, entity.customEntitySectionDescription);
        }
        if (entity.nextSection == null) {
          statement.f1(5);
        } else {
          statement.J(5, entity.nextSection);
        }
        statement.n0(6, entity.sequence);
      }
    };
    this.deleteAllCustomEntitiesStatement = new r5.f0_2(database) {
      @Override
      public String e() {
        // Deletes every row in the table without a WHERE clause. It is used for a full wipe before
        // or instead of a reload.
        final String _query = "DELETE FROM CustomEntityMetaData";
        return _query;
      }
    };
    this.deleteAllCustomEntityFieldsStatement = new r5.f0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM CustomEntityFieldsMetaData";
        return _query;
      }
    };
    this.deleteAllCustomEntityOptionsStatement = new r5.f0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM CustomEntityOptionsMetaData";
        return _query;
      }
    };
    this.deleteAllCustomEntitySectionsStatement = new r5.f0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM CustomEntitySectionsMetaData";
        return _query;
      }
    };
    this.deleteWorkflowsStatement = new r5.f0_2(database) {
      @Override
      public String e() {
        // With a NULL parameter, "customEntityID = ?" matches nothing in SQL, so passing a null
        // entityID deletes no rows rather than rows with a null id.
        final String _query = "DELETE FROM CustomEntityMetaData where customEntityID = ?";
        return _query;
      }
    };
    this.deleteWorkflowFieldsStatement = new r5.f0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM CustomEntityFieldsMetaData where customEntityID = ?";
        return _query;
      }
    };
    this.deleteWorkflowOptionsStatement = new r5.f0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM CustomEntityOptionsMetaData where customEntityID = ?";
        return _query;
      }
    };
    this.deleteWorkflowSectionsStatement = new r5.f0_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM CustomEntitySectionsMetaData where customEntityID = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every column maps to a String, an int, a long or an
   * Integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  void insertCustomEntitiesList(List<CustomEntityMetaData> tasks) {
    // The adapter call and the following call sit inside try, so the finally block always runs,
    // even if one insert throws partway through the list.
    database.d();
    database.e();
    try {
      // The whole list is written in one go. An empty list writes nothing, and the table is left
      // as it was.
      customEntityMetaDataInsertionAdapter.j(tasks);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  void insertCustomEntityFieldsList(List<CustomEntityFieldsMetaData> fields) {
    database.d();
    database.e();
    try {
      customEntityFieldsInsertionAdapter.j(fields);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  void insertCustomEntityOptionsList(List<CustomEntityOptionsMetaData> options) {
    database.d();
    database.e();
    try {
      customEntityOptionsInsertionAdapter.j(options);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  void insertCustomEntitySectionsList(List<CustomEntitySectionsMetaData> section) {
    database.d();
    database.e();
    try {
      customEntitySectionsInsertionAdapter.j(section);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  void deleteAllCustomEntitiesList() {
    // The statement is obtained before the try block. It is handed back in the finally block after
    // the surrounding call, whether or not the delete succeeded.
    database.d();
    v5.k_2 _stmt = deleteAllCustomEntitiesStatement.b();
    database.e();
    try {
      _stmt.P();
      database.C();
    } finally {
      database.i();
      deleteAllCustomEntitiesStatement.h(_stmt);
    }
  }

  @Override
  void deleteAllCustomEntityFieldsList() {
    database.d();
    v5.k_2 _stmt = deleteAllCustomEntityFieldsStatement.b();
    database.e();
    try {
      _stmt.P();
      database.C();
    } finally {
      database.i();
      deleteAllCustomEntityFieldsStatement.h(_stmt);
    }
  }

  @Override
  void deleteAllCustomEntityOptionsList() {
    database.d();
    v5.k_2 _stmt = deleteAllCustomEntityOptionsStatement.b();
    database.e();
    try {
      _stmt.P();
      database.C();
    } finally {
      database.i();
      deleteAllCustomEntityOptionsStatement.h(_stmt);
    }
  }

  @Override
  void deleteAllCustomEntitySectionsList() {
    database.d();
    v5.k_2 _stmt = deleteAllCustomEntitySectionsStatement.b();
    database.e();
    try {
      _stmt.P();
      database.C();
    } finally {
      database.i();
      deleteAllCustomEntitySectionsStatement.h(_stmt);
    }
  }

  /**
   * This deletes the fields of one entity by customEntityID. Sections, options and the entity row
   * itself have their own methods, and callers must call each of them to fully remove a workflow.
   */
  @Override
  void deleteWorkflowFieldsList(String entityID) {
    database.d();
    v5.k_2 _stmt = deleteWorkflowFieldsStatement.b();
    // A null entityID takes this branch, but the WHERE clause then matches no rows, so nothing is
    // removed.
    if (entityID == null) {
      _stmt.f1(1);
    } else {
      _stmt.J(1, entityID);
    }
    database.e();
    try {
      _stmt.P();
      database.C();
    } finally {
      database.i();
      deleteWorkflowFieldsStatement.h(_stmt);
    }
  }

  @Override
  void deleteWorkflowOptionsList(String entityID) {
    database.d();
    v5.k_2 _stmt = deleteWorkflowOptionsStatement.b();
    if (entityID == null) {
      _stmt.f1(1);
    } else {
      _stmt.J(1, entityID);
    }
    database.e();
    try {
      _stmt.P();
      database.C();
    } finally {
      database.i();
      deleteWorkflowOptionsStatement.h(_stmt);
    }
  }

  @Override
  void deleteWorkflowSectionsList(String entityID) {
    database.d();
    v5.k_2 _stmt = deleteWorkflowSectionsStatement.b();
    if (entityID == null) {
      _stmt.f1(1);
    } else {
      _stmt.J(1, entityID);
    }
    database.e();
    try {
      _stmt.P();
      database.C();
    } finally {
      database.i();
      deleteWorkflowSectionsStatement.h(_stmt);
    }
  }

  /**
   * This removes only the CustomEntityMetaData row. Field, option and section rows for the same id
   * stay unless their own delete methods are also called.
   */
  @Override
  void deleteWorkflowsList(String entityID) {
    database.d();
    v5.k_2 _stmt = deleteWorkflowsStatement.b();
    if (entityID == null) {
      _stmt.f1(1);
    } else {
      _stmt.J(1, entityID);
    }
    database.e();
    try {
      _stmt.P();
      database.C();
    } finally {
      database.i();
      deleteWorkflowsStatement.h(_stmt);
    }
  }

  @Override
  public List<CustomEntityMetaData> getCustomEntitiesListDB() {
    // Newest first by createdTs. Rows with equal timestamps come back in no guaranteed order.
    final String _sql = "SELECT * FROM CustomEntityMetaData order by createdTs desc";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    database.d();
    // The cursor is opened outside try but closed in the finally block. Any exception while
    // mapping rows still closes it.
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the mapping does not
      // depend on the physical column order of SELECT *.
      final int _cursorIndexOfCustomEntityID = t5.a_2.e(_cursor, "customEntityID");
      final int _cursorIndexOfCustomEntityName = t5.a_2.e(_cursor, "customEntityName");
      final int _cursorIndexOfAllowRescheduleForEmp = t5.a_2.e(_cursor, "allowRescheduleForEmp");
      final int _cursorIndexOfCreatedTs = t5.a_2.e(_cursor, "createdTs");
      final int _cursorIndexOfCreatedByAdminID = t5.a_2.e(_cursor, "createdByAdminID");
      final int _cursorIndexOfCanEmployeeStartTheTask = t5.a_2.e(_cursor, "canEmployeeStartTheTask");
      final int _cursorIndexOfAllowRescheduleForSelfAssignedTask = t5.a_2.e(_cursor, "allowRescheduleForSelfAssignedTask");
      // getCount() only sizes the list up front. The list still grows normally if needed, and an
      // empty table gives an empty list, never null.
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
        // Flag columns are read as plain ints, and a NULL in such a column reads as 0.
        _item.allowRescheduleForEmp = _cursor.getInt(_cursorIndexOfAllowRescheduleForEmp);
        _item.createdTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        if (_cursor.isNull(_cursorIndexOfCreatedByAdminID)) {
          _item.createdByAdminID = null;
        } else {
          // A NULL createdByAdminID stays null rather than becoming 0, which mirrors the insert
          // side.
          _item.createdByAdminID = _cursor.getInt(_cursorIndexOfCreatedByAdminID);
        }
        _item.canEmployeeStartTheTask = _cursor.getInt(_cursorIndexOfCanEmployeeStartTheTask);
        _item.allowRescheduleForSelfAssignedTask = _cursor.getInt(_cursorIndexOfAllowRescheduleForSelfAssignedTask);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  List<CustomEntityMetaData> getCustomEntitiesListWithoutCheckInTaskDB() {
    // The != filter also drops rows whose customEntityName is NULL, because a comparison with NULL
    // is never true in SQL. This list is therefore not "all rows minus the check-in one" when
    // names are missing.
    final String _sql = "SELECT * FROM CustomEntityMetaData where customEntityName != 'Check-In Task' order by createdTs desc";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomEntityID = t5.a_2.e(_cursor, "customEntityID");
      final int _cursorIndexOfCustomEntityName = t5.a_2.e(_cursor, "customEntityName");
      final int _cursorIndexOfAllowRescheduleForEmp = t5.a_2.e(_cursor, "allowRescheduleForEmp");
      final int _cursorIndexOfCreatedTs = t5.a_2.e(_cursor, "createdTs");
      final int _cursorIndexOfCreatedByAdminID = t5.a_2.e(_cursor, "createdByAdminID");
      final int _cursorIndexOfCanEmployeeStartTheTask = t5.a_2.e(_cursor, "canEmployeeStartTheTask");
      final int _cursorIndexOfAllowRescheduleForSelfAssignedTask = t5.a_2.e(_cursor, "allowRescheduleForSelfAssignedTask");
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
      _statement.h();
    }
  }

  @Override
  public CustomEntityMetaData getCustomEntityDB(String customEntityID) {
    // A null customEntityID matches no row under "=", so this method returns null for it. That is
    // the same result as an unknown id.
    final String _sql = "SELECT * FROM CustomEntityMetaData where customEntityID =?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 1);
    if (customEntityID == null) {
      _statement.f1(1);
    } else {
      _statement.J(1, customEntityID);
    }
    database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomEntityID = t5.a_2.e(_cursor, "customEntityID");
      final int _cursorIndexOfCustomEntityName = t5.a_2.e(_cursor, "customEntityName");
      final int _cursorIndexOfAllowRescheduleForEmp = t5.a_2.e(_cursor, "allowRescheduleForEmp");
      final int _cursorIndexOfCreatedTs = t5.a_2.e(_cursor, "createdTs");
      final int _cursorIndexOfCreatedByAdminID = t5.a_2.e(_cursor, "createdByAdminID");
      final int _cursorIndexOfCanEmployeeStartTheTask = t5.a_2.e(_cursor, "canEmployeeStartTheTask");
      final int _cursorIndexOfAllowRescheduleForSelfAssignedTask = t5.a_2.e(_cursor, "allowRescheduleForSelfAssignedTask");
      final CustomEntityMetaData _result;
      // Only the first row is read. If several rows share the id, the rest are ignored. With no
      // rows the result is null, so callers must handle a null return.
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  List<CustomEntityFieldsMetaData> getCustomEntityFieldsListDB(String sectionID) {
    // This filters by section, not by entity. Use getCustomEntityFieldsListWithEntityIDDB to get
    // every field of an entity regardless of section.
    final String _sql = "SELECT * FROM CustomEntityFieldsMetaData where customEntitySectionID = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 1);
    if (sectionID == null) {
      _statement.f1(1);
    } else {
      _statement.J(1, sectionID);
    }
    database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfCustomEntitySectionID = t5.a_2.e(_cursor, "customEntitySectionID");
      final int _cursorIndexOfCustomEntityID = t5.a_2.e(_cursor, "customEntityID");
      final int _cursorIndexOfFieldName = t5.a_2.e(_cursor, "fieldName");
      final int _cursorIndexOfIsRequired = t5.a_2.e(_cursor, "isRequired");
      final int _cursorIndexOfIsDefault = t5.a_2.e(_cursor, "isDefault");
      final int _cursorIndexOfDataType = t5.a_2.e(_cursor, "dataType");
      final int _cursorIndexOfWrite = t5.a_2.e(_cursor, "write");
      final int _cursorIndexOfSequence = t5.a_2.e(_cursor, "sequence");
      final int _cursorIndexOfAllowClientSelectionByEmployee = t5.a_2.e(_cursor, "allowClientSelectionByEmployee");
      final int _cursorIndexOfClientModification = t5.a_2.e(_cursor, "clientModification");
      final int _cursorIndexOfClientGeoValidation = t5.a_2.e(_cursor, "clientGeoValidation");
      final int _cursorIndexOfSiteGeoValidation = t5.a_2.e(_cursor, "siteGeoValidation");
      final int _cursorIndexOfMetaLocationGeoValidation = t5.a_2.e(_cursor, "metaLocationGeoValidation");
      final int _cursorIndexOfMetaLocationGeoValidationRadius = t5.a_2.e(_cursor, "metaLocationGeoValidationRadius");
      final int _cursorIndexOfOneTaskPerClientPerDay = t5.a_2.e(_cursor, "oneTaskPerClientPerDay");
      final int _cursorIndexOfIsOtpVerificationEnabledForTasks = t5.a_2.e(_cursor, "isOtpVerificationEnabledForTasks");
      final int _cursorIndexOfEditAfterSubmit = t5.a_2.e(_cursor, "editAfterSubmit");
      final int _cursorIndexOfAllowMultipleFormSelection = t5.a_2.e(_cursor, "allowMultipleFormSelection");
      final int _cursorIndexOfCanOverrideClientLocation = t5.a_2.e(_cursor, "canOverrideClientLocation");
      final int _cursorIndexOfArgsOne = t5.a_2.e(_cursor, "argsOne");
      // The query has no ORDER BY, so fields come back in an unspecified order even though each
      // has a sequence value.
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
      _statement.h();
    }
  }

  @Override
  List<CustomEntityFieldsMetaData> getCustomEntityFieldsListWithEntityIDDB(String entityID) {
    // This returns fields across all sections of the entity. A null entityID returns an empty list
    // because "= NULL" never matches.
    final String _sql = "SELECT * FROM CustomEntityFieldsMetaData where customEntityID = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 1);
    if (entityID == null) {
      _statement.f1(1);
    } else {
      _statement.J(1, entityID);
    }
    database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfCustomEntitySectionID = t5.a_2.e(_cursor, "customEntitySectionID");
      final int _cursorIndexOfCustomEntityID = t5.a_2.e(_cursor, "customEntityID");
      final int _cursorIndexOfFieldName = t5.a_2.e(_cursor, "fieldName");
      final int _cursorIndexOfIsRequired = t5.a_2.e(_cursor, "isRequired");
      final int _cursorIndexOfIsDefault = t5.a_2.e(_cursor, "isDefault");
      final int _cursorIndexOfDataType = t5.a_2.e(_cursor, "dataType");
      final int _cursorIndexOfWrite = t5.a_2.e(_cursor, "write");
      final int _cursorIndexOfSequence = t5.a_2.e(_cursor, "sequence");
      final int _cursorIndexOfAllowClientSelectionByEmployee = t5.a_2.e(_cursor, "allowClientSelectionByEmployee");
      final int _cursorIndexOfClientModification = t5.a_2.e(_cursor, "clientModification");
      final int _cursorIndexOfClientGeoValidation = t5.a_2.e(_cursor, "clientGeoValidation");
      final int _cursorIndexOfSiteGeoValidation = t5.a_2.e(_cursor, "siteGeoValidation");
      final int _cursorIndexOfMetaLocationGeoValidation = t5.a_2.e(_cursor, "metaLocationGeoValidation");
      final int _cursorIndexOfMetaLocationGeoValidationRadius = t5.a_2.e(_cursor, "metaLocationGeoValidationRadius");
      final int _cursorIndexOfOneTaskPerClientPerDay = t5.a_2.e(_cursor, "oneTaskPerClientPerDay");
      final int _cursorIndexOfIsOtpVerificationEnabledForTasks = t5.a_2.e(_cursor, "isOtpVerificationEnabledForTasks");
      final int _cursorIndexOfEditAfterSubmit = t5.a_2.e(_cursor, "editAfterSubmit");
      final int _cursorIndexOfAllowMultipleFormSelection = t5.a_2.e(_cursor, "allowMultipleFormSelection");
      final int _cursorIndexOfCanOverrideClientLocation = t5.a_2.e(_cursor, "canOverrideClientLocation");
      final int _cursorIndexOfArgsOne = t5.a_2.e(_cursor, "argsOne");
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
      _statement.h();
    }
  }

  @Override
  public LiveData<Integer> getCustomEntityMetaDataCount() {
    // COUNT(*) always yields exactly one row, so an empty table gives 0. The null branches below
    // do not fire for this query.
    final String _sql = "SELECT COUNT(*) FROM CustomEntityMetaData";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    // The table name array lists the only table this query reads.
    return database.m().e(new String[]{"CustomEntityMetaData"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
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
        _statement.h();
      }
    });
  }

  @Override
  public LiveData<Integer> getCustomEntityMetaDataCountWithoutCheckInTask() {
    // Same NULL rule as the list query: rows with a NULL customEntityName are not counted. Keep
    // this count and getCustomEntitiesListWithoutCheckInTaskDB in step, or a screen showing both
    // will disagree.
    final String _sql = "SELECT COUNT(*) FROM CustomEntityMetaData where customEntityName != 'Check-In Task'";
    final r5.z_2 _statement = r5.z_2.c(_sql, 0);
    return database.m().e(new String[]{"CustomEntityMetaData"}, false, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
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
        _statement.h();
      }
    });
  }

  @Override
  List<CustomEntityOptionsMetaData> getCustomEntityOptionsListDB(String fieldID) {
    // A null fieldID returns an empty list. All options of the field come back, whatever their
    // terminalState or softDeleted values.
    final String _sql = "SELECT * FROM CustomEntityOptionsMetaData where fieldID = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 1);
    if (fieldID == null) {
      _statement.f1(1);
    } else {
      _statement.J(1, fieldID);
    }
    database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfOptionID = t5.a_2.e(_cursor, "optionID");
      final int _cursorIndexOfCustomEntityID = t5.a_2.e(_cursor, "customEntityID");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfOptionValue = t5.a_2.e(_cursor, "optionValue");
      final int _cursorIndexOfNextSection = t5.a_2.e(_cursor, "nextSection");
      final int _cursorIndexOfSoftDeleted = t5.a_2.e(_cursor, "softDeleted");
      final int _cursorIndexOfTerminalState = t5.a_2.e(_cursor, "terminalState");
      final int _cursorIndexOfConsiderOption = t5.a_2.e(_cursor, "considerOption");
      final List<CustomEntityOptionsMetaData> _result = new ArrayList<CustomEntityOptionsMetaData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomEntityOptionsMetaData _item;
        _item = new CustomEntityOptionsMetaData();
        // optionID is read as a primitive int, so a NULL value in the column becomes 0.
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
      _statement.h();
    }
  }

  @Override
  List<CustomEntityOptionsMetaData> getCustomEntityOptionsListWithoutTerminalStateDB(
      String fieldID) {
    // Only options whose terminalState is exactly 0 are returned. Rows with any other value,
    // including NULL, fail the comparison and are left out. softDeleted is not filtered, so
    // soft-deleted options still come back.
    final String _sql = "SELECT * FROM CustomEntityOptionsMetaData where fieldID = ? and terminalState = 0";
    final r5.z_2 _statement = r5.z_2.c(_sql, 1);
    if (fieldID == null) {
      _statement.f1(1);
    } else {
      _statement.J(1, fieldID);
    }
    database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfOptionID = t5.a_2.e(_cursor, "optionID");
      final int _cursorIndexOfCustomEntityID = t5.a_2.e(_cursor, "customEntityID");
      final int _cursorIndexOfFieldID = t5.a_2.e(_cursor, "fieldID");
      final int _cursorIndexOfOptionValue = t5.a_2.e(_cursor, "optionValue");
      final int _cursorIndexOfNextSection = t5.a_2.e(_cursor, "nextSection");
      final int _cursorIndexOfSoftDeleted = t5.a_2.e(_cursor, "softDeleted");
      final int _cursorIndexOfTerminalState = t5.a_2.e(_cursor, "terminalState");
      final int _cursorIndexOfConsiderOption = t5.a_2.e(_cursor, "considerOption");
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
      _statement.h();
    }
  }

  @Override
  List<CustomEntitySectionsMetaData> getCustomEntitySectionsListDB(String customEntityID) {
    // Sections come back in unspecified order because the query has no ORDER BY on sequence. A
    // null customEntityID returns an empty list.
    final String _sql = "SELECT * FROM CustomEntitySectionsMetaData where customEntityID = ?";
    final r5.z_2 _statement = r5.z_2.c(_sql, 1);
    if (customEntityID == null) {
      _statement.f1(1);
    } else {
      _statement.J(1, customEntityID);
    }
    database.d();
    final Cursor _cursor = t5.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfCustomEntitySectionID = t5.a_2.e(_cursor, "customEntitySectionID");
      final int _cursorIndexOfCustomEntityID = t5.a_2.e(_cursor, "customEntityID");
      final int _cursorIndexOfCustomEntitySectionTitle = t5.a_2.e(_cursor, "customEntitySectionTitle");
      final int _cursorIndexOfCustomEntitySectionDescription = t5.a_2.e(_cursor, "customEntitySectionDescription");
      final int _cursorIndexOfNextSection = t5.a_2.e(_cursor, "nextSection");
      final int _cursorIndexOfSequence = t5.a_2.e(_cursor, "sequence");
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
        // A NULL sequence reads as 0, so such sections sort first if callers order by sequence.
        _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }
}
