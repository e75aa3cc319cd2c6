/*
 * Draws a placeholder profile layout: a centered column with one 80dp circular block followed by
 * three 56dp-high bars. Each block is a ProfileField that runs its own infinite color transition
 * and paints the current color as its background. All four fields use the same colors and timing,
 * so they pulse with the same period. Callers can only change the outer modifier. Block shapes and
 * sizes are fixed here.
 */
package app.contact2

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.design.ColorTokens

@Composable
fun ProfileSections(modifier: Modifier = Modifier) {
    // fillMaxSize takes all available space, and the 24dp bottom padding is then applied inside
    // it. spacedBy(16.dp) places 16dp between neighbouring children, so the four fields have three
    // 16dp gaps.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes before size, so the 80dp applies to the inner square and the layout slot
        // is 16 + 80 + 42 = 138dp tall. The clip and the later background affect only that 80dp
        // square, which makes it a circle.
        ProfileField(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 42.dp)
                .size(80.dp)
                .clip(CircleShape),
        )

        // fillMaxWidth comes before the horizontal padding, so the painted bar is inset. In a
        // 360dp-wide column it is 360 - 32 = 328dp wide and 56dp high. The next two fields use the
        // same modifier chain.
        ProfileField(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )

        ProfileField(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )

        ProfileField(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )
    }
}

// Placeholder block whose background pulses between two colors.
@Composable
private fun ProfileField(
    modifier: Modifier,
    isText: Boolean = true,
    containerColor: Color? = null,
    contentColor: Color? = null
) {
    // rememberInfiniteTransition keeps the animation across recompositions. The color moves
    // linearly from the start color to the end color over 1000ms, then back over another 1000ms,
    // so one full cycle takes 2000ms and repeats forever. If containerColor or contentColor is
    // null, the matching ColorTokens value is used instead.
    val animatedColor = rememberInfiniteTransition().animateColor(
        initialValue = containerColor ?: ColorTokens.seedColor,
        targetValue = contentColor ?: ColorTokens.blendedSecondary,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
    )
    // When isText is true, which is the default, 8dp rounded corners are clipped after the
    // caller's modifier. For the avatar field, the earlier CircleShape clip already bounds the
    // drawing, so the result is still a circle.
    if (isText) {
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(animatedColor.value),
        )
    } else {
        // In this branch only the caller's modifier shapes the block, so it stays rectangular
        // unless the caller clips it.
        Box(
            modifier = modifier
                .background(animatedColor.value),
        )
    }
}
