package app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The slot contents that the dashboard's call-to-action card fills its card and button slots
 * with (as SnuiCardComposables, whose Kotlin form waits on the ui-kit's CardDefaults). Both
 * render nothing: the card has no footer of its own, and its button no leading icon.
 */
internal object Snui {
    val cardContent: @Composable ColumnScope.() -> Unit = { }

    val amountContent: @Composable (Color) -> Unit = { }
}
