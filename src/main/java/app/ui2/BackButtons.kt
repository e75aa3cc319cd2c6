package app.ui2

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui3.SNUILinkButton

/**
 * The back arrow of a toolbar's navigation slot, as SnuiToolbar draws it; a tap runs [onClick].
 * [tint] is the bar's content colour.
 */
@Composable
fun NavigationBackButton(tint: Color, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back Arrow", tint = tint)
    }
}

/** The same back arrow in the current content colour. */
@Composable
fun ArrowBackAction(onClick: () -> Unit) {
    NavigationBackButton(LocalContentColor.current, onClick)
}

/**
 * The back arrow that toolbars and bars put in their navigation or start slot; a tap runs
 * [onClick]. Callers name its colour [color] or [tint] (the same thing); given neither, it takes
 * the current content colour.
 */
@Composable
fun tertiaryButton(
    color: Color = LocalContentColor.current,
    tint: Color = color,
    onClick: () -> Unit,
) {
    NavigationBackButton(tint, onClick)
}

/** The tertiary (link) button: [content] with a [leadingIcon]; a tap runs [onClick]. */
@Composable
fun tertiaryButton(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    SNUILinkButton(
        text = content,
        modifier = modifier,
        leadingIcon = leadingIcon?.let { { _ -> it() } },
        onClick = onClick,
    )
}

/** The back arrow of a bar's navigation slot in [tint] (the current content colour unless given). */
@Composable
fun BackButton(tint: Color = LocalContentColor.current, onClick: () -> Unit) {
    NavigationBackButton(tint, onClick)
}
