/*
 * Shows a modal dialog with no state of its own, where the action calls the logout callback
 * directly and cancel and back-or-dismiss share the cancel callback.
 */
package app.jalrilin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.ModalAlertDialog

@Composable
fun LogoutDialog(
    onLogOut: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    ModalAlertDialog(
        modifier = modifier,
        title = primaryTitleLambda,
        subtitle = primarySubtitleLambda,
        body = primaryBodyLambda,
        action = onLogOut,
        actionButton = primaryActionLambda,
        cancel = onCancel,
        backOrDismissAction = onCancel
    )
}
