/*
 * Fills the screen with a horizontal strip of remote images and a close button below it. On first
 * composition it scrolls the strip to the image at index. Closing works only by writing false into
 * the shared showDialog state.
 */
package app.dralafen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

internal class ImageGalleryContent(
    private val index: Int,
    private val showDialog: MutableState<Boolean>,
    private val images: List<String>,
) {

    @Composable
    fun drawGallery() {
        val state = rememberLazyListState()

        // Scroll to the selected image when the dialog is shown
        LaunchedEffect(Unit) {
            // Keyed on Unit, the effect runs once when the gallery enters composition. A later
            // change to index does not scroll again, and the scroll is animated rather than
            // instant.
            state.animateScrollToItem(index)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LazyRow(
                state = state,
                modifier = Modifier.fillMaxWidth()
            ) {
                // This lambda's index shadows the constructor's index and covers every position in
                // images. Each image loads asynchronously at a fixed 400 by 500 dp size.
                items(images.size) { index ->
                    AsyncImage(
                        model = images[index],
                        contentDescription = "Preview Image",
                        modifier = Modifier
                            .width(400.dp)
                            .height(500.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Writing false here is how this content asks to be dismissed; the owner of showDialog
            // decides what disappears.
            Button(
                onClick = { showDialog.value = false },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
