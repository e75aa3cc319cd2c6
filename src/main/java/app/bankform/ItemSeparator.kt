package app.bankform

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The thin line between two items of a list (ListComposables.itemGap). */
@Composable
fun ItemSeparator(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier)
}
