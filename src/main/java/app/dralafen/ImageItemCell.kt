/*
 * Draws one image thumbnail of a lazy list by index. Tapping it stores that index in selectedIndex
 * and sets showDialog to true, so anything reading both states knows which image was chosen.
 */
package app.dralafen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

class ImageItemCell(
    private val images: List<String>,
    private val showDialog: MutableState<Boolean>,
    private val selectedIndex: MutableIntState
) {
    @Composable
    fun LazyItemScope.drawItem(index: Int) {
        val image = images[index]
        // Each thumbnail is an 80 dp square with start and top padding, clipped to 12 dp rounded
        // corners and cropped to fill its bounds.
        AsyncImage(
            model = image,
            contentDescription = "Image",
            modifier = Modifier
                .size(80.dp)
                .padding(start = 8.dp, top = 8.dp)
                .clip(shape = RoundedCornerShape(12.dp))
                .clickable {
                    selectedIndex.intValue = index
                    showDialog.value = true
                },
            contentScale = ContentScale.Crop
        )
    }
}
