/*
 * Room data access for CsaFormData rows: it writes lists of forms and reads them back as unsynced
 * rows, one row by formID, or the newest row of a formType, either once or as LiveData. The
 * constructor builds two adapters that share the database field: the insert adapter and the update
 * adapter bind each entity's nine fields into fixed placeholder positions. Every read maps columns
 * by name into a new CsaFormData, turning NULL text into null and the stored synced integer back
 * into a boolean. The LiveData read keeps one bound query and reruns it whenever the csaformdata
 * table changes.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import fenbevia.co.in.sensephone.model.CsaFormData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every bound query opens its cursor only after database.assertNotSuspendingTransaction() has run,
 * and every query statement is released in a finally block, so a thrown read still frees it.
 */
public final class CsaFormDaoImpl extends CsaFormDataDao {
    /**
     * Single handle through which both adapters, both transactions and every query run; it is
     * supplied once by the constructor and never replaced.
     */
    private final RoomDatabase database;

    /**
     * Binds each entity into the INSERT statement from its createQuery, so the column list there
     * and the bind indexes below must change together.
     */
    private final EntityInsertionAdapter<CsaFormData> insertionAdapter;

    /**
     * Binds each entity into the UPDATE statement, whose tenth placeholder is the row key.
     */
    private final EntityDeletionOrUpdateAdapter<CsaFormData> updateAdapter;

    public CsaFormDaoImpl(
        final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CsaFormData>(database) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation, such as a duplicate key, stops this
                // statement with an exception instead of replacing or skipping the row, so the
                // enclosing transaction in insertCsaFormData never commits.
                return "INSERT OR ABORT INTO `CsaFormData` (`formID`,`formType`,`ts`,`riskType`,`ansOne`,`ansTwo`,`ansThree`,`ansFour`,`synced`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CsaFormData entity) {
                // Placeholder indexes follow the column order in createQuery: 1 formID, 2
                // formType, 3 ts, 4 riskType, 5 to 8 the four answers, 9 synced. Null strings go
                // through bindNull so the column gets SQL NULL.
                if (entity.formID == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.formID);
                }
                if (entity.formType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.formType);
                }
                // Primitive fields have no null case and are bound as long, so int fields such as
                // riskType are widened on the way in.
                statement.bindLong(3, entity.ts);
                statement.bindLong(4, entity.riskType);
                statement.bindLong(5, entity.ansOne);
                statement.bindLong(6, entity.ansTwo);
                statement.bindLong(7, entity.ansThree);
                statement.bindLong(8, entity.ansFour);
                // The boolean is stored as 1 for true and 0 for false; the unsynced query filters
                // on 0 and every read treats any nonzero value as true.
                final int _tmp = entity.synced ? 1 : 0;
                statement.bindLong(9, _tmp);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CsaFormData>(database) {
            @Override
            public String createQuery() {
                // Every column is rewritten, formID included, with the row picked by the old
                // formID in the WHERE clause; an entity whose formID matches no row changes
                // nothing and raises no error.
                return "UPDATE OR ABORT `CsaFormData` SET `formID` = ?,`formType` = ?,`ts` = ?,`riskType` = ?,`ansOne` = ?,`ansTwo` = ?,`ansThree` = ?,`ansFour` = ?,`synced` = ? WHERE `formID` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CsaFormData entity) {
                if (entity.formID == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.formID);
                }
                if (entity.formType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.formType);
                }
                statement.bindLong(3, entity.ts);
                statement.bindLong(4, entity.riskType);
                statement.bindLong(5, entity.ansOne);
                statement.bindLong(6, entity.ansTwo);
                statement.bindLong(7, entity.ansThree);
                statement.bindLong(8, entity.ansFour);
                final int _tmp = entity.synced ? 1 : 0;
                statement.bindLong(9, _tmp);
                // The tenth placeholder is the WHERE key. A null formID binds NULL, and formID =
                // NULL is never true in SQL, so such an entity updates no row.
                if (entity.formID == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.formID);
                }
            }
        };
    }

    @Override
    public void insertCsaFormData(final List<CsaFormData> csaFormData) {
        // The list is written inside one transaction: if any row aborts, nothing from the batch is
        // committed, because database.setTransactionSuccessful() is never reached and
        // database.endTransaction() ends the transaction without it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each list element is inserted in turn; an empty list still opens and commits an
            // empty transaction.
            insertionAdapter.insert(csaFormData);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateCsaFormData(final List<CsaFormData> csaFormData) {
        database.assertNotSuspendingTransaction();
        // The whole list is updated under one transaction, so one aborted row leaves every row in
        // the list unchanged.
        database.beginTransaction();
        try {
            // handleMultiple returns the total count of rows changed, which this method discards,
            // so callers cannot tell whether any entity matched.
            updateAdapter.handleMultiple(csaFormData);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<CsaFormData> getAllUnsyncedCsaData() {
        // synced = 0 selects exactly the rows bound with synced false, since the insert and update
        // adapters store the flag as 1 or 0.
        final String _sql = "SELECT * FROM csaformdata where synced = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal, so rows are read straight from the live cursor.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indexes are looked up by column name once, before any row, so the column order
            // SELECT * returns does not matter; a missing column throws IllegalArgumentException
            // here.
            final int _cursorIndexOfFormID = CursorUtil.getColumnIndexOrThrow(_cursor, "formID");
            final int _cursorIndexOfFormType = CursorUtil.getColumnIndexOrThrow(_cursor, "formType");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "riskType");
            final int _cursorIndexOfAnsOne = CursorUtil.getColumnIndexOrThrow(_cursor, "ansOne");
            final int _cursorIndexOfAnsTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "ansTwo");
            final int _cursorIndexOfAnsThree = CursorUtil.getColumnIndexOrThrow(_cursor, "ansThree");
            final int _cursorIndexOfAnsFour = CursorUtil.getColumnIndexOrThrow(_cursor, "ansFour");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            // The count only presizes the list; a table with no unsynced rows yields an empty
            // list, never null.
            final List<CsaFormData> _result = new ArrayList<CsaFormData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CsaFormData _item;
                _item = new CsaFormData();
                // NULL text columns stay null on the object instead of being read as a string.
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
                // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
                _item.synced = _tmp != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CsaFormData getCsaFormData(String formID) {
        final String _sql = "SELECT * FROM csaformdata where formID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null formID binds NULL, and formID = NULL matches no row, so the method then returns
        // null.
        if (formID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, formID);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfFormID = CursorUtil.getColumnIndexOrThrow(_cursor, "formID");
            final int _cursorIndexOfFormType = CursorUtil.getColumnIndexOrThrow(_cursor, "formType");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "riskType");
            final int _cursorIndexOfAnsOne = CursorUtil.getColumnIndexOrThrow(_cursor, "ansOne");
            final int _cursorIndexOfAnsTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "ansTwo");
            final int _cursorIndexOfAnsThree = CursorUtil.getColumnIndexOrThrow(_cursor, "ansThree");
            final int _cursorIndexOfAnsFour = CursorUtil.getColumnIndexOrThrow(_cursor, "ansFour");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            final CsaFormData _result;
            // Only the first row is used; if no row matches, moveToFirst is false and null is
            // returned.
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
            _statement.release();
        }
    }

    @Override
    public CsaFormData getLastCsaFormData(String formType) {
        // Descending ts with limit 1 picks the newest row of that type, for example ts 250 over ts
        // 100; which of two rows with equal ts comes back is not fixed by the query.
        final String _sql = "SELECT * FROM csaformdata where formType = ? order by ts desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (formType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, formType);
        }
        // Same mapping as getCsaFormData; null is returned when no row has this formType,
        // including when formType is null, since formType = NULL never matches.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfFormID = CursorUtil.getColumnIndexOrThrow(_cursor, "formID");
            final int _cursorIndexOfFormType = CursorUtil.getColumnIndexOrThrow(_cursor, "formType");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "riskType");
            final int _cursorIndexOfAnsOne = CursorUtil.getColumnIndexOrThrow(_cursor, "ansOne");
            final int _cursorIndexOfAnsTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "ansTwo");
            final int _cursorIndexOfAnsThree = CursorUtil.getColumnIndexOrThrow(_cursor, "ansThree");
            final int _cursorIndexOfAnsFour = CursorUtil.getColumnIndexOrThrow(_cursor, "ansFour");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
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
            _statement.release();
        }
    }

    @Override
    public LiveData<CsaFormData> getLastCsaFormLiveData(String formType) {
        final String _sql = "SELECT * FROM csaformdata where formType = ? order by ts desc limit 1";
        // formType is bound once here, when the LiveData is created; every later rerun reuses this
        // binding, so a different type needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (formType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, formType);
        }
        // The tracker reruns the callable when it sees a change to the csaformdata table while the
        // LiveData is observed; false runs each rerun outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"csaformdata"}, false, new Callable<CsaFormData>() {
            @Override
            public CsaFormData call() {
                // Each run opens and closes its own cursor but leaves the shared statement bound
                // for the next run.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfFormID = CursorUtil.getColumnIndexOrThrow(_cursor, "formID");
                    final int _cursorIndexOfFormType = CursorUtil.getColumnIndexOrThrow(_cursor, "formType");
                    final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
                    final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "riskType");
                    final int _cursorIndexOfAnsOne = CursorUtil.getColumnIndexOrThrow(_cursor, "ansOne");
                    final int _cursorIndexOfAnsTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "ansTwo");
                    final int _cursorIndexOfAnsThree = CursorUtil.getColumnIndexOrThrow(_cursor, "ansThree");
                    final int _cursorIndexOfAnsFour = CursorUtil.getColumnIndexOrThrow(_cursor, "ansFour");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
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
                        // When no row of this type exists the LiveData emits null, and a later
                        // insert of that type triggers a rerun that emits the row.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is shared by every run of this callable, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because every column maps directly to String, long, int or boolean, so
     * no type converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
