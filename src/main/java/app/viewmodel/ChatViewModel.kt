/*
 * Turns the Firestore channel collection into Dialog rows for the channel list.
 * startDialogListener registers a single snapshot listener. Each snapshot is mapped on
 * viewModelScope, after reading every stored opening time, and the result replaces the dialogs
 * value. upsertChat records an opening, which changes the unread flags only from the next snapshot
 * on, and onCleared removes the listener. Both injected fields must be set before any call, since
 * the Firestore paths are built from the preferences.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.permission.TaggedValue
import app.sync.EventTracker
import app.util.SensephonePreferences
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import fenbevia.co.`in`.sensephone.base.ApplicationClass
import fenbevia.co.`in`.sensephone.model.Dialog
import fenbevia.co.`in`.sensephone.model.User
import fenbevia.co.`in`.sensephone.ui2.ChatActivity
import kotlinx.coroutines.launch

/**
 * The company's chat channels (Firestore `chats/<ci>/channels`, newest activity first) for the
 * channel list, and the record of when this phone last opened each channel (Room, through
 * [EventTracker]). A channel whose `lastModifiedTS` is later than its last opening, or that was
 * never opened here, has unread messages.
 */
class ChatViewModel(application: Application) : AndroidViewModel(application) {

    /** Set by the app component (SecondaryFieldInjector). */
    lateinit var chatRepository: EventTracker

    /** Set by the app component (SecondaryFieldInjector). */
    lateinit var myPreferences: SensephonePreferences

    /**
     * Starts as EmptyValue, so observers can tell "not loaded yet" apart from a loaded but empty
     * channel list.
     */
    private val dialogState = MutableLiveData<TaggedValue<List<Dialog>>>(TaggedValue.EmptyValue())
    /**
     * Non-null exactly while a listener is registered; startDialogListener checks it to avoid
     * registering twice.
     */
    private var dialogListener: ListenerRegistration? = null

    init {
        (application as ApplicationClass).appComponent.inject(this)
    }

    /** Empty until the first load; then the channels, or the error message of a failed load. */
    val dialogs: LiveData<TaggedValue<List<Dialog>>>
        get() = dialogState

    /**
     * Read when the listener is registered, so a running listener keeps the path of the ci value
     * it started with; -1 is used when the key is absent.
     */
    private fun channelsPath(): String = "chats/" + myPreferences.getInt("ci", -1) + "/channels"

    /** Listens to the channels until [removeDialogListener]; a running listener is kept. */
    fun startDialogListener() {
        if (dialogListener != null) return
        dialogListener = FirebaseFirestore.getInstance()
            .collection(channelsPath())
            .orderBy("lastModifiedTS", Query.Direction.DESCENDING)
            .addSnapshotListener { value, error ->
                if (error != null) {
                    // The error message replaces whatever list was shown; a later successful
                    // snapshot replaces it again.
                    dialogState.value = TaggedValue.MessageValue(error.message)
                } else if (value != null) {
                    showChannels(value)
                }
            }
    }

    fun removeDialogListener() {
        dialogListener?.remove()
        dialogListener = null
    }

    private fun showChannels(value: QuerySnapshot) {
        // viewModelScope runs on the main dispatcher, which is what the LiveData value setter at
        // the end requires.
        viewModelScope.launch {
            val lastOpened = HashMap<String, Long>()
            // Builds a map from channelID to lastOpened out of every stored chat. A null result or
            // null entries are skipped, and for a repeated channelID the last one read wins.
            chatRepository.getAllChatsSynchronous2()?.forEach { chat ->
                if (chat != null) lastOpened[chat.channelID] = chat.lastOpened
            }
            val channels = value.documents.map { document ->
                val modified = document.getLong("lastModifiedTS")
                val opened = lastOpened[document.id]
                // Worked case: modified 500 and opened 400 give unread; opened 500 gives read,
                // since equal is not later; no stored opening gives unread; a document without
                // lastModifiedTS is never unread.
                val unread = modified != null && (opened == null || modified > opened)
                // The count passed is 1 or 0, mirroring the unread flag rather than counting
                // messages. isOnlyUser counts only when stored as true, so a missing field reads
                // as false.
                Dialog(
                    document.id,
                    document.getString("name"),
                    document.getString("photo"),
                    ArrayList<User>(),
                    null,
                    if (unread) 1 else 0,
                    modified,
                    unread,
                    document.getBoolean("isOnlyUser") == true
                )
            }
            // Document order is kept, so the list stays in the query's order, newest modification
            // first.
            dialogState.value = TaggedValue.ValueOnly(channels)
        }
    }

    /**
     * Fills the shared team list of the chat screen ([ChatActivity.users], `chats/<ci>/users`)
     * the first time channels are shown.
     */
    fun onDialogsLoaded(firestore: FirebaseFirestore) {
        // Skipped whenever the shared static list already holds anyone, so the team is fetched
        // only while that list is empty.
        if (ChatActivity.users.isNotEmpty()) return
        firestore.collection("chats/" + myPreferences.getInt("ci", -1) + "/users").get()
            .addOnSuccessListener { snapshot ->
                if (ChatActivity.users.isEmpty()) {
                    for (document in snapshot.documents) {
                        ChatActivity.users.add(User(document.id, document.getString("name"), document.getString("photo"), true))
                    }
                }
            }
    }

    /** Records that the channel was opened now. */
    fun upsertChat(channelId: String?) {
        // A null id records nothing.
        if (channelId == null) return
        viewModelScope.launch { chatRepository.upsertChat2(channelId) }
    }

    /**
     * Removing the listener here stops Firestore from calling back into a view model that has been
     * cleared.
     */
    override fun onCleared() {
        removeDialogListener()
    }
}
