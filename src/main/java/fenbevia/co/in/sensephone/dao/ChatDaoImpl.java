/*
 * Stores and reads Chat rows, each holding a channelID string and a lastOpened long, through the
 * Room database passed to the constructor. The constructor builds three reusable SQL helpers: a
 * replacing insert, an update keyed on channelID and a delete by channelID. The write methods run
 * these helpers inside their own transactions. Reads map cursor columns back into new Chat
 * objects. getAllChats returns LiveData that re-runs its query whenever the chat table is
 * invalidated, while the other reads run once on the calling thread. insertNewChat and upsertChat
 * wrap base-class logic in one transaction so its steps commit or roll back together.
 */
package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.Chat;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDaoImpl extends ChatDao {
  // Shared by every adapter, statement and query below; each write begins and ends its transaction
  // on it.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Chat> insertChatAdapter;

  // Writes every column but matches the row by the entity's current channelID, so it can change
  // lastOpened but cannot move a row to a different channelID.
  private final EntityDeletionOrUpdateAdapter<Chat> updateChatAdapter;

  // One compiled delete reused across calls; every acquire must be paired with a release, as
  // deleteChatByID does.
  private final SharedSQLiteStatement deleteChatStatement;

  public ChatDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertChatAdapter = new EntityInsertionAdapter<Chat>(database) {
      @Override
      public String createQuery() {
        // REPLACE means a conflicting insert replaces the existing row instead of failing with an
        // exception.
        return "INSERT OR REPLACE INTO `Chat` (`channelID`,`lastOpened`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat entity) {
        // A null channelID is stored as SQL NULL instead of being passed to bindString.
        if (entity.getChannelID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getChannelID());
        }
        stmt.bindLong(2, entity.getLastOpened());
      }
    };
    this.updateChatAdapter = new EntityDeletionOrUpdateAdapter<Chat>(database) {
      @Override
      public String createQuery() {
        // ABORT makes a constraint conflict throw; the surrounding transaction then rolls back
        // because setTransactionSuccessful is never reached.
        return "UPDATE OR ABORT `Chat` SET `channelID` = ?,`lastOpened` = ? WHERE `channelID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chat entity) {
        // Example: Chat("c1", 500) binds ?1 = "c1", ?2 = 500, ?3 = "c1", setting lastOpened to 500
        // on row c1; if no row c1 exists nothing changes, and a null channelID compares with NULL,
        // which matches no row.
        if (entity.getChannelID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getChannelID());
        }
        stmt.bindLong(2, entity.getLastOpened());
        if (entity.getChannelID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getChannelID());
        }
      }
    };
    this.deleteChatStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "delete from chat where channelID = ?";
      }
    };
  }

  // Empty because every column is bound and read as a plain String or long, so no type converters
  // are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAllChats(final List<Chat> chats) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes in one transaction, so one failing row rolls back every row in the
      // batch.
      insertChatAdapter.insert(chats);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertChat(final Chat chat) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertChatAdapter.insert(chat);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void insertNewChat(final Chat chat) {
    // Any transaction the base method opens through this DAO's other methods nests inside this
    // one, so all of its writes commit or roll back together.
    database.beginTransaction();
    try {
      super.insertNewChat(chat);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateChat(final Chat chat) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed; that count is dropped here, so an update that
      // matched no row passes without error.
      updateChatAdapter.handle(chat);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void upsertChat(final Chat chat) {
    database.beginTransaction();
    try {
      super.upsertChat(chat);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteChatByID(final String channelID) {
    database.assertNotSuspendingTransaction();
    // Binding happens before the transaction opens, and the statement is released only after
    // endTransaction so it is not handed to another caller while still in use.
    final SupportSQLiteStatement stmt = deleteChatStatement.acquire();
    // A null id binds NULL, and channelID = NULL is never true in SQL, so nothing is deleted.
    if (channelID == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, channelID);
    }
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteChatStatement.release(stmt);
    }
  }

  @Override
  public androidx.lifecycle.LiveData<List<Chat>> getAllChats() {
    // This query object lives as long as the LiveData and is re-executed on every refresh, so it
    // cannot be released after the first run.
    final RoomSQLiteQuery query =
		RoomSQLiteQuery.acquire("select * from chat", 0);
    // Watches the chat table; each change re-runs call() and posts a fresh list, and false means
    // the refresh query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"chat"}, false, new Callable<List<Chat>>() {
      @Override
      public List<Chat> call() throws Exception {
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          final int cursorIndexOfChannelID = CursorUtil.getColumnIndexOrThrow(cursor, "channelID");
          final int cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpened");
          final List<Chat> result = new ArrayList<Chat>(cursor.getCount());
          while(cursor.moveToNext()) {
            final Chat _item;
            final String _tmpChannelID;
            if (cursor.isNull(cursorIndexOfChannelID)) {
              _tmpChannelID = null;
            } else {
              _tmpChannelID = cursor.getString(cursorIndexOfChannelID);
            }
            final long _tmpLastOpened;
            _tmpLastOpened = cursor.getLong(cursorIndexOfLastOpened);
            _item = new Chat(_tmpChannelID,_tmpLastOpened);
            result.add(_item);
          }
          return result;
        } finally {
          // Only the cursor is closed per run; the query stays for later refreshes.
          cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when the callable is garbage-collected, after which no refresh
        // can use it.
        query.release();
      }
    });
  }

  @Override
  public List<Chat> getAllChatsSynchronous() {
    final RoomSQLiteQuery query =
		RoomSQLiteQuery.acquire("select * from chat", 0);
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final int cursorIndexOfChannelID = CursorUtil.getColumnIndexOrThrow(cursor, "channelID");
      final int cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpened");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<Chat> result = new ArrayList<Chat>(cursor.getCount());
      while(cursor.moveToNext()) {
        final Chat _item;
        final String _tmpChannelID;
        if (cursor.isNull(cursorIndexOfChannelID)) {
          _tmpChannelID = null;
        } else {
          _tmpChannelID = cursor.getString(cursorIndexOfChannelID);
        }
        final long _tmpLastOpened;
        _tmpLastOpened = cursor.getLong(cursorIndexOfLastOpened);
        _item = new Chat(_tmpChannelID,_tmpLastOpened);
        result.add(_item);
      }
      return result;
    } finally {
      cursor.close();
      // Released in finally so the pooled query returns even if a column lookup throws.
      query.release();
    }
  }

  @Override
  public Chat getChatByID(final String channelID) {
    final RoomSQLiteQuery query =
		RoomSQLiteQuery.acquire("select * from chat where channelID = ?", 1);
    if (channelID == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, channelID);
    }
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, query, false, null);
    try {
      final int cursorIndexOfChannelID = CursorUtil.getColumnIndexOrThrow(cursor, "channelID");
      final int cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpened");
      final Chat _result;
      // Only the first row is read; no match, including a null channelID, returns null.
      if(cursor.moveToFirst()) {
        final String _tmpChannelID;
        if (cursor.isNull(cursorIndexOfChannelID)) {
          _tmpChannelID = null;
        } else {
          _tmpChannelID = cursor.getString(cursorIndexOfChannelID);
        }
        final long _tmpLastOpened;
        _tmpLastOpened = cursor.getLong(cursorIndexOfLastOpened);
        _result = new Chat(_tmpChannelID,_tmpLastOpened);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      query.release();
    }
  }
}
