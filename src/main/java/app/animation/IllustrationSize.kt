package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.Illustration

/** The sizes that cards draw an illustration at, in the illustrations' 160:130 proportions. */
enum class IllustrationSize(val width: Dp, val height: Dp) {
    Small(80.dp, 65.dp),
    Medium(120.dp, 97.5.dp),
    Large(160.dp, 130.dp),
}

/**
 * Draws this illustration (with its accent layer) at [size], as the calculator's cards show it.
 * The illustrations here are still drawables, so nothing moves.
 */
@Composable
fun Illustration.LoopingAnimation(size: IllustrationSize, modifier: Modifier = Modifier) {
    illustrationPair(
        illustration = this,
        modifier = modifier,
        height = size.height,
        width = size.width,
    )
}
