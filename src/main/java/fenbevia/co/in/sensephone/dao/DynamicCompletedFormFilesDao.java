/*
 * Stores and reads file attachments of completed forms in the DynamicCompletedFormFilesData table
 * through Room, overriding the data-access methods declared by FormFileDao. The constructor builds
 * its insert, update and delete statements once against the given RoomDatabase, and every later
 * call reuses them. Each write runs inside a transaction that commits only when the statement
 * finishes without throwing. Reads bind the completed form ID and question ID, or nothing for the
 * dirty queries, copy each cursor row into a new Attachment by column name, then close the cursor
 * and release the query. The dirty flag is stored as 1 or 0, and markPhotoNonDirty resets it for
 * one file, which removes that row from both dirty queries.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import forms.Attachment;

/**
 * Every method works on the single table DynamicCompletedFormFilesData, whose nine columns map
 * one-to-one onto the public fields of Attachment.
 */
public final class DynamicCompletedFormFilesDao extends FormFileDao {
  /**
   * The database that all adapters and shared statements below are compiled against, and whose
   * transactions wrap every write.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with conflict policy IGNORE: when a row breaks a unique constraint, the
   * existing row is kept and the new one is silently dropped without an exception.
   */
  private final EntityInsertionAdapter<Attachment> __insertionAdapterOfAttachment;

  /**
   * Insert adapter with conflict policy REPLACE: a conflicting existing row is deleted and the new
   * values are written in its place, so a list insert overwrites matching rows.
   */
  private final EntityInsertionAdapter<Attachment> __insertionAdapterOfAttachment_1;

  /**
   * Update adapter that locates the row by the pair fileID and completedFormID taken from the
   * Attachment being written.
   */
  private final EntityDeletionOrUpdateAdapter<Attachment> __updateAdapterOfAttachment;

  /**
   * Shared statement with no parameters that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that clears the dirty flag of one row, addressed by file ID and completed
   * form ID.
   */
  private final SharedSQLiteStatement __preparedStmtOfDirtyPhotoFalse;

  /**
   * Shared statement that removes every file row of one question within one completed form.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFormFiles;

  public DynamicCompletedFormFilesDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttachment = new EntityInsertionAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices below: fileID is 1, and so on up to dirty
        // at 9, so a column added or moved here must be moved in bind too.
        return "INSERT OR IGNORE INTO `DynamicCompletedFormFilesData` (`fileID`,`completedFormID`,`questionID`,`fileExt`,`fileName`,`mimeType`,`fileURL`,`filePath`,`dirty`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        // Each string field is routed to bindNull when null, so a missing value is stored as SQL
        // NULL and is never handed to bindString.
        if (value.fileId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.fileId);
        }
        if (value.completedFormId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.completedFormId);
        }
        if (value.questionId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.questionId);
        }
        if (value.fileExt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileExt);
        }
        if (value.fileName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileName);
        }
        if (value.mimeType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mimeType);
        }
        if (value.fileUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.fileUrl);
        }
        if (value.filePath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.filePath);
        }
        final int _tmp;
        // SQLite has no boolean type, so dirty is written as an integer, for example true becomes
        // 1 and false becomes 0.
        _tmp = value.dirty ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__insertionAdapterOfAttachment_1 = new EntityInsertionAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // Same nine columns and bind order as the IGNORE adapter. Only the conflict clause
        // differs, so the two binders must be kept identical.
        return "INSERT OR REPLACE INTO `DynamicCompletedFormFilesData` (`fileID`,`completedFormID`,`questionID`,`fileExt`,`fileName`,`mimeType`,`fileURL`,`filePath`,`dirty`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        if (value.fileId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.fileId);
        }
        if (value.completedFormId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.completedFormId);
        }
        if (value.questionId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.questionId);
        }
        if (value.fileExt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileExt);
        }
        if (value.fileName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileName);
        }
        if (value.mimeType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mimeType);
        }
        if (value.fileUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.fileUrl);
        }
        if (value.filePath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.filePath);
        }
        final int _tmp;
        _tmp = value.dirty ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__updateAdapterOfAttachment = new EntityDeletionOrUpdateAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites all nine columns, including the two key columns, while the WHERE
        // matches on the key values of the same object. The key therefore cannot be changed
        // through this update: new key values would look for a row that does not yet exist.
        return "UPDATE OR ABORT `DynamicCompletedFormFilesData` SET `fileID` = ?,`completedFormID` = ?,`questionID` = ?,`fileExt` = ?,`fileName` = ?,`mimeType` = ?,`fileURL` = ?,`filePath` = ?,`dirty` = ? WHERE `fileID` = ? AND `completedFormID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        // Indices 1 to 9 fill the SET clause in the same order as the insert adapters.
        if (value.fileId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.fileId);
        }
        if (value.completedFormId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.completedFormId);
        }
        if (value.questionId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.questionId);
        }
        if (value.fileExt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileExt);
        }
        if (value.fileName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileName);
        }
        if (value.mimeType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mimeType);
        }
        if (value.fileUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.fileUrl);
        }
        if (value.filePath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.filePath);
        }
        final int _tmp;
        _tmp = value.dirty ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // Indices 10 and 11 fill the WHERE clause from the same fileId and completedFormId, so an
        // Attachment with a null key binds NULL here, and since a comparison with NULL is never
        // true in SQL, no row is updated.
        if (value.fileId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.fileId);
        }
        if (value.completedFormId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.completedFormId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every attachment row of every form is removed.
        final String _query = "DELETE FROM DynamicCompletedFormFilesData";
        return _query;
      }
    };
    this.__preparedStmtOfDirtyPhotoFalse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the dirty column changes. The file's other fields and any other row for the same
        // form stay as they are.
        final String _query = "UPDATE DynamicCompletedFormFilesData set dirty=0 where fileID = ? and completedFormID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFormFiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must match, so files of other questions on the same form survive.
        final String _query = "DELETE FROM DynamicCompletedFormFilesData where completedFormID =? and questionID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertDynamicFormFileData(Attachment attachment) {
    // Room check that this blocking call is not made from inside a suspending transaction on the
    // same database.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns normally, so an exception
    // makes endTransaction roll back instead of commit.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttachment.insert(attachment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDynamicFormFilesList(List<Attachment> attachmentList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so either every row is written or, on an
      // exception, none is. An empty list commits an empty transaction.
      __insertionAdapterOfAttachment_1.insert(attachmentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateFormFiles(Attachment attachment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here, so an Attachment that
      // matches no row leaves the table unchanged and is not reported.
      __updateAdapterOfAttachment.handle(attachment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertCompletedFormFiles(List<Attachment> attachmentList) {
    // The FormFileDao implementation runs inside one transaction here, so every write it makes to
    // this database commits together or is rolled back together if it throws.
    __db.beginTransaction();
    try {
      super.upsertCompletedFormFiles(attachmentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDangerous() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared pool before the transaction begins and handed back in
    // finally, so it stays reusable even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not returned to the pool while its
      // transaction is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void markPhotoNonDirty(String fileID, String completedFormId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDirtyPhotoFalse.acquire();
    // Arguments are bound before the transaction opens. A null ID binds NULL, and because fileID =
    // NULL is never true in SQL, such a call updates nothing.
    int _argIndex = 1;
    if (fileID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileID);
    }
    _argIndex = 2;
    if (completedFormId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, completedFormId);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored, so marking a file that is not stored is a silent
      // no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDirtyPhotoFalse.release(_stmt);
    }
  }

  @Override
  public void deleteFormFiles(String completedFormId, String questionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFormFiles.acquire();
    // Index 1 is the completed form ID and index 2 the question ID, matching the order of the
    // placeholders in the DELETE.
    int _argIndex = 1;
    if (completedFormId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, completedFormId);
    }
    _argIndex = 2;
    if (questionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionId);
    }
    __db.beginTransaction();
    try {
      // Deletes zero or more rows. A null argument matches no rows, as with the update above.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFormFiles.release(_stmt);
    }
  }

  @Override
  public List<Attachment> getAllDynamicPhotosForForm(String id, String qid) {
    // The same query text as getDynamicPhotosForForm. This method keeps every matching row, where
    // that one keeps only the first.
    final String _sql = "SELECT * FROM DynamicCompletedFormFilesData WHERE completedFormID =? and questionID =?";
    // The query object comes from a pool sized for two arguments and is returned with release in
    // finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (qid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qid);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs directly on the calling thread and blocks until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order that SELECT * returns them in does not matter.
      // A renamed or missing column throws here before any row is read.
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileID");
      final int _cursorIndexOfCompletedFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFormID");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionID");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileURL");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      // The row count sizes the list up front, so it does not grow while rows are added.
      final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attachment _item;
        _item = new Attachment();
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _item.fileId = null;
        } else {
          _item.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfCompletedFormId)) {
          _item.completedFormId = null;
        } else {
          _item.completedFormId = _cursor.getString(_cursorIndexOfCompletedFormId);
        }
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _item.questionId = null;
        } else {
          _item.questionId = _cursor.getString(_cursorIndexOfQuestionId);
        }
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _item.fileExt = null;
        } else {
          _item.fileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item.mimeType = null;
        } else {
          _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _item.fileUrl = null;
        } else {
          _item.fileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirty);
        // Any non-zero integer reads as true, for example 1 gives true and 0 gives false, which
        // mirrors the 1 or 0 written by the adapters.
        _item.dirty = _tmp != 0;
        _result.add(_item);
      }
      // With no matching rows the loop never runs and an empty list is returned, never null.
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Attachment getDynamicPhotosForForm(String completedFormId, String questionId) {
    final String _sql = "SELECT * FROM DynamicCompletedFormFilesData WHERE completedFormID =? and questionID =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (completedFormId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, completedFormId);
    }
    _argIndex = 2;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileID");
      final int _cursorIndexOfCompletedFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFormID");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionID");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileURL");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final Attachment _result;
      // Only the first row is mapped and any further matches are ignored. The query has no ORDER
      // BY, so when several files exist for the question, which one is returned is up to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new Attachment();
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _result.fileId = null;
        } else {
          _result.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfCompletedFormId)) {
          _result.completedFormId = null;
        } else {
          _result.completedFormId = _cursor.getString(_cursorIndexOfCompletedFormId);
        }
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _result.questionId = null;
        } else {
          _result.questionId = _cursor.getString(_cursorIndexOfQuestionId);
        }
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _result.fileExt = null;
        } else {
          _result.fileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _result.fileName = null;
        } else {
          _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _result.mimeType = null;
        } else {
          _result.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _result.fileUrl = null;
        } else {
          _result.fileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.filePath = null;
        } else {
          _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirty);
        _result.dirty = _tmp != 0;
      } else {
        // Null signals that no file is stored for this form and question, so callers must check
        // for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Attachment> getAllDynamicDirtyPhotos() {
    // Selects only rows whose dirty column equals 1, which are the rows written with dirty set to
    // true and not yet cleared by markPhotoNonDirty.
    final String _sql = "SELECT * FROM DynamicCompletedFormFilesData WHERE dirty = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query takes no arguments, so nothing is bound before it runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileID");
      final int _cursorIndexOfCompletedFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFormID");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionID");
      final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileURL");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attachment _item;
        _item = new Attachment();
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _item.fileId = null;
        } else {
          _item.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfCompletedFormId)) {
          _item.completedFormId = null;
        } else {
          _item.completedFormId = _cursor.getString(_cursorIndexOfCompletedFormId);
        }
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _item.questionId = null;
        } else {
          _item.questionId = _cursor.getString(_cursorIndexOfQuestionId);
        }
        if (_cursor.isNull(_cursorIndexOfFileExt)) {
          _item.fileExt = null;
        } else {
          _item.fileExt = _cursor.getString(_cursorIndexOfFileExt);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item.mimeType = null;
        } else {
          _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _item.fileUrl = null;
        } else {
          _item.fileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirty);
        _item.dirty = _tmp != 0;
        _result.add(_item);
      }
      // Returns an empty list when no file is dirty.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Attachment>> getAllDynamicDirtyPhotosLD() {
    final String _sql = "SELECT * FROM DynamicCompletedFormFilesData WHERE dirty = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns the callable whenever Room reports a change to
    // DynamicCompletedFormFilesData. The false flag means the query is not wrapped in a
    // transaction. Any insert, update or delete through this DAO therefore refreshes observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DynamicCompletedFormFilesData"}, false, new Callable<List<Attachment>>() {
      @Override
      public List<Attachment> call() throws Exception {
        // Runs each time the observed table changes, reusing the one query object acquired above
        // instead of acquiring a new one per run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileID");
          final int _cursorIndexOfCompletedFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFormID");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionID");
          final int _cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExt");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileURL");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Attachment _item;
            _item = new Attachment();
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _item.fileId = null;
            } else {
              _item.fileId = _cursor.getString(_cursorIndexOfFileId);
            }
            if (_cursor.isNull(_cursorIndexOfCompletedFormId)) {
              _item.completedFormId = null;
            } else {
              _item.completedFormId = _cursor.getString(_cursorIndexOfCompletedFormId);
            }
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _item.questionId = null;
            } else {
              _item.questionId = _cursor.getString(_cursorIndexOfQuestionId);
            }
            if (_cursor.isNull(_cursorIndexOfFileExt)) {
              _item.fileExt = null;
            } else {
              _item.fileExt = _cursor.getString(_cursorIndexOfFileExt);
            }
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _item.fileName = null;
            } else {
              _item.fileName = _cursor.getString(_cursorIndexOfFileName);
            }
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _item.mimeType = null;
            } else {
              _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _item.fileUrl = null;
            } else {
              _item.fileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _item.filePath = null;
            } else {
              _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirty);
            _item.dirty = _tmp != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query is kept open because later refreshes run it
          // again.
          _cursor.close();
        }
      }

      // The query is shared across LiveData refreshes, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column maps to a String or a boolean, which Room stores
   * without type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
