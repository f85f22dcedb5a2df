/*
 * Launches a given activity class with optional Bundle extras and returns the result's extras, or
 * an empty Bundle when none came back; the result code is ignored.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract

class ActivityIntentContract<T >(
    private val activity: Class<T>) : ActivityResultContract<Bundle?, Bundle>() {
    override fun createIntent(context: Context, input: Bundle?): Intent {
        val intent = Intent(context, activity)
        if(input != null){
            intent.putExtras(input)
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Bundle {
        return intent?.extras ?: Bundle()
    }
}
