package app.forms3

import android.content.Context
import android.view.KeyEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.core.graphics.ColorUtils
import app.design.surfaceBright
import app.design.surfaceLight
import app.design.ThemeAccessors
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import kotlinx.coroutines.delay

/**
 * A helper modifier function that adds a test tag to the node and marks it as a traversal group.
 *
 * @param tag The test tag to add to the node.
 * @return The modified [Modifier] instance.
 */
fun Modifier.testTagged(tag: String) = this.testTag(tag).semantics(mergeDescendants = false) {
    // Grouping makes screen readers visit the tagged node's children together; descendants keep
    // their own semantics.
    isTraversalGroup = true
}

/**
 * Registers an autofill node with the specified autofillTypes and onFill action, and requests
 * autofill for it while the element is focused.
 *
 * @param autofillTypes The list of autofill types.
 * @param onFill The action to be performed when filling.
 *
 * @return The modified [Modifier] instance.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Suppress("UnnecessaryComposedModifier")
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit
) = composed {
    val autofillNode = AutofillNode(autofillTypes = autofillTypes, onFill = onFill)
    // Registering in the tree lets the autofill service offer values for this node.
    LocalAutofillTree.current += autofillNode

    val localAutofill = LocalAutofill.current

    // The service needs the node's window bounds to place its suggestion UI.
    onGloballyPositioned { coordinates ->
            autofillNode.boundingBox = coordinates.boundsInWindow()
        }.onFocusChanged { focusState ->
            localAutofill?.run {
                if (focusState.isFocused) {
                    requestAutofillForNode(autofillNode)
                } else {
                    // Losing focus cancels the request so suggestions don't stay tied to this
                    // field.
                    cancelAutofillForNode(autofillNode)
                }
            }
        }
}

/**
 * Modifier extension function that enables debounced clickable behavior,
 * meaning that it prevents multiple rapid clicks from triggering the onClick action.
 *
 * @param enabled Whether clicking is enabled at all.
 * @param debounceTime Minimum allowed time between clicks in milliseconds.
 * @param onClick Callback function to be invoked when a debounced click is detected.
 *
 * @return Modifier object with the debounced clickable behavior applied.
 */
@Suppress("UnnecessaryComposedModifier")
fun Modifier.debouncedClickable(
    enabled: Boolean = true,
    debounceTime: Long = 300L, // Minimum allowed time between clicks in milliseconds
    onClick: () -> Unit,
): Modifier = composed {
    // True means a click was just handled and further clicks are blocked. Starting true when
    // disabled lets the effect clear it after debounceTime.
    val clickState = remember { mutableStateOf(!enabled) }
    // Restarts on every state change; only a true state waits and then unblocks.
    LaunchedEffect(key1 = clickState.value) {
        // Allow clicking again after the debounceTime has passed by
        if (clickState.value) {
            delay(debounceTime)
            clickState.value = false
        }
    }

    // Clicks only arrive while the state is false, so the toggle always blocks. With 300 ms, a
    // second tap 100 ms later is dropped; one at 350 ms runs.
    val onClickWrapper = remember(onClick) {
        {
            // Toggle the state
            clickState.value = !clickState.value
            // Perform the original onClick action
            onClick()
        }
    }

    clickable(enabled = enabled && !clickState.value, onClick = onClickWrapper)
}

/**
 * An extension function on Modifier that allows clearing focus when tapping on the composable.
 */
@Suppress("UnnecessaryComposedModifier")
fun Modifier.clearFocusOnEffect(
    focusManager: FocusManager
) = composed {
    // Only taps clear focus; drags and scrolls do not.
    pointerInput(Unit) {
        detectTapGestures {
            focusManager.clearFocus()
        }
    }
}

/**
 * Parses a hexadecimal color string and returns the corresponding integer value.
 * @param hexColor The hexadecimal color string to be parsed.
 * @return The parsed integer value of the hexadecimal color string.
 */
fun parseColor(hexColor: String): Int {
    // Accepts #RRGGBB, #AARRGGBB and some color names; anything else throws
    // IllegalArgumentException.
    return (android.graphics.Color.parseColor(hexColor))
}

/**
 * Modifies the given string value by removing the prefix "sn-icon"
 * and replacing all occurrences of "-" with a space.
 *
 * @param value the string value to be modified.
 * @return the modified string.
 */
fun iconLabel(value: String?) = value?.removePrefix("sn-icon")?.replace("-", " ")

/**
 * A composable function that calculates the contrasting text color for a given background color.
 *
 * @param color The background color for which the contrasting text color needs to be calculated.
 * @return The contrasting text color for the given background color.
 */
@Composable
fun contrastingTextColor(color: Color): Color {
    val primaryBackground: Color = ThemeAccessors.localColorScheme.background
    val inverseColor: Color = ThemeAccessors.localColorScheme.text

    // calculateContrast throws if its background argument, here color, is not fully opaque. Ratios
    // run from 1 to 21.
    val contrastPrimary =
        ColorUtils.calculateContrast(primaryBackground.toArgb(), color.toArgb())
    val contrastSecondary =
        ColorUtils.calculateContrast(inverseColor.toArgb(), color.toArgb())

    // Return the color that has higher contrast
    return if (contrastPrimary > contrastSecondary) {
        primaryBackground
    } else {
        // A tie picks inverseColor.
        inverseColor
    }
}

/**
 * Returns the resource ID of the drawable image with the given name.
 *
 * @param name The name of the drawable image.
 * @param context The context used to access the resources.
 * @return The resource ID of the drawable image.
 */
fun drawableResId(name: String?, context: Context): Int {
    // Resource names can't contain hyphens, so "arrow-left" is looked up as arrow_left.
    // getIdentifier returns 0 when none exists.
    val formattedString = name?.replace('-', '_')
    return context.resources.getIdentifier(formattedString, "drawable", context.packageName)
}

/**
 * Checks if the given color is considered dark based on its luminance.
 * @param color The color to be checked.
 * @return True if the color is dark, False otherwise.
 */
fun isDarkColor(color: Color): Boolean {
    val luminance = ColorUtils.calculateLuminance(color.toArgb())
    // Luminance runs 0 to 1; mid gray 0x808080 scores about 0.22 and counts as dark.
    return luminance < 0.25
}

/**
 * Checks if a given color is considered light.
 *
 * @param color The color value.
 * @return `true` if the color is considered light, `false` otherwise.
 */
fun isLightColor(color: Color) = !isDarkColor(color)

/**
 * Modifier extension function that applies a shimmering skeleton placeholder to a Composable.
 *
 * @param enabled When true, the placeholder is shown.
 * @param baseColor The base color of the skeleton placeholder.
 * @param highlightColor The highlight color of the shimmer.
 * @param shape The shape of the placeholder; the theme's shape is used when null.
 *
 * @return A Modifier instance with the skeleton placeholder effect applied.
 */
@Suppress("UnnecessaryComposedModifier")
fun Modifier.snuiPlaceholder(
    enabled: Boolean = true,
    baseColor: Color = surfaceBright,
    highlightColor: Color = surfaceLight,
    shape: Shape? = null,
) = composed {
    // The tag switches with enabled so tests can tell a loading skeleton from loaded content.
    this.placeholder(
        visible = enabled,
        color = baseColor,
        shape = shape ?: ThemeAccessors.shapes.small,
        highlight = PlaceholderHighlight.shimmer(highlightColor = highlightColor),
    ).testTagged(tag = if (enabled) "Loading Skeleton" else "Placeholder")
}

/**
 * A function that adds support for moving focus to the next focusable component when pressing Tab key.
 *
 * @param focusManager the [FocusManager] instance for managing focus.
 *
 * @return the modified [Modifier] with the added functionality.
 */
@Suppress("UnnecessaryComposedModifier")
fun Modifier.moveFocusOnTab(focusManager: FocusManager) = composed {
    onPreviewKeyEvent { event ->
        when {
            // Acting only on key-down moves focus once per press; returning true consumes Tab so
            // the focused field never receives it.
            event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB && event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN -> {
                focusManager.moveFocus(FocusDirection.Next)
                true
            }

            else -> false
        }
    }
}

/** Clickable with [onClick] only while [enabled]; otherwise the modifier is left as it is. */
fun Modifier.clickableIf(enabled: Boolean, onClick: () -> Unit): Modifier =
    if (enabled) clickable(onClick = onClick) else this
