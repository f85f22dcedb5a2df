/*
 * Finishes the given ChatActivity when the dialog button it is registered on is pressed, whichever
 * dialog or action reports the press.
 */
package fenbevia.co.in.sensephone.ui2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class FinishListener implements MaterialDialog.SingleButtonCallback {
	
	final ChatActivity activity;

	FinishListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(MaterialDialog dialog, DialogAction which) {
		activity.finish();
	}
	
}
