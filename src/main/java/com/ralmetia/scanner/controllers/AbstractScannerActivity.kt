/*
 * Runs the shared part of the camera screen. It inflates the scanner layout, reads the page and
 * the document from the launching intent, and shows the page index and the flash state. Subclasses
 * pass the captured bytes to processCapturedImage, which encodes them through ScannerUtils and
 * then opens either the crop screen or the tips screen. The page and the document are read again
 * on every new intent. Subclasses create the progress dialog, and this class dismisses it on error
 * and on destroy.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import app.ui.binding.ScannerBinding
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.utils.ScannerUtils
import app.ui4.LabeledProgressDialog
import javax.inject.Inject
import app.config.keys.BooleanPreference
import app.documents.Document as DocData
import app.documents.Page as ScanData
import app.graphql.IconIds
import app.graphql.ResourceIds
import app.nexus.settings.AppPrefs
import app.util.showLongToast

abstract class AbstractScannerActivity : SNAppCompatActivity() {


    /**
     * Assigned in onCreate. Every view helper below reads it, so none of them may run before the
     * layout is inflated.
     */
    lateinit var binding: ScannerBinding
    @Inject lateinit var prefs: AppPrefs
    /**
     * Both are filled by readIntentData and passed on to whichever screen opens next.
     */
    private var scanData: ScanData? = null
    private var docData: DocData? = null

    @Inject lateinit var scannerUtils: ScannerUtils

    protected var progressDialog: LabeledProgressDialog? = null

    companion object {

        /**
         * Lets other screens, such as CropActivity's retake path, open the camera screen through
         * this base class.
         */
        fun getCameraActivityClass(): Class<*> {

            return CameraActivity::class.java
        }
    }

    private fun hasCameraFlash() =
        applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    /**
     * If the tips have been seen, the crop screen opens with from_camera set to true, which
     * enables its retake path. Otherwise the tips screen opens at step 10. finish() takes the
     * camera screen off the back stack.
     */
    private fun openNextScreen(result: Pair<DocData, ScanData>) {

        val intent: Intent

        if (prefs.getBoolean(BooleanPreference.HAS_SEEN_SCANNER_TIPS)) {
            intent = Intent(this, CropActivity::class.java)
            intent.putExtra("from_camera", true)
        } else {
            intent = Intent(this, ScannerTipsActivity::class.java)
            intent.putExtra("tip_step", 10)
        }

        result.first.putIntoIntent(intent)
        result.second.writeToIntent(intent)

        startActivity(intent)
        finish()
    }

    /**
     * The dialog is dismissed before the toast so the message is not left behind a spinner.
     */
    private fun handleError(err: Throwable) {

        dismissProgressDialog()

        err.printStackTrace()
        logUtils.logError(err)

        val errMsg = this.getString(ResourceIds.scanProcessingError)
        this.showLongToast(errMsg)
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    protected fun dismissProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Precondition: readIntentData has produced both objects. If either is missing, this throws
     * IllegalArgumentException before any encoding starts. A success goes to openNextScreen and an
     * error goes to handleError.
     */
    protected fun processCapturedImage(img: ByteArray) {

        logUtils.logEvent("SCAN_camera_capture")

        val scan = scanData
        val doc = docData

        if (scan == null || doc == null) {
            throw IllegalArgumentException()
        }

        addDisposable(
            scannerUtils.encodeScan(scan, doc, img)
                .subscribe({ openNextScreen(it) }, { handleError(it) })
        )
    }

    private fun updateFlashButton() {
        // INVISIBLE keeps the button's space in the layout, so the layout does not shift on
        // devices without a flash.
        val v = if (hasCameraFlash()) View.VISIBLE else View.INVISIBLE
        binding.flashButton.visibility = v

        // The icon follows the stored preference, not a query of the camera.
        val ico = if (prefs.getBoolean(BooleanPreference.SCANNER_FLASH_ON)) 
            IconIds.flashOn 
        else 
            IconIds.flashOff

        binding.flashButton.setImageResource(ico)
    }

    private fun setIndices(pageIndex: String, buttonPageIndex: String) {

        binding.pageIndexText.text = pageIndex
        binding.buttonPageIndexText.text = buttonPageIndex
    }

    private fun readIntentData() {

        scanData = ScanData.fromBundle(intent.extras)
        docData = DocData.fromBundle(intent.extras)

        // Example: pageNum 2 and totalPages 5 fill pageIndexFormat with 2 and 5, and the button
        // text shows "2".
        val v: String = getString(ResourceIds.pageIndexFormat, scanData?.pageNum, scanData?.totalPages)
        val b = scanData?.pageNum.toString()
        setIndices(v, b)
    }


    protected fun hideShutterButton() {
        binding.shutterButton.isClickable = false
        binding.shutterButton.visibility = View.INVISIBLE
    }

    protected fun setTipsClickListener(listener: (View) -> Unit) {
        val button = binding.tipsButton
        button.setOnClickListener(listener)
        button.isClickable = true
        button.visibility = View.VISIBLE
    }

    protected fun setNextClickListener(listener: (View) -> Unit) {
        binding.nextButton.setOnClickListener(listener)
    }

    /**
     * The listener returns the new flash state: true shows flashOn and false shows flashOff. The
     * event is logged before the listener runs.
     */
    protected fun setFlashClickListener(listener: (View) -> Boolean) {
        binding.flashButton.setOnClickListener {
            logUtils.logEvent("SCAN_camera_flash_toggled")

            val button = it as ImageButton
            val result = listener(button)

            val ico = if(result) IconIds.flashOn else IconIds.flashOff
            button.setImageResource(ico)
        }
    }


    private fun setupHelpButton() {

        binding.helpButton.setOnClickListener { onHelpClicked(it) }
    }

    /**
     * Clearing this flag sends the next capture and the next save back through the tips screen,
     * until the flag is set again.
     */
    private fun onHelpClicked(v: View) {
        prefs.putBoolean(BooleanPreference.HAS_SEEN_SCANNER_TIPS, false)

        val intent = Intent(this, ScannerTipsActivity::class.java)
        intent.putExtra("tip_step", 0)
        scanData?.writeToIntent(intent)
        docData?.putIntoIntent(intent)
        startActivity(intent)
        finish()
    }

    private fun setupViews() {
        updateFlashButton()
        setupHelpButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setupViews and readIntentData, because both of them write to binding.
        binding = ScannerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        logUtils.logEvent("SCAN_start_camera")

        setupViews()
        readIntentData()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgressDialog()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the new extras the ones readIntentData reads.
        setIntent(intent)
        readIntentData()
    }
}
