/*
 * ScannerUtils moves page images through OpenCV and RxJava, keeping them on disk only through the
 * encrypted image store. encodeScan decodes camera bytes, turns them a quarter turn, makes a
 * 2048-row image and a 150-row grey thumbnail, and saves the document and page records. cropScan
 * rectifies the stored full-size image into a cropped and an enhanced copy. loadScanMat,
 * loadScanBitmap and processScan filter one of those copies and write the final image and a new
 * thumbnail. The import functions copy a picked file into docsDir, reject it when it has an
 * "/Encrypt" token and encrypt the rest. processScan and processScanFinished share scanDisposables
 * and idleSubject, so awaitIdle can wait until no page is still being processed.
 */
package com.ralmetia.scanner.utils

import timber.log.Timber
import app.stats.StatsLogger
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.provider.OpenableColumns
import android.util.Pair
import android.webkit.MimeTypeMap
import app.documents.Document as DocData
import app.documents.Page
import app.lines.DocumentScanner
import app.util.EnumLookup.isOne
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import okio.buffer
import okio.sink
import okio.source
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Point
import org.opencv.core.Mat
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import app.nexus.settings.UserPermissions
import res.R
import app.imaging.PageEnhancer as AutoEnhancer
import app.imaging.CornerSet
import app.imaging.DocumentRectifier
import app.imaging.ImageFilter
import app.imaging.OpenCVLoaderUtil
import app.imaging.SavedDocsRepository
import app.imaging.ScanRepository
import app.imaging.toBitmap
import app.imaging.toBitmapSingle
import app.search.FileSearcher
import app.loan3.EncryptedImageStore
import app.loan3.RxSchedulers

/**
 * Every collaborator comes in through the constructor; openCVLoaderUtil is used only once, in
 * init, and is not kept as a field.
 */
class ScannerUtils(openCVLoaderUtil: OpenCVLoaderUtil,
                   private val documentDetector: DocumentScanner,
                   private val documentFilter: ImageFilter,
                   private val edgeDetectUtil: DocumentRectifier,
                   private val application: Application,
                   private val docsDatabase: SavedDocsRepository,
                   private val scansDatabase: ScanRepository,
                   private val logUtils: StatsLogger,
                   private val cryptoUtils: EncryptedImageStore,
                   private val userPermissions: UserPermissions) {

    /**
     * Root folder for imported files and temp outputs; getOutputPath and deleteTempFiles work on
     * the same folder.
     */
    private val docsDir = "${application.filesDir}/data/doc_scans"
    /**
     * In-flight processScan work, keyed by page id; idleSubject gets true only when this map
     * becomes empty.
     */
    private val scanDisposables = mutableMapOf<Long, Disposable>()
    /**
     * Holds only the latest idle flag, so a late awaitIdle subscriber sees the current state.
     * It starts out holding the idle flag.
     */
    private var idleSubject: ReplaySubject<Boolean> = ReplaySubject.createWithSize<Boolean>(1).apply { onNext(true) }
    companion object;

    init {
        // Runs at construction, so the native OpenCV library is loaded before any Mat, Core or
        // Imgproc call in this class.
        openCVLoaderUtil.load()
    }
    /**
     * Document Scanner
     */
    private val scannerClient: GmsDocumentScanner = GmsDocumentScanning.getClient(GmsDocumentScannerOptions.Builder().setGalleryImportAllowed(false).setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF).setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL).build())

    /**
     * Asks the ML Kit scanner client for a start IntentSender and hands it to onIntentForResult;
     * the caller must launch it and read the result. A failed intent request goes to onFailure.
     */
    fun launchScanner(activity: Activity?,
                      onIntentForResult: (IntentSender) -> Unit,
                      onFailure: (Exception) -> Unit = { },
                      onLocalFallback: () -> Unit = {}
    ) {
        // The new scanner is used only when the flag is on and an activity is given. A null
        // activity falls back to onLocalFallback even when the flag is on.
        if (userPermissions.isFeatureEnabled("mobile_scanner_revamp") && activity != null) {
           //feature flag On
            scannerClient.getStartScanIntent(activity)
                .addOnSuccessListener { sender -> onIntentForResult(sender) }
                .addOnFailureListener { e -> onFailure(e) }
        } else {
            // Reached when the feature flag is off or activity is null; the caller then runs its
            // own scanner flow.
            onLocalFallback.invoke()
        }
    }

    /**
     * Output of detectOutline: bitmap is the image after in-place BGR to RGB conversion, and crop
     * is either the detected corners or the default 10%/90% box when detected is false.
     */
    inner class DetectionResult {
        var bitmap: Bitmap? = null
        var crop: CornerSet? = null
        var detected = false
    }

    /**
     * Deletes any old file first, then writes the mat back encrypted to the same path. loadMat
     * uses it to store a rotated image.
     */
    private fun saveMatToFile(mat: Mat, s: String) {
        Timber.d("SAVING: $s on thread: ${Thread.currentThread().name}")

        val file = File(s)
        if (file.exists()) file.delete()

        cryptoUtils.saveImageEncrypted(s, mat)

        Timber.d("SAVING COMPLETE: $s on thread: ${Thread.currentThread().name}")
    }

    // Saves the full-size image and the thumbnail of a scan; both mats are released afterwards
    private fun saveImagesAsync(scanData: Page, docData: DocData, pair: Pair<Mat, Mat>): Single<Pair<DocData, Page>> {
        // Runs on the io scheduler and consumes both mats from resizeImageAsync: first is the
        // 2048-row image and second is the grey thumbnail.
        return Single.create<Pair<DocData, Page>> { subscriber ->
            try {
                Timber.d("Saving images on thread ${Thread.currentThread().name}")


                val folder = File(docsDir)
                if (!folder.exists()) folder.mkdirs()

                // Path slot 1 holds the full-size image and slot 2 the thumbnail. cropScan later
                // reads slot 1, and saveScanImages overwrites slot 2.
                val img = File(scanData.getFilePath(1))
                val thumb = File(scanData.getFilePath(2))
                try {
                    if (img.exists()) img.delete()
                    cryptoUtils.saveImageEncrypted(scanData.getFilePath(1), pair.first)

                    if (thumb.exists()) thumb.delete()
                    cryptoUtils.saveImageEncrypted(scanData.getFilePath(2), pair.second)

                } catch (e: Exception) {
                    subscriber.onError(e)
                } finally {
                    // Releasing in finally frees the native memory whether or not the writes
                    // succeeded, so the caller must not use the pair afterwards.
                    pair.first.release()
                    pair.second.release()
                }
                subscriber.onSuccess(Pair(docData, scanData))
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Uses the cached sourceMat when present. Otherwise it reads the enhanced crop (slot 4) when
     * filterCleanCrop is one, or the plain crop (slot 3) when it is not.
     */
    fun loadScanMat(scanData: Page): Single<Bitmap> {
        val matSingle = scanData.sourceMat?.let { Single.just(it) }
            ?: readMatAsync(if (scanData.filterCleanCrop.isOne()) scanData.getFilePath(4)
            else scanData.getFilePath(3))

        // Reading happens on the reader's thread, filtering on the computation scheduler, and the
        // bitmap is delivered on the main thread.
        return matSingle
            .observeOn(Schedulers.computation())
            .flatMap { mat -> filterScan(scanData, mat) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads the slot 2 thumbnail without touching sourceMat or filteredMat, so it does not disturb
     * a page being edited.
     */
    fun loadThumbnail(scanData: Page): Single<Bitmap> {
        return readMatAsync(scanData.getFilePath(2))
            .observeOn(Schedulers.computation())
            .flatMap { mat ->
                Single.create<Bitmap> { emitter ->
                    if (scanData.getFilterType() == 1) {
                        // Only filter type 1 gets the BGR to RGB swap here; other types are passed
                        // to toBitmap as stored. The converted copy is released once the bitmap
                        // exists.
                        val convertedMat = Mat.zeros(mat.size(), mat.type())
                        Imgproc.cvtColor(mat, convertedMat, Imgproc.COLOR_BGR2RGB)
                        emitter.onSuccess(convertedMat.toBitmap())
                        convertedMat.release()
                    } else {
                        emitter.onSuccess(mat.toBitmap())
                    }
                    mat.release()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Throws NullPointerException when filteredMat is null, so filterScan must have run first.
     * Images are saved only when both width() and height() are positive.
     */
    private fun scanMatToBitmap(scanData: Page, bitmap: Bitmap): Mat {
        // The bitmap argument is not read; the work runs on the filteredMat that filterScan stored
        // on the page.
        if (scanData.filteredMat != null) {
            Timber.d("SAVING FINAL ON THREAD: ${Thread.currentThread().name}")
            // A zero width or height would make the thumbnail size in saveScanImages divide by
            // zero rows, so empty mats are not saved.
            if (scanData.filteredMat!!.width() > 0 && scanData.filteredMat!!.height() > 0) {
                saveScanImages(scanData.filteredMat!!, scanData)
            }
        }
        return scanData.filteredMat!!
    }

    /**
     * The document is saved first so that its returned docId can be set on the page before the
     * page is saved. The result pairs the two saved records.
     */
    private fun saveDocAndScan(pair: Pair<DocData, Page>): Single<Pair<DocData, Page>> {
            return docsDatabase.save(pair.first)
                    .flatMap { savedDocData ->
                        pair.second.docId = savedDocData.docId

                        scansDatabase.saveScan(pair.second)
                                .flatMap { savedScanData ->
                                    Single.just(Pair(savedDocData, savedScanData))
                                }
                    }
    }

    /**
     * Decodes the encoded camera bytes on the computation scheduler. It emits a pair that
     * saveImagesAsync must release.
     */
    private fun resizeImageAsync(bs: ByteArray): Single<Pair<Mat, Mat>> {
            return Single.create<Pair<Mat, Mat>> { subscriber ->
                try {
                    Timber.d("Resizing on thread ${Thread.currentThread().name}")
                    Timber.d("Runtime.getRuntime ().totalMemory() = ${Runtime.getRuntime ().totalMemory()}")


                    // imdecode takes its encoded input as a Mat, so the byte array is wrapped as a
                    // single row of bs.size 8-bit values.
                    val matImage = Mat(1, bs.size, CvType.CV_8UC1)
                    matImage.put(0, 0, bs)
                    val mat = Imgcodecs.imdecode(matImage, Imgcodecs.IMREAD_COLOR)
                    matImage.release()

                    // temp is sized like mat, but transpose gives it the swapped size. A 4000x3000
                    // decode becomes 3000 columns by 4000 rows.
                    val temp = Mat.zeros(mat.size(), mat.type())

                    // In OpenCV, transpose followed by flip code 1 turns the image a quarter turn
                    // clockwise, and flip code 0 turns it counter-clockwise. The device check
                    // picks which one applies.
                    Core.transpose(mat, temp)
                    Core.flip(temp, temp, if (Build.MODEL != "Nexus 5X") 1 else 0)


                    Timber.d("Runtime.getRuntime ().totalMemory() = ${Runtime.getRuntime ().totalMemory()}")

                    Timber.d("matImage.size().width = ${mat.size().width}")


                    //Converting image to small size.
                    val resizedBitmap = Mat.zeros(2048, temp.cols() * 2048 / temp.rows(), temp.type())
                    // The second size is computed as a product before the division, so for cols() =
                    // 3000 and rows() = 4000 it is 3000 * 2048 / 4000 = 1536.
                    Imgproc.resize(temp, resizedBitmap, resizedBitmap.size())

                    // Same proportional sizing with 150 rows. For 3000 columns and 4000 rows it
                    // gives 3000 * 150 / 4000 = 112 columns, because integer division drops the
                    // fraction.
                    val smallCopy = Mat.zeros(150, temp.cols() * 150 / temp.rows(), temp.type())
                    Imgproc.resize(temp, smallCopy, smallCopy.size())

                    val thumbnail = Mat.zeros(smallCopy.size(), smallCopy.type())
                    // The stored thumbnail is single-channel grey. saveScanImages later replaces
                    // it with a thumbnail made from the filtered image.
                    Imgproc.cvtColor(smallCopy, thumbnail, Imgproc.COLOR_BGR2GRAY)

                    // Only the intermediate mats are released here; the two emitted mats pass to
                    // the subscriber. If rows() were 0, the division throws and the catch sends it
                    // to onError.
                    subscriber.onSuccess(Pair(resizedBitmap, thumbnail))
                    smallCopy.release()
                    temp.release()
                    mat.release()

                } catch (e: Throwable) {
                    e.printStackTrace()
                    subscriber.onError(e)
                }
            }.subscribeOn(Schedulers.computation())
    }

    /**
     * Rectifies the image to the given corners, then enhances the result. Both mats are emitted,
     * and saveCroppedImages writes them to slots 3 and 4.
     */
    private fun cropMat(mat: Mat,
                        crop: CornerSet,
                        subscriber: SingleEmitter<Pair<Mat, Mat>>) {

        Timber.d("CROPPING ON THREAD: ${Thread.currentThread().name}")
        val croppedMat = edgeDetectUtil.rectify(mat, crop)
        val filteredMat = AutoEnhancer().enhance(croppedMat)
        subscriber.onSuccess(Pair(croppedMat, filteredMat))
    }

    /**
     * Slot 3 gets the rectified crop and slot 4 the enhanced copy; loadScanMat and loadEditedImage
     * later choose between them by filterCleanCrop.
     */
    private fun saveCroppedImages(scanData: Page,
                                  croppedMat: Mat,
                                  filteredMat: Mat,
                                  subscriber: SingleEmitter<Page>) {

        Timber.d("SAVING CROP ON THREAD: ${Thread.currentThread().name}")
        val cropFile = File(scanData.getFilePath(3))
        val filterFile = File(scanData.getFilePath(4))

        try {
            if (cropFile.exists()) cropFile.delete()
            if (filterFile.exists()) filterFile.delete()


            cryptoUtils.saveImageEncrypted(scanData.getFilePath(3), croppedMat)
            cryptoUtils.saveImageEncrypted(scanData.getFilePath(4), filteredMat)
            subscriber.onSuccess(scanData)
        } catch (e: Exception) {
            e.printStackTrace()
            subscriber.onError(e)
        }
    }

    /**
     * The first mat seen becomes the page's sourceMat, so later filter changes start again from
     * the same unfiltered source and never from an earlier result.
     */
    private fun filterScan(scanData: Page, mat: Mat): Single<Bitmap> {
        if (scanData.sourceMat == null) {
            scanData.sourceMat = mat
        }

        // No scheduler is set inside, so the work runs wherever the subscription runs; loadScanMat
        // puts it on the computation scheduler.
        return Single.create<Bitmap> { subscriber ->
            try {
                Timber.d("FILTERING ON THREAD: ${Thread.currentThread().name}")
                // The filter factor and type come from the page, so changing either and calling
                // loadScanMat again gives a new result from the same source.
                val filteredMat = documentFilter.applyFilter(scanData.getFilterFactor().toDouble(), scanData.getFilterType(), mat)
                val bitmap = filteredMat.toBitmap()
                // The old filteredMat is released before it is replaced, so the page keeps only
                // one filtered mat in native memory at a time.
                scanData.filteredMat?.release()
                scanData.filteredMat = filteredMat
                subscriber.onSuccess(bitmap)
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
    }

    /**
     * Writes the final filtered image to slot 5 and a 150-row thumbnail to slot 2, then saves the
     * page record.
     */
    private fun saveScanImages(scanMat: Mat, scanData: Page) {
        val file = File(scanData.getFilePath(5))
        // When channels() is 3 the conversion runs in place, so the caller's filteredMat is changed as
        // well.
        if (scanMat.channels() == 3) {
            Imgproc.cvtColor(scanMat, scanMat, Imgproc.COLOR_BGR2RGB)
        }

        //Converting filtered image to smaller dimensions.
        val thumb = Mat.zeros(150, scanMat.cols() * 150 / scanMat.rows(), scanMat.type())
        Imgproc.resize(scanMat, thumb, thumb.size())

        val thumbFile = File(scanData.getFilePath(2))
        try {
            if (file.exists()) file.delete()
            cryptoUtils.saveImageEncrypted(scanData.getFilePath(5), scanMat)

            if (thumbFile.exists()) thumbFile.delete()
            cryptoUtils.saveImageEncrypted(scanData.getFilePath(2), thumb)

        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrowing inside the map in loadScanBitmap turns a write failure into an error of
            // that Single; the database save below is then skipped.
            throw e
        } finally {
            thumb.release()
        }
        // The page is saved only when both images were written. A failed save is only logged.
        scansDatabase.saveScan(scanData).subscribe({}, { logUtils.logError(it) })

    }

    /**
     * Error path of processScan: the page counts as finished, so awaitIdle can still complete
     * after a failure.
     */
    private fun onScanError(scanData: Page, e: Throwable) {
        processScanFinished(scanData)
        Timber.e(e)
    }

    /** Reports a crop that was started without the scan it should crop. */
    fun handleMissingScanData() {
        logUtils.logError(IllegalStateException("Crop started without scan data"))
    }

    /**
     * Success path of processScan; the mat is not used, and the page is only marked as finished.
     */
    private fun onMatProcessed(scanData: Page, mat: Mat) {
        processScanFinished(scanData)
    }

    /**
     * Uses the same lock as processScan, so removing an entry and emitting idle cannot interleave
     * with registering new work.
     */
    @Synchronized
    private fun processScanFinished(scanData: Page) {
        scanDisposables.remove(scanData.id)
        if (scanDisposables.isEmpty()) {
            idleSubject.onNext(true)
        }
    }

    /**
     * Returns true only when the file existed and was deleted; a missing file or an exception both
     * give false.
     */
    private fun deleteFile(s: String) = try {
        val f = File(s)
        f.exists() && f.delete()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * Starts the deletion and returns at once; errors are dropped through onErrorComplete, so the
     * caller never learns whether it worked.
     */
    private fun deleteDocument(docData: DocData) {
        deleteDocData(docData).onErrorComplete().subscribe()
    }

    // Loads the stored image, rotates it and writes it back in place
    private fun loadMat(s: String?): Mat? =
        s?.let { file ->
            if (s.isEmpty()) null else {
                // Each call turns the stored file a further 90 degrees clockwise, so calling
                // rotateScan repeatedly adds a quarter turn each time.
                cryptoUtils.loadImage(file).also { mat ->
                    Core.rotate(mat, mat, Core.ROTATE_90_CLOCKWISE)
                    saveMatToFile(mat, file)
                }
            }
        }

    /**
     * ----------------------------Queries-----------------------------------------------------------
     */

    /* -----------------------------------------------------------------------------------------------
                                                  READ
       -----------------------------------------------------------------------------------------------*/
    /**
     * Imported documents that wait for the borrower dashboard's multi-document upload
     * (ValvoRioActivity adds them before it opens the dashboard on their folder).
     */
    val pendingDocuments = mutableListOf<DocData>()

    /**
     * Only appends to the list; nothing in this class reads or clears it, and a document added
     * twice is listed twice.
     */
    fun addPendingDocument(doc: DocData) {
        pendingDocuments.add(doc)
    }

    /**
     * The read queries pass straight through to the repositories without adding any scheduler.
     */
    fun getAllDocuments(): Single<List<DocData>> = docsDatabase.listAll()

    fun getDocumentByGuid(guid: String): Single<List<DocData>> = docsDatabase.listByLoanId(guid)

    fun getDocumentWithScans(guid: String): Single<List<DocData>> = docsDatabase.listUnsentByAssignment(guid)

    /**
     * Despite the parameter name, this returns every page stored under the document id.
     */
    fun getScanById(docId: Long): Single<List<Page>> = scansDatabase.loadScansByDocId(docId)

    /**
     * Loads the single page stored under the id passed in.
     */
    fun getScansForDoc(scanId: Long): Single<Page> = scansDatabase.loadScan(scanId)

    fun getScansByGuid(guid: String): Single<List<DocData>> = docsDatabase.listByAppGuid(guid)

    /**
     * Either id may be null; how null is matched is left to the document repository.
     */
    fun findDocumentsByName(loanApplicationGuid: String?, loanGuid: String?): Single<List<DocData>> =
        docsDatabase.listUnsent(loanApplicationGuid, loanGuid)

    /* -----------------------------------------------------------------------------------------------
                                                   UPDATE
       -----------------------------------------------------------------------------------------------*/

    fun renameDocument(guid: String, loanAppGuid: String?, loanGuid: String?): Single<List<DocData>> =
        docsDatabase.listUnsentByFolder(guid, loanAppGuid, loanGuid)

    /**
     * Save on the document repository, returning the stored record. importDocumentFromUri uses it
     * after the file has been copied.
     */
    fun upsertDocData(docData: DocData): Single<DocData> {
            return docsDatabase.save(docData)
    }

    /* -----------------------------------------------------------------------------------------------
                                                  DELETE
       -----------------------------------------------------------------------------------------------*/

    fun clearDatabases() {
        // Calls the document store first and then the page store; neither result is waited on or
        // checked here.
        docsDatabase.clearAll()
        scansDatabase.deleteAll()
    }

    fun deleteDocData(docData: DocData): Completable = docsDatabase.deleteDoc(docData)

    fun deleteScanData(scanData: Page): Completable = scansDatabase.deleteScan(scanData)

    /**
     * -----------------------------------------------------------------------------------------------
     * ----------------------------Scan and Document Data Management-----------------------------------
     * -------------------------------------------------------------------------------------------------
     */

    fun getDocsDir(): String = docsDir

    /**
     * Loads the stored crop (slot 3) and enhanced copy (slot 4); each load also rotates and
     * rewrites its file. It keeps the one chosen by filterCleanCrop as the new sourceMat and
     * releases the other.
     */
    private fun loadEditedImage(scanData: Page, subscriber: SingleEmitter<Mat>) {
        val croppedMat = loadMat(scanData.getFilePath(3))
        val filteredMat = loadMat(scanData.getFilePath(4))

        // The previous source is released before being replaced, so the page never holds two
        // source mats.
        scanData.sourceMat?.release()

        if (scanData.filterCleanCrop.isOne()) {
            scanData.sourceMat = filteredMat
            croppedMat?.release()
        } else {
            scanData.sourceMat = croppedMat
            filteredMat?.release()
        }

        // Converts the new source in place to RGB channel order before it is filtered.
        Imgproc.cvtColor(scanData.sourceMat, scanData.sourceMat, Imgproc.COLOR_BGR2RGB)

        scanData.sourceMat?.let {
            subscriber.onSuccess(it)
        } ?: subscriber.onError(Throwable("mat cannot be null"))

    }

    /**
     * After loadEditedImage sets the rotated sourceMat, loadScanBitmap filters that cached mat and
     * writes the final images. The filtered mat is then turned into a bitmap on the computation
     * scheduler and delivered on the main thread.
     */
    fun rotateScan(scanData: Page): Single<Bitmap> {
        return Single.create<Mat> { subscriber -> loadEditedImage(scanData, subscriber) }
                .flatMap { loadScanBitmap(scanData) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap { mat -> mat.toBitmapSingle() }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The detector runs before the in-place RGB conversion, so it sees the image in the channel
     * order it was stored in.
     */
    private fun detectOutline(mat: Mat, subscriber: SingleEmitter<DetectionResult>) {
        try {
            Timber.d("DETECTING OUTLINE ON THREAD:${Thread.currentThread().name}")

            val result = DetectionResult()

            val outline = documentDetector.scan(mat, true)
            result.detected = outline != null
            if (outline != null) {
                val crop =  CornerSet()
                // Detected corners are reordered to start at the top-left, matching the clockwise
                // order of defaultCropPoints.
                crop.corners = outline.reorderFromTopLeft().corners.toTypedArray()
                result.crop = crop
            } else {
                result.crop = this.defaultCropPoints(mat)
            }

            Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGR2RGB)
            result.bitmap = mat.toBitmap()
            subscriber.onSuccess(result)
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }

    fun defaultCropPoints(mat: Mat): CornerSet {
        val crop = CornerSet()
        // Corners sit at 10% and 90% of width() and height(), in the order (10%,10%), (90%,10%), (90%,90%),
        // (10%,90%). For width() = 1000 and height() = 800 this gives (100,80), (900,80), (900,720),
        // (100,720).
        crop.corners = arrayOf(
            Point((0.1 * mat.width()), (0.1 * mat.height())),
            Point((0.9 * mat.width()), (0.1 * mat.height())),
            Point((0.9 * mat.width()), (0.9 * mat.height())),
            Point((0.1 * mat.width()), (0.9 * mat.height()))
        )
        return crop
    }

    /* -----------------------------------------------------------------------------------------------
                                    Interactions with external Utils
       -----------------------------------------------------------------------------------------------*/

    fun loadScanBitmap(scanData: Page): Single<Mat> =
        loadScanMat(scanData)
            .observeOn(Schedulers.io())
            .map { bitmap -> scanMatToBitmap(scanData, bitmap) }

    /**
     * Reads and decrypts one stored image. An empty result is reported as an error, so no empty
     * mat goes down the chain.
     */
    fun readMatAsync(filepath: String): Single<Mat> = RxSchedulers.createSingle { subscriber: SingleEmitter<Mat> ->
        Timber.d("GETTING MAT ON THREAD: ${Thread.currentThread().name}")
        val mat = cryptoUtils.loadImage(filepath)
        // Treated as unreadable only when both width() and height() are 0.
        if (mat.width() == 0 && mat.height() == 0) subscriber.onError(Throwable("Could not read file."))
        else subscriber.onSuccess(mat)
    }

    /**
     * Wraps detectOutline so it can be chained after readMatAsync.
     */
    private fun detectOutlineSingle(mat: Mat): Single<DetectionResult> =
        Single.create { subscriber -> detectOutline(mat, subscriber) }

    /**
     * Wraps cropMat so the rectify and enhance steps run on the scheduler set just before it in
     * cropScan.
     */
    private fun cropMatSingle(crop: CornerSet, mat: Mat): Single<Pair<Mat, Mat>> {
        return Single.create { subscriber -> cropMat(mat, crop, subscriber) }
    }

    /**
     * Splits the pair from cropMatSingle so saveCroppedImages writes the rectified mat to slot 3
     * and the enhanced mat to slot 4.
     */
    private fun saveCroppedMats(scanData: Page,
                                croppedMats: Pair<Mat, Mat>
    ): Single<Page> {
        val croppedMat = croppedMats.first
        val filteredMat = croppedMats.second
        return Single.create { emitter -> saveCroppedImages(scanData, croppedMat, filteredMat, emitter) }
    }

    /**
     * After the files are written, the page record is saved again; cropScan emits the saved page.
     */
    private fun saveCroppedScan(savedScan: Page): Single<Page> = scansDatabase.saveScan(savedScan)

    /**
     * Resolves a display name for the picked file. A file URI uses its last path segment. A
     * content URI uses the title column and then the display name. Other schemes, or a lookup that
     * finds nothing, fall back to the default PDF name resource.
     */
    private fun resolveFileName(uri: Uri, context: Context, subscriber: SingleEmitter<String>) {
        var result: String? = null
        try {
            val scheme = uri.scheme
            if (scheme == "file") {
                result = uri.lastPathSegment
            } else if (scheme == "content") {
                val cursor: Cursor? = application.contentResolver.query(
                        uri, arrayOf(
                        "title",
                        OpenableColumns.DISPLAY_NAME
                ), null, null, null
                )
                // An empty cursor leaves result null, so the default name is used below.
                if (cursor != null && cursor.count != 0) {
                    cursor.moveToFirst()

                    result = getColumnString("title", cursor)
                    if (result.isNullOrEmpty()) {
                        result = getColumnString(OpenableColumns.DISPLAY_NAME, cursor)
                    }
                }
                cursor?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (result == null) {
            result = context.getString(R.string.pdf_default_name)
        }

        // A name ending in ".pdf" is accepted whatever its MIME type, and the suffix is removed:
        // "report.pdf" becomes "report".
        if (result.endsWith(".pdf")) {
            subscriber.onSuccess(result.substring(0, result.length - 4))
        } else {
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
                    context.contentResolver.getType(uri)
            )

            // Check file type for pdf, jpg, png
            if (extension != null && (extension == "pdf" || extension == "png" || extension == "jpg" || extension == "jpeg")) {
                if (!result.endsWith(extension)) {
                    subscriber.onSuccess("$result.$extension")
                } else {
                    subscriber.onSuccess(result)
                }
            } else {
                // Throw error for files that are
                // not pdf, png, jpeg
                subscriber.onError(NotAPdfException())
            }
        }
    }

    /* -----------------------------------------------------------------------------------------------
                                     Combinations
       -----------------------------------------------------------------------------------------------*/

    private fun getOutputPath(docData: DocData): String =
            if (docData.hasExternalPath()) docData.externalPath ?: "" else "${docsDir}/${docData.name}.pdf"

    /**
     * idleSubject replays its latest value. If nothing is in flight it already holds true, and the
     * emitter completes at once; otherwise it completes on the next true.
     */
    private fun waitForIdle(comp: CompletableEmitter) {
        idleSubject.filter { it }.take(1L).subscribe { comp.onComplete() }
    }

    /**
     * Completes once no processScan work is left; callers can use it to wait for images to finish
     * writing.
     */
    fun awaitIdle(): Completable = RxSchedulers.completableFromEmitter { comp: CompletableEmitter -> waitForIdle(comp) }

    /**
     * Marks the class busy and registers the new work under the page id. processScanFinished later
     * removes it and emits idle when the map empties.
     */
    @Synchronized
    fun processScan(scanData: Page) {
        idleSubject.onNext(false)

        // Earlier work for the same page is disposed, so only the latest request writes its files;
        // a missing entry makes the safe call a no-op.
        if (scanDisposables[scanData.id]?.isDisposed != true) {
            scanDisposables[scanData.id]?.dispose()
        }

        // subscribeOn moves the chain off the calling thread. Since both methods share this lock,
        // a finishing callback waits until this entry is stored.
        scanDisposables[scanData.id] = loadScanBitmap(scanData)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { mat ->
                            onMatProcessed(scanData, mat)
                        },
                        { error ->
                            onScanError(scanData, error)
                        }
                )
    }

    /* -----------------------------------------------------------------------------------------------
                                                    Main Functions
       -----------------------------------------------------------------------------------------------*/

    fun cropScan(scanData: Page, crop: CornerSet): Single<Page> {
        // Reads the full-size slot 1 image, crops and enhances on the computation scheduler,
        // writes and saves on io, and delivers the saved page on the main thread.
        return readMatAsync(scanData.getFilePath(1))
                .observeOn(Schedulers.computation())
                .flatMap { mat -> cropMatSingle(crop, mat) }
                .observeOn(Schedulers.io())
                .flatMap { croppedMats -> saveCroppedMats(scanData, croppedMats) }
                .flatMap { savedScan -> saveCroppedScan(savedScan) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Resize on computation, write files on io, then save the document and page records; the saved
     * pair is delivered on the main thread.
     */
    fun encodeScan(scanData: Page, docData: DocData, img: ByteArray): Single<Pair<DocData, Page>> {
        return resizeImageAsync(img)
                .flatMap { pair -> saveImagesAsync(scanData, docData, pair) }
                .flatMap { pair -> saveDocAndScan(pair) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /* -----------------------------------------------------------------------------------------------
                                              Outline detection
       -----------------------------------------------------------------------------------------------*/

    fun detectOutlineForPath(filePath: String): Single<DetectionResult> {
        // Reads the stored image and runs detection on the computation scheduler. The result
        // always has a crop, even when no outline is found.
        return readMatAsync(filePath)
                .observeOn(Schedulers.computation())
                .flatMap { mat -> detectOutlineSingle(mat) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /* -----------------------------------------------------------------------------------------------
                                              Save and Cleanup
       -----------------------------------------------------------------------------------------------*/

    private fun deleteTempFiles() {
        // Only files directly inside docsDir are checked, and only .jpg, .pdf and .jpeg names are
        // removed. A missing folder gives an empty list.
        val list = File(docsDir).listFiles() ?: arrayOf()
        list.forEach { file ->
            if (file.name.endsWith(".jpg")
                || file.name.endsWith(".pdf")
                || file.name.endsWith(".jpeg")) {
                file.delete()
            }
        }
    }

    /**
     * Removes the "_post", "_temp" and "_encoded" files next to the document's output path, then
     * the temp files in docsDir.
     */
    fun cleanupDocument(docData: DocData, flush: Boolean = false) {
        try {
            val outputPath = getOutputPath(docData)
            deleteFile("${outputPath}_post")
            deleteFile("${outputPath}_temp")
            deleteFile("${outputPath}_encoded")

            // When flush is false and the document has no id, its record is deleted as well. Any
            // exception is only printed.
            if (!flush && !docData.hasDocId()) {
                deleteDocument(docData)
            }
            deleteTempFiles()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* -----------------------------------------------------------------------------------------------
                                                    Document Importing
       -----------------------------------------------------------------------------------------------*/

    fun isDocumentScannerSupported(): Boolean {
        // True on API level 33 and up, or on API level 30 and up when the R extension level is at
        // least 2.
        val sdkInt = Build.VERSION.SDK_INT
        return sdkInt >= Build.VERSION_CODES.TIRAMISU ||
                (sdkInt >= Build.VERSION_CODES.R &&
                        SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)
    }

    fun createPdfPickerIntent(): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/pdf"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        // Offers PDF files through a chooser; the chooser title comes from a string resource.
        return Intent.createChooser(intent, application.getString(R.string.intent_title_import_pdf))
    }

    fun createImagePickerIntent(): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
        }
       return Intent.createChooser(intent, "Select Image")
    }

    /** A picker of the files that can be imported (PDF, PNG and JPEG), as importFromIntent reads them. */
    fun createFilePickerIntent(): Intent {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/pdf", "image/png", "image/jpeg"))
        }
        return Intent.createChooser(intent, "Select File")
    }

    /**
     * A cancelled pick, or a result with no URI, fails with NotAPdfException before any file is
     * read.
     */
    fun importFromUri(context: Context, uri: Uri?, resultCode: Int, docData: DocData): Single<DocData> {
        return when {
            resultCode != Activity.RESULT_OK || uri == null -> Single.error(NotAPdfException())
            else -> importDocumentFromUri(context, uri, docData)
        }
    }

    fun importFromIntent(context: Context, data: Intent, resultCode: Int, docData: DocData): Single<DocData> {
        return importFromUri(context, data.data, resultCode, docData)
    }

    /**
     * Resolves the name, copies and checks the file, then saves the updated document; each step
     * runs only after the one before succeeds.
     */
    fun importDocumentFromUri(context: Context, uri: Uri, docData: DocData = DocData()): Single<DocData> {
        return getFileName(context, uri)
                .flatMap { name -> importPdfFile(docData, name, this, context, uri) }
                .flatMap { updatedData -> upsertDocData(updatedData) }
    }

    /**
     * Raised when a pick was cancelled or its type is not pdf, png, jpg or jpeg.
     */
    inner class NotAPdfException : IllegalArgumentException()

    /**
     * Adapts resolveFileName, which reports through an emitter, into a Single.
     */
    private fun getFileName(context: Context, uri: Uri): Single<String> = RxSchedulers.createSingle { subscriber: SingleEmitter<String> ->
        resolveFileName(uri, context, subscriber)
    }

    /**
     * A blank document name is replaced by the resolved one. The file is stored in docsDir under a
     * name built from the document and the extension of the URI's MIME type.
     */
    private fun importPdfFile(docData: DocData, name: String, utils: ScannerUtils, context: Context, uri: Uri): Single<DocData> {
        return RxSchedulers.createSingle { subscriber: SingleEmitter<DocData> ->
            if (docData.name.isBlank()) {
                docData.name = name
            }

            val folder = File(utils.docsDir)
            if (!folder.exists()) folder.mkdirs()

            val newPath = docData.buildFileName(MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)))
            val file = File(utils.docsDir, newPath)

            try {
                // A null stream copies nothing, so the file stays empty and fails the size check
                // below.
                val stream = utils.application.contentResolver.openInputStream(uri)
                if (stream != null) {
                    stream.source().use { source ->
                        FileOutputStream(file).sink().buffer().use { sink ->
                            sink.writeAll(source)
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                utils.logUtils.logError(e)
                subscriber.onError(e)
            }

            // Files shorter than 8 bytes are deleted and rejected, so the search below only runs
            // on files with content.
            if (file.length() < 8) {
                file.delete()
                subscriber.onError(IllegalStateException("Cannot determine encryption status of PDF"))
            } else {
                // Encrypted PDFs contain an "/Encrypt" token; only files where it is not found are accepted
                val index = FileSearcher().search(file, "/Encrypt".toByteArray())
                // Only a result of exactly -1 counts as no token found. A null result is rejected
                // like a match, and the file is deleted in both cases.
                if (index == null || index != -1L) {
                    file.delete()
                    subscriber.onError(SecurityException("PDF is encrypted or password-protected"))
                } else {
                    // The document records the copied file's path before its contents are passed
                    // to encryptStreamToFile.
                    docData.externalPath = file.path

                    val fileInputStream = FileInputStream(file)
                    utils.cryptoUtils.encryptStreamToFile(fileInputStream, file.path)
                    file.delete()

                    subscriber.onSuccess(docData)
                }
            }
        }
    }

    /**
     * getColumnIndex gives -1 when the column is absent, so a missing column yields null rather
     * than an exception.
     */
    private fun getColumnString(column: String, cursor: Cursor): String? =
                cursor.getColumnIndex(column).let { idx ->
                    if (idx >= 0) cursor.getString(idx)
                    else null
                }

}
