/*
 * Draws a pill-shaped toggle whose white thumb is tapped or dragged between two anchors over an
 * animated track colour. A tap reports !checked through onChange, while a settled drag is reported
 * by the disposable effect through onSwiped, or through onChange when onSwiped is null. Changes to
 * checked or enabled animate the thumb and track to match them.
 */
package app.ui2

import android.annotation.SuppressLint
import app.design.outlineLight
import app.design.seedColor
import app.design.surfaceBright
import app.design.white
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("SwitchDayNight", "ReturnCount")
@Composable
fun SwipeSwitch(
    checked: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    thumbSize: Dp = 20.dp,
    trackWidth: Dp = 38.dp,
    onSwiped: ((Boolean) -> Unit)? = null,
    onChange: (Boolean) -> Unit,
) {
    val padding = 2.dp
    val paddingTotal = padding * 2f
    val thumbInnerSize = thumbSize - paddingTotal
    // With the defaults the thumb travels 38 - 16 - 4 = 18dp, since the inner thumb is 20 - 4 =
    // 16dp.
    val actualWidth = trackWidth - thumbInnerSize - paddingTotal
    // Converted to pixels because swipe anchors and offsets are measured in pixels.
    val thresholdToPx: Float = with(LocalDensity.current) { actualWidth.toPx() }
    // Thumb rests at the left edge when off and at the far end of the track when on
    val anchor = mapOf(0f to false, thresholdToPx to true)
    // Every target value is confirmed, and initialValue applies only on first composition.
    val swipeState =
        rememberSwipeableState(initialValue = checked, animationSpec = tween(durationMillis = 100)) { true }
    val initColor = remember {
        Animatable(selectTrackColor(checked, enabled))
    }
    val scope = rememberCoroutineScope()
    // Reruns on each change of checked or enabled, moving the thumb first and then fading the
    // track colour.
    LaunchedEffect(key1 = checked, key2 = enabled) {
        swipeState.animateTo(checked)
        initColor.animateTo(selectTrackColor(checked, enabled))
    }

    // Remembered so the click lambda is rebuilt only when checked or onChange changes.
    val onCheckedChanged =
        remember(checked, onChange) { { notifyChange(onChange, checked) } }
    // A drag past 30% of the default 18dp travel, about 5.4dp, snaps to the far anchor.
    Box(
        modifier = modifier
            .height(thumbSize)
            .width(trackWidth)
            .background(
                color = initColor.value,
                shape = CircleShape
            )
            .clip(shape = CircleShape)
            .clickable(
                enabled = enabled,
                onClick = onCheckedChanged
            )
            .swipeable(
                state = swipeState,
                anchors = anchor,
                orientation = Orientation.Horizontal,
                enabled = enabled,
                thresholds = { _, _ ->
                    FractionalThreshold(0.3f)
                }
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // The offset is read inside the lambda, so dragging moves the thumb at layout time without
        // recomposition.
        Box(
            modifier = Modifier
                .offset {
                    IntOffset(
                        x = swipeState.offset.value.roundToInt(),
                        y = 0
                    )
                }
                .padding(padding)
                .background(white, shape = CircleShape)
                .size(thumbInnerSize))
    }
    // Reports only when the settled value differs from checked, so the launched effect's animateTo
    // back to checked stays silent.
    DisposableEffect(key1 = swipeState.currentValue) {
        if (checked != swipeState.currentValue) {
            val next = swipeState.currentValue
            // onSwiped takes priority, and onChange gets the value only when onSwiped is null.
            onSwiped?.invoke(next) ?: onChange(next)
            // The track colour follows the swipe before the caller updates checked.
            scope.launch {
                initColor.animateTo(selectTrackColor(swipeState.currentValue, enabled))
            }
        }
        onDispose {

        }
    }
}

/**
 * A disabled switch uses surfaceBright whatever the value of checked.
 */
private fun selectTrackColor(checked: Boolean, enabled: Boolean): Color {
    return when {
        checked && enabled -> seedColor
        checked && !enabled -> surfaceBright
        !checked && enabled -> outlineLight
        else -> surfaceBright
    }
}

/**
 * A tap on a checked switch sends false.
 */
private fun notifyChange(onChange: (Boolean) -> Unit, currentState: Boolean) {
    onChange.invoke(!currentState)
}
