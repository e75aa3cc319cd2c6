/*
 * Holds ready-made composable lambdas that render sample content: a string-resource label, a
 * themed trailing icon and two dashboard cards. The card lambdas use the same sample task state
 * and differ only in which of the switch and the add button they turn on. Each card sits in a
 * column sized to its minimum intrinsic width. The click and event callbacks are empty, so
 * interacting with a preview changes nothing.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.animation.TrailingIcon
import app.dashboard.DashboardSampleData
import app.design.ThemeAccessors
import v8.StringIds

internal object PreviewLambdas {
    val buttonPreview: @Composable () -> Unit = {
        Text(stringResource(StringIds.buttonLabel))
    }

    /**
     * The RowScope receiver means this lambda can only be invoked from inside a row scope.
     */
    val listItemPreview: @Composable RowScope.() -> Unit = {
        TrailingIcon(ThemeAccessors.colors.trailingIcon)
    }

    /**
     * Shows the add button and hides the switch.
     */
    val segmentPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier.width(IntrinsicSize.Min),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            DashboardCard(
                viewState = { DashboardSampleData.allTasksCardState },
                displaySwitch = { false },
                displayAddButton = { true },
                consumeEvent = {},
                viewAllButtonClick = {},
                addClassClicked = {},
            )
        }
    }

    /**
     * The reverse of segmentPreview: shows the switch and hides the add button.
     */
    val switchPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier.width(IntrinsicSize.Min),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            DashboardCard(
                viewState = { DashboardSampleData.allTasksCardState },
                displaySwitch = { true },
                displayAddButton = { false },
                consumeEvent = {},
                viewAllButtonClick = {},
                addClassClicked = {},
            )
        }
    }
}
