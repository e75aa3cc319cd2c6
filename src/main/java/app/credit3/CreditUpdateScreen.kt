/*
 * Builds a credit update screen from plain values and callbacks: a top bar with back and close
 * buttons, then two IconTitleCard rows, one for the credit count and date and one for the vendor
 * status. Each card gets its own optional action, and IconTitleCard draws nothing when that action
 * is null, so a null primaryAction or secondaryAction hides the matching row.
 */
package app.credit3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.R
import app.design.AppTheme
import theme.contentBackground

@Composable
fun CreditUpdate(
    count: Int,
    creditUpdatedDate: String,
    ausVendor: String,
    ausStatus: String,
    primaryAction: (() -> Unit)?,
    secondaryAction: (() -> Unit)?,
    backClicked: () -> Unit,
    exitClicked: () -> Unit
) {
    // The content lambda receives the Scaffold's inner padding as it, and the Column applies it
    // before the background, so that inset area stays outside the content background.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.credit_update_title)) },
                navigationIcon = { IconButton(backClicked) { Icon(Icons.Filled.ArrowBack, null) } },
                actions = { IconButton(exitClicked) { Icon(Icons.Filled.Close, null) } },
                backgroundColor = AppTheme.colors.background,
                contentColor = AppTheme.colors.onBackground
            )
        },
    ) {
        // A status is formed only when both parts are non-blank: vendor "A" with status "B" gives
        // "A - B", while either one blank gives null, which drops the second card's subtitle.
        val statusText = if (ausVendor.isBlank() || ausStatus.isBlank()) null else "$ausVendor - $ausStatus"
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(it)
                .background(contentBackground)
                .padding(16.dp, 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The subtitle resource is formatted with count and then creditUpdatedDate, and any
            // count above Int.MIN_VALUE, including zero and negatives, shows it.
            IconTitleCard(
                ImageVector.vectorResource(AppTheme.icons.wallet40.resId),
                stringResource(R.string.credit_title),
                // Int.MIN_VALUE means there is no value to show.
                if (count > Int.MIN_VALUE) stringResource(R.string.credit_subtitle, count, creditUpdatedDate) else null,
                primaryAction
            )
            
            // The title follows statusText, using the with-status resource when a status exists
            // and the plain title otherwise.
            IconTitleCard(
                ImageVector.vectorResource(AppTheme.icons.outlineSync40.resId),
                statusText?.let { stringResource(R.string.aus_title_with_status) } ?: stringResource(R.string.aus_title),
                statusText,
                secondaryAction
            )
        }
    }
}
