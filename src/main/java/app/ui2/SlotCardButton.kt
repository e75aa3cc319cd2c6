/*
 * Draws a full-width tappable card with a caller-supplied row of content, an optional trailing
 * chevron and a dimmed look when disabled. SlotCardButton fills that slot with a title and
 * optional subtitle and hands everything to SlotCardContent. SlotCardContent handles touches
 * itself through a pointer filter on the card. The filter and the layout share two state values:
 * the pressed flag, which picks the background color, and the measured card size, which the move
 * check uses to tell whether a finger has left the card.
 */
package app.ui2

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.R.drawable as DrawableIds
import app.design.ThemeAccessors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passes no shape, so SlotCardContent picks the shape from outlined alone.
 */
@Composable
fun SlotCardButton(
    outlined: Boolean,
    enabled: Boolean,
    showChevron: Boolean,
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    SlotCardContent(
        outlined = outlined,
        enabled = enabled,
        showChevron = showChevron,
        onClick = onClick,
        modifier = modifier,
        slot = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    maxLines = 1,
                    style = ThemeAccessors.localExtras.subtitle1
                )
                // With a null subtitle the column holds only the title, and the 4 dp gap is
                // dropped too.
                subtitle?.let {
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = 4.dp),
                        color = ThemeAccessors.localColorScheme.subText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ThemeAccessors.localExtras.subtitle2,
                    )
                }
            }
        }
    )
}

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun SlotCardContent(
    outlined: Boolean,
    enabled: Boolean,
    showChevron: Boolean,
    shape: Shape? = null,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    slot: @Composable RowScope.() -> Unit,
) {
    // Tied to this composition, so a pending pressed-state reset is cancelled if the card leaves
    // the screen.
    val coroutineScope = rememberCoroutineScope()

    var isPressed by remember { mutableStateOf(false) }
    // Pixel bounds for the move check; they stay zero until the first layout, so before then any
    // positive move coordinate counts as outside.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // Raw touch handling drives the pressed color and fires onClick on a release over the card
    val clickableModifier = modifier.onSizeChanged { size = it }.pointerInteropFilter { event ->
        when (event.action) {
            // Returning false on a disabled press declines the gesture and leaves the pressed flag
            // unset.
            MotionEvent.ACTION_DOWN -> {
                if (!enabled) {
                    return@pointerInteropFilter false
                }
                isPressed = true
            }
            MotionEvent.ACTION_UP -> {
                if (!enabled) {
                    return@pointerInteropFilter false
                }
                // A press that left the card or was cancelled is no click.
                if (isPressed) onClick()
                // The 100 ms delay keeps the highlight visible after a quick tap; the reset runs
                // whether or not onClick fired.
                coroutineScope.launch {
                    delay(100L) // Simulate press duration
                    isPressed = false
                }
            }
            // Example: on a 300 x 80 px card, a move to (310, 40) exceeds the width and clears the
            // press, while (300, 80) stays pressed because each bound uses a strict comparison.
            MotionEvent.ACTION_MOVE -> {
                // A finger that moves off the card backs out of the press: the highlight clears at
                // once and the release fires no onClick. Moving within the card keeps the press.
                if (event.x < 0 || event.y < 0 || event.x > size.width || event.y > size.height) {
                    isPressed = false
                }
            }
            else -> {
                // Any other action, such as a cancel, clears the highlight at once, and no later
                // release fires onClick.
                isPressed = false
            }
        }
        // Every handled event is consumed, except a down or up on a disabled card, which returned
        // false above.
        return@pointerInteropFilter true
    }

    // Only the pressed flag changes the background; enabled alone does not.
    val backgroundColor = when {
        isPressed -> ThemeAccessors.localColorScheme.gray02
        else -> ThemeAccessors.localColorScheme.background
    }

    // An explicit shape wins; otherwise an outlined card is square-cornered and an elevated one
    // uses the theme's medium shape.
    val shapeToUse = shape ?: when (outlined) {
        true -> RectangleShape
        false -> ThemeAccessors.shapes.medium
    }
    // Outlined cards get no shadow, so only the elevated style shows depth.
    val elevation = when (outlined) {
        true -> 0.dp
        false -> ThemeAccessors.localShapes.Shadow1
    }

    // Clicks are delivered by the touch filter above
    Surface(
        onClick = { },
        modifier = clickableModifier
            .fillMaxWidth(),
        enabled = enabled,
        shape = shapeToUse,
        color = backgroundColor,
        elevation = elevation
    ) {
        // The intrinsic minimum height gives this box a definite height taken from its content.
        // That lets the row's fillMaxHeight and the disabled overlay's fillMaxSize cover the card
        // without stretching it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = verticalAlignment
            ) {
                // The weight gives the slot all width left after the chevron, so the chevron
                // always sits at the trailing edge.
                Row(
                    modifier = Modifier
                        .weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    slot()
                }
                if (showChevron) {
                    // The padding comes after the size, so it falls inside the 24 dp box and
                    // leaves 16 dp of width for the glyph.
                    Icon(
                        imageVector = ImageVector.vectorResource(DrawableIds.chevronRight),
                        contentDescription = "Right chevron",
                        modifier = Modifier
                            .size(24.dp)
                            .padding(start = 8.dp),
                        tint = ThemeAccessors.localColorScheme.subText
                    )
                }
            }
            // Dims the whole card while disabled
            if (!enabled) {
                // Drawn last in the box, so it sits over the content and covers it with the
                // background color at 70 percent opacity.
                Box(
                    modifier = Modifier
                        .background(
                            ThemeAccessors.localColorScheme.background.copy(alpha = 0.7f)
                        )
                        .fillMaxSize()
                )
            }
        }
    }
}
