package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Sizes of the gradient slider: its thumb and the height of the canvas the track is drawn on.
 */
@Immutable
data class GradientSliderStyle(
    val thumbSize: DpSize,
    val trackHeight: Dp,
)

/**
 * Colors of the gradient slider. The thumb takes primaryColor; the active part of the track is
 * drawn with activeTrackGradient when one is set, else with activeTrackColor.
 */
@Immutable
data class GradientSliderColors(
    val primaryColor: Color,
    val activeTrackColor: Color,
    val inactiveTrackColor: Color,
    val activeTrackGradient: Brush? = null,
) {
    /** The Material slider colors that the thumb is drawn with. */
    val sliderColors: SliderColors
        @Composable get() = SliderDefaults.colors(
            thumbColor = primaryColor,
            activeTrackColor = activeTrackColor,
            inactiveTrackColor = inactiveTrackColor,
        )
}

object GradientSliderDefaults {
    @Composable
    fun style(
        thumbSize: DpSize = DpSize(20.dp, 20.dp),
        trackHeight: Dp = 8.dp,
    ) = GradientSliderStyle(thumbSize = thumbSize, trackHeight = trackHeight)

    @Composable
    fun colors(
        primaryColor: Color = MaterialTheme.colorScheme.primary,
        activeTrackColor: Color = primaryColor,
        inactiveTrackColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        activeTrackGradient: Brush? = null,
    ) = GradientSliderColors(
        primaryColor = primaryColor,
        activeTrackColor = activeTrackColor,
        inactiveTrackColor = inactiveTrackColor,
        activeTrackGradient = activeTrackGradient,
    )
}
