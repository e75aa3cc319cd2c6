/*
 * Holds composable lambdas as object properties, so each is built once and the same instance is
 * reused. Three of them show localized text read through the current context. Three draw an icon
 * from the theme sizes with a tint the caller passes in. Support renders the photo source menu
 * with empty actions.
 */
package app.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.R
import app.animation.EnumIconWithLabel
import app.design.ThemeAccessors

object ComposableSingletons {
    val Label = @Composable {
        val context = LocalContext.current
        Text(
            text = context.getString(R.string.take_photo)
        )
    }

    /**
     * The tint is a parameter, so the button that hosts this icon decides its color;
     * PhotoSourceMenu pairs it with Label as the take-photo entry.
     */
    val Title = @Composable { color: Color ->
        EnumIconWithLabel(
            ThemeAccessors.localSizes.camera,
            tint = color
        )
    }

    val Subtitle = @Composable {
        val context = LocalContext.current
        Text(
            text = context.getString(R.string.select_file)
        )
    }

    val Body = @Composable { color: Color ->
        EnumIconWithLabel(
            ThemeAccessors.localSizes.files,
            tint = color
        )
    }

    val Footer = @Composable {
        val context = LocalContext.current
        Text(
            text = context.getString(R.string.choose_photo)
        )
    }

    val Caption = @Composable { color: Color ->
        EnumIconWithLabel(
            ThemeAccessors.localSizes.picture,
            tint = color
        )
    }

    /**
     * All three actions are empty lambdas, so this shows only the menu's layout.
     */
    val Support = @Composable {
        PhotoSourceMenu(
            takePhotoAction = {},
            selectFileAction = {},
            choosePhotoAction = {}
        )
    }
}
