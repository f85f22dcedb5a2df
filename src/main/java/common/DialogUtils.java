package common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import fenbevia.co.in.sensephone.R;

/**
 * Shared dialog helpers. Members are added as their callers join the build.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Shows a message with an OK button. */
    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** A progress dialog (not shown yet) that the user can't cancel, with its first message. */
    public static Dialog createProgressDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_please_wait);
        dialog.setCancelable(false);
        setMessage(dialog, message);
        return dialog;
    }

    /** Changes the message of a dialog made by createProgressDialog. */
    public static void setMessage(Dialog dialog, String message) {
        TextView text = dialog.findViewById(R.id.messageTextView);
        if (text != null) {
            text.setText(message);
        }
    }
}
