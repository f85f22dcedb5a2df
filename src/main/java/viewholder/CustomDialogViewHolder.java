/*
 * Binds a chatkit dialog row to a Dialog model, filling the name, the last-message text and the
 * unread bubble from it.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import com.stfalcon.chatkit.dialogs.DialogsListAdapter;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Dialog;

/**
 * One chat channel row: the channel name, the last message and an unread marker.
 */
public class CustomDialogViewHolder extends DialogsListAdapter.DialogViewHolder<Dialog> {
    private final TextView name;
    private final TextView lastMessage;
    private final View unreadBubble;

    /**
     * The three views are looked up once here, so each bind only sets values on them.
     */
    public CustomDialogViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.dialogName);
        lastMessage = itemView.findViewById(R.id.dialogLastMessage);
        unreadBubble = itemView.findViewById(R.id.dialogUnreadBubble);
    }

    @Override
    public void onBind(Dialog dialog) {
        // The adapter's own bind runs first; the settings below come after it.
        super.onBind(dialog);
        name.setText(dialog.getDialogName());
        // A dialog with no last message gets null text, which a TextView shows as empty.
        lastMessage.setText(dialog.getLastMessage() == null ? null : dialog.getLastMessage().getText());
        unreadBubble.setVisibility(dialog.getHasUnreadMessages() ? View.VISIBLE : View.GONE);
    }
}
