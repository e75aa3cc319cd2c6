package app.radio

import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * A list row that is one choice of a radio group: [label] with its optional leading and supporting
 * content, and the radio button at its end. Tapping the row calls [onClick].
 */
@Composable
fun RadioButtonRow(
    label: @Composable () -> Unit,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingContent: (@Composable () -> Unit)? = null,
    supportingContent: (@Composable () -> Unit)? = null,
) {
    ListItem(
        headlineContent = label,
        modifier = modifier.selectable(selected = selected, role = Role.RadioButton, onClick = onClick),
        leadingContent = leadingContent,
        supportingContent = supportingContent,
        trailingContent = { RadioButton(selected = selected, onClick = null) },
    )
}
