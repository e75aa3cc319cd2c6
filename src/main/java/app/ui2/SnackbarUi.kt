/*
 * Draws a snackbar for a SnackbarDisplayData and picks one of two layouts by its level.
 * SnuiSnackbar is the entry point. For any level other than OLD, it adds outer padding and draws
 * SnackbarDisplay, a surface row with an optional level icon, header and message, an optional
 * action button and an optional close icon. For OLD, it hands the data to snackbar and makes the
 * whole box tappable to dismiss. The dismiss and action callbacks pass through as given and
 * default to doing nothing.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.animation.EnumIconWithLabel
import app.animation.ResourceIcon
import app.animation.SnackbarDisplayData
import app.animation.SnackbarDisplayData.SnackbarLevel
import app.animation.getLevelColor
import app.animation.getLevelContentColor
import app.animation.getLevelIcon
import app.animation.getLevelLabel
import app.design.ThemeAccessors
import app.forms3.testTagged
import app.ui3.SNUISecondaryButton
import com.ralmetia.snui.widget.snackbar

@Composable
fun SnuiSnackbar(modifier: Modifier = Modifier,
                 snuiSnackbarData: SnackbarDisplayData,
                 onDismiss: () -> Unit = {},
                 onAction: () ->Unit = {}) {

    val snackbarLevel = snuiSnackbarData.snackbarLevel

    // The same OLD check picks both the modifier and the content, so the two must change together.
    // Non-OLD levels get margins only and are dismissed through the close icon. OLD gets no
    // margins, and a tap anywhere in the box calls onDismiss.
    val margins = if (snackbarLevel != SnackbarLevel.OLD){
        Modifier
            .padding(horizontal = 16.dp, vertical = 24.dp)
    } else {
        Modifier.clickable {
            onDismiss()
        }
    }
    // The caller's modifier comes first in the chain, so its sizing and placement apply before the
    // margins or the click handler.
    Box(modifier = modifier.then(margins)) {
        if (snackbarLevel != SnackbarLevel.OLD) {
            SnackbarDisplay(snuiSnackbarData, onDismiss, onAction)
        } else {
            snackbar(snuiSnackbarData)
        }
    }
}

@Composable
fun SnackbarDisplay(snackbarDisplayData: SnackbarDisplayData,
    onDismiss: () -> Unit = {},
    onAction: () -> Unit = {}
) {
    val snackbarLevel = snackbarDisplayData.snackbarLevel

    // The surface colour comes from the level. The message and icon tint use the level's content
    // colour so they stay readable on that background.
    Surface(shape = ThemeAccessors.shapes.small,
        color = snackbarLevel.getLevelColor(),
        elevation = ThemeAccessors.localShapes.Shadow3,
        border = null
        ) {
        Row(
            modifier = Modifier
                .defaultMinSize(
                    minWidth = 56.dp,
                )
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (snackbarDisplayData.showLevelIcon) {
                // The context is read only when the icon is shown, because getLevelLabel needs it
                // to build the icon's content description.
                val context = LocalContext.current
                ResourceIcon(
                    resId = snackbarLevel.getLevelIcon(),
                    contentDescription = snackbarLevel.getLevelLabel(context),
                    modifier = Modifier
                        .padding(
                            start = 4.dp,
                            end = 12.dp
                        ),
                    tint = snackbarLevel.getLevelContentColor(),
                )
            }
            // weight(1f) gives the text column all width left over. This pushes the action button
            // and close icon to the end of the row however long the message is.
            Column(horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(1f),
            ) {
                // The header is optional. It sets no colour of its own, unlike the message, so it
                // takes whatever content colour the surrounding Surface provides.
                if (snackbarDisplayData.header != null) {
                    Text(
                        text = snackbarDisplayData.header,
                        modifier = Modifier
                            .padding(
                                bottom = 4.dp,
                            )
                            .testTagged("Snack Bar Title"),
                        style = ThemeAccessors.localExtras.subtitle2

                    )
                }
                Text(
                    text = snackbarDisplayData.message,
                    modifier = Modifier.testTagged("Snack Bar Subtitle"),
                    color = snackbarLevel.getLevelContentColor(),
                    style = ThemeAccessors.localExtras.body2
                )
            }
            // The button appears only when callToAction is non-null. Tapping it calls onAction,
            // not onDismiss.
            if (snackbarDisplayData.callToAction != null) {
                SNUISecondaryButton(text = {
                    Material3Text(text = snackbarDisplayData.callToAction)
                },
                    modifier = Modifier.padding(start = 8.dp),
                    onClick = { onAction() }
                )
            }
            // Outside the OLD layout, this icon is the only place that calls onDismiss. With
            // showCloseIcon false, this composable offers no way to dismiss.
            if (snackbarDisplayData.showCloseIcon) {
                EnumIconWithLabel(icon = ThemeAccessors.localSizes.exit,
                    modifier = Modifier
                        .padding(start = 16.dp,
                            end = 4.dp
                        )
                        .clickable {
                            onDismiss()
                        },
                )
            }
        }
    }

}
