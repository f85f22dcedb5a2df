/*
 * Shows one image under a titled top bar, reading the image address and an optional channel name
 * from the launching intent, or from saved state if the intent lacks them. onCreate resolves both
 * values before building any UI. When no image address is found, it raises an error dialog and
 * returns without calling setContent, so the dialog is what closes the activity. The Compose
 * functions nest theme, scaffold, title and body, and pass the two values straight down.
 */
package fenbevia.co.`in`.sensephone.ui3.nav_chat.ui

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dralafen.DralaFenTopAppBar
import theme.AppTheme
import common.DialogUtils
import nav.chat.preview.ImagePreview

class PreviewImageActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Get arguments from intent, or fall back to savedInstanceState
        val imageUrl = intent?.getStringExtra("image_url")
            ?: savedInstanceState?.getString("image_url") ?: run {
            // The dialog's listener routes to dismissAndFinish, which cancels the dialog and
            // closes the activity, because no content was set to show.
            DialogUtils.showAlertDialog(this, "No Image url found", "Error") { dialogInterface, i -> dismissAndFinish(dialogInterface, i) }
            return
        }

        val channelName = intent?.getStringExtra("channel_name")
            ?: savedInstanceState?.getString("channel_name")

        setContent {
            ChatScreen(channelName,imageUrl)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys match the ones onCreate reads as its saved-state fallback.
        outState.putString("image_url", intent?.getStringExtra("image_url"))
        outState.putString("channel_name", intent?.getStringExtra("channel_name"))
    }

    private fun dismissAndFinish(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        this@PreviewImageActivity.finish()
    }

    @Composable
    private fun ChatScreen(channelName: String?,imageUrl: String) {
        AppTheme {
            ChatScaffold(channelName,imageUrl)
        }
    }

    @Composable
    private fun ChatScaffold(channelName: String?,imageUrl: String) {
        Scaffold(
            modifier = Modifier.fillMaxWidth(),
            topBar = { ChatTitle(channelName) },
            content = { innerPadding ->
                ChatBody(innerPadding,imageUrl)
            })
    }

    @Composable
    private fun ChatTitle(channelName: String?) {
        // A null channel name shows the title "Chats".
        DralaFenTopAppBar(channelName ?: "Chats")
    }

    @Composable
    private fun ChatBody(innerPadding: PaddingValues, imageUrl: String) {
        // innerPadding keeps the image below the top bar. This matters because enableEdgeToEdge
        // lets content draw behind the system bars.
        ImagePreview(modifier = Modifier.padding(innerPadding), imageUrl)
    }
}
