package app.chat.disclaimer

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/**
 * The chat's disclaimer: what chat is not for (sensitive data, time-critical requests). Its one
 * button and a tap outside both call [onDismissRequest]; the channel list's first showing calls it
 * once the user accepts.
 */
@Composable
fun DisclaimerDialog(
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text = stringResource(R.string.chat_disclaimer_title)) },
        text = { Text(text = stringResource(R.string.chat_disclaimer_message)) },
        confirmButton = {
            TextButton(onClick = onDismissRequest) {
                Text(text = stringResource(R.string.chat_disclaimer_accept))
            }
        },
    )
}
