/*
 * Models one scanned page of a document: its ids, position, image folder, the timestamp used in
 * file names, filter settings, and optional OpenCV mats held in memory. A page can be built from a
 * Bundle or a database Cursor and written back to ContentValues or Intent extras under the same
 * keys. Missing values default to -1 for ids, 1 for page number and filter type, and 50 for filter
 * factor. The setters clamp or normalize values, so loaded pages stay in range. next() starts the
 * following page of the same document, and deleteFiles removes every image file whose name is
 * derived from the timestamp.
 */
package app.documents

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import org.opencv.core.Mat
import java.io.File

/**
 * Class to represent a page.
 */
class Page : BaseModel {
    // Columns
    var id: Long = -1

    /**
     * Set through setFilterType, which maps unknown types to 1.
     */
    private var filterType = 1
    /**
     * Kept in 0..100 by setFilterFactor.
     */
    private var filterFactor = 50
    var filterCleanCrop = 1

    private var timestamp =
        defaultTimestamp() // Part of the picture's file name.
    var docId: Long = -1
    var pageNum = 1L
        set(value) {
            // Page numbers are 1-based, so 0 or a negative value becomes 1.
            field = if (value < 1) 1 else value
        }
    var totalPages = 1
    var fileDir = ""
    var sourceMat: Mat? = null
    var filteredMat: Mat? = null

    constructor() {}
    constructor(source: Bundle) : this() {
        id = source.getLong("_id", -1)
        pageNum = source.getLong("page_num", 1)
        totalPages = source.getInt("totalPages", 1)
        docId = source.getLong("doc_id", -1)
        // A missing key yields "", which setTimestamp replaces with defaultTimestamp().
        setTimestamp(source.getString("timestamp", ""))
        fileDir = source.getString(
            "file_dir", ""
        )
        // Going through the setters clamps the factor and normalizes the type, so out-of-range
        // saved values are corrected on load.
        setFilterFactor(
            source.getInt(
                "filter_factor",
                50
            )
        )
        setFilterType(
            source.getInt(
                "filter_type",
                1
            )
        )
        filterCleanCrop = source.getInt(
            "filter_clean_crop",
            1
        )

    }

    constructor(cursor: Cursor) : this() {
        id =
            getLongOr(cursor, "_id", -1)
        pageNum = getLongOr(
            cursor,
            "page_num", 1
        )
        // Not read from a column: it equals the number of rows the cursor holds.
        totalPages = cursor.count
        docId =
            getLongOr(cursor, "doc_id", -1)
        setTimestamp(
            getStringOr(
                cursor,
                "timestamp", ""
            )
        )
        fileDir = getStringOr(
            cursor,
            "file_dir", ""
        )
        setFilterFactor(
            getIntOr(
                cursor,
                "filter_factor",
                50
            )
        )
        setFilterType(
            getIntOr(
                cursor,
                "filter_type",
                1
            )
        )
        filterCleanCrop = getIntOr(
            cursor,
            "filter_clean_crop",
            1
        )
    }

    /**
     * Deletes the file at the given path from disk, if it exists.
     */
    private fun deleteFile(filePath: String?): Boolean {
        try {
            // Returns true only when a non-empty path named an existing file that was then
            // deleted; any exception is printed and yields false.
            if (filePath != null && filePath.isNotEmpty()) {
                val file =
                    File(filePath)
                if (file.exists() && file.delete()) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun toContentValues(): ContentValues {
        val content = ContentValues()
        // A page without an id (-1) leaves _id out of the values.
        if (hasId()) {
            content.put(
                "_id",
                id
            )
        }
        // totalPages is not written; the Cursor constructor recomputes it from the row count.
        content.put(
            "doc_id",
            docId
        )
        content.put(
            "page_num",
            pageNum
        )
        content.put(
            "timestamp",
            timestamp
        )
        content.put(
            "file_dir",
            fileDir
        )
        content.put(
            "filter_type", filterType
        )
        content.put(
            "filter_clean_crop",
            filterCleanCrop
        )
        content.put(
            "filter_factor",
            filterFactor
        )
        return content
    }

    /**
     * Builds the page after this one, with the same document, folder and filters, and with the
     * page number and total each raised by one; for example, page 3 of 3 gives page 4 of 4. id
     * stays -1 and timestamp comes from defaultTimestamp() rather than from this page.
     */
    operator fun next(): Page {
        val page = Page()
        page.pageNum = pageNum + 1
        page.totalPages = totalPages + 1
        page.docId = docId
        page.fileDir = fileDir
        page.setFilterType(getFilterType())
        page.filterCleanCrop = filterCleanCrop
        page.setFilterFactor(getFilterFactor())
        return page
    }

    fun setTimestamp(timestamp: String?) {
        this.timestamp = if (timestamp == null || timestamp.isEmpty()) defaultTimestamp() else timestamp
    }

    fun setFilterFactor(filterFactor: Int): Boolean {
        // Negative input becomes 50 and anything above 100 becomes 100: -5 gives 50, 130 gives 100
        // and 70 stays 70. Returns whether the stored value changed.
        val filterFactor1 = if (filterFactor < 0) 50 else filterFactor
        val filterFactor2 = if (filterFactor1 > 100) 100 else filterFactor1
        if (filterFactor2 != this.filterFactor) {
            this.filterFactor = filterFactor2
            return true
        }
        return false
    }

    fun setFilterType(filterType: Int): Boolean {
        // Returns true when the argument differs from the current type; what gets stored is the
        // normalized form.
        if (filterType != this.filterType) {
            this.filterType = normalizeFilterType(filterType)
            return true
        }
        return false
    }

    /**
     * Deletes all image files of this page, including encrypted copies, and the held mats.
     */
    fun deleteFiles() {
        // Tries every file type's path plus its _enc copy; missing files are skipped without
        // error.
        for (fileType in FileType.FileTypeValues.all()) {
            val filePath =
                getFilePath(fileType)
            deleteFile(filePath)
            deleteFile(filePath + "_enc") // Encrypted.
        }
        sourceMat?.release()
        filteredMat?.release()
    }

    fun writeToIntent(i: Intent) {
        i.putExtra("_id", id)
        i.putExtra("doc_id", docId) // Identifies a doc.
        i.putExtra("page_num", pageNum)
        i.putExtra("totalPages", totalPages)
        i.putExtra("timestamp", timestamp)
        i.putExtra("file_dir", fileDir)
        i.putExtra("filter_type", getFilterType())
        i.putExtra("filter_clean_crop", filterCleanCrop)
        i.putExtra("filter_factor", getFilterFactor())
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses id alone, so any two pages with id -1 compare equal; hashCode follows the
        // same rule.
        return (other != null && other is Page && id == other.id)
    }

    fun getFilePath(fileType: Int): String {
        // Any file type outside 1..5 throws NotImplementedError.
        val type = when (fileType) {
            1 -> "IMG"
            2 -> "THUMB"
            3 -> "CROPPED"
            4 -> "CROPPED_CLEANED"
            5 -> "FINAL"
            else -> throw NotImplementedError(
                "Need to implement another FileType name."
            )
        }
        // Example: fileDir "/p", type 2 and timestamp T give "/p/THUMB_T.jpg".
        return fileDir + "/" + type + "_" + timestamp + ".jpg"
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun getFilterType(): Int {
        return filterType
    }

    fun hasId(): Boolean {
        return id != -1L
    }

    fun getFilterFactor(): Int {
        return filterFactor
    }

    companion object Factory {
        // Unknown filter types fall back to 1.
        private fun normalizeFilterType(type: Int) : Int {
            return FilterTypes.FilterTypeValues.all().find{ type == it} ?: 1
        }

        fun fromBundle(bundle : Bundle?) : Page?{
            // A null bundle yields null rather than a page full of defaults.
            return if (bundle == null) null else Page(bundle)
        }

    }
}
