/*
 * Implements the employee operations against the Employees table of a RoomDatabase. Inserts go
 * through one reusable adapter that aborts on a key collision, and one shared statement empties
 * the table. upsertEmployees wraps the interface's delete-then-insert in an outer transaction, so
 * the delete is committed only together with the insert and a failed insert leaves the old rows in
 * place. Reads either build a list at once or return LiveData that re-runs the same query whenever
 * the Employees table changes.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import fenbevia.co.in.sensephone.model.customFields.Employee;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The insert SQL and bind() share the column order empFieldID, empID, empName, and the readers
 * look these columns up by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EmployeeDaoImpl implements EmployeeDao {
  private final RoomDatabase db;

  // Shared by insertEmployee and insertAllEmployees, so both follow the same OR ABORT rule.
  private final EntityInsertionAdapter<Employee> insertAdapter;

  // Has no parameters, so it is acquired and executed without binding.
  private final SharedSQLiteStatement deleteStatement;

  public EmployeeDaoImpl(final RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<Employee>(db) {
      @Override
      public String createQuery() {
        // OR ABORT: an item that collides with an existing unique key makes the insert throw
        // instead of replacing the row. In insertAllEmployees, the exception propagates and
        // setTransactionSuccessful() is skipped.
        return "INSERT OR ABORT INTO `Employees` (`empFieldID`,`empID`,`empName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Employee entity) {
        // Values are read from public fields. A null field is stored as SQL NULL.
        if (entity.empFieldID == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.empFieldID);
        }
        if (entity.empID == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.empID);
        }
        if (entity.empName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.empName);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Employees";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertEmployee(final Employee employee) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.insertAdapter.insert(employee);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insertAllEmployees(final List<Employee> employee) {
    this.db.assertNotSuspendingTransaction();
    // The exception from a collision also discards the items already inserted earlier in the same
    // list, because they sit in the same transaction. An empty list inserts nothing and commits.
    this.db.beginTransaction();
    try {
      this.insertAdapter.insert(employee);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void upsertEmployees(final List<Employee> employees) {
    // There is no assertNotSuspendingTransaction() here, but the inner deleteAllEmployees and
    // insertAllEmployees each make that check. Their own begin and end pairs nest inside this one.
    this.db.beginTransaction();
    try {
      // An empty list returns before anything is deleted, and this method then commits an empty
      // transaction.
      EmployeeDao.super.upsertEmployees(employees);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteAllEmployees() {
    this.db.assertNotSuspendingTransaction();
    // The statement is released in finally after endTransaction(), so it is returned even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<Employee> getAllEmployees() {
    final String _sql = "SELECT * FROM Employees";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfEmpFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "empFieldID");
      final int _cursorIndexOfEmpID = CursorUtil.getColumnIndexOrThrow(_cursor, "empID");
      final int _cursorIndexOfEmpName = CursorUtil.getColumnIndexOrThrow(_cursor, "empName");
      // The list is presized from the row count. An empty table yields an empty list, never null.
      final List<Employee> _result = new ArrayList<Employee>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Employee _item;
        final String _tmpEmpID;
        if (_cursor.isNull(_cursorIndexOfEmpID)) {
          _tmpEmpID = null;
        } else {
          _tmpEmpID = _cursor.getString(_cursorIndexOfEmpID);
        }
        final String _tmpEmpName;
        if (_cursor.isNull(_cursorIndexOfEmpName)) {
          _tmpEmpName = null;
        } else {
          _tmpEmpName = _cursor.getString(_cursorIndexOfEmpName);
        }
        // Employee takes only empID and empName in its constructor, so empFieldID is assigned
        // afterwards as a field.
        _item = new Employee(_tmpEmpID,_tmpEmpName);
        if (_cursor.isNull(_cursorIndexOfEmpFieldID)) {
          _item.empFieldID = null;
        } else {
          _item.empFieldID = _cursor.getString(_cursorIndexOfEmpFieldID);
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
  public LiveData<List<Employee>> getAllEmployeesLD() {
    final String _sql = "SELECT * FROM Employees";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The InvalidationTracker runs call() again whenever the Employees table changes. An
    // upsertEmployees call therefore reaches observers as a fresh list once the outer transaction
    // ends.
    return this.db.getInvalidationTracker().createLiveData(new String[]{"Employees"}, false, new Callable<List<Employee>>() {
      @Override
      public List<Employee> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfEmpFieldID = CursorUtil.getColumnIndexOrThrow(_cursor, "empFieldID");
          final int _cursorIndexOfEmpID = CursorUtil.getColumnIndexOrThrow(_cursor, "empID");
          final int _cursorIndexOfEmpName = CursorUtil.getColumnIndexOrThrow(_cursor, "empName");
          final List<Employee> _result = new ArrayList<Employee>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Employee _item;
            final String _tmpEmpID;
            if (_cursor.isNull(_cursorIndexOfEmpID)) {
              _tmpEmpID = null;
            } else {
              _tmpEmpID = _cursor.getString(_cursorIndexOfEmpID);
            }
            final String _tmpEmpName;
            if (_cursor.isNull(_cursorIndexOfEmpName)) {
              _tmpEmpName = null;
            } else {
              _tmpEmpName = _cursor.getString(_cursorIndexOfEmpName);
            }
            _item = new Employee(_tmpEmpID,_tmpEmpName);
            if (_cursor.isNull(_cursorIndexOfEmpFieldID)) {
              _item.empFieldID = null;
            } else {
              _item.empFieldID = _cursor.getString(_cursorIndexOfEmpFieldID);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query acquired once for every run of call() is released only when this callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }
}
