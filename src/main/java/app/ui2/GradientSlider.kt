/*
 * Draws a Material 3 slider with a custom-painted track. The public slider function passes the
 * value, range and callbacks straight to Slider and uses a standard thumb sized by the style. It
 * replaces the track with a Canvas that gets the value as a fraction of the range from normalize.
 * drawGradientBar then paints an inactive line across the whole track and an active line, in a
 * plain colour or a gradient, from the start edge to that fraction.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
@ExperimentalMaterial3Api
fun slider(
  value: Float,
  onValueChange: (Float) -> Unit,
  modifier: Modifier = Modifier,
  step: Float? = null,
  steps: Int = 0,
  valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
  onValueChangeFinished: (() -> Unit)? = null,
  sliderStyle: GradientSliderStyle = GradientSliderDefaults.style(),
  colors: GradientSliderColors = GradientSliderDefaults.colors(),
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
  val safeValue = value
  val safeModifier = modifier
  val safeOnValueChange = onValueChange
  val safeOnValueChangeFinished = onValueChangeFinished
  // A step size, when given, takes the place of the number of steps
  val steps = if (step != null) ((valueRange.endInclusive - valueRange.start) / step - 1).toInt() else steps
  // The track draws its fraction from the value argument, not from the slider's drag state, so it
  // moves only when the caller passes the new value back in.
  Slider(
    value = safeValue,
    onValueChange = safeOnValueChange,
    modifier = safeModifier,
    onValueChangeFinished = safeOnValueChangeFinished,
    colors = colors.sliderColors,
    interactionSource = interactionSource,
    steps = steps,
    thumb = {
      SliderDefaults.Thumb(interactionSource = interactionSource,
        colors = colors.sliderColors, thumbSize = sliderStyle.thumbSize)
    },
    track = {
      gradientTrackBox(valueRange.normalize(safeValue),
        sliderStyle.trackHeight, colors, Modifier.fillMaxWidth())
    },
    valueRange = valueRange
  )
}

@Composable
private fun gradientTrackBox(
  fraction: Float,
  trackHeight: Dp,
  colors: GradientSliderColors,
  modifier: Modifier = Modifier
) {
  Canvas(
    modifier
      .fillMaxWidth()
      .height(trackHeight)
  ) {
    drawGradientBar(0f, fraction, colors.inactiveTrackColor, colors.activeTrackColor, colors.activeTrackGradient)
  }
}

private fun DrawScope.drawGradientBar(
  startFraction: Float,
  endFraction: Float,
  inactiveTrackColor: Color,
  activeTrackColor: Color,
  activeTrackGradient: Brush?
) {
  val isRtl = layoutDirection == LayoutDirection.Rtl
  val sliderLeft = Offset(0f, center.y)
  val sliderRight = Offset(size.width, center.y)
  val sliderStart = if (isRtl) sliderRight else sliderLeft
  val sliderEnd = if (isRtl) sliderLeft else sliderRight
  // The stroke is a fixed 8 dp whatever trackHeight sizes the Canvas to, and every line is centred
  // on center.y.
  val trackStrokeWidth = 8.dp.toPx()
  // The inactive line is drawn first so the active line painted afterwards covers it.
  drawLine(
    inactiveTrackColor, start = sliderStart, end = sliderEnd,
    strokeWidth = trackStrokeWidth, cap = StrokeCap.Round
  )
  // Example: for width 200 px and fraction 0.25, left-to-right gives x = 0 + 200 * 0.25 = 50, and
  // right-to-left gives x = 200 + (0 - 200) * 0.25 = 150.
  val sliderValueEnd = Offset(sliderStart.x + (sliderEnd.x - sliderStart.x) * endFraction, center.y)
  val sliderValueStart = Offset(sliderStart.x + (sliderEnd.x - sliderStart.x) * startFraction, center.y)
  // The gradient, when set, replaces the plain active colour
  if (activeTrackGradient == null) {
    drawLine(
      activeTrackColor, start = sliderValueStart, end = sliderValueEnd,
      strokeWidth = trackStrokeWidth, cap = StrokeCap.Round
    )
  } else {
    drawLine(
      brush = activeTrackGradient, start = sliderValueStart, end = sliderValueEnd,
      strokeWidth = trackStrokeWidth, cap = StrokeCap.Round
    )
  }
}

/**
 * Maps value to its place in the range on a 0..1 scale, so for range 2..6, value 3 gives (3 - 2) /
 * 4 = 0.25.
 */
private fun ClosedFloatingPointRange<Float>.normalize(value: Float): Float {
  return (value - start) / (endInclusive - start)
}
