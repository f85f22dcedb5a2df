/*
 * Binds a received file message in two steps. The library's text holder binds it first; then the
 * text view is overwritten with the file name and a tap handler is added. bindFile is static so
 * the outgoing holder can reuse it.
 */
package fenbevia.co.in.sensephone.ui3.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.stfalcon.chatkit.messages.MessageHolders;

import fenbevia.co.in.sensephone.model.Message;

/**
 * A received document: its file name and time; a tap opens the document's URL.
 */
public class IncomingFileMessageViewHolder extends MessageHolders.IncomingTextMessageViewHolder<Message> {

    public IncomingFileMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(Message message) {
        // The super call must run first, so that the text it sets is then replaced by the file
        // name.
        super.onBind(message);
        bindFile(itemView, text, message);
    }

    static void bindFile(View itemView, android.widget.TextView nameView, Message message) {
        // Only messages that carry a file can be bound here, as its name and URL are read without
        // a null check.
        Message.File file = message.getFile();
        // When the layout has no text view, only the tap handler is set.
        if (nameView != null) {
            nameView.setText(file.getName());
        }
        // ACTION_VIEW lets the system pick an app for the URL.
        itemView.setOnClickListener(view -> view.getContext().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(file.getUrl()))));
    }
}
