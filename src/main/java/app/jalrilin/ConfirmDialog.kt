/*
 * Shows a modal confirmation whose title and subtitle switch between two string resources based on
 * one flag, and passes that same flag back when the user proceeds. Cancel and back-or-dismiss both
 * go to the single cancel callback.
 */
package app.jalrilin

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account.inject.Strings
import app.ui2.ModalAlertDialog

@Composable
fun ConfirmDialog(
    isDestructive: Boolean,
    modifier: Modifier = Modifier,
    onProceed: (Boolean) -> Unit,
    onCancel:() -> Unit,
) {

    // Both texts depend on the flag: true picks the destructive title and subtitle pair, and false
    // picks the default pair.
    val titleRes = if (isDestructive) Strings.destructiveTitle else Strings.defaultTitle
    val subtitleRes = if (isDestructive) Strings.destructiveSubtitle else Strings.defaultSubtitle

    val titleLambda: @Composable () -> Unit = { Text(stringResource(titleRes))}

    val subtitleLambda: @Composable () -> Unit = { Text(stringResource(subtitleRes)) }

    val actionLambda: () -> Unit = { onProceed(isDestructive) }

    ModalAlertDialog(
        modifier = modifier,
        title = titleLambda,
        subtitle = subtitleLambda,
        body = primaryBodyLambda,
        action = actionLambda,
        actionButton = secondaryActionLambda,
        cancel = onCancel,
        backOrDismissAction =  onCancel
    )
}
