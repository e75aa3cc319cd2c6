/*
 * Uploads a document to the REST service as a multipart request, then records the send and removes
 * local files. upload takes one of two paths. A document with an external path is sent as one
 * image or PDF, chosen by file suffix; otherwise the scanner's stored pages for its docId are sent
 * together. Every path decrypts files to disk before wrapping them, then picks an endpoint in a
 * fixed order: assignment id first, rejected second, new upload last. Only the rejected and
 * new-upload endpoints get the JSON metadata part from buildMetadataPart.
 */
package app.imaging

import app.api.ServiceProvider
import app.documents.DocUploadRequest
import app.documents.Document
import app.documents.Page
import app.loan3.EncryptedImageStore
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.util.logCompletable
import app.util.logSingle
import com.ralmetia.scanner.utils.ScannerUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

class DocumentUploader(
    private val prefs: AppPrefs,
    private val sessionStorage: SessionPrefs,
    private val cryptoUtils: EncryptedImageStore,
    private val scannerUtils: ScannerUtils,
    private val serviceProvider: ServiceProvider,
    private val userPermissions: UserPermissions
) {
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(240L, TimeUnit.SECONDS)
        .writeTimeout(240L, TimeUnit.SECONDS)
        .readTimeout(240L, TimeUnit.SECONDS)
        .build()
    
    /**
     * Renders the upload timestamp as date, time and numeric zone offset (such as +0100) in the
     * device's current default time zone. The US locale keeps the output from varying with the
     * device language.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).apply { 
        timeZone = Calendar.getInstance().timeZone
    }
    
    /**
     * The database step starts only after the upload completes, so an upload error skips it.
     * Cleanup runs on whatever thread the upstream finished on; only downstream subscribers are
     * moved to the main thread.
     */
    fun upload(requestID: String, docData: Document): Completable {
        return (if (docData.hasExternalPath()) uploadByType(requestID, docData) else uploadMultiplePages(requestID, docData))
            .logCompletable(TAG, "UPLOAD COMPLETE")
            .andThen(
                Single.just(docData)
                    .flatMap {
                        // The reset happens only after a successful upload and before
                        // upsertDocData writes the document back. The upsert's result is
                        // discarded; only its success or failure matters.
                        docData.resetSentTimestamp()
                        scannerUtils.upsertDocData(docData)
                    }
                    .flatMapCompletable { Completable.complete() }
            )
            .logCompletable(TAG, "UPDATED DB")
            .doOnError {
                // Any failure, from the upload or the upsert, calls cleanup with the flag set to
                // true; on success the call below leaves the flag at its default.
                scannerUtils.cleanupDocument(docData, true)
            }
            .doOnComplete {
                scannerUtils.cleanupDocument(docData)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
    
    private fun uploadPdf(requestID: String, docData: Document): Completable {
        // A null externalPath becomes an empty path. Decryption writes the plaintext to this same
        // path, and a false result ends with an error before any request is built.
        val file = File(docData.externalPath ?: "")
        if (!cryptoUtils.decryptToFile(file.path)) return Completable.error(IllegalStateException("Decryption failed"))
        
        val fileBody = file.asRequestBody(APPLICATION_PDF)
        // Blank names fall back to a fixed name that already ends in .pdf, so appendExtension
        // leaves it unchanged.
        val safeName = docData.name.takeIf { it.isNotBlank() } ?: "UnknownDocument.pdf"
        val fieldName = if (docData.hasAssignmentId()) "file" else "file1"
        val filePart = MultipartBody.Part.createFormData(
            fieldName,
            appendExtension(safeName, "pdf"),
            fileBody
        )

        // Branch order matters: a document with a non-blank assignment id goes to the assignment
        // endpoint even when it is also rejected, and that endpoint gets no metadata part.
        val uploadCall = when {
            !docData.assignmentId.isNullOrBlank() -> {
                serviceProvider.restService.uploadAssignmentDocument(
                    requestID,
                    docData.assignmentId!!,
                    filePart
                )
            }

            docData.isRejected -> {
                serviceProvider.restService.replaceLoanDoc(
                    requestID,
                    filePart,
                    buildMetadataPart(docData)
                )
            }

            else -> {
                // Only this endpoint's response is checked for content. An empty result becomes
                // NoSuchElementException, so the caller sees a failure instead of a silent
                // success.
                serviceProvider.restService.uploadLoanDoc(
                    requestID,
                    filePart,
                    buildMetadataPart(docData)
                ).isEmpty().flatMapCompletable {
                    if (it) Completable.error(NoSuchElementException()) else Completable.complete()
                }
            }
        }
        return uploadCall
    }
    
    private fun uploadImage(requestID: String, docData: Document): Completable {
        val file = File(docData.externalPath ?: "")
        if (!cryptoUtils.decryptToFile(file.path)) return Completable.error(IllegalStateException("Decryption failed"))
        
        val imageParts = mutableListOf<MultipartBody.Part>()
        // The suffix check has no dot, so any path ending in png is sent as PNG; jpg and jpeg
        // files go as JPEG.
        val isPng = docData.externalPath?.endsWith("png") == true
        val imageBody = if (isPng) file.asRequestBody(IMAGE_PNG) else file.asRequestBody(IMAGE_JPEG)
        
        // The part's filename takes the decrypted file's own extension: name Receipt with a path
        // ending .jpeg gives Receipt.jpeg.
        val fieldName = if (docData.hasAssignmentId()) "file" else "file1"
        imageParts.add(
            MultipartBody.Part.createFormData(
                fieldName,
                appendExtension(docData.name, file.extension),
                imageBody
            )
        )
        
        // Same three-way routing as uploadPdf, but each endpoint's result passes through
        // unchecked, and the list holds exactly one part.
        return when {
            !docData.assignmentId.isNullOrBlank() -> {
                serviceProvider.restService.uploadDisclosureImages(
                    requestID,
                    docData.assignmentId!!,
                    imageParts
                )
            }

            docData.isRejected -> {
                serviceProvider.restService.replaceImages(
                    requestID,
                    imageParts,
                    buildMetadataPart(docData)
                )
            }

            else -> {
                serviceProvider.restService.uploadImages(
                    requestID,
                    imageParts,
                    buildMetadataPart(docData)
                )
            }
        }
    }
    
    /**
     * Waits for scanner work to go idle before reading the pages for docId, so the page lookup
     * starts only after awaitIdle completes.
     */
    private fun uploadMultiplePages(requestID: String, docData: Document): Completable {
        return scannerUtils.awaitIdle()
            .andThen(scannerUtils.getScanById(docData.docId))
            .logSingle(TAG, "FOUND PAGES")
            .flatMapCompletable { pageList ->
                uploadPageList(docData, requestID, pageList)
            }
    }
    
    private fun uploadPageList(
        docData: Document, 
        requestID: String, 
        pageList: List<Page>
    ): Completable {
        val imageParts = mutableListOf<MultipartBody.Part>()
        // A page whose decryption fails is skipped without error, but index still advances, so
        // field names can have gaps. For example, three pages with the second failing gives file1
        // and file3 on the loan path.
        pageList.forEachIndexed { index, page ->
            val filePath = page.getFilePath(5)
            val decrypted = cryptoUtils.decryptToFile(filePath)
            
            if (decrypted) {
                val file = File(filePath)
                // Every page is sent as JPEG, whatever its file's extension.
                val imageBody = file.asRequestBody(IMAGE_JPEG)
                
                // Assignment uploads count from file0. Documents with no loan id, sent by a user
                // who is not an app user, get image_0, image_1 and so on. All others count from
                // file1.
                val fieldName = when {
                    docData.hasAssignmentId() -> "file$index"
                    docData.loanId == null && !userPermissions.isAppUser -> "image_$index"
                    else -> "file${index + 1}"
                }
                
                imageParts.add(
                    MultipartBody.Part.createFormData(
                        fieldName,
                        appendExtension(docData.name, file.extension),
                        imageBody
                    )
                )
            }
        }
        
        // If no page decrypts, imageParts is empty and the request is still sent with no file
        // parts.
        return when {
            !docData.assignmentId.isNullOrBlank() -> {
                serviceProvider.restService.uploadDisclosureImages(
                    requestID,
                    docData.assignmentId!!,
                    imageParts
                )
            }

            docData.isRejected -> {
                serviceProvider.restService.replaceImages(
                    requestID,
                    imageParts,
                    buildMetadataPart(docData)
                )
            }

            else -> {
                serviceProvider.restService.uploadImages(
                    requestID,
                    imageParts,
                    buildMetadataPart(docData)
                )
            }
        }
    }
    
    /**
     * The check is case-sensitive, so Scan.PDF with pdf becomes Scan.PDF.pdf, while Scan.pdf stays
     * as is.
     */
    private fun appendExtension(name: String, extension: String): String =
        if (!name.endsWith(".$extension")) {
            "$name.$extension"
        } else {
            name
        }

    /**
     * Built fresh on each call, so createdAt is the moment the request is assembled, not when the
     * document was scanned.
     */
    private fun buildMetadataPart(docData: Document): MultipartBody.Part {
        val deviceId = prefs.getOrCreateDeviceId()
        val docName = docData.name
        val timeStamp = dateFormat.format(Calendar.getInstance().time)
        // The document's loanId goes into the request's loanGuid field, and loanAppGuid into
        // loanAppGuid.
        val loanId = docData.loanId
        val loanGuid = docData.loanAppGuid
        val contactId = docData.contact
        // A missing session token is sent as an empty string rather than left out.
        val accessToken = sessionStorage.getSessionString("token") ?: ""
        val folderId = docData.loanDocFolderGuid
        val docId = docData.loanDocGuid
        val metadata = DocUploadRequest(
            deviceId = deviceId,
            docName = docName,
            createdAt = timeStamp,
            loanGuid = loanId,
            loanAppGuid = loanGuid,
            contactID = contactId,
            token = accessToken,
            loanDocFolderGuid = folderId,
            loanDocGuid = docId
        )
        // Sent as a plain form field named body holding the JSON text, with no filename.
        return MultipartBody.Part.createFormData(name = "body", value = metadata.toJson())
    }
    
    /**
     * Suffixes png, jpg and jpeg go to uploadImage. Anything else, including an unknown or empty
     * extension, is sent as a PDF.
     */
    private fun uploadByType(requestID: String, docData: Document): Completable =
        when {
            docData.externalPath?.endsWith("png") == true -> uploadImage(requestID, docData)
            docData.externalPath?.endsWith("jpg") == true -> uploadImage(requestID, docData)
            docData.externalPath?.endsWith("jpeg") == true -> uploadImage(requestID, docData)
            else -> uploadPdf(requestID, docData)
        }

    companion object {
        private val TAG = DocumentUploader::class.java.simpleName

        /**
         * These fixed, well-formed type strings parse to non-null media types, created once and
         * shared by all uploads.
         */
        private val IMAGE_JPEG = "image/jpeg".toMediaTypeOrNull()
        private val IMAGE_PNG = "image/png".toMediaTypeOrNull()
        private val APPLICATION_PDF = "application/pdf".toMediaTypeOrNull()
    }
}
