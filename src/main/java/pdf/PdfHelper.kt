/*
 * Context extensions that hand a document to Android system services. downloadPdf queues an
 * authorized download into the public Downloads folder. The share functions send a FileProvider
 * URI through ACTION_SEND. The "OrOpen" variants first ask the package manager whether any
 * activity accepts that MIME type, and otherwise view pdfUrl instead. printDocument passes a local
 * file to PrintManager through PdfPrintAdapter.
 */
package pdf

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.print.PrintManager
import android.widget.Toast
import androidx.core.content.FileProvider
import app.R
import app.util.getAppName
import java.io.File

/**
 * Save the pdf document in the public downloads directory of the device.
 */
fun Context.downloadPdf(fileName: String, url: String, token: String) {
    val request = DownloadManager.Request(Uri.parse(url))

    try {
        // The token goes in the header as "Token token=<token>", so the download service sends it
        // with every request it makes for this URL.
        request.addRequestHeader("Authorization", "Token token=$token")
        // The notification stays after completion, and the file is written under the given name in
        // the public Downloads directory.
        request.setTitle("Downloading pdf").setNotificationVisibility(
            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
        ).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    } catch (e: SecurityException) {
        // Only a SecurityException from configuring or enqueuing is turned into a short toast; any
        // other exception still reaches the caller.
        Toast.makeText(this, getString(R.string.error_text_unexpected_error), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Share the HTML doc on the device.
 * If no application can receive it, the pdf url is opened instead.
 */
fun Context.shareHtmlOrOpen(file: File, pdfUrl: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
        .setType("text/html")
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // A non-empty result routes to shareHtmlFile, and an empty one opens pdfUrl with ACTION_VIEW
    // instead.
    val resInfoList = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_ALL)

    if (resInfoList.size > 0) {
        shareHtmlFile(file)
    } else {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)))
    }
}

fun Context.shareHtmlFile(file: File) {
    val mimeType = "text/html"
    // getAppName() is used as the FileProvider authority, so the file must sit under a path
    // configured for that provider, or getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(this, getAppName(), file)
    val sendIntent = Intent(Intent.ACTION_SEND)
        .setType(mimeType)
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        .putExtra(Intent.EXTRA_STREAM, uri)
    // This is sent directly without a chooser, unlike sharePdfFile.
    startActivity(sendIntent)
}

/**
 * Print the PDF document.
 */
fun Context.printDocument(docName: String, fileName: String, pageCount: Int) {
    val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
    // Both empty and whitespace-only names fall back, so "  " becomes "Unknown Document" for both
    // the job name and the adapter.
    val name = if (docName.isBlank()) "Unknown Document" else docName
    // The empty callback means nothing extra runs when the print job finishes.
    val printAdapter = PdfPrintAdapter(this, fileName, name, pageCount) { }
    printManager.print(name, printAdapter, null)
}

/**
 * Share the pdf doc on the device.
 * If no application can receive it, the pdf url is opened instead.
 */
fun Context.sharePdfOrOpen(file: File, pdfUrl: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
        .setType("application/pdf")
    // This is the same probe as the HTML variant but for application/pdf, and the probe intent
    // carries no flags.
    val resInfoList = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_ALL)

    if (resInfoList.size > 0) {
        sharePdfFile(file)
    } else {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)))
    }
}

fun Context.sharePdfFile(file: File) {
    val mimeType = "application/pdf"
    val uri = FileProvider.getUriForFile(this, getAppName(), file)
    val sendIntent = Intent(Intent.ACTION_SEND)
        .setType(mimeType)
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        .putExtra(Intent.EXTRA_STREAM, uri)

    // The chooser makes the user pick a target each time, titled with the button_share string.
    val shareIntent = Intent.createChooser(sendIntent, getString(R.string.button_share))
    startActivity(shareIntent)
}
