package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import app.graphql.ResourceIds1
import app.graphql.ResourceIds2
import app.ui2.DialogStyle
import app.ui2.StyledAlertDialog

@Composable
fun DeleteConfirmationDialog(
    onDelete: () -> Unit,
    onCancel: () -> Unit,
) {
    // Dismissing the dialog counts as cancel, never as delete.
    StyledAlertDialog(
        style = DialogStyle.DEFAULT,
        bodyText = stringResource(ResourceIds2.delete_confirmation_message),
        primaryButtonText = stringResource(ResourceIds2.delete_confirmation_button),
        secondaryButtonText = stringResource(ResourceIds2.cancel),
        primaryButtonAction = onDelete,
        secondaryButtonAction = onCancel,
        dismissAction = onCancel,
    )
}

@Composable
fun ExitConfirmationDialog(
    docCount: Int,
    onExit: () -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    // Here the primary button cancels and exit is secondary; dismissing also cancels.
    StyledAlertDialog(
        style = DialogStyle.DEFAULT,
        title = stringResource(ResourceIds2.exit_confirmation_title),
        bodyText =
            context.resources.getQuantityString(
                ResourceIds1.exit_confirmation_message,
                docCount,
                docCount,
            ),
        primaryButtonText = stringResource(ResourceIds2.exit_confirmation_cancel),
        secondaryButtonText = stringResource(ResourceIds2.exit_confirmation_exit),
        primaryButtonAction = onCancel,
        secondaryButtonAction = onExit,
        dismissAction = onCancel,
    )
}
