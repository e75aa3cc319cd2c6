package app.radio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Radio buttons side by side, as one selection group, spaced by [horizontalArrangement]. */
@Composable
fun radioButtonRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: @Composable RowScope.() -> Unit,
) {
    Row(modifier = modifier.selectableGroup(), horizontalArrangement = horizontalArrangement) {
        content()
    }
}

/** One option of a [radioButtonRow]: a compact SNUI radio button showing [label]. */
@Composable
fun radioButton(
    label: @Composable () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    RadioButtonKt(text = label, modifier = modifier, selected = selected, onClick = onClick)
}
