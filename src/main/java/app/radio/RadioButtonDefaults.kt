package app.radio

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Default size, shapes, colors and elevation of the radio buttons. Two buttons side by side
 * (twoOptionRadioButtons) take [shape] for the first and [endShape] for the second, so together
 * they read as one control rounded at its outer corners.
 */
object RadioButtonDefaults {

    @Composable
    fun size(): RadioButtonSize = RadioButtonSize(
        minWidth = 64.dp,
        minHeight = 56.dp,
        iconSize = 24.dp,
        contentPaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        textStyle = MaterialTheme.typography.body1,
        subTextStyle = MaterialTheme.typography.body2,
    )

    /** Rounded at the start corners. */
    fun shape(): Shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)

    /** Rounded at the end corners. */
    fun endShape(): Shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)

    @Composable
    fun colors(): RadioButtonColors {
        val colors = MaterialTheme.colors
        return RadioButtonColors(
            selectedColor = colors.primary,
            selectedBorderColor = colors.primary,
            selectedBackgroundColor = colors.primary.copy(alpha = 0.08f),
            contentColor = colors.onSurface,
            subTextColor = colors.onSurface.copy(alpha = 0.6f),
            unselectedColor = colors.onSurface.copy(alpha = 0.6f),
            unselectedBorderColor = colors.onSurface.copy(alpha = 0.24f),
            unselectedBackgroundColor = colors.surface,
            disabledColor = colors.onSurface.copy(alpha = 0.38f),
            disabledBorderColor = colors.onSurface.copy(alpha = 0.12f),
            disabledBackgroundColor = colors.onSurface.copy(alpha = 0.04f),
            disabledContentColor = colors.onSurface.copy(alpha = 0.38f),
            disabledSubTextColor = colors.onSurface.copy(alpha = 0.38f),
            errorBorderColor = colors.error,
        )
    }

    /** Flat at rest; lifted a little while an enabled, unselected button is pressed. */
    fun elevation(): RadioButtonElevation = RadioButtonElevation(
        defaultElevation = 0.dp,
        hoveredElevation = 2.dp,
    )
}
