package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.b0_2;
import r5.f0_2;
import r5.k_2;
import r5.w_2;
import r5.z_2;
import t5.a_2;
import t5.b_2;
import fenbevia.co.in.sensephone.model.customFields.Employee;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmployeeDaoImpl implements EmployeeDao {
  private final w_2 db;

  private final k_2<Employee> insertAdapter;

  private final f0_2 deleteStatement;

  public EmployeeDaoImpl(final w_2 db) {
    this.db = db;
    this.insertAdapter = new k_2<Employee>(db) {
      @Override
      public String e() {
        // OR ABORT: an item that collides with an existing unique key makes the insert throw
        // instead of replacing the row. In insertAllEmployees, the exception propagates and C() is
        // skipped.
        return "INSERT OR ABORT INTO `Employees` (`empFieldID`,`empID`,`empName`) VALUES (?,?,?)";
      }

      @Override
      public void i(final v5.k_2 statement, final Employee entity) {
        if (entity.empFieldID == null) {
          statement.f1(1);
        } else {
          statement.J(1, entity.empFieldID);
        }
        if (entity.empID == null) {
          statement.f1(2);
        } else {
          statement.J(2, entity.empID);
        }
        if (entity.empName == null) {
          statement.f1(3);
        } else {
          statement.J(3, entity.empName);
        }
      }
    };
    this.deleteStatement = new f0_2(db) {
      @Override
      public String e() {
        // No WHERE clause: every employee row is removed.
        return "DELETE FROM Employees";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertEmployee(final Employee employee) {
    this.db.d();
    this.db.e();
    try {
      this.insertAdapter.k(employee);
      this.db.C();
    } finally {
      this.db.i();
    }
  }

  @Override
  public void insertAllEmployees(final List<Employee> employee) {
    this.db.d();
    this.db.e();
    try {
      this.insertAdapter.j(employee);
      this.db.C();
    } finally {
      this.db.i();
    }
  }

  @Override
  public void upsertEmployees(final List<Employee> employees) {
    this.db.e();
    try {
      EmployeeDao.super.upsertEmployees(employees);
      this.db.C();
    } finally {
      this.db.i();
    }
  }

  @Override
  public void deleteAllEmployees() {
    this.db.d();
    final v5.k_2 _stmt = this.deleteStatement.b();
    this.db.e();
    try {
      _stmt.P();
      this.db.C();
    } finally {
      this.db.i();
      this.deleteStatement.h(_stmt);
    }
  }

  @Override
  public List<Employee> getAllEmployees() {
    final String _sql = "SELECT * FROM Employees";
    final z_2 _statement = z_2.c(_sql, 0);
    this.db.d();
    final Cursor _cursor = b_2.b(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfEmpFieldID = a_2.e(_cursor, "empFieldID");
      final int _cursorIndexOfEmpID = a_2.e(_cursor, "empID");
      final int _cursorIndexOfEmpName = a_2.e(_cursor, "empName");
      // The list is sized to the row count. An empty table gives an empty list.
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
        // The constructor takes only empID and empName, so empFieldID is assigned afterwards from
        // its own column.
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
      _statement.h();
    }
  }

  @Override
  public b0_2<List<Employee>> getAllEmployeesLD() {
    final String _sql = "SELECT * FROM Employees";
    final z_2 _statement = z_2.c(_sql, 0);
    return this.db.m().e(new String[]{"Employees"}, false, new Callable<List<Employee>>() {
      @Override
      public List<Employee> call() throws Exception {
        final Cursor _cursor = b_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfEmpFieldID = a_2.e(_cursor, "empFieldID");
          final int _cursorIndexOfEmpID = a_2.e(_cursor, "empID");
          final int _cursorIndexOfEmpName = a_2.e(_cursor, "empName");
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
        _statement.h();
      }
    });
  }
}
