package app.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.animation.illustrationPair
import app.design.Illustration

/**
 * [illustration] (with its accent layer) across [widthFraction] of the width that it is given, at
 * the illustrations' 160:130 proportions.
 */
@Composable
fun SnuiIllustration(
    illustration: Illustration,
    modifier: Modifier = Modifier,
    widthFraction: Float = 1f,
) {
    BoxWithConstraints(modifier = modifier) {
        val width = maxWidth * widthFraction
        illustrationPair(
            illustration = illustration,
            width = width,
            height = width * (130f / 160f),
        )
    }
}
