/*
 * Shows a bottom sheet with a close button and three ways to add a document: take a picture,
 * select a file or select a photo. The factory packs the folder and loan identifiers into a
 * LoanDocFolder in the arguments and shows the sheet at once. onCreateDialog inflates the binding
 * and builds the BottomSheetDialog, and onResume then calls refresh, which wires the click
 * handlers to that binding. Each option asks a ValvoRioActivity host to start its flow, then
 * closes the sheet.
 */
package com.ralmetia.borrower.valvoRio.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import bindings.ScreenPickPhotoBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.utils.ScannerUtils
import app.di.ScreenVisitor
import app.loan2.LoanDocFolder
import app.loan2.LoanKey
import app.loans3.LoanType
import app.util.ViewExtensions.setClickListenerForAll

class AddDocumentBottomSheet : SNBottomSheet() {

    companion object Factory {

        fun create(
            manager: FragmentManager,
            loanDocFolderGuid: String,
            loanAppGuid: String?,
            loanGuid: String?,
            name: String?
        ): AddDocumentBottomSheet {
            return AddDocumentBottomSheet().apply bottomSheet@{
                val FOLDER = "FOLDER"
                // A null guid gives a null key, so the folder can carry a loan-app reference, a
                // loan reference, both or neither.
                val loanAppKey = if(loanAppGuid != null) LoanKey(LoanType.LOAN_APP, loanAppGuid) else null
                val loanKey = if(loanGuid != null) LoanKey(LoanType.LOAN, loanGuid) else null
                // A null name is stored as an empty string rather than null.
                val loanDocFolder = LoanDocFolder(
                    guid = loanDocFolderGuid,
                    name = name ?: "",
                    loanAppID = loanAppKey,
                    loanID = loanKey
                )
                arguments = Bundle().apply { putParcelable(FOLDER, loanDocFolder) }
                // The sheet is shown under a fixed tag before create returns, so callers get an
                // instance that is already on screen.
                show(manager, "ADD_DOCUMENT_BOTTOM_SHEET")
            }
        }

    }

    private var fragmentManager: FragmentManager? = null

    private lateinit var binding: ScreenPickPhotoBinding

    lateinit var scannerUtils: ScannerUtils

    override fun inject(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onTakePhotoClick(view: View) {
        // Only a ValvoRioActivity host gets the request; with any other host the tap just
        // dismisses the sheet.
        when(context){
            is ValvoRioActivity -> {
                (context as ValvoRioActivity).pickFolderForNewScan()
            }
        }
        dismiss()
    }

    /**
     * The select-file option asks the host for pickFolderForScannerImport, then dismisses whatever
     * the host type.
     */
    private fun onSelectFileClick(view: View) {
        when(context){
            is ValvoRioActivity -> {
                (context as ValvoRioActivity).pickFolderForScannerImport()
            }
        }
        dismiss()
    }

    /**
     * The select-photo option asks the host for pickFolderForFileUpload, then dismisses whatever
     * the host type.
     */
    private fun onSelectPhotoClick(view: View) {
        when(context){
            is ValvoRioActivity -> {
                (context as ValvoRioActivity).pickFolderForFileUpload()
            }
        }
        dismiss()
    }

    override fun refresh(forceReload: Boolean) {
        // binding is assigned in onCreateDialog, so without a dialog the lateinit binding could
        // still be unset and reading it would throw.
        if (dialog == null) return

        // Each resume assigns the handlers again, replacing the ones set on the previous pass.
        binding.closeButton.setOnClickListener { onDismissClick(it) }
        binding.takePictureGroup.setClickListenerForAll({ onTakePhotoClick(it) })
        binding.selectFileGroup.setClickListenerForAll({ onSelectFileClick(it) })
        binding.selectPhotoGroup.setClickListenerForAll({ onSelectPhotoClick(it) })

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This cast throws ClassCastException if the sheet is hosted by anything other than an
        // SNAppCompatActivity.
        fragmentManager = (context as SNAppCompatActivity).supportFragmentManager
        // A detached fragment has no activity and fails here with a RuntimeException.
        val activity = activity ?: throw RuntimeException("Activity not found")

        binding = ScreenPickPhotoBinding.inflate(LayoutInflater.from(activity))

        return BottomSheetDialog(activity).apply {
            setContentView(binding.root)
            show()
        }
    }

    override fun onResume() {
        super.onResume()
        // By now onCreateDialog has built the dialog and binding, so refresh gets past its guard
        // and attaches the listeners.
        refresh(false)
    }

}
