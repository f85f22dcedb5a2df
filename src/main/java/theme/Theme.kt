/*
 * Fixed colour constants for the change-history cards, kept outside the theme's colour scheme.
 */
package theme

import androidx.compose.ui.graphics.Color

/** Cards of the change history: white card, dark text. */
val CardContainerColor = Color.White
val CardContentColor = Color(0xFF212121)
