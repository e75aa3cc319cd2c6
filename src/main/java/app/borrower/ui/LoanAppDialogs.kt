/*
 * Five composables each draw one fixed alert dialog through StyledAlertDialog, but only while
 * their show flag is true. ExitDialogs wires these dialogs to MutableState flags and action
 * callbacks owned by the caller. For save, delete and submit, confirming sets a local in-progress
 * flag, starts the action, hides the dialog and calls navToLoadingScreen. While that flag and the
 * matching canSave, canDelete or canSubmit value are both true, a LaunchedEffect clears the flag
 * and calls exitLO1003, so the caller must supply true there for the exit to happen.
 */
package app.borrower.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.ui2.StyledAlertDialog
import res.StringIds

@Composable
fun ConfirmationDialog(show: Boolean, confirm: () -> Unit, dismiss: () -> Unit) {
    // Returning early drops the dialog from composition, so hiding it is done only by the caller
    // setting show to false, usually through the dismiss callback.
    if (!show) {
        return
    }

    // Here, and in WarningDialog, buttonsReversed is true; the stacked and two-button dialogs keep
    // the default order.
    StyledAlertDialog(
        message = stringResource(StringIds.deleteAppMessage),
        confirmationLabel = stringResource(StringIds.deleteLabel),
        denyLabel = stringResource(StringIds.cancelLabel),
        confirm = confirm,
        deny = dismiss,
        buttonsReversed = true,
        onDismissRequest = dismiss
    )
}

@Composable
fun StackedDialog(show: Boolean, confirm: () -> Unit, dismiss: () -> Unit) {
    if (!show) {
        return
    }

    StyledAlertDialog(
        dialogStyle = app.ui2.DialogStyle.STACKED,
        message = stringResource(StringIds.disconnectedMessage),
        confirmationLabel = stringResource(StringIds.exitLabel),
        denyLabel = stringResource(StringIds.cancelLabel),
        confirm = confirm,
        deny = dismiss,
        onDismissRequest = dismiss
    )
}

@Composable
fun WarningDialog(show: Boolean, confirm: () -> Unit, dismiss: () -> Unit) {
    if (!show) {
        return
    }

    StyledAlertDialog(
        message = stringResource(StringIds.warningMessage),
        confirmationLabel = stringResource(StringIds.warningConfirmLabel),
        denyLabel = stringResource(StringIds.cancelLabel),
        confirm = confirm,
        deny = dismiss,
        buttonsReversed = true,
        onDismissRequest = dismiss
    )
}

@Composable
fun TwoButtonDialog(show: Boolean, confirm: () -> Unit, dismiss: () -> Unit) {
    if (!show) {
        return
    }

    StyledAlertDialog(
        title = stringResource(StringIds.submitAndCloseTitle),
        message = stringResource(StringIds.submitAndCloseMessage),
        confirmationLabel = stringResource(StringIds.submitLabel),
        denyLabel = stringResource(StringIds.cancelLabel),
        confirm = confirm,
        deny = dismiss,
        onDismissRequest = dismiss
    )
}

/**
 * Unlike the other dialogs, deny and dismiss are separate: the deny button leaves without saving,
 * while a dismiss request only closes the dialog.
 */
@Composable
fun ThreeButtonDialog(show: Boolean, confirm: () -> Unit, deny: () -> Unit, dismiss: () -> Unit) {
    if (!show) {
        return
    }

    StyledAlertDialog(
        dialogStyle = app.ui2.DialogStyle.STACKED,
        message = stringResource(StringIds.saveBeforeExitMessage),
        confirmationLabel = stringResource(StringIds.saveLabel),
        denyLabel = stringResource(StringIds.exitLabel),
        confirm = confirm,
        deny = deny,
        onDismissRequest = dismiss
    )
}

@Composable
fun ExitDialogs(
    showSaveBeforeExitDialogState: MutableState<Boolean>,
    saveChanges: () -> Unit,
    canSave: Boolean,
    showDeleteAppDialogState: MutableState<Boolean>,
    deleteLoanApp: () -> Unit,
    canDelete: Boolean,
    showDisconnectedDialogState: MutableState<Boolean>,
    showSubmitAndCloseDialogState: MutableState<Boolean>,
    submitForm: () -> Unit,
    canSubmit: Boolean,
    navToLoadingScreen: () -> Unit,
    exitLO1003: () -> Unit
) {
    // Save Before Exit
    var isSaving by remember { mutableStateOf(false) }

    // Leaves once saving was started and is allowed to finish
    if (isSaving && canSave) {
        // The constant key means the effect starts once per entry of this branch; clearing
        // isSaving removes the branch, so a later save launches a fresh effect.
        LaunchedEffect("SaveAndExit") {
            isSaving = false
            exitLO1003()
        }
    }

    // The delegate writes straight into the caller's MutableState, so hiding the dialog here also
    // updates the caller's flag.
    var showSaveBeforeExit by showSaveBeforeExitDialogState
    ThreeButtonDialog(
        show = showSaveBeforeExit,
        confirm = {
            isSaving = true
            saveChanges()
            showSaveBeforeExit = false
            navToLoadingScreen()
        },
        deny = {
            exitLO1003()
        },
        dismiss = { showSaveBeforeExit = false }
    )

    // Delete Application
    var showDeleteAppDialog by remember { showDeleteAppDialogState }
    // Example: confirm sets this to true; if canDelete is false, nothing happens until a
    // recomposition sees canDelete as true, and then the effect below exits.
    var isDeleting by remember { mutableStateOf(false) }

    if (isDeleting && canDelete) {
        LaunchedEffect("DeleteLoanApp") {
            isDeleting = false
            exitLO1003()
        }
    }

    ConfirmationDialog(
        show = showDeleteAppDialog,
        confirm = {
            isDeleting = true
            deleteLoanApp()
            showDeleteAppDialog = false
            navToLoadingScreen()
        },
        dismiss = { showDeleteAppDialog = false }
    )

    // Disconnected
    var showDisconnectedDialog by remember { showDisconnectedDialogState }

    // No in-progress flag is kept here: confirming exits at once, and dismissing only hides the
    // dialog.
    StackedDialog(
        show = showDisconnectedDialog,
        confirm = {
            exitLO1003()
        },
        dismiss = { showDisconnectedDialog = false }
    )

    // Submit and Close
    var showSubmitAndCloseDialog by remember { showSubmitAndCloseDialogState }
    var isSubmitting by remember { mutableStateOf(false) }

    if (isSubmitting && canSubmit) {
        // The same pattern as saving: exitLO1003 runs only after submitForm has been called and
        // the caller reports canSubmit as true.
        LaunchedEffect("SubmitLoanApp") {
            isSubmitting = false
            exitLO1003()
        }
    }

    TwoButtonDialog(
        show = showSubmitAndCloseDialog,
        confirm = {
            isSubmitting = true
            submitForm()
            showSubmitAndCloseDialog = false
            navToLoadingScreen()
        },
        dismiss = { showSubmitAndCloseDialog = false }
    )
}
