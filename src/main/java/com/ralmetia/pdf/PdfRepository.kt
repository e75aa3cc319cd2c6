/*
 * Downloads PDF files into app storage under a name hashed from their URL, fetches raw documents,
 * and sends letter emails through a GraphQL mutation. getPdfFile gives each URL a stable local
 * path. Both downloadSuspending and downloadObservable skip the network when that file already
 * exists; otherwise they write the gateway response into it. The Observable variant also relays
 * percent progress from ProgressStream, matched to the request by a millisecond-timestamp id.
 * sendEmail turns the mutation result into a SendState for the UI.
 */
package com.ralmetia.pdf

import A3.D_2
import A3.g_2
import com.apollographql.apollo3.rx2.rxSingle
import android.app.Application
import android.util.Base64
import app.api.ServiceProvider
import app.graphql.SendLetterEmailMutation
import app.loan3.RxSchedulers
import app.progress.ProgressStream
import app.progress.saveBody
import app.stats.StatsLogger
import app.util.applyObservableSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import loan.model.EmailType

class PdfRepository(
    private val application: Application,
    private val logUtils: StatsLogger,
    private val snServiceProvider: ServiceProvider,
    private val progressStream: ProgressStream,
) {

    /**
     * Returns a Deferred<Boolean> that is already finished, because withContext waits for its
     * async child; callers await it to get true. A failing request or save is thrown out of this
     * call rather than returned as false.
     */
    suspend fun downloadSuspending(pdfUrl: String, pdfFile: File) =
        withContext(Dispatchers.IO) {
            async {
                val requestId = System.currentTimeMillis().toString()
                if (pdfFile.exists()) return@async true
                val response = snServiceProvider.gatewayService.downloadFile(pdfUrl, requestId).execute()
                response.saveBody(pdfFile)
                true
            }
        }

    fun downloadObservable(pdfUrl: String, destination: File): Observable<Int> {
        // An existing file counts as fully downloaded, so a single 100 is emitted and no request
        // is made.
        val creator: Observable<Int> = if (destination.exists()) Observable.just(100) else {
            RxSchedulers.createObservable {
                downloadPdf(pdfUrl, destination, it)
            }
        }

        return creator
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun downloadPdf(pdfUrl: String, destination: File, sub: ObservableEmitter<Int>) {
        val requestId = System.currentTimeMillis().toString()
        // Progress events are keyed by requestId, the same id handed to downloadFile, so only this
        // download's percentages reach the emitter; the subscription is disposed in finally
        // whatever the outcome.
        val disposable = progressStream.eventsFor(requestId).subscribe { sub.onNext(it.percent) }
        try {
            val response = snServiceProvider.gatewayService.downloadFile(pdfUrl, requestId).execute()
            response.saveBody(destination);
        }
        catch (e: Exception) { sub.tryOnError(e) }
        finally {
            disposable.dispose()
            sub.onComplete()
        }
    }

    /**
     * mkdirs makes sure the chosen directory exists before a file is written under it; a null
     * directory passes through as null.
     */
    private fun getStorageDir(external: Boolean) =
        (if (external) application.getExternalFilesDir(null) else application.filesDir)
            ?.apply { mkdirs() }

    /**
     * Makes a file-system-friendly name from the URL. The 32-byte SHA-256 digest encodes to 44
     * Base64 characters ending in one '='. Stripping the line break and the padding, then swapping
     * '/' for '_' and '+' for '-', leaves 43 characters plus .pdf.
     */
    private fun hashFileName(pdfUrl: String): String {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(pdfUrl.toByteArray(charset("US-ASCII")), 0, pdfUrl.length)
            var encResult =
                Base64.encode(digest.digest(), 0).toString(Charsets.UTF_8)
            encResult = "\n".toRegex().replace(encResult, "")
            encResult = "=".toRegex().replace(encResult, "")
            encResult = "/".toRegex().replace(encResult, "_")
            encResult = "\\+".toRegex().replace(encResult, "-")
            return encResult + ".pdf"
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()
            logUtils.logError(ex)
            // Fallback name used for every URL when SHA-256 is unavailable.
            return "tempFile.pdf"
        }
    }

    /**
     * The same URL always yields the same path, which lets the download methods treat an existing
     * file as already downloaded.
     */
    fun getPdfFile(pdfUrl: String, external: Boolean): File =
        File(getStorageDir(external), hashFileName(pdfUrl))

    fun fetchDocument(docUrl: String) = snServiceProvider.gatewayService.fetchUrl(docUrl)
        .observeOn(AndroidSchedulers.mainThread())

    fun sendEmail(
        loanDocGuid: String, emailType: EmailType,
        envelopeGuid: String?, loanGuid: String?, userGuid: String?
    ): Observable<SendState> {
        return snServiceProvider.apolloClient
            .mutation(
                SendLetterEmailMutation(
                    loanDocGuid, emailType,
                    D_2.c_2(envelopeGuid), D_2.c_2(loanGuid), D_2.c_2(userGuid)
                )
            )
            .rxSingle()
            .map { mapResult(g_2(it)) }
            .toObservable()
            .applyObservableSchedulers()
    }

    /**
     * A null success flag maps to Idle, true maps to Success, and false maps to SendLetterError
     * carrying the returned error value.
     */
    private fun mapResult(it: g_2<SendLetterEmailMutation.Data>): SendState =
        if (it.c?.send_email?.success == null)
            SendState.Idle
        else if (it.c?.send_email?.success == true)
            SendState.Success
        else
            SendState.SendLetterError(it.c?.send_email?.error)
}
