/*
 * Builds a shimmer effect from a duration, an infinite animation spec and a rotation angle.
 */
package app.shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec

internal fun Shimmer.ShimmerBuilder.shimmer(
    durationMillis: Long,
    animationSpec: InfiniteRepeatableSpec<Float> = ShimmerDefaults.defaultAnimationSpec(),
    rotationAngle: Float = 0.6f,
): Shimmer = ShimmerImpl(
    durationMillis,
    animationSpec,
    rotationAngle,
)
