/*
 * The typed revision message lives in saved state here and goes to the caller on Send. The caller
 * does the submitting and reports back through isSubmitting and snackbarData. This screen never
 * clears the text itself, so it stays after a send.
 */
package revisions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.animation.SnuiSnackbarData
import components.LoanAppScreen

/**
 * Asks the borrower to revise the application: the message typed here goes to [onSubmit]; Send is
 * off while the message is blank or [isSubmitting]. [snackbarData] shows the request's result.
 */
@Composable
fun RequestRevisionsScreen(
    onSubmit: (String) -> Unit,
    onBack: () -> Unit,
    snackbarData: SnuiSnackbarData?,
    isSubmitting: Boolean,
) {
    // rememberSaveable keeps the draft across rotation and activity recreation. It starts empty,
    // so Send starts disabled.
    var text by rememberSaveable { mutableStateOf("") }
    // Only a back action is passed here, with no close, and the result arrives as snackbar data
    // rather than through a scaffold state.
    LoanAppScreen(stringResource(R.string.loansa_lo1003_request_revisions), onBack, snackbarData = snackbarData) {
        // The field has no enabled flag, so it stays editable during a submit and only the button
        // is blocked.
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            placeholder = { Text(stringResource(R.string.loansa_lo1003_revisions_hint)) },
        )
        // A message of only spaces is blank, so the button stays off. While isSubmitting is true,
        // a second tap cannot send again.
        Button(
            onClick = { onSubmit(text) },
            enabled = text.isNotBlank() && !isSubmitting,
            modifier = Modifier.padding(16.dp),
        ) {
            Text(stringResource(R.string.loansa_lo1003_send))
        }
    }
}
