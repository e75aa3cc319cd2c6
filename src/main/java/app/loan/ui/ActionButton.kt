/*
 * Renders an outlined slot card with a chevron, showing a fixed title above a status line chosen
 * from the enabled, pending and visible flags. The card itself is always given enabled = true, so
 * the enabled parameter changes only the status text.
 */
package app.loan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.ui2.SlotCardContent

@Composable
@JvmName("drawActionButton")
fun drawActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    pending: Boolean = false,
    visible: Boolean = false,
    onClick: () -> Unit,
) {
    SlotCardContent(
        outlined = true,
        enabled = true,
        showChevron = true,
        modifier = modifier,
        onClick = onClick,
    ) {
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            Text(
                text = stringResource(ResourceIds2.slotCardTitle),
                color = ThemeAccessors.colors.onSurface,
                style = ThemeAccessors.typography.h6,
            )

            // The order of the branches decides the text. A disabled card shows the disabled text
            // even when pending is true. Visible with pending shows the combined text. Visible
            // without pending falls through to the default text.
            val text = when {
                !enabled -> stringResource(ResourceIds2.statusDisabled)
                visible && pending -> stringResource(ResourceIds2.statusVisiblePending)
                pending -> stringResource(ResourceIds2.statusPending)
                else -> stringResource(ResourceIds2.statusDefault)
            }

            Text(
                text = text,
                color = ThemeAccessors.colors.textSecondary,
                style = ThemeAccessors.typography.body1,
            )
        }
    }
}
