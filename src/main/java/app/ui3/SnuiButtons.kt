/*
 * Button composables built on one base: SNUIButton makes a clickable box and draws its focus ring,
 * shadow, clipped background and border from the colors, elevation and shapes objects. Those
 * objects read the same interactionSource the clickable writes to, so pressed and focused looks
 * follow the pointer and keyboard without local state. SNUITextButton fills the base with a
 * centered row of optional icons and text, or a spinner while loading. SNUISecondaryButton passes
 * secondary colors and no underline to the text button. SNUILinkButton lays out the same row
 * start-aligned and never loading. SnuiButton takes all four visual objects from one style.
 */
package app.ui3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Base of every button here: callers supply the content, and the visual objects supply colors,
 * shadow and shapes for the current state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SNUIButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SNUIButtonColors = SNUIButtonDefaults.colors(),
    size: SNUIButtonSize = SNUIButtonDefaults.size(),
    elevation: SNUIButtonElevation = SNUIButtonDefaults.elevation(),
    shapes: SNUIButtonShapes = SNUIButtonDefaults.shapes(),
    onLongClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // Read from the same source the clickable below writes into, so the ring appears and
    // disappears as focus moves. With indication set to null there is no ripple, and any press
    // feedback comes only from the colors and elevation that read this source.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Clicks are ignored while the button is loading.
    val clickableModifier = modifier.combinedClickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled && !loading,
        onLongClick = onLongClick,
        onClick = onClick,
    )
    // Focus ring drawn around the button with a small gap.
    val focusModifier = if (isFocused) {
        // Order matters: the border is drawn on the outer bounds and the padding then insets
        // everything after it. This leaves a 2dp gap between ring and button, and the button's
        // total size grows by 4dp on each axis while focused unless the parent fixes it.
        Modifier
            .border(1.dp, colors.focusColor(enabled).value, shapes.focusShape)
            .padding(2.dp)
    } else {
        Modifier
    }
    // heightIn comes after the focus padding, so the minimum height applies to the inner button
    // and not to the ring.
    val sizedModifier = clickableModifier
        .then(focusModifier)
        .heightIn(min = size.minHeight)
    // Shadow comes before clip so it is not cut off. Clip then keeps the background inside the
    // shape, and the border is drawn on top along the same shape.
    Box(
        modifier = sizedModifier
            .shadow(elevation.shadowElevation(enabled, interactionSource).value, shapes.shape)
            .clip(shapes.shape)
            .background(colors.containerColor(enabled, interactionSource, loading).value)
            .border(1.dp, colors.borderColor(enabled, interactionSource).value, shapes.shape),
    ) {
        // Content runs in BoxScope, so it can align itself inside the button, as the rows below
        // do.
        content()
    }
}

/**
 * Standard labeled button. Its content row holds an optional leading icon, the text and an
 * optional trailing icon, all colored by the state-aware content color.
 */
@Composable
fun SNUITextButton(
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    underline: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SNUIButtonColors = SNUIButtonDefaults.colors(),
    size: SNUIButtonSize = SNUIButtonDefaults.size(),
    elevation: SNUIButtonElevation = SNUIButtonDefaults.elevation(),
    shapes: SNUIButtonShapes = SNUIButtonDefaults.shapes(),
    leadingIcon: (@Composable (Color) -> Unit)? = null,
    trailingIcon: (@Composable (Color) -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    SNUIButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        interactionSource = interactionSource,
        colors = colors,
        size = size,
        elevation = elevation,
        shapes = shapes,
        onLongClick = onLongClick,
    ) {
        // The row is padded by the size's content padding and centered in the box, so a button
        // wider than its label keeps the label in the middle. The 8dp spacing applies only between
        // children that are actually composed.
        Row(
            modifier = Modifier
                .padding(size.contentPadding)
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While loading, the icons and text are not composed at all. The button can change
            // width, and the spinner replaces the whole row.
            if (!loading) {
                // Icons get the color as an argument rather than through a local, so each icon
                // must apply it itself.
                leadingIcon?.invoke(colors.contentColor(enabled, interactionSource).value)
                // At least 24dp wide, the same as the spinner. The intrinsic max width lets the
                // underline span the text's width.
                Box(
                    modifier = Modifier
                        .widthIn(min = 24.dp)
                        .width(IntrinsicSize.Max),
                ) {
                    ProvideTextStyle(
                        size.textStyle.copy(color = colors.contentColor(enabled, interactionSource).value)
                    ) {
                        text()
                    }
                    // The underline is a divider placed on the bottom edge of the text box, drawn
                    // over the text's lower part rather than below it.
                    if (underline) {
                        HorizontalDivider(
                            modifier = Modifier.align(Alignment.BottomCenter),
                            color = colors.underlineColor(enabled, interactionSource).value,
                        )
                    }
                }
                trailingIcon?.invoke(colors.contentColor(enabled, interactionSource).value)
            } else {
                // Uses the same content color as the text, so the spinner follows the enabled and
                // pressed state.
                val indicatorColor = colors.contentColor(enabled, interactionSource).value
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = indicatorColor,
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}

/**
 * Text button with secondary colors by default. The underline is always off and cannot be turned
 * on from here.
 */
@Composable
fun SNUISecondaryButton(
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SNUIButtonColors = SNUIButtonDefaults.secondaryColors(),
    size: SNUIButtonSize = SNUIButtonDefaults.size(),
    elevation: SNUIButtonElevation = SNUIButtonDefaults.elevation(),
    shapes: SNUIButtonShapes = SNUIButtonDefaults.shapes(),
    leadingIcon: (@Composable (Color) -> Unit)? = null,
    trailingIcon: (@Composable (Color) -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    SNUITextButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        underline = false,
        interactionSource = interactionSource,
        colors = colors,
        size = size,
        elevation = elevation,
        shapes = shapes,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onLongClick = onLongClick,
        onClick = onClick,
    )
}

/**
 * Link-style button that calls the base with loading fixed at false, so it has no spinner and
 * clicks depend only on enabled.
 */
@Composable
fun SNUILinkButton(
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    underline: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SNUIButtonColors = SNUIButtonDefaults.linkColors(),
    size: SNUIButtonSize = SNUIButtonDefaults.linkSize(),
    elevation: SNUIButtonElevation = SNUIButtonDefaults.linkElevation(),
    shapes: SNUIButtonShapes = SNUIButtonDefaults.linkShapes(),
    leadingIcon: (@Composable (Color) -> Unit)? = null,
    trailingIcon: (@Composable (Color) -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    SNUIButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = false,
        interactionSource = interactionSource,
        colors = colors,
        size = size,
        elevation = elevation,
        shapes = shapes,
        onLongClick = onLongClick,
    ) {
        // The row aligns to the start, unlike the text button, so the link text sits at the
        // leading edge when the button is wider than its content.
        Row(
            modifier = Modifier
                .padding(size.contentPadding)
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingIcon?.invoke(colors.contentColor(enabled, interactionSource).value)
            Box(
                modifier = Modifier
                    .widthIn(min = 24.dp)
                    .width(IntrinsicSize.Max),
            ) {
                ProvideTextStyle(
                    size.textStyle.copy(color = colors.contentColor(enabled, interactionSource).value)
                ) {
                    text()
                }
                if (underline) {
                    HorizontalDivider(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        color = colors.underlineColor(enabled, interactionSource).value,
                    )
                }
            }
            trailingIcon?.invoke(colors.contentColor(enabled, interactionSource).value)
        }
    }
}

/** [SNUIButton] with its [label] as the content, drawn in the given [style]. */
@Composable
fun SnuiButton(
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: SnuiButtonStyle = SnuiButtonDefaults.style(),
    onClick: () -> Unit,
) {
    // Only the style's four parts and enabled are passed. Loading, long click and the interaction
    // source keep their base defaults, so this button never shows a loading state or reacts to
    // long presses.
    SNUIButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = style.colors,
        size = style.size,
        elevation = style.elevation,
        shapes = style.shapes,
    ) { label() }
}
