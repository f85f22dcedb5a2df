package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.LastLocation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastLocationDaoImpl extends LastLocationDao {
  private final r5.w_2 database;

  private final r5.k_2<LastLocation> insertLocationAdapter;

  private final r5.j_2<LastLocation> updateLocationAdapter;

  public LastLocationDaoImpl(r5.w_2 database) {
    this.database = database;
    this.insertLocationAdapter = new r5.k_2<LastLocation>(database) {
      @Override
      public String e() {
        // Columns are bound in this exact order, indexes 1 to 10; any column change must keep the
        // binder in step.
        return "INSERT OR ABORT INTO `LastLocation` (`id`,`ts`,`lat`,`lon`,`ac`,`eti`,`spd`,`br`,`age`,`src`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, LastLocation entity) {
        if (entity.id == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, entity.id);
        }
        stmt.n0(2, entity.ts);
        stmt.Y(3, entity.lat);
        stmt.Y(4, entity.lon);
        stmt.Y(5, entity.ac);
        stmt.n0(6, entity.eti);
        stmt.Y(7, entity.spd);
        stmt.Y(8, entity.br);
        stmt.n0(9, entity.age);
        stmt.n0(10, entity.src);
      }
    };
    this.updateLocationAdapter = new r5.j_2<LastLocation>(database) {
      @Override
      public String e() {
        // Index 11 is the WHERE id, bound after the ten SET values.
        return "UPDATE OR ABORT `LastLocation` SET `id` = ?,`ts` = ?,`lat` = ?,`lon` = ?,`ac` = ?,`eti` = ?,`spd` = ?,`br` = ?,`age` = ?,`src` = ? WHERE `id` = ?";
      }

      @Override
      public void i(v5.k_2 stmt, LastLocation entity) {
        if (entity.id == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, entity.id);
        }
        stmt.n0(2, entity.ts);
        stmt.Y(3, entity.lat);
        stmt.Y(4, entity.lon);
        stmt.Y(5, entity.ac);
        stmt.n0(6, entity.eti);
        stmt.Y(7, entity.spd);
        stmt.Y(8, entity.br);
        stmt.n0(9, entity.age);
        stmt.n0(10, entity.src);
        // A null id binds NULL in WHERE, so no row is updated.
        if (entity.id == null) {
          stmt.f1(11);
        } else {
          stmt.J(11, entity.id);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  void insertLastLocation(final LastLocation molLocation) {
    database.d();
    database.e();
    try {
      insertLocationAdapter.k(molLocation);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  void updateLastLocation(final LastLocation molLocation) {
    database.d();
    database.e();
    try {
      updateLocationAdapter.j(molLocation);
      database.C();
    } finally {
      database.i();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void upsertLastLocation(final LastLocation molLocation) {
    // Keeps the read and the write atomic so that no second row is inserted by a concurrent
    // upsert.
    database.e();
    try {
      super.upsertLastLocation(molLocation);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  public LastLocation getLastLocation() {
    final r5.z_2 query =
		r5.z_2.c("SELECT * FROM lastlocation", 0);
    database.d();
    final Cursor cursor = t5.b_2.b(database, query, false, null);
    try {
      final int cursorIndexOfId = t5.a_2.e(cursor, "id");
      final int cursorIndexOfTs = t5.a_2.e(cursor, "ts");
      final int cursorIndexOfLat = t5.a_2.e(cursor, "lat");
      final int cursorIndexOfLon = t5.a_2.e(cursor, "lon");
      final int cursorIndexOfAc = t5.a_2.e(cursor, "ac");
      final int cursorIndexOfEti = t5.a_2.e(cursor, "eti");
      final int cursorIndexOfSpd = t5.a_2.e(cursor, "spd");
      final int cursorIndexOfBr = t5.a_2.e(cursor, "br");
      final int cursorIndexOfAge = t5.a_2.e(cursor, "age");
      final int cursorIndexOfSrc = t5.a_2.e(cursor, "src");
      final LastLocation _result;
      if(cursor.moveToFirst()) {
        _result = new LastLocation();
        if (cursor.isNull(cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = cursor.getString(cursorIndexOfId);
        }
        // Numeric columns are read without null checks, so a NULL comes back as 0.
        _result.ts = cursor.getLong(cursorIndexOfTs);
        _result.lat = cursor.getDouble(cursorIndexOfLat);
        _result.lon = cursor.getDouble(cursorIndexOfLon);
        _result.ac = cursor.getFloat(cursorIndexOfAc);
        _result.eti = cursor.getInt(cursorIndexOfEti);
        _result.spd = cursor.getFloat(cursorIndexOfSpd);
        _result.br = cursor.getFloat(cursorIndexOfBr);
        _result.age = cursor.getLong(cursorIndexOfAge);
        _result.src = cursor.getInt(cursorIndexOfSrc);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      query.h();
    }
  }

  @Override
  public androidx.lifecycle.LiveData<LastLocation> getLastLocationLD() {
    final r5.z_2 query =
		r5.z_2.c("SELECT * FROM lastlocation", 0);
    // The LiveData query runs again on any change to "lastlocation", and emits null when the table
    // is empty.
    return database.m().e(new String[]{"lastlocation"}, false, new Callable<LastLocation>() {
      @Override
      public LastLocation call() throws Exception {
        final Cursor cursor = t5.b_2.b(database, query, false, null);
        try {
          final int cursorIndexOfId = t5.a_2.e(cursor, "id");
          final int cursorIndexOfTs = t5.a_2.e(cursor, "ts");
          final int cursorIndexOfLat = t5.a_2.e(cursor, "lat");
          final int cursorIndexOfLon = t5.a_2.e(cursor, "lon");
          final int cursorIndexOfAc = t5.a_2.e(cursor, "ac");
          final int cursorIndexOfEti = t5.a_2.e(cursor, "eti");
          final int cursorIndexOfSpd = t5.a_2.e(cursor, "spd");
          final int cursorIndexOfBr = t5.a_2.e(cursor, "br");
          final int cursorIndexOfAge = t5.a_2.e(cursor, "age");
          final int cursorIndexOfSrc = t5.a_2.e(cursor, "src");
          final LastLocation _result;
          if(cursor.moveToFirst()) {
            _result = new LastLocation();
            if (cursor.isNull(cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = cursor.getString(cursorIndexOfId);
            }
            _result.ts = cursor.getLong(cursorIndexOfTs);
            _result.lat = cursor.getDouble(cursorIndexOfLat);
            _result.lon = cursor.getDouble(cursorIndexOfLon);
            _result.ac = cursor.getFloat(cursorIndexOfAc);
            _result.eti = cursor.getInt(cursorIndexOfEti);
            _result.spd = cursor.getFloat(cursorIndexOfSpd);
            _result.br = cursor.getFloat(cursorIndexOfBr);
            _result.age = cursor.getLong(cursorIndexOfAge);
            _result.src = cursor.getInt(cursorIndexOfSrc);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because each change to the table reruns
        // the query.
        query.h();
      }
    });
  }
}
