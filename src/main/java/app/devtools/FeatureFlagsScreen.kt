/*
 * Shows a read-only developer screen that lists feature flag names with an on/off toggle icon,
 * reorderable from a sort menu in the toolbar. FeatureFlagsScreen looks up each flag's value
 * through getFeatureFlagValue into a map, then derives a display order from the label chosen in
 * SortOrderDropdown. Choosing a menu item writes that label into shared state, which recomputes
 * the order. FeatureFlagRow draws one name with its icon and a divider, and reads its value from
 * the same map.
 */
package app.devtools

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralmetia.snui.widget.SNUIToolbarState
import design.R as DesignR
import resources.R
import app.animation.SnuiScaffold as MainScreen
import app.animation.rememberSnuiScaffoldState
import app.design.AppTheme
import app.design.ThemeAccessors

@Composable
fun FeatureFlagsScreen(
    featureFlags: List<String>,
    getFeatureFlagValue: (String) -> Boolean,
    modifier: Modifier = Modifier,
    backButtonClick: () -> Unit,
) {
    // Holds the selected sort label. The strings must match the labels sent by SortOrderDropdown
    // exactly, because an unmatched value falls to the else branch and keeps the incoming order.
    val sortOrder = remember { mutableStateOf("None") }
    // Maps each flag name to its value, so a name repeated in featureFlags becomes a single key.
    val featureFlagMap by remember {
        derivedStateOf { featureFlags.associateWith(getFeatureFlagValue) }
    }
    val sortedFeatureFlags by remember {
        derivedStateOf {
            // Reading sortOrder.value here makes the order recompute on each menu choice. The
            // On/Off orders use sortedBy, which is stable and puts false before true, so flags
            // keep their incoming order within each group. With a off, b on and c off, On - Off
            // gives b, a, c and Off - On gives a, c, b. These two orders come from the map, so
            // they list each name only once.
            when (sortOrder.value) {
                "A - Z" -> featureFlags.sorted()
                "Z - A" -> featureFlags.sortedDescending()
                "None" -> featureFlags
                // Enabled flags first
                "On - Off" ->
                    featureFlagMap
                        .toList()
                        .sortedBy { (_, value) -> !value }
                        .map { (key) -> key }
                // Disabled flags first
                "Off - On" ->
                    featureFlagMap
                        .toList()
                        .sortedBy { (_, value) -> value }
                        .map { (key) -> key }
                else -> featureFlags
            }
        }
    }

    val title = LocalContext.current.getString(R.string.diagnostic_feature_flags)

    // Remembered without keys, so the toolbar keeps the title and back handler from the first
    // composition. The actions lambda writes straight into sortOrder, and that write is what links
    // the menu to the list.
    val toolbarState = remember {
        SNUIToolbarState(
            false,
            navIconClick = backButtonClick,
            title = title,
            actions = { SortOrderDropdown(onItemSelected = { sortOrder.value = it }) },
        )
    }

    MainScreen(
        modifier = modifier,
        snuiScaffoldState = rememberSnuiScaffoldState(snuiToolbarState = toolbarState),
    ) { _ ->
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Rows follow sortedFeatureFlags, while each value is looked up in the map and
            // defaults to off when a name has no entry.
            items(sortedFeatureFlags) { featureFlag ->
                FeatureFlagRow(
                    name = featureFlag,
                    isEnabled = featureFlagMap[featureFlag] ?: false,
                )
            }
        }
    }
}

@Composable
private fun FeatureFlagRow(
    name: String,
    isEnabled: Boolean
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all the width left after the fixed 24 dp icon, so the icon
            // stays at the end of the row.
            Text(
                text = name,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                color = ThemeAccessors.localColorScheme.text,
                style = AppTheme.typography.body1
            )
            // The drawable, the tint and the content description (the text true or false) all
            // follow isEnabled.
            Icon(
                imageVector = ImageVector.vectorResource(
                    id =
                    if (isEnabled) DesignR.drawable.ic_toggle_on
                    else DesignR.drawable.ic_toggle_off
                ),
                contentDescription = isEnabled.toString(),
                modifier = Modifier.size(24.dp),
                tint = if (isEnabled) {
                    ThemeAccessors.localColorScheme.success
                } else {
                    ThemeAccessors.localColorScheme.gray04
                }
            )
        }
        // Drawn under every row, including the last.
        Divider(color = ThemeAccessors.localColorScheme.gray03, thickness = 1.dp)
    }
}

@Composable
private fun SortOrderDropdown(
    onItemSelected: (String) -> Unit
) {
    // Local to the dropdown: tapping Sort toggles it, and dismissing the menu or choosing any item
    // closes it.
    var showMenu by remember { mutableStateOf(false) }

    Text(
        text = "Sort",
        modifier = Modifier.clickable { showMenu = !showMenu },
        color = ThemeAccessors.localColorScheme.text,
        style = AppTheme.typography.button
    )

    DropdownMenu(
        expanded = showMenu,
        onDismissRequest = { showMenu = false },
    ) {
        // Each item closes the menu before it reports its label to the caller.
        DropdownMenuItem(onClick = { showMenu = false; onItemSelected("None") }) {
            Text(text = "None")
        }
        DropdownMenuItem(onClick = { showMenu = false; onItemSelected("A - Z") }) {
            Text(text = "A - Z")
        }
        DropdownMenuItem(onClick = { showMenu = false; onItemSelected("Z - A") }) {
            Text(text = "Z - A")
        }
        DropdownMenuItem(onClick = { showMenu = false; onItemSelected("On - Off") }) {
            Text(text = "On - Off")
        }
        DropdownMenuItem(onClick = { showMenu = false; onItemSelected("Off - On") }) {
            Text(text = "Off - On")
        }
    }
}
