package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.model.FileUpload;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileUploadDaoImpl extends FileUploadDao {
  private final r5.w_2 database;

  private final r5.k_2<FileUpload> insertFileAdapter;

  private final r5.f0_2 markNonDirtyStatement;

  public FileUploadDaoImpl(r5.w_2 database) {
    this.database = database;
    this.insertFileAdapter = new r5.k_2<FileUpload>(database) {
      @Override
      public String e() {
        // IGNORE silently skips a row whose key already exists, so inserting it again leaves the
        // stored flags as they were.
        return "INSERT OR IGNORE INTO `FileUpload` (`fileID`,`fileExt`,`fileName`,`mimeType`,`fileURL`,`filePath`,`description`,`dirty`,`synced`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, FileUpload entity) {
        if (entity.fileID == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, entity.fileID);
        }
        if (entity.fileExt == null) {
          stmt.f1(2);
        } else {
          stmt.J(2, entity.fileExt);
        }
        if (entity.fileName == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, entity.fileName);
        }
        if (entity.mimeType == null) {
          stmt.f1(4);
        } else {
          stmt.J(4, entity.mimeType);
        }
        if (entity.fileURL == null) {
          stmt.f1(5);
        } else {
          stmt.J(5, entity.fileURL);
        }
        if (entity.filePath == null) {
          stmt.f1(6);
        } else {
          stmt.J(6, entity.filePath);
        }
        if (entity.description == null) {
          stmt.f1(7);
        } else {
          stmt.J(7, entity.description);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp;
        _tmp = entity.dirty ? 1 : 0;
        stmt.n0(8, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.synced ? 1 : 0;
        stmt.n0(9, _tmp_1);
      }
    };
    this.markNonDirtyStatement = new r5.f0_2(database) {
      @Override
      public String e() {
        // Only the dirty flag is cleared; synced is left unchanged.
        return "UPDATE fileupload set dirty=0 where fileID = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertFile(final FileUpload client) {
    database.d();
    database.e();
    try {
      insertFileAdapter.k(client);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  public void markFileNonDirty(final String fileID) {
    database.d();
    final v5.k_2 stmt = markNonDirtyStatement.b();
    if (fileID == null) {
      stmt.f1(1);
    } else {
      stmt.J(1, fileID);
    }
    // The statement is bound before the transaction starts and returned in finally.
    database.e();
    try {
      stmt.P();
      database.C();
    } finally {
      database.i();
      markNonDirtyStatement.h(stmt);
    }
  }

  @Override
  public List<FileUpload> getAllDirtyFileUploads() {
    final r5.z_2 query =
		r5.z_2.c("SELECT * FROM fileupload where dirty=1", 0);
    database.d();
    final Cursor cursor = t5.b_2.b(database, query, false, null);
    try {
      final int cursorIndexOfFileID = t5.a_2.e(cursor, "fileID");
      final int cursorIndexOfFileExt = t5.a_2.e(cursor, "fileExt");
      final int cursorIndexOfFileName = t5.a_2.e(cursor, "fileName");
      final int cursorIndexOfMimeType = t5.a_2.e(cursor, "mimeType");
      final int cursorIndexOfFileURL = t5.a_2.e(cursor, "fileURL");
      final int cursorIndexOfFilePath = t5.a_2.e(cursor, "filePath");
      final int cursorIndexOfDescription = t5.a_2.e(cursor, "description");
      final int cursorIndexOfDirty = t5.a_2.e(cursor, "dirty");
      final int cursorIndexOfSynced = t5.a_2.e(cursor, "synced");
      final List<FileUpload> result = new ArrayList<FileUpload>(cursor.getCount());
      while(cursor.moveToNext()) {
        final FileUpload _item;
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
        // Any non-zero stored value reads back as true.
        _item.dirty = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(cursorIndexOfSynced);
        _item.synced = _tmp_1 != 0;
        result.add(_item);
      }
      return result;
    } finally {
      cursor.close();
      query.h();
    }
  }
}
