/*
 * Holds ready-made composable content lambdas: five text labels for dropdown rows, all sharing
 * body1 typography and the onSurface color from AppTheme, plus two blocks that feed fixed sample
 * data into showFeatureFlagsScreen and showFeatureFlagRow.
 */
package app.devtools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

object DropdownItems {

    /**
     * Stored as values so callers can pass them straight into a slot parameter, and the RowScope
     * receiver means they can only be invoked inside a RowScope.
     */
    val noneItem: @Composable RowScope.() -> Unit = {
        Text(
            text = "None",
            style = AppTheme.typography.body1,
            color = AppTheme.colors.onSurface
        )
    }

    val ascendingItem: @Composable RowScope.() -> Unit = {
        Text(
            text = "A - Z",
            style = AppTheme.typography.body1,
            color = AppTheme.colors.onSurface
        )
    }

    val descendingItem: @Composable RowScope.() -> Unit = {
        Text(
            text = "Z - A",
            style = AppTheme.typography.body1,
            color = AppTheme.colors.onSurface
        )
    }

    val onOffItem: @Composable RowScope.() -> Unit = {
        Text(
            text = "On - Off",
            style = AppTheme.typography.body1,
            color = AppTheme.colors.onSurface
        )
    }

    val offOnItem: @Composable RowScope.() -> Unit = {
        Text(
            text = "Off - On",
            style = AppTheme.typography.body1,
            color = AppTheme.colors.onSurface
        )
    }

    /**
     * The trailing callback is empty, so any action it would trigger does nothing here, and with
     * isVisibleFlag only Test2 of the three names fails the predicate.
     */
    val featureFlagOptions: @Composable () -> Unit = {
        val list = listOf("Test1", "Test2", "Test3")
        showFeatureFlagsScreen(list, ::isVisibleFlag) {}
    }

    val testContent: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            showFeatureFlagRow("Test", true)
            showFeatureFlagRow("Test", false)
        }
    }

    /**
     * Returns false for any name containing the character 2 anywhere, such as "Test2" or "Flag12",
     * and true otherwise.
     */
    private fun isVisibleFlag(featureFlag: String): Boolean {
        return !featureFlag.contains("2")
    }

}
