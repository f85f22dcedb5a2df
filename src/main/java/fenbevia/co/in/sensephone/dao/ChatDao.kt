/*
 * Room access to chat_table, keyed by channelID, with both list reads ordered by timeStamp, oldest
 * first. insertNewChat adds a chat only when its channel is absent, while upsertChat inserts or
 * overwrites. Each of the two does its lookup and write in one transaction.
 */
package fenbevia.co.`in`.sensephone.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import fenbevia.co.`in`.sensephone.model.Chat

@Dao
abstract class ChatDao {

    /**
     * LiveData that re-queries whenever chat_table changes.
     */
    @Query("SELECT * FROM chat_table order by timeStamp asc")
    abstract fun getAllChats(): LiveData<List<Chat>>

    /**
     * Blocking form of the query above.
     */
    @Query("SELECT * FROM chat_table order by timeStamp asc")
    abstract fun getAllChatsSynchronous(): List<Chat>

    @Query("SELECT * FROM chat_table where channelID = :channelID")
    abstract fun getChatByID(channelID: String): Chat?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllChats(chats: List<Chat>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChat(chat: Chat)

    @Transaction
    open fun insertNewChat(chat: Chat) {
        // An existing channel is left unchanged; the incoming chat is discarded.
        val existingChat = getChatByID(chat.channelID)
        if (existingChat == null) {
            insertChat(chat)
        }
    }

    @Query("delete from chat_table where channelID = :channelID")
    abstract fun deleteChatByID(channelID: String)

    @Transaction
    open fun upsertChat(chat: Chat) {
        val existingChat = getChatByID(chat.channelID)
        if (existingChat == null) {
            insertChat(chat)
        } else {
            updateChat(chat)
        }
    }

    /**
     * Writes over the row with the same primary key; REPLACE applies only when the update hits a
     * constraint conflict.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateChat(chat: Chat)
}
