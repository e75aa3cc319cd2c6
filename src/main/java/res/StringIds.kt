/*
 * Each member holds a resource id rather than text, so callers still resolve it, for example with
 * stringResource. They are plain val properties, not const val, so callers read them from the
 * object at run time instead of having them inlined.
 */
package res

import app.R

/** The string ids of the 1003 flow's exit dialogs (app.borrower.ui.LoanAppDialogs). */
object StringIds {
    val deleteAppMessage = R.string.loansa_lo1003_delete_app_message
    val deleteLabel = R.string.loansa_lo1003_delete
    val cancelLabel = R.string.loansa_lo1003_cancel
    val disconnectedMessage = R.string.loansa_lo1003_disconnected_message
    val exitLabel = R.string.loansa_lo1003_exit
    val warningMessage = R.string.loansa_lo1003_warning_message
    val warningConfirmLabel = R.string.loansa_lo1003_warning_confirm
    /**
     * Title, message and button of the submit-and-close dialog. saveLabel below is the same
     * loansa_lo1003_save id as the note editor's Save button.
     */
    val submitAndCloseTitle = R.string.loansa_lo1003_submit_close_title
    val submitAndCloseMessage = R.string.loansa_lo1003_submit_close_message
    val submitLabel = R.string.loansa_lo1003_submit
    val saveBeforeExitMessage = R.string.loansa_lo1003_save_before_exit
    val saveLabel = R.string.loansa_lo1003_save
}
