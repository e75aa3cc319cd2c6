/*
 * Keeps composable content lambdas as values in a singleton object, so every use site receives the
 * same lambda instances for its title, subtitle, footer and button slots. The text slots look up
 * string resources when they compose. The icon slots take their tint from the caller. The label
 * slots run in RowScope and place an icon, with 8 dp of end padding, before the label text.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.inject.Strings
import app.design.ThemeAccessors
import app.animation.EnumIcon
import app.ui.dimens.IconSizes

object ComposableLambdas {
    val titleText: @Composable () -> Unit = {
        Text(text = stringResource(Strings.title))
    }
    val subtitleText: @Composable () -> Unit = {
        Text(text = stringResource(Strings.subtitle))
    }
    val footerText: @Composable () -> Unit = {
        Text(text = stringResource(Strings.footer))
    }
    /**
     * The caller supplies the tint, and the size comes from IconSizes.standard(); the secondary
     * icon uses compact() instead.
     */
    val slotButtonPrimaryIcon: @Composable (Color) -> Unit = { tint ->
        EnumIcon(ThemeAccessors.localSizes.primaryIcon, tint = tint, size = IconSizes.standard().size)
    }
    /**
     * The RowScope receiver means this can only be composed inside a row slot, where the icon and
     * the text are laid out side by side.
     */
    val slotButtonPrimaryLabel: @Composable RowScope.() -> Unit = {
        EnumIcon(ThemeAccessors.localSizes.primaryButtonIcon, Modifier.padding(end = 8.dp))
        Text(text = stringResource(Strings.primaryButtonLabel), style = ThemeAccessors.typography.buttonLabel)
    }
    val slotButtonSecondaryIcon: @Composable (Color) -> Unit = { tint ->
        EnumIcon(ThemeAccessors.localSizes.secondaryIcon, tint = tint, size = IconSizes.compact().size)
    }
    val slotButtonSecondaryLabel: @Composable RowScope.() -> Unit = {
        EnumIcon(ThemeAccessors.localSizes.secondaryButtonIcon, Modifier.padding(end = 8.dp))
        Text(text = stringResource(Strings.secondaryButtonLabel), style = ThemeAccessors.typography.buttonLabel)
    }
}
