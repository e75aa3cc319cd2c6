/*
 * Holds three pairs of composable lambdas, for primary, secondary and tertiary. Each pair has a
 * plain Text label and an icon-with-label variant that takes its text color from the caller.
 */
package app.compose.state

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors
import app.graphql.ResourceIds2
import app.ui3.IconSpecs

object DocUploadComposables {
    /**
     * The string is read through LocalContext inside the lambda, so it must run within a
     * composition that provides a Context.
     */
    val primaryLabel: @Composable () -> Unit = {
        Text(text = LocalContext.current.getString(ResourceIds2.primary_label))
    }

    /**
     * The Color argument feeds only textColor. The size key comes from ThemeAccessors.localSizes,
     * and the modifier comes from IconSpecs.style() on each composition.
     */
    val primaryLabelColored: @Composable (Color) -> Unit = { color ->
        EnumIconWithLabel(
            key = ThemeAccessors.localSizes.primaryIcon,
            textColor = color,
            modifier = IconSpecs.style().modifier()
        )
    }

    val secondaryLabel: @Composable () -> Unit = {
        Text(text = LocalContext.current.getString(ResourceIds2.secondary_label))
    }

    val secondaryLabelColored: @Composable (Color) -> Unit = { color ->
        EnumIconWithLabel(
            key = ThemeAccessors.localSizes.secondaryIcon,
            textColor = color,
            modifier = IconSpecs.style().modifier()
        )
    }

    val tertiaryLabel: @Composable () -> Unit = {
        Text(text = LocalContext.current.getString(ResourceIds2.tertiary_label))
    }

    val tertiaryLabelColored: @Composable (Color) -> Unit = { color ->
        EnumIconWithLabel(
            key = ThemeAccessors.localSizes.tertiaryIcon,
            textColor = color,
            modifier = IconSpecs.style().modifier()
        )
    }
}
