/*
 * Draws one history card inside a lazy list item. dralaFenItem lays out the header and walks the
 * simple and then the complex parts of the diff, and it hands row drawing to updatedRows and
 * valueRows. Both helpers drop keys that DiffFieldUtils marks as skipped and label the rest
 * through DiffFieldUtils. valueRows moves values that start with "http" into a thumbnail strip
 * built from ImageItemCell. It shares remembered dialog and index state with that strip, and when
 * showDialog turns true a Dialog shows ImageGalleryContent.
 */
package app.dralafen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import fenbevia.co.`in`.sensephone.model.dralaFen.AddedOrRemoved
import fenbevia.co.`in`.sensephone.model.dralaFen.DralaFen
import fenbevia.co.`in`.sensephone.model.dralaFen.SimpleUpdated
import theme.CardContainerColor
import theme.CardContentColor

/**
 * One change of the history: who made it and when, then each changed field as "label: from ->
 * to", added values, and removed values struck through. Fields DiffFieldUtils skips are left
 * out; picture links are shown as thumbnails that open a gallery.
 */
@Composable
fun LazyItemScope.dralaFenItem(diff: DralaFen, title: String) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp, vertical = 4.dp),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(CardContainerColor, CardContentColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            Text(text = title, fontWeight = FontWeight.Bold, fontSize = 16.sp)
            Text(text = "${diff.lastModifiedBy} · ${diff.lastModifiedTs}", fontSize = 12.sp)
            val changes = diff.diff
            // A diff without a change set still shows its header and then a placeholder.
            // return@Column ends only the Column body, not the card.
            if (changes == null) {
                Text(text = "No changes recorded")
                return@Column
            }
            // Simple updates come first, then added values, then removed values. Each list is
            // nullable and is skipped when absent.
            changes.simple.updated?.let { updatedRows(it) }
            changes.simple.added?.let { valueRows(it, removed = false) }
            changes.simple.removed?.let { valueRows(it, removed = true) }
            // A skipped complex key hides its whole group. Nested rows of groups that are shown
            // are filtered again by their own keys.
            for (complex in changes.complex) {
                if (DiffFieldUtils.isSkippedField(complex.key)) continue
                Text(
                    text = DiffFieldUtils.toDisplayLabel(complex.key),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(top = 6.dp)
                )
                complex.added.forEach { valueRows(it, removed = false) }
                complex.removed.forEach { valueRows(it, removed = true) }
                // Each updated entry of a complex change carries its own added, removed and
                // updated rows, drawn in that order.
                complex.updated.forEach { row ->
                    valueRows(row.added, removed = false)
                    valueRows(row.removed, removed = true)
                    updatedRows(row.updated)
                }
            }
        }
    }
}

@Composable
private fun updatedRows(rows: List<SimpleUpdated>) {
    for (row in rows) {
        if (DiffFieldUtils.isSkippedField(row.key)) continue
        // A null side shows as "-". For example, from null to "5" reads "Label: - → 5".
        Text(text = "${DiffFieldUtils.toDisplayLabel(row.key)}: ${row.from ?: "-"} → ${row.to ?: "-"}")
    }
}

@Composable
private fun valueRows(rows: List<AddedOrRemoved>, removed: Boolean) {
    // Skipped keys are dropped before links are collected, so a skipped field's picture never
    // reaches the strip.
    val shown = rows.filter { !DiffFieldUtils.isSkippedField(it.key) }
    // Any value beginning with "http", including "https", counts as a picture link.
    val images = shown.mapNotNull { it.value }.filter { it.startsWith("http") }
    for (row in shown) {
        // Rows whose value is one of the collected links appear only as thumbnails, not as text.
        if (row.value != null && row.value in images) continue
        Text(
            text = "${DiffFieldUtils.toDisplayLabel(row.key)}: ${row.value ?: "-"}",
            textDecoration = if (removed) TextDecoration.LineThrough else null
        )
    }
    if (images.isNotEmpty()) {
        // Both states are remembered at this call site, so they survive recomposition and are
        // shared by every cell and by the gallery.
        val showDialog = remember { mutableStateOf(false) }
        val selectedIndex = remember { mutableIntStateOf(0) }
        val cell = ImageItemCell(images, showDialog, selectedIndex)
        LazyRow {
            // There is one cell per link, with index running from 0 to images.size - 1.
            items(images.size) { index -> with(cell) { drawItem(index) } }
        }
        if (showDialog.value) {
            // Dismissing the dialog sets showDialog to false, and the next recomposition removes
            // the Dialog.
            Dialog(onDismissRequest = { showDialog.value = false }) {
                // The gallery starts at the value of selectedIndex read during this composition
                // and receives showDialog so it can close itself.
                ImageGalleryContent(selectedIndex.intValue, showDialog, images).drawGallery()
            }
        }
    }
}
