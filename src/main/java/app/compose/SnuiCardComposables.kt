package app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors
import app.ui3.CardDefaults

object SnuiCardComposables {
    /**
     * Renders nothing, for card slots that must be filled.
     */
    val cardContent: @Composable ColumnScope.() -> Unit = { }

    /**
     * The given color sets only the tint; the icon's size always comes from CardDefaults' icon style.
     */
    val colorContent: @Composable (Color) -> Unit = { color: Color ->
        EnumIconWithLabel(
            ThemeAccessors.localSizes.info,
            tint = color,
            size = CardDefaults.iconStyle().size,
        )
    }
}
