/*
 * Renders a bordered text box that opens a dropdown menu when tapped. Two remembered states drive
 * it: one for whether the menu is open and one for the shown item. Choosing an item sets the shown
 * text, closes the menu and reports the item to `onSelect`, in that order.
 */
package app.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.AppTheme
import app.design.ThemeAccessors

/**
 * A field that opens a drop-down of [items]; it shows the item chosen last ([selected] until one
 * is chosen), and [onSelect] gets each item that the user chooses.
 */
@Composable
fun SelectInvoker(
    items: List<String>,
    selected: String,
    modifier: Modifier = Modifier,
    onSelect: (String) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    // `chosen` is seeded from `selected` only on first composition, because `remember` keeps that
    // value. For example, if the caller changes `selected` from "A" to "B" while "A" is shown, the
    // box still reads "A".
    var chosen by remember { mutableStateOf(selected) }
    Box(modifier = modifier.fillMaxWidth()) {
        Text(
            text = chosen,
            style = AppTheme.typography.body1,
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, ThemeAccessors.localColorScheme.gray04, AppTheme.shapes.medium)
                .clickable { expanded = true }
                .padding(16.dp),
        )
        // Dismissing by an outside tap or back only closes the menu; `chosen` is left as it was
        // and `onSelect` is not called.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(onClick = {
                    chosen = item
                    expanded = false
                    onSelect(item)
                }) {
                    Text(item)
                }
            }
        }
    }
}
