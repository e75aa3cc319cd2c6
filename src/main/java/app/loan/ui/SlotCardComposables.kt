/*
 * Holds composable lambdas that draw loading skeletons. One is a column of two fixed-size
 * placeholder bars, laid out as slot card button content inside a RowScope. The two preview
 * lambdas only delegate to LoadingSection's loading item and loading list.
 */
package app.loan.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.forms3.placeholder

object SlotCardComposables {
    // Two placeholder bars laid out as slot card button content.
    val slotCardButtonLambda: @Composable RowScope.() -> Unit = {
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            // Because placeholder is passed true, this box always renders as a placeholder shape,
            // 22 dp tall and 148 dp wide.
            Box(
                modifier = Modifier
                    .placeholder(true, shape = ThemeAccessors.shapes.small)
                    .height(22.dp)
                    .width(148.dp),
            )

            // Padding is applied before placeholder, so the 8 dp gap above this 268 dp bar stays
            // outside the placeholder shape.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .placeholder(true, shape = ThemeAccessors.shapes.small)
                    .height(22.dp)
                    .width(268.dp),
            )
        }
    }

    /**
     * Both previews hold no drawing code of their own; they call into LoadingSection.
     */
    val previewOne: @Composable () -> Unit = {
        LoadingSection.drawLoadingItem()
    }

    val previewTwo: @Composable () -> Unit = {
        LoadingSection.drawLoadingList()
    }
}
