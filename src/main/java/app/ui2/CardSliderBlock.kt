/*
 * Lays out a title and its text as one row: an optional leading icon, a column that stacks the
 * title line above the body, and an optional trailing icon. The size object supplies the spacing
 * and text styles. The colors object supplies the colors that are merged into those styles and
 * passed to each icon lambda.
 */
package app.ui2

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * height(IntrinsicSize.Min) bounds the row to its tallest child's minimum intrinsic height, so
 * children have a fixed height to measure against.
 */
@Composable
fun showTitledText(
    title: @Composable () -> Unit,
    textContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    size: DataItemSize = TitledTextDefaults.size(),
    colors: LenderParameterAdapter = TitledTextDefaults.colors(),
    titleIcon: (@Composable (Color) -> Unit)? = null,
    contentIcon: (@Composable (Color) -> Unit)? = null,
    trailingIcon: (@Composable (Color) -> Unit)? = null,
) = Row(
    modifier = modifier.height(IntrinsicSize.Min),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    // A null icon lambda emits nothing, so it takes no slot and no spacing in the row.
    contentIcon?.invoke(colors.iconColor())

    // weight(1f) gives the column all the width the icons leave, which keeps the trailing icon at
    // the row's end.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(size.spacing()),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            ProvideTextStyle(value = size.titleStyle().copy(color = colors.titleColor())) {
                title()
            }

            // The title icon is tinted with the title color rather than iconColor(), so it matches
            // the title text beside it.
            titleIcon?.invoke(colors.titleColor())
        }

        ProvideTextStyle(value = size.textStyle().copy(color = colors.textColor())) {
            textContent()
        }
    }

    trailingIcon?.invoke(colors.iconColor())
}
