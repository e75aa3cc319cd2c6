package app.preview

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import app.R
import app.ui2.CloseButton
import app.ui2.SnuiTopAppBar
import com.ralmetia.pdf.PdfDocument
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The PDF at [url] in a full-screen viewer: a top bar with [title], a close button that runs
 * [onClose] and, once the file is fetched, the share, print and save actions that are asked for;
 * the pages below. A failed fetch offers a retry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PdfViewerScreen(
    title: String,
    url: String,
    showDownload: Boolean,
    showShare: Boolean,
    showPrint: Boolean,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    var attempt by remember(url) { mutableIntStateOf(0) }
    var file by remember(url) { mutableStateOf<File?>(null) }
    var pdf by remember(url) { mutableStateOf<PdfDocument?>(null) }
    var failed by remember(url) { mutableStateOf(false) }

    LaunchedEffect(url, attempt) {
        failed = false
        runCatching { withContext(Dispatchers.IO) { fetchPdf(context, url).let { it to PdfDocument.open(it) } } }
            .onSuccess { (fetched, document) -> file = fetched; pdf = document }
            .onFailure { failed = true }
    }
    DisposableEffect(pdf) { onDispose { pdf?.close() } }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
        SnuiTopAppBar(
            navigationIcon = { tint -> CloseButton(tint, onClose) },
            title = { Text(title) },
            actions = {
                file?.let { fetched ->
                    if (showShare) TextButton(onClick = { sharePdf(context, fetched, title) }) {
                        Text(stringResource(R.string.loansa_pdf_share))
                    }
                    if (showPrint) TextButton(onClick = { printPdf(context, fetched, title) }) {
                        Text(stringResource(R.string.loansa_pdf_print))
                    }
                    if (showDownload) TextButton(onClick = { savePdf(context, fetched) }) {
                        Text(stringResource(R.string.loansa_pdf_download))
                    }
                }
            },
        )
        val document = pdf
        when {
            failed -> RetryContent { attempt += 1 }
            document == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            else -> PdfPageView(pdf = document, zoomed = {})
        }
    }
}

/** Fetches [url] into the cache (one file per URL) and returns the file. */
private fun fetchPdf(context: Context, url: String): File {
    val dir = File(context.cacheDir, "pdf_viewer").apply { mkdirs() }
    val file = File(dir, "${url.hashCode().toUInt()}.pdf")
    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
        val body = response.body
        if (!response.isSuccessful || body == null) throw IllegalStateException("HTTP ${response.code} for $url")
        FileOutputStream(file).use { out -> body.byteStream().copyTo(out) }
    }
    return file
}

private fun sharePdf(context: Context, file: File, title: String) {
    val uri = FileProvider.getUriForFile(context, "com.ralmetia.loans.client.sn_file_provider.s__124234", file)
    val send = Intent(Intent.ACTION_SEND)
        .setType("application/pdf")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, title))
}

private fun printPdf(context: Context, file: File, title: String) {
    val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
    printManager.print(title.ifBlank { file.name }, object : PrintDocumentAdapter() {
        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes,
            cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback,
            extras: Bundle?,
        ) {
            val info = PrintDocumentInfo.Builder(file.name)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build()
            callback.onLayoutFinished(info, oldAttributes != newAttributes)
        }

        override fun onWrite(
            pages: Array<out PageRange>,
            destination: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback,
        ) {
            runCatching {
                file.inputStream().use { input ->
                    FileOutputStream(destination.fileDescriptor).use { output -> input.copyTo(output) }
                }
            }.onSuccess { callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES)) }
                .onFailure { callback.onWriteFailed(it.message) }
        }
    }, null)
}

/** Copies the PDF into the device's Downloads. */
private fun savePdf(context: Context, file: File) {
    val values = ContentValues().apply {
        put(MediaStore.Downloads.DISPLAY_NAME, file.name)
        put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
    }
    val resolver = context.contentResolver
    val target = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return
    resolver.openOutputStream(target)?.use { output -> file.inputStream().use { it.copyTo(output) } }
    Toast.makeText(context, R.string.loansa_pdf_saved, Toast.LENGTH_SHORT).show()
}
