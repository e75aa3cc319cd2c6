/*
 * Lets the user adjust the crop corners of a captured page before saving it. onCreate shows an
 * analyzing dialog, reads the page and the document from the intent, and runs outline detection on
 * the page's file. The detection result places the image and the handles, then dismisses the
 * dialog and reveals the save control. Saving copies the handle positions into a CornerSet, crops
 * through ScannerUtils, and opens either the document review or the tips screen. fromCamera
 * decides whether a retake returns to the camera or only finishes.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ui.binding.CropScannerBinding
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.utils.ScannerUtils
import app.di.ScreenVisitor
import app.ui4.LabeledProgressDialog
import app.imaging.CornerSet
import javax.inject.Inject
import app.config.keys.BooleanPreference
import app.documents.Document as DocData
import app.documents.Page as ScanData
import app.graphql.ColorResources
import app.graphql.ResourceIds
import resources.ViewIds
import app.nexus.settings.AppPrefs
import app.util.overrideTransitionDefaults
import app.util.showLongToast

class CropActivity : SNAppCompatActivity() {


    private lateinit var binding: CropScannerBinding

    /**
     * Looked up by id after setContentView. It is only used with ?. in readIntentData.
     */
    private var pageIndicator: TextView? = null

    /**
     * Holds the analyzing dialog from onCreate until onSaveClicked replaces it with the saving
     * dialog.
     */
    private var progressDialog: LabeledProgressDialog? = null

    @Inject lateinit var prefs: AppPrefs

    @Inject lateinit var scannerUtils: ScannerUtils

    private var scanData: ScanData? = null
    private var docData: DocData? = null
    /**
     * Changes only when an intent carries from_camera. A new intent without that extra keeps the
     * earlier value.
     */
    private var fromCamera: Boolean = false
    private var cropAdjusted: Boolean = true

    override fun injectDependencies(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    private fun showCropResult(cropResult: ScannerUtils.DetectionResult) {

        // With no bitmap, a 1x1 placeholder is shown so the view still has an image.
        binding.cropImage.setImageBitmap(cropResult.bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        cropAdjusted = !cropResult.detected

        // Corner i is copied to handle i, converting doubles to floats. A null crop leaves the
        // handles where they are.
        cropResult.crop?.corners?.forEachIndexed { idx, pt ->
            binding.cropImage.cropHandles[idx].x = pt.x.toFloat()
            binding.cropImage.cropHandles[idx].y = pt.y.toFloat()
        }

        // Zoom is reset after the handles are placed. Only then is the dialog dismissed and the
        // save control shown.
        binding.cropImage.setZoom(1f)

        dismissProgressDialog()
        binding.hintText.visibility = View.VISIBLE
    }

    private fun dismissProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * The save control is still revealed, so the user can place the handles by hand and save.
     */
    private fun handleCropError(err: Throwable) {
        logError(err)
        dismissProgressDialog()
        binding.hintText.visibility = View.VISIBLE
    }

    private fun logError(err: Throwable) {
        err.printStackTrace()
        logUtils.logError(err)
    }

    /**
     * Coming from the camera, the camera screen reopens with the same page and document so this
     * page can be recaptured. Otherwise the activity finishes back to its caller.
     */
    private fun onRetakeClicked(v: View) {

        if (fromCamera) {
            logUtils.logEvent("SCAN_image_retake")

            val intent = Intent(this, AbstractScannerActivity.getCameraActivityClass())
            scanData?.writeToIntent(intent)
            docData?.putIntoIntent(intent)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    /**
     * The dialog is not cancelable, so it stays up until openDocReview or handleSaveError runs.
     */
    private fun onSaveClicked(v: View) {

        val bundle = Bundle()
        bundle.putBoolean("scanner_crop_user_changed", binding.cropImage.hasBeenMoved)
        logUtils.logEventWithBundle("SCAN_crop", bundle)


        progressDialog = LabeledProgressDialog.factory.show(this, ResourceIds.savingMessage)
        progressDialog?.setCancelable(false)


        val single = buildCropRequest()
            .let {
                // Without scan data an empty one is cropped instead
                scannerUtils.cropScan(scanData ?: ScanData().also { scannerUtils.handleMissingScanData() }, it)
            }
        addDisposable(
            single.subscribe({ openDocReview(it) }, { handleSaveError(it) })
        )
    }

    /**
     * Mirrors the camera's routing. If the tips have been seen, the document review opens with
     * FROM_SCANNER. Otherwise the tips screen opens at step 20. The cropped page, not the
     * original, is forwarded.
     */
    private fun openDocReview(newPage: ScanData) {

        val newIntent: Intent
        if (prefs.getBoolean(BooleanPreference.HAS_SEEN_SCANNER_TIPS)) {

            newIntent = Intent(this, DocReviewActivity::class.java)
            newIntent.putExtra("FROM_SCANNER", true)

        } else {

            newIntent = Intent(this, ScannerTipsActivity::class.java)

            newIntent.putExtra(
                "tip_step",
                20
            )
        }

        newPage.writeToIntent(newIntent)
        docData?.putIntoIntent(newIntent)

        startActivity(newIntent)
        finish()
    }

    /**
     * The user stays on this screen with the handles unchanged and can save again.
     */
    private fun handleSaveError(err: Throwable) {
        logError(err)
        dismissProgressDialog()
        showLongToast(ResourceIds.scanProcessingError)
    }

    private fun onTipsClicked(v: View) {

        val intent = Intent(this, ScannerTipsActivity::class.java)
        intent.putExtra("tip_step", 10)
        scanData?.writeToIntent(intent)
        docData?.putIntoIntent(intent)
        startActivity(intent)
        finish()
    }

    /**
     * The reverse of showCropResult: handle i's floats become corner i's doubles. CornerSet needs
     * at least as many corners as there are handles.
     */
    private fun buildCropRequest(): CornerSet {
        val corners = CornerSet()
        binding.cropImage.cropHandles.forEachIndexed { i, corne ->
            corners.corners[i].x = corne.x.toDouble()
            corners.corners[i].y = corne.y.toDouble()
        }

        return corners
    }

    private fun readIntentData() {

        if (intent.hasExtra("from_camera")) {
            fromCamera = intent.getBooleanExtra("from_camera", false)
        }

        scanData = ScanData.fromBundle(intent.extras)
        docData = DocData.fromBundle(intent.extras)

        // Detection runs on the path scanData returns for 1. With no page, an empty path is
        // passed, and a failure goes to handleCropError.
        pageIndicator?.text = getString(ResourceIds.pageIndexFormat, scanData?.pageNum, scanData?.totalPages)

        addDisposable(
            scannerUtils.detectOutlineForPath(scanData?.getFilePath(1) ?: "")
                .subscribe({ applyCropResult(it) }, { handleCropError(it) })
        )
    }

    private fun applyCropResult(b: ScannerUtils.DetectionResult) {
        showCropResult(b)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overrideTransitionDefaults(this, ColorResources.transitionEnter, ColorResources.transitionExit)

        // Shown before the layout is inflated. It is dismissed by showCropResult or
        // handleCropError.
        progressDialog = LabeledProgressDialog.factory.show(this, ResourceIds.analyzingMessage)

        binding = CropScannerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        pageIndicator = this.findViewById<TextView>(ViewIds.pageIndicator)

        // The save control starts hidden, so nothing can be saved before detection has placed the
        // handles.
        binding.titleText.setOnClickListener(::onRetakeClicked)
        binding.hintText.setOnClickListener(::onSaveClicked)
        binding.hintText.visibility = View.INVISIBLE
        binding.rotateButton.setOnClickListener(::onTipsClicked)

        // The two views hold references to each other: the crop image drives the magnifier, and
        // the magnifier reads from the crop image.
        binding.cropImage.magnifierView = binding.magnifier
        binding.magnifier.magnifyView = binding.cropImage

        readIntentData()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgressDialog()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntentData()
    }

    override fun onStop() {
        super.onStop()

        // Clearing the drawable's callback stops it from holding a reference back to the view
        // after the screen stops.
        if (binding.cropImage != null && binding.cropImage.drawable != null) {
            binding.cropImage.drawable.callback = null
        }
    }
}
