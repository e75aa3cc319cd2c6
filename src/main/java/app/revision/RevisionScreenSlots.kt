/*
 * Holds the fixed pieces of the revision screen as composable lambda values that
 * ShowRevisionRequest places in its toolbar title, notice card and send button. Each lambda reads
 * its text from string resources when composed. A further value renders the whole screen with
 * empty callbacks for previewing.
 */
package app.revision

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.EnumIcon as SnuiIcon
import app.design.ThemeAccessors as SnuiTheme
import app.design.infoLight as noticeIconColor
import app.R

object RevisionScreenSlots {
    val titleSlotContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.revision_request_title))
    }

    /**
     * Icon and notice text share one row and are centered vertically, so a multi-line notice stays
     * level with the icon.
     */
    val bodySlotContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SnuiIcon(icon = SnuiTheme.localSizes.info, tint = noticeIconColor)
            Text(
                text = stringResource(R.string.revision_request_notice),
                modifier = Modifier.padding(start = 16.dp),
            )
        }
    }

    /**
     * The button label uses the Material3 Text, while the other slots use the Material Text.
     */
    val buttonSlotContent: @Composable () -> Unit = {
        Material3Text(text = stringResource(R.string.revision_request_send))
    }

    // Screen content with no-op callbacks, used for previewing the screen.
    val actionSlotContent: @Composable () -> Unit = {
        ShowRevisionRequest(
            sendRevisionRequestClicked = {},
            backClicked = {},
            snackbarData = null,
            sendEnabled = false,
        )
    }
}
