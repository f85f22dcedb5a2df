package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's blue, as the filter sheet and the task screens draw their buttons and links. */
val AppBlue = Color(0xFF2B70E4)

private val AppColors = lightColorScheme(
    primary = AppBlue,
    onPrimary = Color.White,
    secondary = AppBlue,
    background = Color.White,
    surface = Color.White
)

/** Material 3 theme for the app's Compose screens, in its light colours. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = AppColors, content = content)
}

/** Cards of the change history: white card, dark text. */
val CardContainerColor = Color.White
val CardContentColor = Color(0xFF212121)
