package app.sync

import android.app.Application
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.dao.ChatDao
import fenbevia.co.`in`.sensephone.db.AppDatabase
import fenbevia.co.`in`.sensephone.model.Chat

/**
 * Chat persistence.
 *
 * Owns on-device [Chat] records, backed by [ChatDao]. All full-table and
 * by-id operations run their query on [IO]; [getAllChats] exposes the table as
 * a [LiveData] for UI observation, while [getAllChatsSynchronous2] offers a
 * one-shot snapshot.
 */
class EventTracker(application: Application) : BaseDataRepository(application) {
    /**
     * Assigned once in init from the database returned for this application.
     */
    private val chatDao: ChatDao

    init {
        (application as ApplicationClass).appComponent.inject(this)
        val roomDatabase = AppDatabase.getInstance(application)
        chatDao = roomDatabase.chatDao()
    }

    /** Inserts a chat stamped with the current system time. */
    suspend fun insertChat(chatID: String) {
        withContext(context = IO) {
            // The timestamp is read inside the IO block, so it marks when the write runs.
            chatDao.insertNewChat(Chat(chatID, System.currentTimeMillis()))
        }
    }

    /** Deletes the chat identified by [chatID]. */
    suspend fun deleteChat(chatID: String) {
        withContext(context = IO) {
            chatDao.deleteChatByID(chatID)
        }
    }

    /** Observes all chats. */
    fun getAllChats(): LiveData<List<Chat>> {
        // Returned directly, without switching to IO.
        return chatDao.getAllChats()
    }

    /** One-shot snapshot of all chats, off the main thread. */
    suspend fun getAllChatsSynchronous2(): List<Chat?>? {
        // Returns whatever the DAO property holds at the moment it is read on IO.
        return withContext(context = IO) { chatDao.getAllChatsSynchronous() }
    }

    /** Inserts or replaces the chat stamped with the current system time. */
    suspend fun upsertChat2(chatID: String) {
        withContext(context = IO) {
            // Same timestamping as insertChat.
            chatDao.upsertChat(Chat(chatID, System.currentTimeMillis()))
        }
    }
}
