package common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;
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

    /** Shows a short toast. */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows a message under a title (none when empty) with an OK button that calls onOk. */
    public static void showAlert(Context context, String message, String title, DialogInterface.OnClickListener onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onOk);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
