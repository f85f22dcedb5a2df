/*
 * Builds and shows the app's dialogs, toasts and snackbars. Most message overloads funnel into
 * showDialog(Context, String, String), a Material dialog with one OK button, so a change there
 * changes them all. The other overloads build their own dialog when they need something more: a
 * box that can't be cancelled, a second button, or an OK that closes or navigates away from the
 * activity. The progress helpers inflate dialog_please_wait and reach its text through setMessage.
 * Everything is shown at once and belongs on the UI thread; only the showToast overload that takes
 * an activity moves itself there.
 */
package common;

import android.content.Context;
import android.content.DialogInterface;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Toast;
import android.widget.TextView;
import fenbevia.co.in.sensephone.R;


/**
 * Shared dialog helpers. Members are added as their callers join the build.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** A message with an OK button and, when given, a title; the shown dialog is returned. */
    public static androidx.appcompat.app.AlertDialog showDialog(Context context, String message, String title) {
        // A null listener on the positive button still closes the dialog on OK, because an alert
        // dialog dismisses itself after any button press.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        // With a null title no title is set, so the message shows without a header.
        if (title != null) {
            builder.setTitle(title);
        }
        // show() builds and shows the dialog and returns it, so a caller can dismiss it later.
        return builder.show();
    }

    /** {@link #showDialog(Context, String, String)}: an alert with an optional title. */
    public static void showAlert(Context context, String message, String title) {
        showDialog(context, message, title);
    }

    /** {@link #showDialog(Context, String, String)} without a title. */
    public static void showAlert(Context context, String message) {
        showDialog(context, message, null);
    }

    /** An error message with an OK button. */
    public static void showError(Context context, String message) {
        // This builds the same dialog as showAlert(Context, String); only the name differs.
        showDialog(context, message, null);
    }

    /** A message with a title and an OK button that runs {@code onOk}; back does not close it. */
    public static void showAlertDialog(Context context, String message, String title, DialogInterface.OnClickListener onOk) {
        // setCancelable(false) blocks both the back key and a touch outside, so OK is the only way
        // to close this dialog.
        new MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }

    /** {@link #showAlertDialog}: a message with a title and an OK button that runs {@code onOk}. */
    public static void showAlertWithTitle(Context context, String message, String title, DialogInterface.OnClickListener onOk) {
        showAlertDialog(context, message, title, onOk);
    }

    /** A question with a title: OK runs {@code onYes}, Cancel runs {@code onNo}. */
    public static void showConfirmDialog(Context context, String message, String title,
                                         DialogInterface.OnClickListener onYes, DialogInterface.OnClickListener onNo) {
        // Each button closes the dialog after running its listener. Back or a touch outside also
        // closes it, but calls neither listener.
        new MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, onYes)
                .setNegativeButton(android.R.string.cancel, onNo)
                .show();
    }

    /** Shows a message with an OK button. */
    public static void showMessage(Context context, String message) {
        // Uses the platform AlertDialog.Builder rather than the Material builder, so this dialog
        // takes the platform dialog style, not the Material one.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** {@link #showDialog(Context, String, String)}: a message with an OK button and an optional title. */
    public static void showMessage(Context context, String message, String title) {
        showDialog(context, message, title);
    }

    /** A message with a title whose only way out is a "Refresh" button that runs {@code onRefresh}. */
    public static void showRefreshDialog(Context context, String message, String title, DialogInterface.OnClickListener onRefresh) {
        // The button text is a literal rather than a string resource, so it appears as "Refresh"
        // in every language.
        new MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton("Refresh", onRefresh)
                .show();
    }

    /** A progress dialog (not shown yet) that the user can't cancel, with its first message. */
    public static Dialog createProgressDialog(Context context, String message) {
        // The layout must contain messageTextView for setMessage to show any text.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_please_wait);
        // Back and touches outside can't close it, so the caller must call dismiss() when the work
        // ends.
        dialog.setCancelable(false);
        // Setting the text before show() works, because setContentView has already inflated the
        // layout into the dialog.
        setMessage(dialog, message);
        return dialog;
    }

    /** A progress dialog as createProgressDialog makes it, shown at once. */
    public static Dialog showProgressDialog(Context context, String message) {
        Dialog dialog = createProgressDialog(context, message);
        dialog.show();
        return dialog;
    }

    /** Changes the message of a dialog made by createProgressDialog. */
    public static void setMessage(Dialog dialog, String message) {
        // The view is looked up on every call; a dialog with another layout has no such view, and
        // the call then does nothing.
        TextView text = dialog.findViewById(R.id.messageTextView);
        if (text != null) {
            text.setText(message);
        }
    }

    /** Shows a short toast. */
    public static void showToast(Context context, String message) {
        // makeText needs a thread with a Looper; the overload that takes an activity moves the
        // call onto the UI thread for callers that run off it.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A message under a title, with an OK button. */
    public static void showTitledMessage(Context context, String message, String title) {
        showDialog(context, message, title);
    }

    /** A message with an OK button and, when given, a title. */
    public static void showMessageDialog(Context context, String message, String title) {
        showDialog(context, message, title);
    }

    /** An error message with an OK button and, when given, a title. */
    public static void showErrorDialog(Context context, String message, String title) {
        showDialog(context, message, title);
    }

    /** An error message in a long snackbar over the activity's content; a non-empty action dismisses it. */
    public static void showErrorSnackbar(Context context, String message, String action, android.app.Activity activity) {
        // The snackbar is anchored to android.R.id.content, the activity's content frame, so it
        // shows over whatever screen is set.
        com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar
                .make(activity.findViewById(android.R.id.content), message,
                        com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
        // A null or empty action leaves the snackbar without a button; it then goes away after the
        // long timeout.
        if (action != null && !action.isEmpty()) {
            // The lambda captures the snackbar itself, so pressing the action only hides it.
            snackbar.setAction(action, v -> snackbar.dismiss());
        }
        snackbar.show();
    }

    /** A message with a title whose only button, OK, runs {@code onOk}. */
    public static void showConfirmDialog(Context context, String message, String title, DialogInterface.OnClickListener onOk) {
        // Unlike the overload with two listeners, this one has no Cancel button. Back or a touch
        // outside still closes it without running onOk.
        new MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }

    /** {@link #showAlertDialog}: a message with a title and an OK button that closes it. */
    public static void showAlertDialog(Context context, String message, String title) {
        // With a null listener, OK only closes the dialog, which back still can't close.
        showAlertDialog(context, message, title, null);
    }

    /** An error message with an OK button and, when given, a title. */
    public static void showError(Context context, String message, String title) {
        showDialog(context, message, title);
    }

    /** A failure's message with an OK button and, when given, a title. */
    public static void showErrorDialog(Context context, Exception error, String title) {
        // A null message is passed on unchanged; showWarning is the overload that puts a general
        // text in its place.
        showDialog(context, error.getMessage(), title);
    }

    /** A message under a title, with an OK button, unless the activity is already finishing. */
    public static void showTitledMessage(Context context, String message, String title, android.app.Activity activity) {
        // Skipping a finishing activity keeps the dialog from being attached to a window that is
        // about to go away.
        if (activity.isFinishing()) {
            return;
        }
        showDialog(context, message, title);
    }

    /** An error message with an OK button and, when given, a title, unless the activity is already finishing. */
    public static void showErrorWithActivity(Context context, String message, String title, android.app.Activity activity) {
        // The same guard as showTitledMessage: nothing is shown once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        showDialog(context, message, title);
    }

    /** A permission the user refused for good: the app's settings page, where it can be granted, is offered. */
    public static void showPermissionDialog(android.app.Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(fenbevia.co.in.sensephone.R.string.click_to_grant_permissions)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // This settings action opens the system page of the package named by the data
                    // uri, here package:<this app's package name>, where its permissions can be
                    // switched on.
                    android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(android.net.Uri.fromParts("package", activity.getPackageName(), null));
                    // The settings page is started from the activity, so back returns the user to
                    // it.
                    activity.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Shows a short toast; on the given activity's UI thread when there is one. */
    public static void showToast(Context context, String message, android.app.Activity activity) {
        if (activity != null) {
            // runOnUiThread runs the toast at once when already on the UI thread and posts it
            // otherwise; the activity, not the given context, then makes the toast.
            activity.runOnUiThread(() -> showToast(activity, message));
        } else {
            showToast(context, message);
        }
    }

    /** A message in a short snackbar over the activity's content (a toast where there is no activity). */
    public static void showSnackbar(Context context, String message) {
        // Only an Activity has a content view to anchor a snackbar, so an application or service
        // context gets a toast.
        if (context instanceof android.app.Activity) {
            com.google.android.material.snackbar.Snackbar.make(
                    ((android.app.Activity) context).findViewById(android.R.id.content), message,
                    com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
        } else {
            showToast(context, message);
        }
    }

    /**
     * An error in a dialog that cannot be cancelled; its OK leaves the screen shown in the nav host
     * {@code navHostId} of the activity.
     */
    public static void showErrorDialog(Context context, String message, String title, android.app.Activity activity, int navHostId) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, (dialog, which) -> {
                    // The dialog is dismissed before navigateUp leaves the screen that showed it.
                    dialog.dismiss();
                    // navHostId must be the view id of a navigation host in this activity;
                    // otherwise findNavController throws IllegalStateException.
                    androidx.navigation.Navigation.findNavController(activity, navHostId).navigateUp();
                })
                .show();
    }

    /** The message of a failed task's exception, or a general one when it has none. */
    public static <T> String getErrorMessage(com.google.android.gms.tasks.Task<T> task, Class<T> resultType) {
        // Only the exception is read: a task that succeeded, or one whose exception has no
        // message, yields the general text.
        Exception e = task.getException();
        if (e != null && e.getMessage() != null) {
            return e.getMessage();
        }
        return "An unknown error occurred";
    }

    /** A message under a title that cannot be cancelled; its OK closes the activity. */
    public static void showDialog(Context context, String message, String title, android.app.Activity activity) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, (dialog, which) -> {
                    dialog.dismiss();
                    // OK is the only way out of this dialog, and it always ends the activity.
                    activity.finish();
                })
                .show();
    }

    /** A failure's message in a dialog (a general one when there is none). */
    public static void showWarning(Context context, Exception error) {
        // Both a null error and an error without a message fall back to the general text.
        showDialog(context, error != null && error.getMessage() != null ? error.getMessage() : "An unknown error occurred", null);
    }

    /** {@link #showDialog(Context, String, String, android.app.Activity)}: an alert whose OK closes the activity. */
    public static void showAlert(Context context, String message, String title, android.app.Activity activity) {
        showDialog(context, message, title, activity);
    }

    /** {@link #showErrorDialog(Context, String, String, android.app.Activity, int)} under the name the client's task page calls. */
    public static void showAlert(Context context, String message, String title, android.app.Activity activity, int navHostId) {
        showErrorDialog(context, message, title, activity, navHostId);
    }
}
