/*
 * Shows three ways to add a document: take a picture, select a file or choose a photo. They appear
 * as stacked secondary buttons split by thin dividers. One private builder draws the buttons, and
 * two public entry points reuse it: one wraps it in a sheet surface, the other places it under a
 * heading inside a lazy list item. The composables hold no state; each click just calls the
 * callback the caller passed in.
 */
package app.compose.state

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.animation.EnumIconWithLabel
import app.animation.SheetSurface
import app.design.IconType
import app.design.ThemeAccessors
import app.design.surfaceBright
import app.forms3.navBarPaddingWithColor
import app.ui3.SNUISecondaryButton as drawOutlinedTextButton

@Composable
private fun renderSourceButtons(
    takePicture: () -> Unit,
    selectFile: () -> Unit,
    choosePhoto: () -> Unit
) {
    Column(Modifier) {
        // The first button has only bottom padding because nothing sits above it in the column;
        // the later buttons pad both sides to keep clear of the dividers around them.
        drawOutlinedTextButton(
            onClick = takePicture,
            modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth(),
            text = { Text(stringResource(R.string.uploadTakePicture)) },
            leadingIcon = { EnumIconWithLabel(IconType.Camera, Modifier) }
        )
        // Each divider is 1dp tall and spans the full width in the surfaceBright colour, so it
        // reads as a line between buttons.
        Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = surfaceBright)
        drawOutlinedTextButton(
            onClick = selectFile,
            modifier = Modifier.padding(vertical = 16.dp),
            text = { Text(stringResource(R.string.uploadAddFileTitle)) },
            leadingIcon = { EnumIconWithLabel(IconType.Files, Modifier) }
        )
        Divider(modifier = Modifier.height(1.dp).fillMaxWidth(), color = surfaceBright)
        drawOutlinedTextButton(
            onClick = choosePhoto,
            modifier = Modifier.padding(vertical = 16.dp),
            text = { Text(stringResource(R.string.uploadPickPictureTitle)) },
            leadingIcon = { EnumIconWithLabel(IconType.Picture, Modifier) }
        )
    }
}

@Composable
fun showSourceButtons(
    takePicture: () -> Unit,
    selectFile: () -> Unit,
    choosePhoto: () -> Unit
) {
    // Shows the same buttons as the list section, but inside a sheet surface; the modifier applies
    // to the surface, not to the inner column.
    SheetSurface(
        modifier = Modifier.navBarPaddingWithColor(),
        content = {
            renderSourceButtons(takePicture, selectFile, choosePhoto)
        }
    )
}

@Composable
fun LazyItemScope.renderAddDocumentsSection(
    takePicture: () -> Unit,
    selectFile: () -> Unit,
    choosePhoto: () -> Unit
) {
    // The heading's 24dp bottom padding sets the gap above the first button.
    Text(
        text = stringResource(R.string.addYourDocumentsTitle),
        color = ThemeAccessors.colors.onSurface,
        style = ThemeAccessors.typography.h6,
        modifier = Modifier.padding(bottom = 24.dp)
    )
    renderSourceButtons(takePicture, selectFile, choosePhoto)
}
