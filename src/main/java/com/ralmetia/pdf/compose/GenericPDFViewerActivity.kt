/*
 * Shows a full-screen Compose PDF dialog configured from intent extras. The activity finishes when
 * the dialog exits.
 */
package com.ralmetia.pdf.compose

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.activity.compose.setContent
import app.design.Content
import app.forms3.setEdgeToEdgeStyle
import app.preview.openPdfDialog
import app.util.overrideTransition

class GenericPDFViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, together with the edge-to-edge style below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setEdgeToEdgeStyle()

        // Missing string extras become empty strings, and missing boolean extras become false.
        val identifier = intent.getStringExtra("TITLE") ?: ""
        val url = intent.getStringExtra("URL") ?: ""
        val isUrlExtensionOnly = intent.getBooleanExtra("IS_URL_EXTENSION_ONLY", false)
        val shareable = intent.getBooleanExtra("SHAREABLE", false)
        val downloadable = intent.getBooleanExtra("DOWNLOADABLE", false)
        val printable = intent.getBooleanExtra("PRINTABLE", false)

        setContent {
            Content {
                // The intent values are passed positionally into the dialog's parameters. onExit
                // closes this activity.
                openPdfDialog(
                    title = identifier,
                    url = url,
                    showPdfLoadingContent = isUrlExtensionOnly,
                    isLoading = shareable,
                    isPdfErrorViewVisible = downloadable,
                    isFileDeleted = printable,
                    onExit = { finish() }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        overrideTransition(0, 0)
    }

    companion object

}
