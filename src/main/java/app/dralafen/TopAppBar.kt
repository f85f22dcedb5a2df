/*
 * Draws a white top bar with one line of title text and a back arrow that finishes the hosting
 * Activity. The bar casts a 4dp shadow and uses a pinned scroll behavior.
 */
package app.dralafen

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DralaFenTopAppBar(title: String) {
    val context = LocalContext.current
    // The as? cast gives null when the composition's context is not an Activity itself, such as a
    // ContextWrapper. The back button then does nothing.
    val activity = context as? Activity
    TopAppBar(
        title = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                text = title,
            )
        },
        modifier = Modifier.shadow(4.dp),
        navigationIcon = {
            IconButton(onClick = { activity?.finish() }) {
                // Because contentDescription is null, accessibility services announce no label for
                // this button.
                Icon(
                    Icons.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.White,
            titleContentColor = Color.Black,
        ),
        scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    )
}
