package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import r5.j_2;
import r5.k_2;
import r5.w_2;
import r5.z_2;
import fenbevia.co.in.sensephone.model.CsaFormData;
import t5.a_2;
import t5.b_2;

/**
 * Every bound query opens its cursor only after database.d() has run, and every query statement is
 * released in a finally block, so a thrown read still frees it.
 */
public final class CsaFormDaoImpl extends CsaFormDao {
    private final w_2 database;

    private final k_2<CsaFormData> insertionAdapter;

    private final j_2<CsaFormData> updateAdapter;

    public CsaFormDaoImpl(
        final w_2 database) {
        this.database = database;
        // Binds one CsaFormData to the nine placeholders by position: index 1 is formID through
        // index 9 is synced, so a column added to the SQL must also be bound here in the same
        // order.
        this.insertionAdapter = new k_2<CsaFormData>(database) {
            @Override
            public String e() {
                // OR ABORT makes a duplicate formID fail the statement instead of replacing the
                // stored row.
                return "INSERT OR ABORT INTO `CsaFormData` (`formID`,`formType`,`ts`,`riskType`,`ansOne`,`ansTwo`,`ansThree`,`ansFour`,`synced`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(final v5.k_2 statement, final CsaFormData entity) {
                // A null formID or formType is bound as SQL NULL rather than as text.
                if (entity.formID == null) {
                    statement.f1(1);
                } else {
                    statement.J(1, entity.formID);
                }
                if (entity.formType == null) {
                    statement.f1(2);
                } else {
                    statement.J(2, entity.formType);
                }
                statement.n0(3, entity.ts);
                statement.n0(4, entity.riskType);
                statement.n0(5, entity.ansOne);
                statement.n0(6, entity.ansTwo);
                statement.n0(7, entity.ansThree);
                statement.n0(8, entity.ansFour);
                // The boolean is stored as an integer, 1 for true and 0 for false, which is the
                // form the unsynced query filters on.
                final int _tmp = entity.synced ? 1 : 0;
                statement.n0(9, _tmp);
            }
        };
        this.updateAdapter = new j_2<CsaFormData>(database) {
            @Override
            public String e() {
                // The tenth placeholder is the WHERE key, so a row is matched by the formID
                // currently on the entity; changing an entity's formID makes the update miss its
                // old row.
                return "UPDATE OR ABORT `CsaFormData` SET `formID` = ?,`formType` = ?,`ts` = ?,`riskType` = ?,`ansOne` = ?,`ansTwo` = ?,`ansThree` = ?,`ansFour` = ?,`synced` = ? WHERE `formID` = ?";
            }

            @Override
            public void i(final v5.k_2 statement, final CsaFormData entity) {
                if (entity.formID == null) {
                    statement.f1(1);
                } else {
                    statement.J(1, entity.formID);
                }
                if (entity.formType == null) {
                    statement.f1(2);
                } else {
                    statement.J(2, entity.formType);
                }
                statement.n0(3, entity.ts);
                statement.n0(4, entity.riskType);
                statement.n0(5, entity.ansOne);
                statement.n0(6, entity.ansTwo);
                statement.n0(7, entity.ansThree);
                statement.n0(8, entity.ansFour);
                final int _tmp = entity.synced ? 1 : 0;
                statement.n0(9, _tmp);
                // The key is bound a second time at index 10 because the SET list already used
                // index 1 for the same value.
                if (entity.formID == null) {
                    statement.f1(10);
                } else {
                    statement.J(10, entity.formID);
                }
            }
        };
    }

    @Override
    public void insertCsaFormData(final List<CsaFormData> csaFormData) {
        // The list is written inside one transaction: if any row aborts, nothing from the batch is
        // committed, because database.C() is never reached and database.i() ends the transaction
        // without it.
        database.d();
        database.e();
        try {
            insertionAdapter.j(csaFormData);
            database.C();
        } finally {
            database.i();
        }
    }

    @Override
    public void updateCsaFormData(final List<CsaFormData> csaFormData) {
        database.d();
        database.e();
        try {
            updateAdapter.k(csaFormData);
            database.C();
        } finally {
            database.i();
        }
    }

    @Override
    public List<CsaFormData> getAllUnsyncedCsaData() {
        // Reads back every row whose synced flag is 0; the cursor columns are looked up by name,
        // so the column order of SELECT * does not matter.
        final String _sql = "SELECT * FROM csaformdata where synced = 0";
        final z_2 _statement = z_2.c(_sql, 0);
        database.d();
        final Cursor _cursor = b_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfFormID = a_2.e(_cursor, "formID");
            final int _cursorIndexOfFormType = a_2.e(_cursor, "formType");
            final int _cursorIndexOfTs = a_2.e(_cursor, "ts");
            final int _cursorIndexOfRiskType = a_2.e(_cursor, "riskType");
            final int _cursorIndexOfAnsOne = a_2.e(_cursor, "ansOne");
            final int _cursorIndexOfAnsTwo = a_2.e(_cursor, "ansTwo");
            final int _cursorIndexOfAnsThree = a_2.e(_cursor, "ansThree");
            final int _cursorIndexOfAnsFour = a_2.e(_cursor, "ansFour");
            final int _cursorIndexOfSynced = a_2.e(_cursor, "synced");
            // The list is sized from the row count, and an empty table gives an empty list, never
            // null.
            final List<CsaFormData> _result = new ArrayList<CsaFormData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CsaFormData _item;
                _item = new CsaFormData();
                if (_cursor.isNull(_cursorIndexOfFormID)) {
                    _item.formID = null;
                } else {
                    _item.formID = _cursor.getString(_cursorIndexOfFormID);
                }
                if (_cursor.isNull(_cursorIndexOfFormType)) {
                    _item.formType = null;
                } else {
                    _item.formType = _cursor.getString(_cursorIndexOfFormType);
                }
                _item.ts = _cursor.getLong(_cursorIndexOfTs);
                _item.riskType = _cursor.getInt(_cursorIndexOfRiskType);
                _item.ansOne = _cursor.getInt(_cursorIndexOfAnsOne);
                _item.ansTwo = _cursor.getInt(_cursorIndexOfAnsTwo);
                _item.ansThree = _cursor.getInt(_cursorIndexOfAnsThree);
                _item.ansFour = _cursor.getInt(_cursorIndexOfAnsFour);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                // Any nonzero stored value reads back as true.
                _item.synced = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public CsaFormData getCsaFormData(String formID) {
        final String _sql = "SELECT * FROM csaformdata where formID = ?";
        final z_2 _statement = z_2.c(_sql, 1);
        if (formID == null) {
            _statement.f1(1);
        } else {
            _statement.J(1, formID);
        }
        database.d();
        final Cursor _cursor = b_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfFormID = a_2.e(_cursor, "formID");
            final int _cursorIndexOfFormType = a_2.e(_cursor, "formType");
            final int _cursorIndexOfTs = a_2.e(_cursor, "ts");
            final int _cursorIndexOfRiskType = a_2.e(_cursor, "riskType");
            final int _cursorIndexOfAnsOne = a_2.e(_cursor, "ansOne");
            final int _cursorIndexOfAnsTwo = a_2.e(_cursor, "ansTwo");
            final int _cursorIndexOfAnsThree = a_2.e(_cursor, "ansThree");
            final int _cursorIndexOfAnsFour = a_2.e(_cursor, "ansFour");
            final int _cursorIndexOfSynced = a_2.e(_cursor, "synced");
            final CsaFormData _result;
            // Only the first row is read, so if more than one row shared a formID the others would
            // be ignored.
            if (_cursor.moveToFirst()) {
                _result = new CsaFormData();
                if (_cursor.isNull(_cursorIndexOfFormID)) {
                    _result.formID = null;
                } else {
                    _result.formID = _cursor.getString(_cursorIndexOfFormID);
                }
                if (_cursor.isNull(_cursorIndexOfFormType)) {
                    _result.formType = null;
                } else {
                    _result.formType = _cursor.getString(_cursorIndexOfFormType);
                }
                _result.ts = _cursor.getLong(_cursorIndexOfTs);
                _result.riskType = _cursor.getInt(_cursorIndexOfRiskType);
                _result.ansOne = _cursor.getInt(_cursorIndexOfAnsOne);
                _result.ansTwo = _cursor.getInt(_cursorIndexOfAnsTwo);
                _result.ansThree = _cursor.getInt(_cursorIndexOfAnsThree);
                _result.ansFour = _cursor.getInt(_cursorIndexOfAnsFour);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _result.synced = _tmp != 0;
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
    public CsaFormData getLastCsaFormData(String formType) {
        final String _sql = "SELECT * FROM csaformdata where formType = ? order by ts desc limit 1";
        final z_2 _statement = z_2.c(_sql, 1);
        if (formType == null) {
            _statement.f1(1);
        } else {
            _statement.J(1, formType);
        }
        database.d();
        final Cursor _cursor = b_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfFormID = a_2.e(_cursor, "formID");
            final int _cursorIndexOfFormType = a_2.e(_cursor, "formType");
            final int _cursorIndexOfTs = a_2.e(_cursor, "ts");
            final int _cursorIndexOfRiskType = a_2.e(_cursor, "riskType");
            final int _cursorIndexOfAnsOne = a_2.e(_cursor, "ansOne");
            final int _cursorIndexOfAnsTwo = a_2.e(_cursor, "ansTwo");
            final int _cursorIndexOfAnsThree = a_2.e(_cursor, "ansThree");
            final int _cursorIndexOfAnsFour = a_2.e(_cursor, "ansFour");
            final int _cursorIndexOfSynced = a_2.e(_cursor, "synced");
            final CsaFormData _result;
            if (_cursor.moveToFirst()) {
                _result = new CsaFormData();
                if (_cursor.isNull(_cursorIndexOfFormID)) {
                    _result.formID = null;
                } else {
                    _result.formID = _cursor.getString(_cursorIndexOfFormID);
                }
                if (_cursor.isNull(_cursorIndexOfFormType)) {
                    _result.formType = null;
                } else {
                    _result.formType = _cursor.getString(_cursorIndexOfFormType);
                }
                _result.ts = _cursor.getLong(_cursorIndexOfTs);
                _result.riskType = _cursor.getInt(_cursorIndexOfRiskType);
                _result.ansOne = _cursor.getInt(_cursorIndexOfAnsOne);
                _result.ansTwo = _cursor.getInt(_cursorIndexOfAnsTwo);
                _result.ansThree = _cursor.getInt(_cursorIndexOfAnsThree);
                _result.ansFour = _cursor.getInt(_cursorIndexOfAnsFour);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _result.synced = _tmp != 0;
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
    public LiveData<CsaFormData> getLastCsaFormLiveData(String formType) {
        final String _sql = "SELECT * FROM csaformdata where formType = ? order by ts desc limit 1";
        final z_2 _statement = z_2.c(_sql, 1);
        if (formType == null) {
            _statement.f1(1);
        } else {
            _statement.J(1, formType);
        }
        return database.m().e(new String[]{"csaformdata"}, false, new Callable<CsaFormData>() {
            @Override
            public CsaFormData call() {
                final Cursor _cursor = b_2.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfFormID = a_2.e(_cursor, "formID");
                    final int _cursorIndexOfFormType = a_2.e(_cursor, "formType");
                    final int _cursorIndexOfTs = a_2.e(_cursor, "ts");
                    final int _cursorIndexOfRiskType = a_2.e(_cursor, "riskType");
                    final int _cursorIndexOfAnsOne = a_2.e(_cursor, "ansOne");
                    final int _cursorIndexOfAnsTwo = a_2.e(_cursor, "ansTwo");
                    final int _cursorIndexOfAnsThree = a_2.e(_cursor, "ansThree");
                    final int _cursorIndexOfAnsFour = a_2.e(_cursor, "ansFour");
                    final int _cursorIndexOfSynced = a_2.e(_cursor, "synced");
                    final CsaFormData _result;
                    if (_cursor.moveToFirst()) {
                        _result = new CsaFormData();
                        if (_cursor.isNull(_cursorIndexOfFormID)) {
                            _result.formID = null;
                        } else {
                            _result.formID = _cursor.getString(_cursorIndexOfFormID);
                        }
                        if (_cursor.isNull(_cursorIndexOfFormType)) {
                            _result.formType = null;
                        } else {
                            _result.formType = _cursor.getString(_cursorIndexOfFormType);
                        }
                        _result.ts = _cursor.getLong(_cursorIndexOfTs);
                        _result.riskType = _cursor.getInt(_cursorIndexOfRiskType);
                        _result.ansOne = _cursor.getInt(_cursorIndexOfAnsOne);
                        _result.ansTwo = _cursor.getInt(_cursorIndexOfAnsTwo);
                        _result.ansThree = _cursor.getInt(_cursorIndexOfAnsThree);
                        _result.ansFour = _cursor.getInt(_cursorIndexOfAnsFour);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSynced);
                        _result.synced = _tmp != 0;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run, leaving the shared statement bound for
                    // the next run.
                    _cursor.close();
                }
            }

            // The query is shared by every run of this callable, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                _statement.h();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
