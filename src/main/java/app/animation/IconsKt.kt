/*
 * Renders vector-resource icons in Compose, either bare or centered in a filled circle. Every
 * function ends in ResourceIcon, which loads the vector by resource id and applies the tint and
 * size. ResourceIconBox adds the circular container around it. The other functions differ only in
 * how they get the resource id and the description: from a string through the context's
 * resolveIllustration, or from an IconType through getResId, with a label built from the
 * constant's name.
 */
package app.animation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.IconType
import app.design.Identifier
import app.design.ThemeAccessors
import app.design.resolveIllustration

/** Draws the icon [resId] centered in a circular box of size [padding] filled with [backgroundColor]. */
@Composable
fun ResourceIconBox(
    resId: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = ThemeAccessors.localColorScheme.primary,
    backgroundColor: Color = ThemeAccessors.localColorScheme.gray01,
    size: Dp = 24.dp,
    padding: Dp = 40.dp,
    ) {
    // Size comes before clip and background, so the circle's diameter is padding, not size. With
    // the defaults, a 24dp icon sits in a 40dp circle, leaving 8dp on each side.
    Box(
        modifier =
            modifier
                .size(padding)
                .clip(CircleShape)
                .background(backgroundColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The caller's modifier is not passed here; it shapes only the container.
        ResourceIcon(resId, contentDescription, tint = tint, size = size)
    }
}

@Composable
fun NamedIcon(
    icon: String,
    modifier: Modifier = Modifier,
    tint: Color = ThemeAccessors.localColorScheme.primary,
    backgroundColor: Color = ThemeAccessors.localColorScheme.gray01,
    size: Dp = 24.dp,
    padding: Dp = 40.dp
) {
    // The second value of the resolved pair becomes the icon's content description.
    val (resId, resName) = LocalContext.current.resolveIllustration(icon)
    ResourceIconBox(resId, resName, modifier, tint, backgroundColor, size, padding)
}

@Composable
fun EnumIcon(
    icon: IconType,
    modifier: Modifier = Modifier,
    tint: Color = ThemeAccessors.localColorScheme.primary,
    backgroundColor: Color = ThemeAccessors.localColorScheme.gray01,
    size: Dp = 24.dp,
    padding: Dp = 40.dp
) {
    // The description comes from the enum constant's name rather than from the caller.
    ResourceIconBox(icon.getResId(), Identifier.labelFor(icon.name), modifier, tint, backgroundColor, size, padding)

}

/** Resolves [icon] and draws only the icon, without a container. */
@Composable
fun NamedResourceIcon(
    icon: String,
    modifier: Modifier = Modifier,
    tint: Color = ThemeAccessors.localColorScheme.primary,
    size: Dp = 24.dp
) {
    val (resId, resName) = LocalContext.current.resolveIllustration(icon)
    ResourceIcon(resId, resName, modifier, tint, size)
}

@Composable
fun ResourceIcon(
    resId: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = ThemeAccessors.localColorScheme.primary,
    size: Dp = 24.dp
) {
    // Size is chained after the caller's modifier, so a size the caller already set wins.
    Icon(
        ImageVector.vectorResource(resId),
        contentDescription,
        modifier.size(size),
        tint
    )
}

@Composable
fun EnumIconWithLabel(
    icon: IconType,
    modifier: Modifier = Modifier,
    label: String = Identifier.labelFor(icon.name),
    tint: Color = ThemeAccessors.localColorScheme.primary,
    size: Dp = 24.dp
) {
    // The label defaults to the one built from the icon's name, but callers can replace it.
    ResourceIcon(icon.getResId(), label, modifier, tint, size)
}
