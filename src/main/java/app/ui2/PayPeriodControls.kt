package app.ui2

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.util.formatMonthDayYear
import java.util.Date

/**
 * One of the arrow buttons beside the pay period date, showing [iconRes]. A tap, while
 * [enabled], hands [onClick] one period, which its caller moves back or on by.
 */
@Composable
fun DateSelectorButton(
    iconRes: Int,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit,
) {
    IconButton(onClick = { onClick(1) }, modifier = modifier, enabled = enabled) {
        Icon(painter = painterResource(iconRes), contentDescription = null)
    }
}

/** The pay period's date as month, day and year; nothing shows for a null date. */
@Composable
fun PayPeriodDate(date: Date?, modifier: Modifier = Modifier) {
    Text(text = formatMonthDayYear(date), modifier = modifier)
}
