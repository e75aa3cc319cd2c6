package app.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.ui2.SnuiAlertDialog

/**
 * Asks before leaving a liability screen with unsaved edits: confirming runs [onConfirm] (leave,
 * dropping the edits); keeping on editing, back or an outside tap runs [onDismiss].
 */
@Composable
fun CloseNoSaveDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    SnuiAlertDialog(
        title = { Text(stringResource(R.string.liab_close_no_save_title)) },
        text = { Text(stringResource(R.string.liab_close_no_save_message)) },
        confirmText = { Text(stringResource(R.string.liab_close_no_save_confirm)) },
        onConfirm = onConfirm,
        dismissText = { Text(stringResource(R.string.cancel)) },
        onDismiss = onDismiss,
        onDismissRequest = onDismiss,
    )
}
