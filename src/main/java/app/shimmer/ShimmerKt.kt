package app.shimmer

import y.M_2

/**
 * The rotation angle defaults to 0.6f.
 */
internal fun Shimmer.ShimmerBuilder.shimmer(
    durationMillis: Long,
    animationSpec: M_2 = ShimmerDefaults.defaultAnimationSpec(),
    rotationAngle: Float = 0.6f,
): Shimmer = ShimmerImpl(
    durationMillis,
    animationSpec,
    rotationAngle,
)
