/*
 * Sample composable lambdas feed fixed strings and empty callbacks into ErrorCard,
 * networkErrorView, EnumIconWithLabel and Text. The ErrorCard samples differ in their content
 * slot: one empty and one with a dashed outline. Slot lambdas are read only when the outer lambda
 * runs, so declaration order does not matter.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.ui3.CardDefaults
import app.ui.res.StringIds

/**
 * Sets the modifier and showIcon, which errorDialogLambda leaves at ErrorCard's defaults.
 */
val brokenDialogLambda: @Composable () -> Unit = {
    ErrorCard(
        modifier = Modifier.fillMaxWidth(),
        showIcon = true,
        title = "Title",
        message = "It do be broke",
        label = "Label",
        footer = "El Pie",
        onPrimaryClick = {},
        onSecondaryClick = {},
        content = dashboardCardLambda
    )
}

val textPreviewLambda: @Composable () -> Unit = { Text(stringResource(StringIds.previewText)) }

/**
 * The colour comes in as a parameter so one icon-with-label can be shown in several colours.
 */
val colorBoxLambda: @Composable (Color) -> Unit = { color ->
    EnumIconWithLabel(modifier = ThemeAccessors.localSizes.standard,
        color = color,
        size = CardDefaults.iconStyle().size
    )
}

/**
 * This slot emits nothing, so the card shows no extra content.
 */
val dashboardCardLambda: @Composable ColumnScope.() -> Unit = {}

val iconPreviewLambda: @Composable () -> Unit = { Text(stringResource(StringIds.iconPreviewText)) }

val errorDialogLambda: @Composable () -> Unit = {
    ErrorCard(
        onPrimaryClick = {},
        onSecondaryClick = {},
        title = "Title",
        message = "Error bro",
        label = "Label",
        footer = "Foot",
        content = customCardLambda
    )
}

val dismissDialogLambda: @Composable () -> Unit = {
    networkErrorView(
        onAction = {

        }
    )
}

/**
 * Stroke width 1f is in pixels, not dp. The outline colour is read once and shared by the border
 * and the text.
 */
val customCardLambda: @Composable ColumnScope.() -> Unit = {
    val stroke = Stroke(width = 1f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f, 10f)))
    val color = ThemeAccessors.localExtras.outline

    Row(
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            // Dashed rounded border around the content
            .drawBehind {
                // Because drawBehind follows padding, the rectangle is drawn 16.dp inside the
                // Row's edges, with the 8.dp radius converted to pixels at draw time.
                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(8.dp.toPx()),
                    style = stroke
                )
            }
    ) {
        // The 8.dp padding keeps the text off the dashed border.
        Text(
            text = "Your custom content goes here",
            modifier = Modifier.padding(8.dp),
            style = ThemeAccessors.typography.body1.copy(color = color)
        )
    }
}
