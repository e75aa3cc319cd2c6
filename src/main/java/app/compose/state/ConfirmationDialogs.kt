/*
 * Two confirmation alert dialogs built on the shared styled dialog, each reporting the user's
 * choice through caller callbacks. The delete dialog confirms with onDelete. The exit dialog shows
 * a message pluralized by document count and makes cancel its confirm action, so exiting is the
 * deny path.
 */
package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import app.graphql.PluralResourceIds as ResourceIds1
import app.graphql.ResourceIds2
import app.ui2.DialogStyle
import app.ui2.StyledAlertDialog

@Composable
fun DeleteConfirmationDialog(
    onDelete: () -> Unit,
    onCancel: () -> Unit,
) {
    StyledAlertDialog(
        dialogStyle = DialogStyle.DEFAULT,
        message = stringResource(ResourceIds2.delete_confirmation_message),
        confirmationLabel = stringResource(ResourceIds2.delete_confirmation_button),
        denyLabel = stringResource(ResourceIds2.cancel),
        confirm = onDelete,
        deny = onCancel,
        onDismissRequest = onCancel,
    )
}

@Composable
fun ExitConfirmationDialog(
    docCount: Int,
    onExit: () -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    StyledAlertDialog(
        dialogStyle = DialogStyle.DEFAULT,
        title = stringResource(ResourceIds2.exit_confirmation_title),
        message =
            context.resources.getQuantityString(
                ResourceIds1.exit_confirmation_message,
                docCount,
                docCount,
            ),
        confirmationLabel = stringResource(ResourceIds2.exit_confirmation_cancel),
        denyLabel = stringResource(ResourceIds2.exit_confirmation_exit),
        confirm = onCancel,
        deny = onExit,
        onDismissRequest = onCancel,
    )
}
