/*
 * Gives two full-width buttons built on SNUITextButton, each filling a string resource with the
 * given text.
 */
package app.bankform

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.stringResource
import app.R
import app.ui3.SNUITextButton

@Composable
fun SubmitButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = false,
    onSubmit: () -> Unit
) {
    SNUITextButton(
        modifier = modifier.fillMaxWidth(),
        text = {
            Text(
                stringResource(
                    if (enabled) R.string.loan_payment_submit_button else R.string.loan_payment_cancel_button,
                    text
                ),
            )
        },
        onClick = { onSubmit() },
    )
}

/**
 * The payment request's send button: [label] (the amount asked for) in its text; while [loading]
 * it shows its progress and takes no click.
 */
@Composable
fun SendRequestButton(
    modifier: Modifier = Modifier,
    label: String,
    loading: Boolean,
    onClick: () -> Unit
) {
    SNUITextButton(
        modifier = modifier.fillMaxWidth(),
        text = { Text(stringResource(R.string.send_request_button, label)) },
        loading = loading,
        onClick = onClick,
    )
}
