package app.balance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.mimero.MimeroPayCalendar

/**
 * The pager's pay calendar page (PagerScreen, page 0): the account's pay calendars by name, the
 * default one in the stronger style and inactive ones in the muted colour. The top bar's menu
 * switches between them.
 */
@Composable
fun PayCalendarPage(
    payCalendars: List<MimeroPayCalendar>,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(payCalendars) { calendar ->
            Text(
                text = calendar.calendarName,
                color = if (calendar.isActive) ThemeAccessors.localColorScheme.text
                else ThemeAccessors.localColorScheme.subText,
                style = if (calendar.isDefault) ThemeAccessors.localRipple.titleMedium
                else ThemeAccessors.localRipple.bodyLarge,
            )
        }
    }
}
