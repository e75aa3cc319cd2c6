package app.forms3

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.shimmer
import com.google.accompanist.placeholder.placeholder as accompanistPlaceholder

/**
 * Covers the content with a flat placeholder block in the theme's surface tones while [visible];
 * the content shows again when it turns false. The block takes [shape], or the theme's small
 * shape when none is given.
 */
@Suppress("UnnecessaryComposedModifier")
fun Modifier.placeholder(visible: Boolean, shape: Shape? = null): Modifier = composed {
    val colors = MaterialTheme.colors
    accompanistPlaceholder(
        visible = visible,
        color = colors.onSurface.copy(alpha = 0.1f).compositeOver(colors.surface),
        shape = shape ?: MaterialTheme.shapes.small,
    )
}

/**
 * Like [placeholder], with a shimmer running across the block: the loading skeleton of a screen.
 */
@Suppress("UnnecessaryComposedModifier")
fun Modifier.skeletonShimmer(visible: Boolean): Modifier = composed {
    val colors = MaterialTheme.colors
    accompanistPlaceholder(
        visible = visible,
        color = colors.onSurface.copy(alpha = 0.1f).compositeOver(colors.surface),
        shape = MaterialTheme.shapes.small,
        highlight = PlaceholderHighlight.shimmer(highlightColor = colors.surface.copy(alpha = 0.75f)),
    )
}
