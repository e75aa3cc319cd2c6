/*
 * Builds placeholder previews for loading cards. Two lambdas wrap BoxWithConstraints, so the
 * measured maxWidth is passed to skeletonCard or placeholderCard. A third stacks two bars painted
 * with the theme's placeholder colour.
 */
package app.dashboard2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.forms3.skeletonPlaceholder

/**
 * Runs inside BoxWithConstraints, so maxWidth is the upper width bound of the incoming constraints
 * and is handed on unchanged.
 */
val boxConstraintsLambda: @Composable BoxWithConstraintsScope.() -> Unit = {
    skeletonCard(this.maxWidth)
}

val buttonDialogLambda: @Composable () -> Unit = {
    BoxWithConstraints(content = boxConstraintsLambda)
}

val boxTextLambda: @Composable BoxWithConstraintsScope.() -> Unit = {
    placeholderCard(this.maxWidth)
}

val buttonLambda: @Composable () -> Unit = {
    BoxWithConstraints(content = boxTextLambda)
}

val buttonCardLambda: @Composable BoxScope.() -> Unit = {
    Column {
        // Padding comes before height, so the 8.dp gap sits outside the bar. The slot is 40.dp
        // tall, and the placeholder paints only the inner 32.dp at a quarter of the column width.
        Spacer(modifier = Modifier
            .padding(bottom = 8.dp)
            .height(32.dp)
            .fillMaxWidth(0.25f)
            .skeletonPlaceholder(colorScheme = ThemeAccessors.colors.placeholder)
        )

        // This second bar is 16.dp tall and half the column width, directly under the first bar's
        // gap.
        Spacer(modifier = Modifier
            .height(16.dp)
            .fillMaxWidth(0.5f)
            .skeletonPlaceholder(colorScheme = ThemeAccessors.colors.placeholder)
        )
    }
}
