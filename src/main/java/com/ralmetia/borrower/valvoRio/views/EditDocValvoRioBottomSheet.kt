/*
 * A bottom sheet for editing a saved document draft: renaming it, submitting it, opening it for
 * review or deleting it. newInstance stores the name and the document, written into a nested
 * bundle, as arguments and shows the sheet. refresh runs on every resume, rebuilds the document
 * from those arguments and wires each button group. The close, attach and review actions, and
 * cancelling the sheet, first call saveDraft. saveDraft sends a changed, non-blank title to the
 * view model of the activity's first child fragment, cast to ValvoRioFolderFragment.
 */
package com.ralmetia.borrower.valvoRio.views

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.scanner.controllers.DocReviewActivity
import app.ui.binding.ComposerBinding
import app.di.ScreenVisitor
import model.DocumentPortalItem as ValvoRioItem
import app.documents.Document
import app.util.findFirstChildFragment
import app.util.hide
import app.util.ViewExtensions.setClickListenerForAll

class EditDocValvoRioBottomSheet : SNBottomSheet() {

    companion object {

        fun newInstance(manager: FragmentManager, docName: String, docData: Document?) = EditDocValvoRioBottomSheet()
            .apply {
                // When docData is null an empty bundle is still stored, so the DRAFT key is always
                // present and fromBundle alone decides whether a document exists.
                val draft = Bundle().also { docData?.saveToBundle(it) }
                arguments = Bundle().apply {
                    putString("NAME", docName)
                    putBundle("DRAFT", draft)
                }
            }.also {
                // The sheet shows itself, so callers only supply the fragment manager.
                it.show(manager, it.tag)
            }

    }

    /**
     * Assigned only in onCreateDialog; refresh and saveDraft must not run before that.
     */
    private lateinit var binding: ComposerBinding

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fails fast when the fragment is not attached, since inflation and the dialog both need
        // the activity.
        val hostActivity = activity ?: throw RuntimeException("Activity not found")
        binding = ComposerBinding.inflate(hostActivity.layoutInflater)
        val dialog = BottomSheetDialog(hostActivity)
        dialog.setContentView(binding.root)
        dialog.show()
        return dialog
    }

    override fun refresh(forceReload: Boolean) {
        // Without a dialog the binding may not be set yet, so wiring is skipped.
        if (dialog == null) return
        // Rebuilt from arguments on each refresh; a null result turns off saving and deleting and
        // hides the review group.
        val docData = Document.DocumentFactory.fromBundle(arguments?.getBundle("DRAFT"))
        // The field starts with the stored name, which saveDraft later compares against to detect
        // a rename.
        binding.inputField.text = arguments?.getString("NAME") ?: ""
        binding.closeButton.setOnClickListener {
            if (docData != null) saveDraft(docData)
            dismiss()
        }
        // Only clears the title and refocuses the field; nothing is saved or sent.
        binding.sendButton.setOnClickListener {
            binding.inputField.text = ""
            binding.inputField.requestFocus()
        }
        binding.attachGroup.setClickListenerForAll {
            // Saves first so that a renamed title is applied before the draft is submitted.
            if (docData != null) saveDraft(docData)
            val fragment =
                requireActivity()
                    .supportFragmentManager
                    .findFirstChildFragment() as ValvoRioFolderFragment
            val viewModel = fragment.viewModel
            // Submit the listed draft for this document, or a new empty draft if none matches
            viewModel.drafts.value?.firstOrNull { draft ->
                val d = draft as? ValvoRioItem.DraftCard ?: return@firstOrNull false
                // Drafts match by timestamp; with a null docData, the first draft card with no
                // document or a null timestamp matches.
                d.document?.timestamp == docData?.timestamp
            }
                ?.also { d ->
                    viewModel.submitDraft(d)
                    this@EditDocValvoRioBottomSheet.dismiss()
                } ?: run {
                viewModel.submitDraft(ValvoRioItem.DraftCard())
                this@EditDocValvoRioBottomSheet.dismiss()
            }
        }
        // Review needs a document without an external path; otherwise both the review group and
        // its divider are hidden.
        if (docData != null && !docData.hasExternalPath()) {
            binding.extraGroup.setClickListenerForAll {
                saveDraft(docData)
                val intent = Intent(activity, DocReviewActivity::class.java)
                docData.putIntoIntent(intent)
                startActivity(intent)
            }
        } else {
            binding.extraGroup.hide()
            binding.divider2.hide()
        }
        // Shows the delete dialog only when a document exists, but always dismisses the sheet.
        binding.footerGroup.setClickListenerForAll {
            if (docData != null) {
                DeleteDocumentValvoRioDialog.Factory.create(docData)
                    .show(requireActivity().supportFragmentManager, "DeleteDocumentDialog")
            }
            this@EditDocValvoRioBottomSheet.dismiss()
        }
    }

    /**
     * Cancelling by back press or by tapping outside comes here, but dismiss() does not, so the
     * close button saves explicitly.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val docData = Document.DocumentFactory.fromBundle(arguments?.getBundle("DRAFT"))
        if (docData != null) saveDraft(docData)
    }

    override fun onResume() {
        super.onResume()
        // Rewiring on every resume refreshes the listeners after returning from DocReviewActivity.
        refresh(false)
    }

    private fun saveDraft(docData: Document) {
        val currName = arguments?.getString("NAME")
        val newName = binding.inputField.text
        // Example: NAME "Scan 1" with field "Scan 1" changes nothing, while a field of "  " counts
        // as changed but is rejected as blank.
        val titleChanged = currName != newName
        if (titleChanged) {
            if (!newName.isNullOrBlank()) {
                val fragment = requireActivity()
                    .supportFragmentManager
                    .findFirstChildFragment() as ValvoRioFolderFragment
                val viewModel = fragment.viewModel
                viewModel.updateDraftTitle(docData, binding.inputField.text)
            }

        }
    }

}
