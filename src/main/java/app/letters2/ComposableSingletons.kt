/*
 * Holds composable lambdas as vals on a singleton object, so each lambda is created once and then
 * shared by every caller. The two preview lambdas only wrap Placeholder and PlaceholderList.
 */
package app.letters2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.forms3.skeletonPlaceholder

@Suppress("unused")
object ComposableSingletons {
    /**
     * Draws a loading-skeleton row inside the caller's RowScope. It shows a 40 dp circle, then a
     * column with two 22 dp high placeholder bars, 148 dp and 268 dp wide, the second one pushed
     * down by 8 dp of top padding.
     */
    val slotCardButtonContent:@Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.size(40.dp).clip(CircleShape).skeletonPlaceholder(visible = true))
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.skeletonPlaceholder(visible = true, shape = ThemeAccessors.shapes.small).height(22.dp).width(148.dp)
            )
            Box(
                modifier = Modifier.padding(top = 8.dp).skeletonPlaceholder(visible = true, shape = ThemeAccessors.shapes.small).height(22.dp).width(268.dp)
            )
        }
    }

    val buttonPreviewContent:@Composable ()->Unit = {
        Placeholder()
    }
    val secondaryPreviewContent:@Composable ()->Unit = {
        PlaceholderList()
    }
}
