package app.ui2

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/**
 * An alert with its texts given as slots: [title] over [text], a confirm button showing
 * [confirmText] that runs [onConfirm], and, when [dismissText] is given, a dismiss button that
 * runs [onDismiss]. Back or an outside tap runs [onDismissRequest].
 */
@Composable
fun SnuiAlertDialog(
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    confirmText: @Composable () -> Unit,
    onConfirm: () -> Unit,
    dismissText: (@Composable () -> Unit)? = null,
    onDismiss: () -> Unit = {},
    onDismissRequest: () -> Unit,
) {
    // the buttons' texts in the dialog's text colour (a TextButton's own is the theme's primary, the white of the light colours)
    val textColors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onSurface)
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onConfirm, colors = textColors) { confirmText() } },
        dismissButton = dismissText?.let { label -> { TextButton(onClick = onDismiss, colors = textColors) { label() } } },
        title = title,
        text = text,
    )
}
