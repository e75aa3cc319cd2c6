package app.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.TopAppBarColors as Material3TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults as Material3TopAppBarDefaults

/**
 * Defaults of the title bars (plainTitleBar, simpleTitle, animatedTitleBar): the values of
 * [TopAppBarDefaults] in the shape those bars read them.
 */
@OptIn(ExperimentalMaterial3Api::class)
object TitleBarDefaults {

    /** The Material 3 bar colors, and the colors the bars give their title and subtitle text. */
    @Immutable
    class TitleBarColors(
        val appBarColors: Material3TopAppBarColors,
        val titleColor: Color,
        val subtitleColor: Color,
    )

    @Immutable
    class TitleBarSizes(val expandedHeight: Dp, val collapsedHeight: Dp)

    @Immutable
    class TitleBarTextStyles(
        val expandedTitleStyle: TextStyle,
        val collapsedTitleStyle: TextStyle,
        val subtitleStyle: TextStyle,
    ) {
        /** The collapsed title style while collapsed, else the expanded one. */
        @Composable
        fun titleStyle(collapsed: Boolean): State<TextStyle> =
            rememberUpdatedState(if (collapsed) collapsedTitleStyle else expandedTitleStyle)
    }

    @Composable
    fun colors(): TitleBarColors {
        val colors = TopAppBarDefaults.colors()
        return TitleBarColors(colors.topAppBarColors, colors.titleContentColor, colors.subtitleContentColor)
    }

    /** A single-row bar: the same height expanded and collapsed. */
    fun pinnedSizes(): TitleBarSizes = TopAppBarDefaults.smallSizes().toTitleBarSizes()

    fun mediumSizes(): TitleBarSizes = TopAppBarDefaults.mediumSizes().toTitleBarSizes()

    /** A medium bar with room below the title for a line of subtitle. */
    fun mediumSizesWithSubtitle(): TitleBarSizes = TopAppBarDefaults.largeSizes().toTitleBarSizes()

    fun largeSizes(): TitleBarSizes = TitleBarSizes(
        expandedHeight = Material3TopAppBarDefaults.LargeAppBarExpandedHeight,
        collapsedHeight = Material3TopAppBarDefaults.LargeAppBarCollapsedHeight,
    )

    @Composable
    fun smallTextStyles(): TitleBarTextStyles = TopAppBarDefaults.smallTextStyles().toTitleBarTextStyles()

    @Composable
    fun largeTextStyles(): TitleBarTextStyles = TopAppBarDefaults.largeTextStyles().toTitleBarTextStyles()

    private fun TopAppBarDefaults.TopAppBarSizes.toTitleBarSizes() = TitleBarSizes(expandedHeight, collapsedHeight)

    private fun TopAppBarDefaults.TopAppBarTextStyles.toTitleBarTextStyles() =
        TitleBarTextStyles(expandedTitleStyle, collapsedTitleStyle, subtitleStyle)
}
