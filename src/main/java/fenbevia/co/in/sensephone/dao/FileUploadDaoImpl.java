/*
 * Persists FileUpload rows in a Room database and supports a dirty-flag cycle. insertFile stores a
 * row with dirty and synced encoded as 0 or 1. getAllDirtyFileUploads returns every row whose
 * dirty column is 1, and markFileNonDirty sets that column to 0 by fileID, so the row drops out of
 * later dirty listings. The insert adapter and the update statement are built once in the
 * constructor and reused, and each write runs in its own transaction on the shared database.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.model.FileUpload;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileUploadDaoImpl extends FileUploadDao {
  private final RoomDatabase database;

  // Uses INSERT OR IGNORE: a row that conflicts with an existing one is skipped with no error, so
  // re-inserting never overwrites stored values such as a cleared dirty flag.
  private final EntityInsertionAdapter<FileUpload> insertFileAdapter;

  private final SharedSQLiteStatement markNonDirtyStatement;

  public FileUploadDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertFileAdapter = new EntityInsertionAdapter<FileUpload>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `FileUpload` (`fileID`,`fileExt`,`fileName`,`mimeType`,`fileURL`,`filePath`,`description`,`dirty`,`synced`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileUpload entity) {
        // Each nullable string column is bound as SQL NULL when its field is null, keeping
        // placeholders 1 to 7 aligned with the column list.
        if (entity.fileID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.fileID);
        }
        if (entity.fileExt == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.fileExt);
        }
        if (entity.fileName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.fileName);
        }
        if (entity.mimeType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.mimeType);
        }
        if (entity.fileURL == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.fileURL);
        }
        if (entity.filePath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.filePath);
        }
        if (entity.description == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.description);
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0; the dirty=1 filter below
        // depends on this encoding.
        _tmp = entity.dirty ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.synced ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.markNonDirtyStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE fileupload set dirty=0 where fileID = ?";
      }
    };
  }

  // Empty since booleans are converted inline and every other column is a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertFile(final FileUpload client) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // When the insert is ignored as a conflict, the transaction still commits and the caller
      // gets no signal.
      insertFileAdapter.insert(client);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void markFileNonDirty(final String fileID) {
    database.assertNotSuspendingTransaction();
    // Binding happens before the transaction opens; the release in finally returns the statement
    // for reuse even if execution throws.
    final SupportSQLiteStatement stmt = markNonDirtyStatement.acquire();
    // A null fileID compares as NULL, which matches no row, so no flag changes.
    if (fileID == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, fileID);
    }
    database.beginTransaction();
    try {
      // Only dirty is cleared; synced keeps whatever value it had.
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      markNonDirtyStatement.release(stmt);
    }
  }

  @Override
  public List<FileUpload> getAllDirtyFileUploads() {
    // Matches dirty exactly equal to 1, the value the insert adapter writes for true.
    final RoomSQLiteQuery query =
		RoomSQLiteQuery.acquire("SELECT * FROM fileupload where dirty=1", 0);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final int cursorIndexOfFileID = CursorUtil.getColumnIndexOrThrow(cursor, "fileID");
      final int cursorIndexOfFileExt = CursorUtil.getColumnIndexOrThrow(cursor, "fileExt");
      final int cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
      final int cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
      final int cursorIndexOfFileURL = CursorUtil.getColumnIndexOrThrow(cursor, "fileURL");
      final int cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
      final int cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      final int cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
      final int cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
      // An empty result gives an empty list rather than null.
      final List<FileUpload> result = new ArrayList<FileUpload>(cursor.getCount());
      while(cursor.moveToNext()) {
        final FileUpload _item;
        // Built with the no-argument constructor and filled field by field; each column index was
        // looked up by name above, so a missing column throws instead of reading the wrong one.
        _item = new FileUpload();
        if (cursor.isNull(cursorIndexOfFileID)) {
          _item.fileID = null;
        } else {
          _item.fileID = cursor.getString(cursorIndexOfFileID);
        }
        if (cursor.isNull(cursorIndexOfFileExt)) {
          _item.fileExt = null;
        } else {
          _item.fileExt = cursor.getString(cursorIndexOfFileExt);
        }
        if (cursor.isNull(cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = cursor.getString(cursorIndexOfFileName);
        }
        if (cursor.isNull(cursorIndexOfMimeType)) {
          _item.mimeType = null;
        } else {
          _item.mimeType = cursor.getString(cursorIndexOfMimeType);
        }
        if (cursor.isNull(cursorIndexOfFileURL)) {
          _item.fileURL = null;
        } else {
          _item.fileURL = cursor.getString(cursorIndexOfFileURL);
        }
        if (cursor.isNull(cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = cursor.getString(cursorIndexOfFilePath);
        }
        if (cursor.isNull(cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = cursor.getString(cursorIndexOfDescription);
        }
        final int _tmp;
        _tmp = cursor.getInt(cursorIndexOfDirty);
        // Any non-zero stored value reads back as true, so this decoding is looser than the
        // dirty=1 filter that selected the row.
        _item.dirty = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(cursorIndexOfSynced);
        _item.synced = _tmp_1 != 0;
        result.add(_item);
      }
      return result;
    } finally {
      cursor.close();
      // The cursor and the pooled query are both released here, whether mapping succeeds or
      // throws.
      query.release();
    }
  }
}
