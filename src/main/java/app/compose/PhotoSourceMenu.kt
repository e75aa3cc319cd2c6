/*
 * Draws a sheet of three full-width secondary buttons in a column, each separated by a 1dp
 * divider. The buttons are for taking a photo, selecting a file and choosing a photo. Each button
 * takes its label and leading icon from ComposableSingletons, so those lambdas stay the same
 * across recompositions. A click calls the matching action from the caller; the menu holds no
 * state of its own.
 */
package app.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.SheetSurface
import app.design.surfaceBright
import app.forms3.navBarPaddingWithColor
import app.ui3.SNUISecondaryButton as drawOutlinedTextButton

@Composable
fun PhotoSourceMenu(
    takePhotoAction: () -> Unit,
    selectFileAction: () -> Unit,
    choosePhotoAction: () -> Unit
) {
    SheetSurface(
        modifier = Modifier.navBarPaddingWithColor()
    ) {
        Column {
            // Buttons appear top to bottom in the same order as the three action parameters.
            // Reordering them here changes what the user sees first, not which action each one
            // runs.
            drawOutlinedTextButton(
                text = ComposableSingletons.Label,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                leadingIcon = ComposableSingletons.Title,
                onClick = { takePhotoAction() }
            )
            // The divider's fixed 1dp height and full width give one thin line between entries at
            // any sheet width.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = surfaceBright
            )
            drawOutlinedTextButton(
                text = ComposableSingletons.Subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                leadingIcon = ComposableSingletons.Body,
                onClick = { selectFileAction() }
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = surfaceBright
            )
            // Footer and Caption make up the last entry, the choose-photo button, which calls
            // choosePhotoAction.
            drawOutlinedTextButton(
                text = ComposableSingletons.Footer,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                leadingIcon = ComposableSingletons.Caption,
                onClick = { choosePhotoAction() }
            )
        }
    }
}
