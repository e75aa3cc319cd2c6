/*
 * PrintDocumentAdapter that prints an already-rendered PDF file by streaming its bytes to the
 * print framework. onLayout reports a fixed page count, and onWrite copies the file into the
 * destination descriptor. Both wrap their work in an Rx Single and report the outcome through the
 * framework callbacks. onFinish then runs the supplied activityCallback.
 */
package pdf

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import app.loan3.RxSchedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class PdfPrintAdapter(
    private val context: Context,
    private val fileName: String,
    private val docName: String,
    private val pageCount: Int,
    private val activityCallback: () -> Unit
) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        signal: CancellationSignal?,
        callback: LayoutResultCallback?,
        metadata: Bundle?
    ) {
        // If cancellation is seen here, onLayoutCancelled is called directly and the Single never
        // emits.
        val single = RxSchedulers.createSingle<PrintDocumentInfo> { singleEmitter ->
            if (signal != null && signal.isCanceled) {
                callback?.onLayoutCancelled()
                return@createSingle
            }
            val info = PrintDocumentInfo.Builder(docName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(pageCount)
                .build()
            singleEmitter.onSuccess(info)
        }
        // contentChanged is true on the first layout, when oldAttributes is null, or whenever the
        // attributes differ; identical repeat layouts report false.
        single.subscribe({ printDocInfo ->
            callback?.onLayoutFinished(printDocInfo, oldAttributes == null || oldAttributes != newAttributes)
        }) { error ->
            error.printStackTrace()
            callback?.onLayoutFailed(error.message)
        }
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        signal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        // The file is copied in 16 KiB chunks regardless of which pages were requested.
        val single = RxSchedulers.createSingle<Boolean> { singleEmitter ->
            FileInputStream(File(fileName)).use { input ->
                FileOutputStream(destination?.fileDescriptor).use { output ->
                    val buf = ByteArray(16384)
                    var bytesRead: Int = input.read(buf)
                    // The loop ends at end of stream (-1) or as soon as cancellation is signalled,
                    // so a cancelled write may leave partial data.
                    while (bytesRead >= 0 && !(signal != null&& signal.isCanceled)) {
                        output.write(buf, 0, bytesRead)
                        bytesRead = input.read(buf)
                    }
                    // This emits true only when cancelled, and the subscriber maps true to
                    // onWriteCancelled.
                    singleEmitter.onSuccess(signal?.isCanceled ?: false)
                }
            }
        }
        single.subscribe({ result ->
            if (result) {
                callback?.onWriteCancelled()
            } else {
                // ALL_PAGES is reported because the whole file was written.
                callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        }) { error ->
            error.printStackTrace()
            callback?.onWriteFailed(error.message)
        }
    }

    override fun onFinish() {
        super.onFinish()
        // The callback runs after the framework's own onFinish.
        activityCallback.invoke()
    }
}
