/*
 * Renders the history screen from the view model's diff state. collectAsState recomposes this
 * function whenever getDiffResult() emits. A ValueOnly result carries pairs of a day and its
 * diffs. Each pair becomes a header item from DralaFenItemContent followed by one
 * DralaFenItemRenderer row per diff.
 */
package app.dralafen

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.permission.TaggedValue

/**
 * The history screen's content: a progress dialog until the diffs arrive, then one card per day
 * (newest first) followed by that day's changes, or the message the view model reported.
 */
@Composable
fun DralaFenViewModel.showObservers(innerPadding: PaddingValues, activity: Activity) {
    val result by getDiffResult().collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
    ) {
        DralaFenTopAppBar("Task History")
        // The delegated value is copied into a local val so that the when branches can smart-cast
        // it.
        val current = result
        when {
            current == null -> ProgressDialog()
            // A ValueOnly whose value is null falls through to the message branch.
            current is TaggedValue.ValueOnly && current.value != null -> {
                val days = current.value
                LazyColumn {
                    for ((day, diffs) in days) {
                        // Days are used as item keys, which LazyColumn requires to be unique
                        // across the list.
                        item(key = day) { with(DralaFenItemContent(day)) { drawItem() } }
                        // One renderer per day serves all of that day's rows, and every row gets
                        // the same title.
                        val renderer = DralaFenItemRenderer(diffs, "Task updated")
                        items(diffs.size) { index -> with(renderer) { drawItem(index) } }
                    }
                }
            }
            else -> Text(
                text = current.message ?: "No data found",
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}
