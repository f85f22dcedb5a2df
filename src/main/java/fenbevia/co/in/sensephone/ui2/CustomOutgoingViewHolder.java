/*
 * Binds an outgoing chat message like the incoming holder does. After ChatKit's binding, links and
 * phone numbers become clickable using CustomIncomingViewHolder's patterns, and the time label
 * shows the sender's name and the message time on separate lines.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import app.util.AppUtils;
import app.util.DateFormats;

import fenbevia.co.in.sensephone.model.Message;

public class CustomOutgoingViewHolder
        extends
        MessagesListAdapter.OutcomingMessageViewHolder<Message> {

    public CustomOutgoingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);

        // Linkifying runs only when containsLinkOrPhone reports a match; any other text keeps the
        // base binding.
        if (AppUtils.containsLinkOrPhone(message.getText())) {
            AppUtils.linkifyText(text, message.getText(), CustomIncomingViewHolder.linkPatterns);
        }
        time.setText("\n" + message.getUser().getName() + "\n" + DateFormats.messageTimeFormat.format(message.getCreatedAt()));
    }
}
