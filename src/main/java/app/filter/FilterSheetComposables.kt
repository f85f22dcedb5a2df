/*
 * Holds fixed composable lambdas for the filter sheet's parts: the empty-results row, the Apply
 * button label, the search field's label, search and clear icons, and the close icon. Each is a
 * val, so callers pass the same instance on every recomposition.
 */
package app.filter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fenbevia.co.`in`.sensephone.R

object FilterSheetComposables {

    /**
     * Has a LazyItemScope receiver, so it can be passed as a lazy list's item content when a
     * search leaves no options to show.
     */
    val noOptionsLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "No matching options found",
                color = Color.Gray,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * Has a RowScope receiver, so it fits a Material button's content slot; the white bold text
     * assumes a dark button background.
     */
    val applyButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            "Apply Filters",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Label, leading icon and trailing clear icon are kept separate, so a search field can show
     * the clear icon only while there is text.
     */
    val searchLabelLambda: @Composable (() -> Unit) = {
        Text("Search")
    }

    val searchIconLambda: @Composable (() -> Unit) = {
        Icon(
            Icons.Default.Search,
            contentDescription = "Search",
            tint = Color.Gray
        )
    }

    val clearSearchLambda: @Composable (() -> Unit) = {
        Icon(
            Icons.Default.Clear,
            contentDescription = "Clear search",
            tint = Color.Gray
        )
    }

    /**
     * Loads the close icon from the app's drawable resources instead of the Material icon set used
     * above.
     */
    val closeIconLambda: @Composable (() -> Unit) = {
        Icon(
            painterResource(R.drawable.ic_close),
            contentDescription = "Close"
        )
    }
}
