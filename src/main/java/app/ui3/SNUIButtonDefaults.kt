/*
 * Turns a button's enabled, pressed and loading state into the colours and elevation it draws
 * with. Each state getter collects the pressed flag from the InteractionSource the button passes
 * in and returns its pick through rememberUpdatedState. SNUIButtonDefaults fills these classes
 * from MaterialTheme for the primary, secondary and link variants. SnuiButtonStyle bundles one
 * full set, which SnuiButtonDefaults fills with the primary set. The getters must get the same
 * InteractionSource as the button's clickable, or the pressed state will not follow taps.
 */
package app.ui3

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Colors of an SNUI button (SnuiButtons.kt) for its enabled, disabled and pressed states. Disabled
 * colors win over pressed ones; a loading button keeps its enabled container color.
 */
@Immutable
class SNUIButtonColors(
    private val container: Color,
    private val content: Color,
    private val border: Color,
    private val focus: Color,
    private val underline: Color,
    private val pressedContainer: Color,
    private val pressedContent: Color,
    private val disabledContainer: Color,
    private val disabledContent: Color,
    private val disabledBorder: Color,
) {
    @Composable
    fun containerColor(enabled: Boolean, interactionSource: InteractionSource, loading: Boolean): State<Color> {
        // collectIsPressedAsState subscribes to press interactions, so each press and release
        // recomposes the caller and reruns the when below.
        val pressed by interactionSource.collectIsPressedAsState()
        // The branches are tested in order, so the disabled test must stay first for disabled to
        // beat pressed.
        val color = when {
            !enabled -> disabledContainer
            // For example, enabled, pressed and loading all true falls through to container, while
            // enabled false gives disabledContainer whatever the other flags are.
            pressed && !loading -> pressedContainer
            else -> container
        }
        // The returned State always holds the colour chosen in the latest composition.
        return rememberUpdatedState(color)
    }

    @Composable
    fun contentColor(enabled: Boolean, interactionSource: InteractionSource): State<Color> {
        val pressed by interactionSource.collectIsPressedAsState()
        // Unlike the container, the content colour ignores loading, so a pressed loading button
        // still switches to pressedContent.
        val color = when {
            !enabled -> disabledContent
            pressed -> pressedContent
            else -> content
        }
        return rememberUpdatedState(color)
    }

    @Composable
    fun borderColor(enabled: Boolean, interactionSource: InteractionSource): State<Color> {
        val pressed by interactionSource.collectIsPressedAsState()
        val color = when {
            !enabled -> disabledBorder
            // A style with a Transparent border stays borderless when pressed. In secondaryColors,
            // pressedContent and border are both onSurface, so pressing does not change the
            // outline there.
            pressed && border != Color.Transparent -> pressedContent
            else -> border
        }
        return rememberUpdatedState(color)
    }

    @Composable
    fun underlineColor(enabled: Boolean, interactionSource: InteractionSource): State<Color> {
        val pressed by interactionSource.collectIsPressedAsState()
        val color = when {
            // The underline takes the content colours when disabled or pressed, so it matches the
            // text in those states. Only at rest does it use its own underline colour.
            !enabled -> disabledContent
            pressed -> pressedContent
            else -> underline
        }
        return rememberUpdatedState(color)
    }

    /**
     * Focus has no pressed state. When disabled it falls back to disabledBorder, which is
     * Transparent in the primary and link sets and hides the ring.
     */
    @Composable
    fun focusColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(if (enabled) focus else disabledBorder)
}

/**
 * Minimum height, inner padding and text style of an SNUI button.
 */
@Immutable
class SNUIButtonSize(
    val minHeight: Dp,
    val contentPadding: PaddingValues,
    val textStyle: TextStyle,
)

/**
 * Shadow of an SNUI button: the pressed elevation while pressed, none when disabled.
 */
@Immutable
class SNUIButtonElevation(
    private val default: Dp,
    private val pressed: Dp,
) {
    @Composable
    fun shadowElevation(enabled: Boolean, interactionSource: InteractionSource): State<Dp> {
        val isPressed by interactionSource.collectIsPressedAsState()
        // With elevation(), disabled gives 0.dp, pressed gives 2.dp and otherwise 0.dp. With
        // linkElevation(), every case gives 0.dp.
        val elevation = when {
            !enabled -> 0.dp
            isPressed -> pressed
            else -> default
        }
        return rememberUpdatedState(elevation)
    }
}

/**
 * The body shape of an SNUI button and the shape of the focus ring drawn around it.
 */
@Immutable
class SNUIButtonShapes(
    val shape: Shape,
    val focusShape: Shape,
)

/**
 * Defaults of the SNUI buttons, read from the Material theme that the app's Content provides: the
 * primary button is filled with the brand (secondary) color, the secondary button is outlined, and
 * the link button is plain text in the brand color.
 */
object SNUIButtonDefaults {
    @Composable
    fun colors(): SNUIButtonColors {
        val colors = MaterialTheme.colors
        // The primary set keeps its hue when pressed but at 80% alpha. When disabled, the
        // container is onSurface at 12% and the text uses ContentAlpha.disabled.
        return SNUIButtonColors(
            container = colors.secondary,
            content = colors.onSecondary,
            border = Color.Transparent,
            focus = colors.secondary,
            underline = colors.onSecondary,
            pressedContainer = colors.secondary.copy(alpha = 0.8f),
            pressedContent = colors.onSecondary,
            disabledContainer = colors.onSurface.copy(alpha = 0.12f),
            disabledContent = colors.onSurface.copy(alpha = ContentAlpha.disabled),
            disabledBorder = Color.Transparent,
        )
    }

    @Composable
    fun secondaryColors(): SNUIButtonColors {
        val colors = MaterialTheme.colors
        // The outlined set has a transparent container and an onSurface border and text. Pressing
        // adds an 8% onSurface wash behind the content.
        return SNUIButtonColors(
            container = Color.Transparent,
            content = colors.onSurface,
            border = colors.onSurface,
            focus = colors.secondary,
            underline = colors.onSurface,
            pressedContainer = colors.onSurface.copy(alpha = 0.08f),
            pressedContent = colors.onSurface,
            disabledContainer = Color.Transparent,
            disabledContent = colors.onSurface.copy(alpha = ContentAlpha.disabled),
            disabledBorder = colors.onSurface.copy(alpha = 0.12f),
        )
    }

    @Composable
    fun linkColors(): SNUIButtonColors {
        val colors = MaterialTheme.colors
        // The link set has no container or border in any state. Pressing only fades the text to
        // ContentAlpha.medium.
        return SNUIButtonColors(
            container = Color.Transparent,
            content = colors.secondary,
            border = Color.Transparent,
            focus = colors.secondary,
            underline = colors.secondary,
            pressedContainer = Color.Transparent,
            pressedContent = colors.secondary.copy(alpha = ContentAlpha.medium),
            disabledContainer = Color.Transparent,
            disabledContent = colors.onSurface.copy(alpha = ContentAlpha.disabled),
            disabledBorder = Color.Transparent,
        )
    }

    /**
     * The standard size has a 48.dp minimum height with 24.dp horizontal and 12.dp vertical
     * padding. Both sizes use the theme's button text style.
     */
    @Composable
    fun size(): SNUIButtonSize = SNUIButtonSize(
        minHeight = 48.dp,
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
        textStyle = MaterialTheme.typography.button,
    )

    /**
     * Zero padding and a 24.dp minimum height keep the link's bounds close to its text.
     */
    @Composable
    fun linkSize(): SNUIButtonSize = SNUIButtonSize(
        minHeight = 24.dp,
        contentPadding = PaddingValues(0.dp),
        textStyle = MaterialTheme.typography.button,
    )

    /**
     * The button is flat at rest and lifts to 2.dp only while pressed.
     */
    fun elevation(): SNUIButtonElevation = SNUIButtonElevation(default = 0.dp, pressed = 2.dp)

    fun linkElevation(): SNUIButtonElevation = SNUIButtonElevation(default = 0.dp, pressed = 0.dp)

    /**
     * Corners of 50 percent give fully rounded ends at any button height, and the focus ring
     * follows the same outline.
     */
    fun shapes(): SNUIButtonShapes = SNUIButtonShapes(
        shape = RoundedCornerShape(percent = 50),
        focusShape = RoundedCornerShape(percent = 50),
    )

    /**
     * The link body is a plain rectangle, but its focus ring gets 4.dp rounded corners.
     */
    fun linkShapes(): SNUIButtonShapes = SNUIButtonShapes(
        shape = RectangleShape,
        focusShape = RoundedCornerShape(4.dp),
    )
}

/**
 * The colors, size, elevation and shapes of an SNUI button together, as [SnuiButton] takes them.
 */
@Immutable
class SnuiButtonStyle(
    val colors: SNUIButtonColors,
    val size: SNUIButtonSize,
    val elevation: SNUIButtonElevation,
    val shapes: SNUIButtonShapes,
)

/** The style of [SnuiButton]: the primary button's [SNUIButtonDefaults]. */
object SnuiButtonDefaults {
    /**
     * A new style is built on each call. It is composable because colors() and size() read
     * MaterialTheme.
     */
    @Composable
    fun style(): SnuiButtonStyle = SnuiButtonStyle(
        colors = SNUIButtonDefaults.colors(),
        size = SNUIButtonDefaults.size(),
        elevation = SNUIButtonDefaults.elevation(),
        shapes = SNUIButtonDefaults.shapes(),
    )
}
