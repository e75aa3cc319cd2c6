/*
 * Shows a sheet with four full-width icon-and-text buttons stacked in a column: save image, print,
 * email and more. Each button calls only its own lambda, in the order download, print, email,
 * share. Three 1dp dividers in surfaceBright separate the buttons, one between each adjacent pair.
 * The sheet takes nav-bar padding through navBarPaddingWithColor, so the last button sits above
 * the navigation bar.
 */
package app.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.SheetSurface
import app.forms3.navBarPaddingWithColor
import app.graphql.ResourceIds2
import app.ui3.SnuiButtons.drawTextButton
import app.design.surfaceBright

@Composable
fun ShareActions(
    download: () -> Unit,
    print: () -> Unit,
    email: () -> Unit,
    share: () -> Unit,
) {
    // SheetSurface gets only the nav-bar modifier. Width comes from each button's fillMaxWidth.
    SheetSurface(
        modifier = Modifier.navBarPaddingWithColor()
    ) {
        Column {
            // Every button uses the same 16dp vertical padding, so all four rows are the same
            // height. Every icon has a null content description, so the text is the only label.
            drawTextButton(
                buttonText = { Text(stringResource(ResourceIds2.save_image)) },
                buttonModifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                icon = { Icon(painterResource(ResourceIds2.ic_download), contentDescription = null) },
                onClick = download
            )
            // The same divider is repeated between each pair of buttons. Adding or removing an
            // action means adding or removing its divider as well.
            HorizontalDivider(Modifier.height(1.dp).fillMaxWidth(), color = surfaceBright)
            drawTextButton(
                buttonText = { Text(stringResource(ResourceIds2.print)) },
                buttonModifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                icon = { Icon(painterResource(ResourceIds2.ic_print), contentDescription = null) },
                onClick = print
            )
            HorizontalDivider(Modifier.height(1.dp).fillMaxWidth(), color = surfaceBright)
            drawTextButton(
                buttonText = { Text(stringResource(ResourceIds2.email)) },
                buttonModifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                icon = { Icon(painterResource(ResourceIds2.ic_email), contentDescription = null) },
                onClick = email
            )
            HorizontalDivider(Modifier.height(1.dp).fillMaxWidth(), color = surfaceBright)
            // The share callback is shown under the "more" string with the share icon.
            drawTextButton(
                buttonText = { Text(stringResource(ResourceIds2.more)) },
                buttonModifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                icon = { Icon(painterResource(ResourceIds2.ic_share), contentDescription = null) },
                onClick = share
            )
        }
    }
}
