package dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * The credit screens' two-button confirmation dialog: the proceed button runs proceedCallback, the
 * discard button runs discardCallback, and either closes the dialog.
 */
object DialogFactory {
    fun create(
        fragment: Fragment,
        proceedCallback: () -> Unit,
        discardCallback: () -> Unit,
        title: String,
        description: String,
        proceedText: String,
        discardText: String,
    ): AlertDialog =
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(proceedText) { _, _ -> proceedCallback() }
            .setNegativeButton(discardText) { _, _ -> discardCallback() }
            .create()
}
