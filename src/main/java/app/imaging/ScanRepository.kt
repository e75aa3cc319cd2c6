/*
 * Stores scanned pages in a SQLite table and exposes load, save and delete operations. Most of
 * them are wrapped as Rx Completable or Single through RxSchedulers, and deleteAll runs directly.
 * Each public method hands off to a private helper, which calls the inner ScanDatabase. Saving is
 * an upsert: a page is updated if its id already has a row and inserted otherwise, and on insert
 * the page gets its new id. Schema version 5 adds any missing columns to older tables on upgrade.
 */
package app.imaging

import android.app.Application
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.documents.Page
import app.loan3.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter

class ScanRepository(app: Application) {
    companion object {}

    /**
     * SQLiteOpenHelper opens the file only when readableDatabase or writableDatabase is first
     * used, not at construction.
     */
    private val database = ScanDatabase(app)

    fun deleteScan(scanData: Page): Completable {
        return RxSchedulers.completableFromAction { _deleteScan(scanData) }
    }

    /**
     * Unlike the other operations, this runs synchronously on the caller's thread.
     */
    fun deleteAll() {
        return database.clearAll()
    }

    fun deleteScansByDocId(docId: Long): Completable {
        return RxSchedulers.completableFromAction { _deleteScansByDocId(docId) }
    }

    fun loadScan(id: Long): Single<Page> {
        return RxSchedulers.createSingle { e: SingleEmitter<Page> -> _loadScan(id, e) }
    }

    fun loadScansByDocId(id: Long): Single<List<Page>> {
        return RxSchedulers.createSingle { e: SingleEmitter<List<Page>> -> _loadScansByDocId(id, e) }
    }

    fun saveScan(scanData: Page): Single<Page> {
        return RxSchedulers.createSingle { e: SingleEmitter<Page> -> _saveScan(scanData, e) }
    }

    private fun _deleteScan(scanData: Page) {
        database.deleteScan(scanData)
    }

    private fun _deleteScansByDocId(docId: Long) {
        database.deleteByDocId(docId)
    }

    private fun _loadScan(id: Long, result: SingleEmitter<Page>) {
        val scanFromDb = database.findScan(id)
        result.onSuccess(scanFromDb)
    }

    private fun _loadScansByDocId(docId: Long, result: SingleEmitter<List<Page>>) {
        val scanFromDb = database.findScansByDocId(docId)
        result.onSuccess(scanFromDb)
    }

    private fun _saveScan(scanData: Page, result: SingleEmitter<Page>) {
        val insertedScanData = database.upsertScan(scanData)
        result.onSuccess(insertedScanData)
    }

    private class ScanDatabase(app: Application) : SQLiteOpenHelper(app, DB_NAME, null, DB_VERSION) {
        fun upsertScan(scanData: Page): Page {
            // An insert runs both for a page without an id and for an id that has no row; in the
            // second case the stored page gets a new autoincrement id.
            return if (scanData.hasId() && hasScan(scanData.id)) {
                updateScan(scanData)
            } else {
                insertScan(scanData)
            }
        }

        fun hasScan(uuid: Long): Boolean {
            // The result is true only when the count is exactly one; any cursor error is treated
            // as absent.
            val c = readableDatabase.rawQuery("SELECT COUNT(*) FROM savedscans WHERE _id = ?", arrayOf(uuid.toString()))
            return c.use { c1 ->
                try {
                    c1.moveToFirst()
                    c1.getInt(0) == 1
                    // there should be only one...
                } catch (e: Exception) {
                    false
                }
            }
        }

        fun deleteScan(scanData: Page): Int {
            return writableDatabase.delete(TABLE_NAME, SCAN_ID_MATCHER, arrayOf(scanData.id.toString()))
        }

        fun clearAll() {
            writableDatabase.delete(TABLE_NAME, "", arrayOf())
            readableDatabase.delete(TABLE_NAME, "", arrayOf())
        }

        fun deleteByDocId(docId: Long): Int {
            return writableDatabase.delete(TABLE_NAME, DOCID_MATCHER, arrayOf(docId.toString()))
        }


        override fun onCreate(db: SQLiteDatabase?) {
            // doc_id and page_num are stored as text, so doc id lookups compare against the Long's
            // decimal string.
            val sql = "create table savedscans (_id integer primary key autoincrement, page_num text, file_dir text, doc_id text, filter_type integer, filter_clean_crop integer, filter_factor integer default 50, timestamp text);"
            db?.execSQL(sql)
        }

        /**
         * The current columns are read from a cursor over the table, and each missing one is
         * added; getColumnIndex returns -1 for an absent name, and index 0 is _id, so > 0 means
         * present.
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            if (db == null) return
            var hasUpscale = false
            var hasFilter = false
            var hasCleanup = false
            var hasFactor = false
            db.rawQuery("SELECT * FROM savedscans", null).use { cursor ->
                hasUpscale = cursor.getColumnIndex("file_dir") > 0
                hasFilter = cursor.getColumnIndex("filter_type") > 0
                hasFactor = cursor.getColumnIndex("filter_factor") > 0
                hasCleanup = cursor.getColumnIndex("filter_clean_crop") > 0
            }
            if (!hasUpscale) {
                db.execSQL("ALTER TABLE savedscans ADD COLUMN file_dir TEXT")
            }
            if (!hasFilter) {
                db.execSQL("ALTER TABLE savedscans ADD COLUMN filter_type INTEGER")
            }
            if (!hasCleanup) {
                // The DEFAULT clauses give existing rows 1 for clean crop and 50 for the factor,
                // the same factor default that onCreate sets.
                db.execSQL("ALTER TABLE savedscans ADD COLUMN filter_clean_crop INTEGER DEFAULT 1")
            }
            if (!hasFactor) {
                db.execSQL("ALTER TABLE savedscans ADD COLUMN filter_factor INTEGER DEFAULT 50")
            }

        }

        fun findScan(scanId: Long): Page {
            return readableDatabase.rawQuery("SELECT * FROM savedscans WHERE _id=?", arrayOf(scanId.toString())).use { c -> readScan(c) }
        }

        /**
         * Only the first row is read; the result of moveToFirst is not checked before the Page is
         * built.
         */
        fun readScan(c: Cursor): Page {
            c.moveToFirst()
            return Page(c)
        }

        fun findScansByDocId(scanId: Long): List<Page> {
            return readableDatabase.rawQuery("SELECT * FROM savedscans WHERE doc_id = ?", arrayOf(scanId.toString())).use { c -> readAllScans(c) }
        }

        fun insertScan(scanData: Page): Page {
            // SQLiteDatabase.insertOrThrow throws on failure, so the page's id is set only after a successful insert.
            scanData.id = writableDatabase.insertOrThrow(TABLE_NAME, null, scanData.toContentValues())
            return scanData
        }


        fun readAllScans(c: Cursor): List<Page> {
            val scans = java.util.ArrayList<Page>()
            // A new cursor starts before the first row, so moveToNext visits each row once; an
            // empty result gives an empty list.
            while (c.moveToNext()) {
                scans.add(Page(c))
            }
            return scans
        }


        fun updateScan(scanData: Page): Page {
            // The number of affected rows is ignored; the same object is returned unchanged.
            writableDatabase.update(TABLE_NAME, scanData.toContentValues(), SCAN_ID_MATCHER, arrayOf(scanData.id.toString()))
            return scanData
        }

        companion object {
            /**
             * Databases created under a lower version go through onUpgrade when they are first
             * opened.
             */
            private const val DB_VERSION = 5
            private const val DB_NAME = "saved_scans.db"
            private const val TABLE_NAME = "savedscans"
            private const val SCAN_ID_MATCHER = "_id=?"
            private const val DOCID_MATCHER = "doc_id=?"
        }
    }
}
