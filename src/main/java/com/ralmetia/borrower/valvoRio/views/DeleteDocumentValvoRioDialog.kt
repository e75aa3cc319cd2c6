/*
 * Asks the user to confirm deleting a document draft. create writes the Document into a nested
 * bundle under "document_id". onCreateDialog reads it back with Document.fromBundle and builds an
 * AlertDialog. Its positive button deletes through the folder fragment's view model, and its
 * negative button only closes the dialog. Both buttons hide the keyboard before dismissing.
 */
package com.ralmetia.borrower.valvoRio.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment
import app.di.ScreenVisitor
import app.documents.Document
import app.graphql.ResourceIds2
import app.util.findFirstChildFragment

class DeleteDocumentValvoRioDialog : SNDialogFragment() {

    companion object Factory {

        // public
        fun create(docData: Document): DeleteDocumentValvoRioDialog {
            return DeleteDocumentValvoRioDialog().apply {
                val documentBundle = Bundle()
                // The Document writes its own fields into this inner bundle, which
                // Document.fromBundle later reads back.
                docData.saveToBundle(documentBundle)
                arguments = Bundle().apply {
                    putBundle("document_id", documentBundle)
                }
            }
        }
    }

    // properties
    private val documentIdBundle: Bundle by lazy { arguments?.getParcelable<Bundle>("document_id")!! }

    private fun onConfirmDelete(docData: Document?, di: DialogInterface, i: Int) {
        (activity as? SNAppCompatActivity)?.hideKeyboardIfShown()

        // The delete goes to the view model of the first child fragment in the activity's fragment
        // manager, which must be a ValvoRioFolderFragment. A null document skips the delete,
        // but the dialog still closes.
        val fragment = (activity as? ValvoRioActivity)?.supportFragmentManager?.findFirstChildFragment()
        // If the host is not a ValvoRioActivity, fragment is null and this non-null cast throws
        // before anything is deleted.
        val vm = (fragment as ValvoRioFolderFragment).viewModel
        docData?.let { document ->
            vm.deleteDraft(document)
        }
        dismiss()
    }

    private fun onCancelDelete(di: DialogInterface, i: Int) {
        (activity as? SNAppCompatActivity)?.hideKeyboardIfShown()
        dismiss()
    }

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The decoded document is captured by the positive button's lambda and reaches
        // onConfirmDelete only when the user confirms.
        val docData = Document.fromBundle(documentIdBundle)
        val builder = activity.let { act ->
            AlertDialog.Builder(act)
        }
        builder.apply {
            setMessage(ResourceIds2.deleteDocumentMessage)
                .setPositiveButton(ResourceIds2.deleteAction) { di, i -> onConfirmDelete(docData, di, i) }
                .setNegativeButton(ResourceIds2.cancelAction) { di, i -> onCancelDelete(di, i) }
        }
        // Create the AlertDialog object and return it
        return builder.create().apply {
            // The soft keyboard is requested as visible when the dialog opens, which is why both
            // button handlers hide it again.
            this.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
        }
    }
}
