// Stand-in for ML Kit's document scanner (com.google.mlkit.vision.documentscanner), which is a
// device feature and is not served here. Only the members that the app calls are present. The
// "scanner" is ScanStandInActivity: it takes the image files that the system property
// `scanner.image` names (comma-separated, one page each, JPEG) and hands them back as the pages
// of a PDF, the way the real scanner hands back its result.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GmsDocumentScannerOptions private constructor(
    val galleryImportAllowed: Boolean,
    val resultFormats: IntArray,
    val scannerMode: Int
) {
    class Builder {
        private var galleryImportAllowed = false
        private var resultFormats = intArrayOf(RESULT_FORMAT_JPEG, RESULT_FORMAT_PDF)
        private var scannerMode = SCANNER_MODE_FULL

        fun setGalleryImportAllowed(allowed: Boolean) = apply { galleryImportAllowed = allowed }
        fun setResultFormats(format: Int, vararg more: Int) = apply { resultFormats = intArrayOf(format, *more) }
        fun setScannerMode(mode: Int) = apply { scannerMode = mode }
        fun build() = GmsDocumentScannerOptions(galleryImportAllowed, resultFormats, scannerMode)
    }

    companion object {
        const val RESULT_FORMAT_JPEG = 101
        const val RESULT_FORMAT_PDF = 102
        const val SCANNER_MODE_FULL = 1
    }
}

interface GmsDocumentScanner {
    fun getStartScanIntent(activity: Activity): Task<IntentSender>
}

object GmsDocumentScanning {
    @JvmStatic
    fun getClient(options: GmsDocumentScannerOptions): GmsDocumentScanner = object : GmsDocumentScanner {
        override fun getStartScanIntent(activity: Activity): Task<IntentSender> {
            val intent = Intent(activity, ScanStandInActivity::class.java)
                .putExtra(ScanStandInActivity.EXTRA_PDF, options.resultFormats.contains(GmsDocumentScannerOptions.RESULT_FORMAT_PDF))
            val pending = PendingIntent.getActivity(activity, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            return Tasks.forResult(pending.intentSender)
        }
    }
}

class GmsDocumentScanningResult private constructor(val pages: List<Page>, val pdf: Pdf?) {
    class Page(val imageUri: Uri)
    class Pdf(val uri: Uri)

    companion object {
        @JvmStatic
        fun fromActivityResultIntent(intent: Intent?): GmsDocumentScanningResult? {
            val pages = intent?.getStringArrayListExtra(ScanStandInActivity.EXTRA_PAGES) ?: return null
            val pdf = intent.getStringExtra(ScanStandInActivity.EXTRA_PDF_URI)?.let { Pdf(Uri.parse(it)) }
            return GmsDocumentScanningResult(pages.map { Page(Uri.parse(it)) }, pdf)
        }
    }
}
