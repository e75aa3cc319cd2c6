/*
 * Picks one of three layout slots from the box's maximum width. The defaults chain, so an omitted
 * slot falls back to the next narrower one.
 */
package app.animation

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Responsive content that adapts layout based on screen width.
 */
@Composable
fun ResponsiveContent(
    modifier: Modifier = Modifier,
    compactContent: @Composable BoxWithConstraintsScope.() -> Unit,
    mediumContent: @Composable BoxWithConstraintsScope.() -> Unit = compactContent,
    expandedContent: @Composable BoxWithConstraintsScope.() -> Unit = mediumContent
) {
    BoxWithConstraints(modifier = modifier) {
        when {
            // Checks run from widest down: at 700 dp the first test fails and the 600 dp test
            // matches, so mediumContent runs.
            maxWidth >= 840.dp -> expandedContent()
            maxWidth >= 600.dp -> mediumContent()
            else -> compactContent()
        }
    }
}
