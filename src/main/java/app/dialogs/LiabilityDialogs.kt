package app.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.forms3.skeletonShimmer
import app.ui2.ModalAlertDialog
import app.ui3.textButton
import resources.R

/**
 * Asks before leaving a liability screen with unsaved edits: [onConfirm] leaves without saving,
 * [onDismiss] stays.
 */
@Composable
fun CloseNoSaveDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ModalAlertDialog(
        title = stringResource(R.string.liability_close_no_save_title),
        message = stringResource(R.string.liability_close_no_save_message),
        primaryActionText = stringResource(R.string.liability_close_no_save_confirm),
        secondaryActionText = stringResource(R.string.liability_close_no_save_dismiss),
        primaryAction = onConfirm,
        secondaryAction = onDismiss,
        onDismiss = onDismiss,
    )
}

/** Shown in place of a list that failed to load; the button runs [onRetry]. */
@Composable
fun RetryErrorView(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(text = stringResource(R.string.liability_load_failed))
            textButton(
                content = { Text(text = stringResource(R.string.liability_retry)) },
                onClick = onRetry,
            )
        }
    }
}

/** One placeholder row of a list that is still loading. */
@Composable
fun ShimmerItem(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().height(24.dp).skeletonShimmer(visible = true))
}

/**
 * A checkbox with its [label]; a null [checked] shows unchecked. A tap on the box sends the new
 * value to [onCheckedChange].
 */
@Composable
fun LabeledCheckbox(
    label: String,
    checked: Boolean?,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked == true, onCheckedChange = onCheckedChange)
        Text(text = label)
    }
}
