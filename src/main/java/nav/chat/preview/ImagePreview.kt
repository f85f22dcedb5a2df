/*
 * A single Compose call: Coil loads the URL in the background and draws the image once it arrives.
 */
package nav.chat.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * A chat image shown whole on a black background, loaded from its download URL.
 */
@Composable
fun ImagePreview(modifier: Modifier = Modifier, imageUrl: String) {
    // Fit keeps the whole image in view at its own aspect ratio, and the black background fills
    // whatever bars it leaves across the full area set by fillMaxSize.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        contentScale = ContentScale.Fit,
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
    )
}
