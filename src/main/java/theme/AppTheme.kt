/*
 * Wraps screen content in Material 3 with the default light colour scheme, so the system dark mode
 * does not change the colours; typography and shapes stay at their defaults.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The app's Compose theme: Material 3 in its light colour scheme, which the app's screens use.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(), content = content)
}
