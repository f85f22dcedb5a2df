/*
 * Binds a sent file message the same way as a received one, by calling
 * IncomingFileMessageViewHolder.bindFile with the outgoing holder's text view.
 */
package fenbevia.co.in.sensephone.ui3.chat;

import android.view.View;

import com.stfalcon.chatkit.messages.MessageHolders;

import fenbevia.co.in.sensephone.model.Message;

/**
 * A sent document: its file name and time; a tap opens the document's URL.
 */
public class OutgoingFileMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<Message> {

    public OutgoingFileMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(Message message) {
        // The super call binds first, so bindFile can then replace its text with the file name.
        super.onBind(message);
        IncomingFileMessageViewHolder.bindFile(itemView, text, message);
    }
}
