/*
 * Groups composable lambdas for text and decoration slots: a heading in the theme's h6 typography,
 * a body line, the footer string exposed under the name spacer, an indicator image, and an empty
 * list item spacer. Strings, images and styles are read from resources and the theme each time a
 * lambda is invoked, so every one must run within composition.
 */
package app.bankform

import J.j0_2
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import defaults.ImageDefaults
import images.TintedImage
import res.StringIds
import theme.AppTheme

object TextComposables {

    val heading: @Composable () -> Unit = {
        MaterialText(
            text = stringResource(StringIds.headingLabel),
            style = AppTheme.typography.h6
        )
    }

    val body: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.bodyLabel)
        )
    }

    /**
     * The caller chooses the tint on each call, while the image size always comes from the default
     * image style.
     */
    val divider: @Composable (Color) -> Unit = { tint ->
        TintedImage(
            image = AppTheme.images.indicator,
            tint = tint,
            size = ImageDefaults.style().size
        )
    }

    // List item holding an empty spacer sized by a window-insets modifier.
    val insetSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(j0_2.a(Modifier))
    }

    val spacer: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.footerLabel),
        )
    }
}
