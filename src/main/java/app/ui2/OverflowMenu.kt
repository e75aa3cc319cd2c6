/*
 * Shows an icon button that opens a dropdown of caller-supplied items. Each item is drawn as an
 * optional icon followed by a caption-styled label. A remembered Boolean is the only state shared
 * by the button, the menu and the items, and it is read and written only through the private
 * MutableState extensions at the end. The button flips the flag, a dismiss request clears it, and
 * choosing an item clears it and then runs that item's action.
 */
package app.ui2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.R.drawable as DrawableIds

@Composable
fun showOverflowMenu(
    items: List<OverflowMenuItem>,
    @DrawableRes iconId: Int = DrawableIds.overflowIcon,
    modifier: Modifier = Modifier,
) {
    // remember keeps the flag across recompositions but not across configuration changes, so
    // recreating the activity closes the menu.
    val showMenu = remember { mutableStateOf(false) }
    IconButton(onClick = {
        showMenu.toggleMenuShown()
    }, modifier = modifier) {
        Icon(
            ImageVector.vectorResource(iconId),
            contentDescription = "Overflow Menu",
            tint = ThemeAccessors.localColorScheme.subText
        )
    }
    // The caller's modifier is applied to the button only.
    DropdownMenu(
        expanded = showMenu.isMenuShown(),
        onDismissRequest = { showMenu.hideMenu() },
        modifier = Modifier.wrapContentSize()
    ) {
        // Items appear in list order. With an empty list the button still flips the flag.
        items.forEach { item ->
            DropdownMenuItem(onClick = {
                showMenu.setShowMenu(false)
                item.invokeMenuItem()
            }) {
                // A new MenuItemContent is built and invoked in place on every composition. It is
                // a plain class and is not remembered.
                MenuItemContent(item, Modifier)()
            }
        }
    }
}

private class MenuItemContent(
    private val item: OverflowMenuItem,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        val text = item.displayString
        // When iconId is null no icon is drawn, and the label starts without the 12 dp end
        // padding.
        item.iconId?.let { iconId ->
            Icon(
                ImageVector.vectorResource(iconId),
                contentDescription = "$text icon",
                modifier = modifier.padding(end = 12.dp),
                tint = ThemeAccessors.localColorScheme.subText,
            )
        }
        Text(
            text = text,
            color = ThemeAccessors.localColorScheme.subText,
            style = ThemeAccessors.typography.caption,
        )
    }
}

private fun MutableState<Boolean>.isMenuShown(): Boolean = value
private fun MutableState<Boolean>.setShowMenu(value: Boolean) {
    this.value = value
}

/**
 * Flips the flag from its current value, so this is the only path that can open the menu.
 */
private fun MutableState<Boolean>.toggleMenuShown() {
    setShowMenu(!isMenuShown())
}

private fun MutableState<Boolean>.hideMenu() {
    setShowMenu(false)
}
