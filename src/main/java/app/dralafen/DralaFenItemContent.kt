/*
 * Draws a card row with a calendar icon next to the item's date string, rewritten as
 * day-month-year. The date is parsed and reformatted each time drawItem composes.
 */
package app.dralafen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fenbevia.co.`in`.sensephone.R
import theme.CardContainerColor
import theme.CardContentColor
import app.util.DateFormats
import java.util.Calendar
import java.util.Locale

internal class DralaFenItemContent(
    private val date: String
) {

    @Composable
    fun LazyItemScope.drawItem() {
        val container = CardContainerColor
        val content = CardContentColor

        // Colours come from the theme's card container and content values, and the content colour
        // also tints the icon, so both stay matched.
        Card(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 12.dp),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(container, content),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_calendar_24),
                    contentDescription = "Info",
                    modifier = Modifier.padding(4.dp),
                    tint = content
                )

                // Parsing goes through the shared DateFormats.INPUT pattern. The resulting Date is
                // then loaded into a Calendar in the default time zone so its fields can be read.
                val parsedDate = DateFormats.INPUT.parse(date)
                val calendar = Calendar.getInstance().apply { time = parsedDate }
                val day = calendar[Calendar.DAY_OF_MONTH]
                // Calendar.MONTH counts from zero, so one is added: a MONTH of 2 becomes 3.
                val month = calendar[Calendar.MONTH] + 1
                val year = calendar[Calendar.YEAR]

                // Fields are zero-padded to two, two and four digits, so day 5, month 3 and year
                // 987 show as 05-03-0987. Locale.ENGLISH keeps the digits ASCII whatever the
                // device locale is.
                Text(
                    text = "%02d-%02d-%04d".format(Locale.ENGLISH, day, month, year),
                    modifier = Modifier.padding(4.dp),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
