/*
 * Shows a modal spinner with no title or buttons. Its empty dismiss callback keeps it open until
 * the caller stops composing it.
 */
package app.dralafen

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

@Composable
fun ProgressDialog() = AlertDialog(
    onDismissRequest = { },
    confirmButton = { },
    title = { },
    text = {
        CircularProgressIndicator()
    }
)
