package fenbevia.co.in.sensephone.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import fenbevia.co.in.sensephone.model.Chat;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDaoImpl extends ChatDao {
  private final r5.w_2 database;

  private final r5.k_2<Chat> insertChatAdapter;

  private final r5.j_2<Chat> updateChatAdapter;

  private final r5.f0_2 deleteChatStatement;

  public ChatDaoImpl(r5.w_2 database) {
    this.database = database;
    this.insertChatAdapter = new r5.k_2<Chat>(database) {
      @Override
      public String e() {
        // ABORT means a conflicting insert fails with an exception instead of replacing or
        // skipping the existing row.
        return "INSERT OR ABORT INTO `Chat` (`channelID`,`lastOpened`) VALUES (?,?)";
      }

      @Override
      public void i(v5.k_2 stmt, Chat entity) {
        if (entity.getChannelID() == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, entity.getChannelID());
        }
        stmt.n0(2, entity.getLastOpened());
      }
    };
    this.updateChatAdapter = new r5.j_2<Chat>(database) {
      @Override
      public String e() {
        // The key is bound twice: once as the new value and once in WHERE, so an update never
        // moves a row to a different channelID.
        return "UPDATE OR ABORT `Chat` SET `channelID` = ?,`lastOpened` = ? WHERE `channelID` = ?";
      }

      @Override
      public void i(v5.k_2 stmt, Chat entity) {
        if (entity.getChannelID() == null) {
          stmt.f1(1);
        } else {
          stmt.J(1, entity.getChannelID());
        }
        stmt.n0(2, entity.getLastOpened());
        // A null channelID binds NULL in WHERE, and "= NULL" matches no row, so such an update
        // changes nothing.
        if (entity.getChannelID() == null) {
          stmt.f1(3);
        } else {
          stmt.J(3, entity.getChannelID());
        }
      }
    };
    this.deleteChatStatement = new r5.f0_2(database) {
      @Override
      public String e() {
        // A null channelID binds NULL here too, which deletes nothing.
        return "delete from chat where channelID = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAllChats(final List<Chat> chats) {
    database.d();
    database.e();
    try {
      // The whole list goes in one transaction, so one conflicting row rolls back every row in the
      // batch.
      insertChatAdapter.j(chats);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  public void insertChat(final Chat chat) {
    database.d();
    database.e();
    try {
      insertChatAdapter.k(chat);
      database.C();
    } finally {
      database.i();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void insertNewChat(final Chat chat) {
    // The base method runs several calls, and sharing one transaction here keeps them atomic; no
    // single-call guard is needed at this level.
    database.e();
    try {
      super.insertNewChat(chat);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  public void updateChat(final Chat chat) {
    database.d();
    database.e();
    try {
      updateChatAdapter.j(chat);
      database.C();
    } finally {
      database.i();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void upsertChat(final Chat chat) {
    // A read followed by an insert or update in one transaction, so no other writer can slip in
    // between the check and the write.
    database.e();
    try {
      super.upsertChat(chat);
      database.C();
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteChatByID(final String channelID) {
    database.d();
    // The statement is borrowed and is always handed back in finally, even when execution throws.
    final v5.k_2 stmt = deleteChatStatement.b();
    if (channelID == null) {
      stmt.f1(1);
    } else {
      stmt.J(1, channelID);
    }
    database.e();
    try {
      stmt.P();
      database.C();
    } finally {
      database.i();
      deleteChatStatement.h(stmt);
    }
  }

  @Override
  public androidx.lifecycle.LiveData<List<Chat>> getAllChats() {
    final r5.z_2 query =
		r5.z_2.c("select * from chat", 0);
    // The LiveData query runs again whenever the "chat" table changes; the callable runs off the
    // caller's thread.
    return database.m().e(new String[]{"chat"}, false, new Callable<List<Chat>>() {
      @Override
      public List<Chat> call() throws Exception {
        final Cursor cursor = t5.b_2.b(database, query, false, null);
        try {
          final int cursorIndexOfChannelID = t5.a_2.e(cursor, "channelID");
          final int cursorIndexOfLastOpened = t5.a_2.e(cursor, "lastOpened");
          // For an empty table the result is an empty list, never null.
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
        }
      }

      // The shared query object is released only when the callable is garbage collected, because
      // the LiveData may run it many times.
      @Override
      protected void finalize() {
        query.h();
      }
    });
  }

  @Override
  public List<Chat> getAllChatsSynchronous() {
    final r5.z_2 query =
		r5.z_2.c("select * from chat", 0);
    database.d();
    final Cursor cursor = t5.b_2.b(database, query, false, null);
    try {
      final int cursorIndexOfChannelID = t5.a_2.e(cursor, "channelID");
      final int cursorIndexOfLastOpened = t5.a_2.e(cursor, "lastOpened");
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
      // This query runs once, so it is released right after the cursor is closed.
      query.h();
    }
  }

  @Override
  public Chat getChatByID(final String channelID) {
    final r5.z_2 query =
		r5.z_2.c("select * from chat where channelID = ?", 1);
    if (channelID == null) {
      query.f1(1);
    } else {
      query.J(1, channelID);
    }
    database.d();
    final Cursor cursor = t5.b_2.b(database, query, false, null);
    try {
      final int cursorIndexOfChannelID = t5.a_2.e(cursor, "channelID");
      final int cursorIndexOfLastOpened = t5.a_2.e(cursor, "lastOpened");
      final Chat _result;
      // Only the first matching row is read; null is returned when no row matches.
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
      query.h();
    }
  }
}
