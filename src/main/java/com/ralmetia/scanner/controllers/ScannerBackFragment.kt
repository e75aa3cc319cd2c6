/*
 * Offers three follow-up choices after a scan and reopens the flow that matches the choice. The
 * list index picked in the dialog is stored in selectedOption. The OK button dispatches on that
 * index to recrop, retake or startOver. The first two rebuild an intent from the Document and Page
 * that create placed in the arguments.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle

import app.di.ScreenVisitor
import app.documents.Document
import app.documents.Page
import app.R.array as ArrayIds
import app.R.string as ResourceIds2
import app.nexus.settings.UserPermissions

import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.core.controllers.SNDialogFragment

import javax.inject.Inject

/**
 * Gives the user options to re-crop the image, retake the picture, or start over.
 */
class ScannerBackFragment : SNDialogFragment() {

    /**
     * Read lazily, once, from the arguments that create built from an intent's extras.
     */
    private val imageResult: Document? by lazy { Document.fromBundle(arguments) }
    /**
     * When the arguments lack the "_id" key, null is passed to Page.fromBundle, so how that case
     * ends is decided there.
     */
    private val scanState: Page? by lazy { arguments?.takeIf { it.containsKey("_id") }.let { Page.fromBundle(it) } }
    /**
     * Starts at 0 to match the item checked in onCreateDialog, so pressing OK without a tap
     * re-crops.
     */
    private var selectedOption = 0

    @Inject lateinit var userPermissions: UserPermissions

    private fun onOptionSelected(which: Int) {
        selectedOption = which
    }

    private fun onPositiveClicked() {
        // The indexes follow the order of the scanner_back_options array; any other value starts
        // nothing but still dismisses.
        when (selectedOption) {
            0 -> recrop() // Re-Crop
            1 -> retake() // Retake
            2 -> startOver() // Start Over
        }
        dismiss()
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun recrop() {
        logUtils.logEvent("SCAN_image_re_crop")
        // Start the crop activity.
        val intent = Intent(activity, CropActivity::class.java)
        // Each part is written only when it could be restored, so the crop screen gets whatever
        // survived from the arguments.
        if (imageResult != null) {
            imageResult!!.putIntoIntent(intent)
        }
        if (scanState != null) {
            scanState!!.writeToIntent(intent)
        }
        requireActivity().startActivity(intent)
    }

    private fun retake() {
        logUtils.logEvent("SCAN_image_retake")
        val intent = Intent(activity, AbstractScannerActivity.getCameraActivityClass())
        if (imageResult != null) {
            imageResult!!.putIntoIntent(intent)
        }
        if (scanState != null) {
            scanState!!.writeToIntent(intent)
        }
        requireActivity().startActivity(intent)
    }

    private fun startOver() {
        logUtils.logEvent("SCAN_start_over")
        // The ValvoRio screen is used only when the user has the portal permission and is an app
        // user; otherwise the flow returns to ScannerMain.
        val intent = if (userPermissions.hasPermission("borrower_document_portal_enabled") && userPermissions.isAppUser) {
            Intent(activity, ValvoRioActivity::class.java)
        } else {
            Intent(activity, ScannerMain::class.java)
        }
        requireActivity().startActivity(intent)
        dismiss()
        // Finishing the host activity removes the current scan screen from the back stack once the
        // new screen is started.
        requireActivity().finish()
    }

    override fun injectComponent(component: ScreenVisitor) {
        component.visit(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val builder = AlertDialog.Builder(activity)
            .setTitle(ResourceIds2.scanner_back_title)
            .setSingleChoiceItems(resources.getStringArray(ArrayIds.scanner_back_options), 0) { _, which -> onOptionSelected(which) }
            .setPositiveButton(ResourceIds2.ok) { _, _ -> onPositiveClicked() }
            .setNegativeButton(ResourceIds2.cancel) { _, _ -> onCancelClicked() }
        return builder.create()
    }

    companion object {

        /**
         * The values live in the arguments, as the intents carry them, so a fragment recreated by
         * the system still has both.
         */
        fun create(scanState: Page?, imageResult: Document?) = ScannerBackFragment().apply {
            // When both inputs are null nothing is written, so the extras, and therefore the
            // arguments, stay null.
            arguments = Intent().also { scanState?.writeToIntent(it); imageResult?.putIntoIntent(it) }.extras
        }
    }
}
