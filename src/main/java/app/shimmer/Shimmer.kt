package app.shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

/**
 * A shimmer effect: a highlight band that sweeps over content in [durationMillis], tilted by
 * [rotationAngle], repeated as [animationSpec] says. Built through [ShimmerBuilder].
 */
interface Shimmer {
    val durationMillis: Long
    val animationSpec: InfiniteRepeatableSpec<Float>
    val rotationAngle: Float

    /** Receiver of the functions that build a [Shimmer] (ShimmerKt). */
    class ShimmerBuilder
}

internal class ShimmerImpl(
    override val durationMillis: Long,
    override val animationSpec: InfiniteRepeatableSpec<Float>,
    override val rotationAngle: Float,
) : Shimmer

object ShimmerDefaults {
    /** One linear sweep a second, restarting from the start edge each time. */
    fun defaultAnimationSpec(): InfiniteRepeatableSpec<Float> = infiniteRepeatable(
        animation = tween(durationMillis = 1000, easing = LinearEasing),
        repeatMode = RepeatMode.Restart,
    )
}
