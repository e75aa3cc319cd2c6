/*
 * Shows the contacts permission settings screen: a top bar with an exit button, then a switch and
 * label row above a description. The switch reflects whether READ_CONTACTS is granted. Tapping it
 * does not ask for the permission in the app. Instead it opens the app's page in system settings,
 * where the user changes the permission. The exit callback is passed to the top bar's navigation
 * icon.
 */
package app.borrower.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.animation.SnuiScaffold
import app.animation.rememberSnuiScaffoldState
import app.design.primaryTint as SecondaryTextColor
import app.design.ThemeAccessors as SnuiTheme
import app.forms3.systemBarsPaddingWithColor
import app.ui2.SnuiTopAppBar
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable

fun ContactsPermissionScreen(
    onExitPress: () -> Unit,
) {
    // Only the permission status is read here. No request is launched, so this screen never shows
    // the system permission prompt itself.
    val permissionController = rememberPermissionState(android.Manifest.permission.READ_CONTACTS)
    // The context is needed to start the settings activity and to supply the package name for the
    // package: URI.
    val context: Context = LocalContext.current

    SnuiScaffold(
        modifier = Modifier.systemBarsPaddingWithColor(),
        state = rememberSnuiScaffoldState(),
        topBar = {
            SnuiTopAppBar(
                centerTitle = true,
                navigationIcon = { iconColor ->
                    ExitButtonContent(onExitPress).renderExitButton(iconColor)
                },
                title = {
                    Text(stringResource(R.string.share_flow_contacts_permission_title))
                }
            )
        }
    ) {
        Column {
            // The switch's checked value comes only from the permission status, and
            // onCheckedChange ignores the new value. A tap does not flip it locally; it shows
            // whatever the status is on the next recomposition.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The permission is changed from the app's system settings page
                Switch(checked = permissionController.status.isGranted, onCheckedChange = {
                    context.startActivity(
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", context.packageName, null))
                    )
                })
                Text(
                    stringResource(R.string.share_flow_contacts_permission_label),
                    color = SnuiTheme.colors.onSurface,
                    style = SnuiTheme.typography.caption
                )
            }
            // The start padding is larger than the end padding, which sets this description
            // further in than the switch row above it.
            Text(
                stringResource(R.string.share_flow_contacts_permission_description),
                modifier = Modifier.padding(
                    start = 48.dp,
                    end = 24.dp
                ),
                color = SecondaryTextColor,
                style = SnuiTheme.typography.body1
            )
        }
    }
}
