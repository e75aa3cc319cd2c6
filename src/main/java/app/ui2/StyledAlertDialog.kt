package app.ui2

import androidx.compose.runtime.Composable

/**
 * A two-action alert in one of ModalAlertDialog's layouts: [confirmationLabel] runs [confirm] and
 * [denyLabel] runs [deny]; back or an outside tap runs [onDismissRequest]. The confirmation is the
 * primary action unless [buttonsReversed], which makes the deny action primary.
 */
@Composable
fun StyledAlertDialog(
    dialogStyle: DialogStyle = DialogStyle.DEFAULT,
    title: String? = null,
    message: String? = null,
    confirmationLabel: String,
    denyLabel: String,
    confirm: () -> Unit,
    deny: () -> Unit,
    buttonsReversed: Boolean = false,
    onDismissRequest: () -> Unit,
) {
    ModalAlertDialog(
        style = dialogStyle,
        title = title,
        message = message,
        primaryActionText = if (buttonsReversed) denyLabel else confirmationLabel,
        secondaryActionText = if (buttonsReversed) confirmationLabel else denyLabel,
        primaryAction = if (buttonsReversed) deny else confirm,
        secondaryAction = if (buttonsReversed) confirm else deny,
        onDismiss = onDismissRequest,
    )
}
