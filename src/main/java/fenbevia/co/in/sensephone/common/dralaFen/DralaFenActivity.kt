/*
 * Compose screen that reads a task ID from the "open_task_history_screen" extra. When the ID is
 * null or blank, it shows an error dialog and leaves the Scaffold content empty. Otherwise it asks
 * the view model for the task's diffs under the "TASK" label and lets showObservers draw them
 * inside the Scaffold padding.
 */
package fenbevia.co.`in`.sensephone.common.dralaFen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.dralafen.DralaFenViewModel
import app.dralafen.showObservers
import common.DialogUtils
import theme.AppTheme

class DralaFenActivity : ComponentActivity() {

    private lateinit var viewModel: DralaFenViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // The provider scopes the view model to this activity, so recreation returns the same
        // instance.
        viewModel = ViewModelProvider(this)[DralaFenViewModel::class.java]

        setContent {
            AppTheme {

                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {}
                ) { innerPadding ->

                    val taskId = intent.getStringExtra("open_task_history_screen")

                    // The check and the calls below sit in the composable body, so they run again
                    // whenever this content recomposes.
                    if (taskId.isNullOrBlank()) {
                        DialogUtils.showDialog(
                            this,
                            "Task ID not found",
                            "Error",
                            this
                        )
                        // Leaves the Scaffold content empty; the activity stays open behind the
                        // dialog.
                        return@Scaffold

                    }else {
                        viewModel.fetchTaskDiffs("TASK", taskId)
                        // innerPadding is handed on so the drawn content stays clear of the
                        // edge-to-edge system bars.
                        viewModel.showObservers(innerPadding, this)
                    }
                }
            }
        }
    }
}
