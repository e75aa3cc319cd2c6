/*
 * Draws a full-width card that a debounced tap reports to onCall, with a weighted text column and
 * a trailing call icon in a row. ListItemCardColors holds the container, content and number
 * colours, and ListItemCardDefaults fills them and the elevation from the app theme. The call icon
 * sits inside the clickable card, so the whole card, icon included, is the tap target unless the
 * icon handles taps itself.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.material.LocalContentColor
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.forms3.debouncedClickable

/**
 * A list row in a card: the item's [number] above its [name] in [textStyle], and [callIcon] at the
 * end; a tap on the card calls [onCall].
 */
@Composable
fun ListItemCard(
    number: @Composable () -> Unit,
    name: @Composable () -> Unit,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    elevation: Dp = ListItemCardDefaults.elevation(),
    colors: ListItemCardColors = ListItemCardDefaults.colors(),
    shape: Shape = ThemeAccessors.shapes.medium,
    onCall: () -> Unit,
    callIcon: @Composable () -> Unit,
) {
    // fillMaxWidth comes before the click modifier, so the tappable area spans the card's full
    // width. The caller's modifier is applied before both.
    Card(
        modifier = modifier.fillMaxWidth().debouncedClickable(true, onClick = onCall),
        shape = shape,
        backgroundColor = colors.containerColor,
        contentColor = colors.contentColor,
        elevation = elevation,
    ) {
        // The padding is inside the card, so its 16.dp sides and 12.dp top and bottom are part of
        // the tappable surface.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the icon leaves, which keeps the icon
            // at the end for any text length. spacedBy puts 4.dp between the number and the name.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                ProvideTextStyle(textStyle) {
                    // Both lines share textStyle, but only the number is recoloured to
                    // secondaryContentColor. The name keeps the contentColor that Card provides.
                    CompositionLocalProvider(LocalContentColor provides colors.secondaryContentColor) { number() }
                    name()
                }
            }
            // The icon gets no colour argument, so it draws in the card's contentColor unless it
            // tints itself.
            callIcon()
        }
    }
}

/** The colours of a [ListItemCard]: its container, its text and its secondary (number) text. */
@Immutable
data class ListItemCardColors(
    val containerColor: Color,
    val contentColor: Color,
    val secondaryContentColor: Color,
)

/**
 * elevation and colors are composable because they read ThemeAccessors during composition.
 * textStyle only returns its argument.
 */
object ListItemCardDefaults {
    /** The text style of the card's lines: [style] as given. */
    fun textStyle(style: TextStyle): TextStyle = style

    /**
     * This is the same Shadow1 elevation used by CardDefaults.elevation and SNUIButtonCard.
     */
    @Composable
    fun elevation(): Dp = ThemeAccessors.localShapes.Shadow1

    /**
     * By default the number uses the theme's secondary text colour and the name uses onSurface, on
     * a surface container.
     */
    @Composable
    fun colors(
        containerColor: Color = ThemeAccessors.colors.surface,
        contentColor: Color = ThemeAccessors.colors.onSurface,
        secondaryContentColor: Color = ThemeAccessors.colors.textSecondary,
    ): ListItemCardColors = ListItemCardColors(containerColor, contentColor, secondaryContentColor)
}
