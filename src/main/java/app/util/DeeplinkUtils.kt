/*
 * Sends the user back to a caller-supplied URI after a task finishes or fails. handleRedirect is
 * the entry point. It needs an activity and a bundle whose "redirectURI" string is non-null, and
 * it substitutes a placeholder task when none is given. It builds the query string through
 * buildRedirectUri, which uses encodeParam for the error fields. It then shows a dialog, finishes
 * the activity and opens the URI with an ACTION_VIEW intent. clearTaskExtras separately strips the
 * task-trigger keys from a bundle.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import fenbevia.co.`in`.sensephone.model.Client
import fenbevia.co.`in`.sensephone.model.Task

object DeeplinkUtils {

    @JvmStatic
    fun buildRedirectUri(
        task: Task, baseRedirectUri: String,
        errorCode: String?, errorMessage: String?
    ): String {
        val timeCheckedIn = task.timeCheckedIn
        val timeCheckedOut = task.timeCheckedOut
        val lat = task.latitude
        val lon = task.longitude
        val taskId = task.taskID
        val empId = task.employeeID
        val customerId = task.clientID
        val clientInfo = task.clientInfo

        // Only the error fields pass through encodeParam; every other value is inserted as its
        // plain string form.
        var ret = "$baseRedirectUri?" +
                "time_checked_in=$timeCheckedIn" +
                "&time_checked_out=$timeCheckedOut" +
                "&lat=$lat" +
                "&lon=$lon" +
                "&unolo_task_id=$taskId" +
                "&unolo_emp_id=$empId"
        if (customerId != null) {
            ret += "&client_id=$customerId"
        }
        if (clientInfo != null) {
            ret += "&internal_client_id=${clientInfo.internalClientID}"
        }

        // Both error fields must be non-null; if only one is present, neither is appended.
        if (errorCode != null && errorMessage != null) {
            ret += "&error_code=" + encodeParam(errorCode) + "&error_message=" + encodeParam(errorMessage)
        }
        Log.d("DeeplinkUtils", "buildRedirectUri: $ret")
        return ret
    }

    @JvmStatic
    fun clearTaskExtras(extras: Bundle?) {
        // A null bundle is a no-op, and Bundle.remove ignores keys that are absent.
        if (extras == null) return
        extras.remove("start-task")
        extras.remove("end-task")
        extras.remove("start-new-task")
        extras.remove("custom_task_id")
        extras.remove("custom_entity_id")
    }

    @JvmStatic
    fun handleRedirect(
        errorCode: String?,
        errorMessage: String?,
        task: Task?,
        activity: Activity?,
        extras: Bundle?
    ) {
        if (activity == null || extras == null) return
        if (!extras.containsKey("redirectURI")) return
        var completedTask = task
        // The key may be present with a null value, so the string itself is checked as well as the
        // key.
        if (extras.getString("redirectURI") == null) return
        if (task == null) {
            // Placeholder task so the redirect still carries every parameter
            completedTask = Task().apply {
                // With this placeholder the redirect carries time_checked_in=-1, lat=-1.0,
                // unolo_task_id=-1 and internal_client_id=-1.
                timeCheckedIn = -1
                timeCheckedOut = -1
                latitude = -1.0
                longitude = -1.0
                clientInfo = Client()
                clientInfo.internalClientID = "-1"
                taskID = "-1"
                employeeID = -1

            }
        }
        val redirectURI = Uri.parse(extras.getString("redirectURI")).toString()
        val returnURI = buildRedirectUri(
            completedTask!!, redirectURI,
            errorCode, errorMessage
        )
        val finalUri = Uri.parse(returnURI)
        val returnIntent = Intent(Intent.ACTION_VIEW)
        returnIntent.setData(finalUri)
        AppUtils.showMessageDialog(activity, errorMessage, true)
        activity.finish()

        // finish() only schedules the activity to close, so this launch still runs from it.
        activity.startActivity(returnIntent)
    }

    /**
     * URLEncoder applies form encoding, so "bad request" becomes "bad+request". The Uri.encode
     * fallback would give "bad%20request" instead.
     */
    fun encodeParam(original: String): String {
        try {
            return URLEncoder.encode(original, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            return Uri.encode(original)
        }
    }
}
