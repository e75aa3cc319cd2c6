/*
 * Lays out a pay period as one row holding a leading selector button, the period's date and a
 * trailing selector button, spaced 8 dp apart and centred vertically. Each enabled flag and click
 * callback goes straight to its button.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.R.drawable as DrawableIds
import app.mimero.MimeroPayPeriod as PayPeriod

@Composable
public fun PayPeriodContent(
    payPeriod: PayPeriod,
    leadingEnabled: Boolean,
    trailingEnabled: Boolean,
    modifier: Modifier = Modifier,
    onLeadingClick:(Int) -> Unit = ::unitLeading,
    onTrailingClick:(Int) -> Unit = ::unitTrailing,
    ) {
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row's modifier applies to the row only; each child gets a plain Modifier.
        DateSelectorButton(DrawableIds.leadingIcon, leadingEnabled, Modifier, onLeadingClick)
        PayPeriodDate(payPeriod.date, Modifier)
        DateSelectorButton(DrawableIds.trailingIcon, trailingEnabled, Modifier, onTrailingClick)
    }
}
/**
 * Both click callbacks default to these no-op functions, which ignore the Int they receive.
 */
private fun unitLeading(data:Int) {
}
private fun unitTrailing(data:Int) {
}
