/*
 * Looks up the DralaFen at the given index in diffs and draws it through dralaFenItem, together
 * with the shared title.
 */
package app.dralafen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fenbevia.co.`in`.sensephone.model.dralaFen.DralaFen

class DralaFenItemRenderer(
    private val diffs: List<DralaFen>,
    private val title: String
) {
    @Composable
    fun LazyItemScope.drawItem(index: Int) {
        val diff = diffs[index]
        dralaFenItem(diff, title)
    }
}
