package app.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.UiComponentsTheme
import androidx.compose.material3.TopAppBarColors as Material3TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults as Material3TopAppBarDefaults

/**
 * Defaults for top app-bar components.
 */
@OptIn(ExperimentalMaterial3Api::class)
object TopAppBarDefaults {

    /**
     * The six base heights are read once, when the object is initialised, and kept from then on.
     */
    private val LargeTitleHeight = Material3TopAppBarDefaults.LargeAppBarExpandedHeight
    private val MediumTitleHeight = Material3TopAppBarDefaults.MediumAppBarExpandedHeight
    /**
     * Because it is derived, SmallTitleHeight always stays 10.dp above MediumTitleHeight, whatever
     * that resolves to.
     */
    private val SmallTitleHeight = MediumTitleHeight + 10.dp
    private val BottomPadding = Material3TopAppBarDefaults.MediumAppBarCollapsedHeight
    private val ExpandedHeight = Material3TopAppBarDefaults.TopAppBarExpandedHeight
    private val CollapsedHeight = Material3TopAppBarDefaults.LargeAppBarCollapsedHeight

    /**
     * Calculates and returns and instance of [TopAppBarSizes] which defines the app-bar's sizes.
     *
     * @param expandedHeight here expandedHeight is [ExpandedHeight]
     * @param collapsedHeight here collapsedHeight is [CollapsedHeight]
     */
    fun smallSizes(
        expandedHeight: Dp = ExpandedHeight,
        collapsedHeight: Dp = CollapsedHeight
    ): TopAppBarSizes {

        // Heights are stored as given, and nothing here orders or clamps them.
        return TopAppBarSizes(expandedHeight, collapsedHeight)
    }

    /**
     * Calculates and returns and instance of [TopAppBarSizes] which defines the app-bar's
     * sizes.
     *
     * @param expandedHeight here expandedHeight is [MediumTitleHeight]
     * @param collapsedHeight here collapsedHeight is [BottomPadding]
     */
    fun mediumSizes(
        expandedHeight: Dp = MediumTitleHeight,
        collapsedHeight: Dp = BottomPadding
    ): TopAppBarSizes {

        return TopAppBarSizes(expandedHeight, collapsedHeight)
    }

    /**
     * Calculates and returns and instance of [TopAppBarSizes] which defines the app-bar's
     * sizes.
     *
     * @param expandedHeight here expandedHeight is [SmallTitleHeight]
     * @param collapsedHeight here collapsedHeight is [BottomPadding]
     */

    fun largeSizes(
        expandedHeight: Dp = SmallTitleHeight,
        collapsedHeight: Dp = BottomPadding
    ): TopAppBarSizes {

        return TopAppBarSizes(expandedHeight, collapsedHeight)
    }


    /**
     * Used to set custom TopAppBar size
     */


    fun customSizes(
        expandedHeight: Dp = LargeTitleHeight,
        collapsedHeight: Dp = LargeTitleHeight
    ): TopAppBarSizes {

        // With no arguments both heights equal LargeTitleHeight, so the expanded and collapsed
        // heights are the same.
        return TopAppBarSizes(expandedHeight, collapsedHeight)
    }

    /**
     * Calculates and returns and instance of [TopAppBarTextStyles] which defines the small
     * app-bar's text styles.
     */
    @Composable
    fun smallTextStyles(
        expandedTitleStyle: TextStyle = UiComponentsTheme.typography.headline.small,
        collapsedTitleStyle: TextStyle = UiComponentsTheme.typography.titleLarge,
        subtitleStyle: TextStyle = UiComponentsTheme.typography.bodyMedium
    ): TopAppBarTextStyles {

        return TopAppBarTextStyles(expandedTitleStyle, collapsedTitleStyle, subtitleStyle)
    }

    /**
     * Calculates and returns and instance of [TopAppBarTextStyles] which defines the large
     * app-bar's text styles.
     */
    @Composable
    fun largeTextStyles(
        /**
         * here, expandedTitleStyle is headline large style
         * and collapsedTitleStyle is title large style*/
        expandedTitleStyle: TextStyle = UiComponentsTheme.typography.headline.large,

        collapsedTitleStyle: TextStyle = UiComponentsTheme.typography.titleLarge,

        subtitleStyle: TextStyle = UiComponentsTheme.typography.bodyMedium,
    ): TopAppBarTextStyles {

        return TopAppBarTextStyles(expandedTitleStyle, collapsedTitleStyle, subtitleStyle)
    }

    /**
     * Represents the default colors that are used in a top app bar.
     *
     * @param containerColor the container (background) color that will be used for the bar in its
     *                              expanded state and when the content is over scrolled
     * @param scrolledContainerColor the container (background) color that will be used for the bar
     *                               in its collapsed
     *                               state when nothing is over scrolled
     * @param navigationIconContentColor the content color that will be used for navigation icons
     * @param titleContentColor the content color that will be used for the title's text
     * @param actionIconContentColor the content color that will be used action icons
     */
    @Composable
    fun colors(
        containerColor: Color = UiComponentsTheme.colors.surface,

        // here scrolledContainerColor is Surface Container
        scrolledContainerColor: Color = UiComponentsTheme.colors.surfaceContainer,

        // here navigationIconContentColor is onSurfaceVariant
        navigationIconContentColor: Color = UiComponentsTheme.colors.onSurfaceVariant,

        titleContentColor: Color = UiComponentsTheme.colors.primary,

        subtitleContentColor: Color = UiComponentsTheme.colors.onSurfaceVariant,

        // here actionIconContentColor taken as onSurfaceVariant
        actionIconContentColor: Color = UiComponentsTheme.colors.onSurfaceVariant
    ): TopAppBarColors {
        // Each color goes into both the Material 3 object and the wrapper's own fields.
        // subtitleContentColor is not passed to topAppBarColors, so it reaches callers only
        // through the wrapper field.
        return TopAppBarColors(
            topAppBarColors = Material3TopAppBarDefaults.topAppBarColors(
                containerColor = containerColor,
                scrolledContainerColor = scrolledContainerColor,
                navigationIconContentColor = navigationIconContentColor,
                titleContentColor = titleContentColor,
                actionIconContentColor = actionIconContentColor
            ),
            containerColor = containerColor,
            scrolledContainerColor = scrolledContainerColor,
            navigationIconContentColor = navigationIconContentColor,
            titleContentColor = titleContentColor,
            subtitleContentColor = subtitleContentColor,
            actionIconContentColor = actionIconContentColor
        )
    }

    /**
     * An instance which holds top app-bar's text styles.
     * @param expandedTitleStyle The title's text style when it is in an expanded state.
     * @param collapsedTitleStyle The title's text style when it is in a collapsed state.
     * @param subtitleStyle The subtitle's text style.
     */
    class TopAppBarTextStyles(
        val expandedTitleStyle: TextStyle,
        val collapsedTitleStyle: TextStyle,
        val subtitleStyle: TextStyle,
    ) {

        /**
         * Returns a remembered [State] object, of the corresponding title's text style given the
         * collapsed fraction.
         */
        @Composable
        fun rememberTitleStyle(collapsed: Boolean): State<TextStyle> {
            // rememberUpdatedState keeps one State across recompositions and swaps its value, so a
            // reader holding that State sees the switch. There are only two outcomes, with no
            // blending between the two styles.
            return rememberUpdatedState(
                newValue = if (collapsed)
                    collapsedTitleStyle
                else
                    expandedTitleStyle
            )
        }

        /**
         * Equality is by value, so two instances built from the same three styles compare equal
         * even when they are different objects.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TopAppBarTextStyles) return false
            if (expandedTitleStyle != other.expandedTitleStyle) return false
            if (collapsedTitleStyle != other.collapsedTitleStyle) return false
            if (subtitleStyle != other.subtitleStyle) return false

            return true
        }

        /**
         * It combines the same fields that equals checks, so equal instances always produce equal
         * hashes. Int overflow in the multiply just wraps.
         */
        override fun hashCode(): Int {
            var result = expandedTitleStyle.hashCode()
            result = 31 * result + collapsedTitleStyle.hashCode()
            result = 31 * result + subtitleStyle.hashCode()
            return result
        }

        /**
         * Lists every constructor field by name, in declaration order.
         */
        override fun toString(): String {
            return "TopAppBarTextStyles(expandedTitleStyle=$expandedTitleStyle, collapsedTitleStyle=$collapsedTitleStyle, subtitleStyle=$subtitleStyle)"
        }
    }

    /**
     * An instance to define the height sizes of top app-bar in different states.
     *@param expandedHeight The app-bar's height in expanded state.
     * @param collapsedHeight The app-bar's height in collapsed state.
     */
    class TopAppBarSizes(val expandedHeight: Dp, val collapsedHeight: Dp) {
        /**
         * Two sizes are equal when both heights match, regardless of identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TopAppBarSizes) return false
            if (expandedHeight != other.expandedHeight) return false
            if (collapsedHeight != other.collapsedHeight) return false

            return true
        }

        /**
         * It uses exactly the two heights that equals compares, which keeps hashCode consistent
         * with equals.
         */
        override fun hashCode(): Int {
            var result = expandedHeight.hashCode()
            result = 31 * result + collapsedHeight.hashCode()
            return result
        }

        /**
         * Lists both heights by name, in declaration order.
         */
        override fun toString(): String {
            return "TopAppBarSizes(expandedHeight=$expandedHeight, collapsedHeight=$collapsedHeight)"
        }

    }

    /**
     * Represents the content colors used in a top app bar inside the title, navigation icon, and
     * action icons.
     *
     * @param topAppBarColors The Material 3 top app bar colors built from these colors
     * @param containerColor The container color of the top app bar, when the content is at the top
     * @param scrolledContainerColor The container color of the top app bar, when the content is
     *                               over scrolled
     * @param navigationIconContentColor The navigation icon's content color
     * @param titleContentColor The title's content color
     * @param actionIconContentColor The action icon's content color
     */
    class TopAppBarColors(
        val topAppBarColors: Material3TopAppBarColors,
        val containerColor: Color,
        val scrolledContainerColor: Color,
        val navigationIconContentColor: Color,
        val titleContentColor: Color,
        val subtitleContentColor: Color,
        val actionIconContentColor: Color
    ) {
        override fun equals(other: Any?): Boolean {
            // The identity check comes first, so comparing an instance with itself skips the field
            // comparisons.
            if (this === other) return true
            if (other !is TopAppBarColors) return false

            // This field is compared through the Material 3 class's own equals, so the wrapper's
            // equality depends on it as well as on the plain Color fields.
            if (topAppBarColors != other.topAppBarColors) return false
            if (containerColor != other.containerColor) return false
            if (scrolledContainerColor != other.scrolledContainerColor) return false
            if (navigationIconContentColor != other.navigationIconContentColor) return false
            if (titleContentColor != other.titleContentColor) return false
            if (subtitleContentColor != other.subtitleContentColor) return false
            if (actionIconContentColor != other.actionIconContentColor) return false

            return true
        }

        /**
         * It covers all seven fields that equals compares, so equal color sets hash alike. Before
         * each field is added, the running result is multiplied by 31.
         */
        override fun hashCode(): Int {
            var result = topAppBarColors.hashCode()
            result = 31 * result + containerColor.hashCode()
            result = 31 * result + scrolledContainerColor.hashCode()
            result = 31 * result + navigationIconContentColor.hashCode()
            result = 31 * result + titleContentColor.hashCode()
            result = 31 * result + subtitleContentColor.hashCode()
            result = 31 * result + actionIconContentColor.hashCode()
            return result
        }

        /**
         * Lists all seven fields by name, in declaration order.
         */
        override fun toString(): String {
            return "TopAppBarColors(topAppBarColors=$topAppBarColors, " +
                    "containerColor=$containerColor, " +
                    "scrolledContainerColor=$scrolledContainerColor, " +
                    "navigationIconContentColor=$navigationIconContentColor, " +
                    "titleContentColor=$titleContentColor, " +
                    "subtitleContentColor=$subtitleContentColor, " +
                    "actionIconContentColor=$actionIconContentColor)"
        }
    }
}
