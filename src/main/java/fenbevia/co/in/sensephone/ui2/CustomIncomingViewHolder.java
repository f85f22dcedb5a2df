/*
 * Binds an incoming chat message with ChatKit's base holder. It then makes web links and phone
 * numbers in the text clickable and rewrites the time label to show the sender's name and the
 * message time.
 */
package fenbevia.co.in.sensephone.ui2;

import android.util.Patterns;
import android.view.View;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import app.util.AppUtils;
import app.util.DateFormats;

import fenbevia.co.in.sensephone.model.Message;

public class CustomIncomingViewHolder
		extends
		MessagesListAdapter.IncomingMessageViewHolder<Message> {

	/**
	 * Shared with CustomOutgoingViewHolder, so both directions linkify the same kinds of text.
	 */
	public static List<Pattern> linkPatterns = Arrays.asList(Patterns.WEB_URL, Patterns.PHONE);

	public CustomIncomingViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void onBind(Message message) {
		super.onBind(message);

		if(AppUtils.containsLinkOrPhone(message.getText())){
			AppUtils.linkifyText(text, message.getText(), linkPatterns);
		}
        // The label reads a newline, the sender's name, another newline, then the creation time
        // formatted by messageTimeFormat.
        time.setText("\n" + message.getUser().getName() + "\n" + DateFormats.messageTimeFormat.format(message.getCreatedAt()));
	}
}
