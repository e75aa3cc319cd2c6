/*
 * Draws an animated progress ring with the percentage as bold text in its centre. Progress is read
 * on a 0 to 100 scale. animateFloatAsState moves linearly to each new value over 500 ms. The text
 * and the arc both read that animated value, so they change together on every frame.
 */
package app.pricing.view

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.getThemeFontFamily
import app.util.formatPercentInt
import androidx.compose.animation.core.LinearEasing

@Composable
fun ProgressRing(color: Color, progress: Float, modifier: Modifier = Modifier) {
  val density = LocalDensity.current

  // The stroke width is converted from dp to pixels with the current density, and round caps
  // soften both ends of the arc.
  val stroke = with(density) { Stroke(width = 12.dp.toPx(), cap = StrokeCap.Round) }
  val animatedProgress by
    animateFloatAsState(progress, animationSpec = tween(durationMillis = 500, easing = LinearEasing))
  Box(modifier = modifier.size(300.dp), contentAlignment = Alignment.Center) {
    Text(
      text = animatedProgress.formatPercentInt(),
      modifier = Modifier.align(Alignment.Center),
      fontSize = 48.sp,
      fontWeight = FontWeight.Bold,
      fontFamily = getThemeFontFamily()
    )
    // The canvas fills the whole box, so the ring's size follows the box width.
    Canvas(modifier = Modifier.align(Alignment.Center).fillMaxWidth().fillMaxHeight()) {
      drawProgressArc(stroke, animatedProgress, color)
    }
  }
}

// Draws the full background ring, then the progress arc starting at the top.
private fun DrawScope.drawProgressArc(stroke: Stroke, animatedProgress: Float, color: Color) {
  // The ring's square is one stroke width smaller than the canvas, so half the stroke stays inside
  // on each side. For example, a 300 px width and a 12 px stroke give a 288 px square.
  val arcDimen: Float = size.width - stroke.width
  // Centres the square on both axes, so that example gets a top-left offset of (6, 6) when the
  // height equals the width.
  val topLeftOffset = Offset((size / 2f).width - arcDimen / 2, (size / 2f).height - arcDimen / 2)
  val sizedObj = Size(arcDimen, arcDimen)
  // Converts the percentage to degrees: 25 gives 90 and 100 gives a full 360 sweep.
  val arcEnd = (animatedProgress / 100 * 360)
  drawArc(
    Color.LightGray,
    startAngle = 0f,
    sweepAngle = 360f,
    useCenter = false,
    topLeft = topLeftOffset,
    size = sizedObj,
    style = stroke
  )
  // In Compose, 0° points to three o'clock and positive sweeps run clockwise, so -90° starts the
  // arc at twelve o'clock.
  drawArc(
    color = color,
    startAngle = -90f,
    sweepAngle = arcEnd,
    useCenter = false,
    topLeft = topLeftOffset,
    size = sizedObj,
    style = stroke
  )
}
