/*
 * Stores saved documents in a local SQLite table and hands them out through RxJava types. Each
 * public repository method wraps one call on the private SQLiteOpenHelper subclass. That helper
 * runs the SQL, turns cursor rows into Document objects, and creates or widens the table as the
 * schema version changes. Reads by id and saves share one single-threaded scheduler, so they run
 * in the order requested. Deleting a document chains several steps one after another: the row
 * delete, its encrypted file, its scans' files, and the scan records held by the ScanRepository.
 */
package app.imaging

import android.app.Application
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.documents.Document
import app.documents.Page
import app.loan3.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class SavedDocsRepository(app: Application, private val scansDatabase: ScanRepository) {

    companion object {}

    /**
     * SQLiteOpenHelper opens or creates the database only on the first readableDatabase or
     * writableDatabase access, so building the repository does no disk work.
     */
    private val dbHelper = SavedDocsHelper(app)

    fun listAll(): Single<List<Document>> = RxSchedulers.createSingle {
        it.onSuccess(dbHelper.listAll())
    }

    fun listByLoanId(guid: String): Single<List<Document>> = RxSchedulers.createSingle {
        it.onSuccess(dbHelper.listByLoanId(guid))
    }

    fun listByAppGuid(guid: String): Single<List<Document>> = RxSchedulers.createSingle {
        it.onSuccess(dbHelper.listByAppGuid(guid))
    }

    /**
     * Unsent means sent_timestamp is exactly the empty string; see the helper's listUnsent for how
     * the two ids pick the filter.
     */
    fun listUnsent(loanAppGuid: String?, loanGuid: String?): Single<List<Document>> = RxSchedulers.createSingle {
        it.onSuccess(dbHelper.listUnsent(loanAppGuid, loanGuid))
    }

    // A document's reads and saves run one after another, in the order asked: DocSendActivity saves the picked
    // folder as it resumes and reloads the document then, and a reload on another thread read the row unsaved
    fun findById(l: Long): Single<Document> = Single.fromCallable { dbHelper.findById(l) }
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.single())

    fun listUnsentByAssignment(guid: String): Single<List<Document>> = RxSchedulers.createSingle {
        it.onSuccess(dbHelper.listUnsentByAssignment(guid))
    }

    fun listUnsentByFolder(guid: String, loanAppGuid: String?, loanGuid: String?): Single<List<Document>> = RxSchedulers.createSingle {
        it.onSuccess(dbHelper.listUnsentByFolder(guid, loanAppGuid, loanGuid))
    }

    /**
     * Uses the same single-threaded scheduler as findById, so a save and a later reload of the
     * same document cannot overlap. The returned Document is the same object, with docId filled in
     * when a row was inserted.
     */
    fun save(docData: Document): Single<Document> = Single.fromCallable { dbHelper.save(docData) }
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.single())

    /**
     * Nothing is queued or deleted for a document that never got a row id. Nothing runs until the
     * Completable is subscribed, and then on the io scheduler.
     */
    fun deleteDoc(docData: Document): Completable {
        if (!docData.hasDocId()) {
            return Completable.complete()
        }

        // If the row delete throws, the Completable errors and the scan steps chained after it do
        // not run.
        return Completable.fromAction {
            // delete the doc row
            dbHelper.delete(docData)

            if (docData.hasExternalPath()) {
                try {
                    // Delete encrypted version only
                    val encFile = File("${docData.externalPath!!}_enc")
                    if (encFile.exists()) {
                        encFile.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.concatWith(
            scansDatabase.loadScansByDocId(docData.docId)
                    .flatMap { scans ->
                        // delete all the scan files for this doc
                        deleteScanFiles(scans)
                    }
                    .ignoreElement()
        ).concatWith(
            scansDatabase.deleteScansByDocId(docData.docId)
        ).concatWith(
            // delete the scan db record
            scansDatabase.deleteScansByDocId(docData.docId)
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Deletes the files as soon as flatMap calls it, and returns true whatever Page.deleteFiles
     * did. The caller drops the value with ignoreElement.
     */
    private fun deleteScanFiles(scans: List<Page>): Single<Boolean> {
        for (scan in scans) {
            scan.deleteFiles()
        }

        return Single.just(true)
    }

    /**
     * Runs synchronously on the caller's thread, unlike the Rx-wrapped methods above.
     */
    fun clearAll() {
        dbHelper.clearAll()
    }

    /**
     * The version number 10 drives onUpgrade: raising it makes every existing install run the
     * column checks below once.
     */
    private class SavedDocsHelper(app: Application) : SQLiteOpenHelper(app, "saved_docs.db", null, 10) {
        override fun onCreate(db: SQLiteDatabase?) {
            // Fresh installs get every column at once; onUpgrade must add any new column here too,
            // or older installs will lack it.
            db?.execSQL(
                "create table saveddocs (" +
                        "_id integer primary key autoincrement, " +
                        "name text, " +
                        "loan_id text, " +
                        "loan_app_guid text, " +
                        "contact_id text, " +
                        "contact_type text, " +
                        "description text, " +
                        "external_path text, " +
                        "timestamp text, " +
                        "sent_timestamp text, " +
                        "assignment_id text, " +
                        "loan_doc_folder_guid text, " +
                        "loan_doc_guid text, " +
                        "is_rejected integer, " +
                        "folder_name text" +
                ");"
            )
        }

        /**
         * Ignores oldVersion and newVersion and instead inspects the live table, so it works from
         * any earlier schema and can run again without adding a column twice.
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            if (db != null) {
                var hasLoanId = false
                var hasLoanAppGuid = false
                var hasExternalPath = false
                var hasSentTs = false
                var hasContactId = false
                var hasContactType = false
                var hasAssignmentId = false
                var hasDocFolderGuid = false
                var hasDocGuid = false
                var hasRejected = false
                var hasFolderName = false

                // The cursor's column names describe the table even when it has no rows.
                // getColumnIndex gives -1 for a missing name, which fails the check.
                db.rawQuery("SELECT * FROM saveddocs", null).use {
                    if (it != null) {
                        hasLoanId = it.getColumnIndex("loan_id") > 0
                        hasLoanAppGuid = it.getColumnIndex("loan_app_guid") > 0
                        hasExternalPath = it.getColumnIndex("external_path") > 0
                        hasSentTs = it.getColumnIndex("sent_timestamp") > 0
                        hasContactId = it.getColumnIndex("contact_id") > 0
                        hasContactType = it.getColumnIndex("contact_type") > 0
                        hasAssignmentId = it.getColumnIndex("assignment_id") > 0
                        hasDocFolderGuid = it.getColumnIndex("loan_doc_folder_guid") > 0
                        hasDocGuid = it.getColumnIndex("loan_doc_guid") > 0
                        hasRejected = it.getColumnIndex("is_rejected") > 0
                        hasFolderName = it.getColumnIndex("folder_name") > 0
                    }
                }

                if (!hasLoanId) {
                    db.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_id TEXT")
                }

                if (!hasLoanAppGuid) {
                    db.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_app_guid TEXT")
                }

                if (!hasExternalPath) {
                    db.execSQL("ALTER TABLE saveddocs ADD COLUMN external_path TEXT")
                }

                // The column is added with NULL in every existing row, so the backfill is needed;
                // otherwise those rows would stay NULL.
                if (!hasSentTs) {
                    db.execSQL("ALTER TABLE saveddocs ADD COLUMN sent_timestamp TEXT")

                    // mark the existing rows as sent
                    db.execSQL("UPDATE saveddocs SET sent_timestamp = " + System.currentTimeMillis())
                }

                if (!hasContactId) {
                    db.execSQL("ALTER TABLE saveddocs ADD COLUMN contact_id TEXT")
                }

                if (!hasContactType) {
                    db.execSQL("ALTER TABLE saveddocs ADD COLUMN contact_type TEXT")
                }

                if (!hasAssignmentId) {
                    db.execSQL("ALTER TABLE saveddocs ADD COLUMN assignment_id TEXT")
                }

                if (!hasDocFolderGuid) {
                    db.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_doc_folder_guid TEXT")
                }

                if (!hasDocGuid) {
                    db.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_doc_guid TEXT")
                }

                if (!hasRejected) {
                    db.execSQL("ALTER TABLE saveddocs ADD COLUMN is_rejected INTEGER")
                }

                if (!hasFolderName) {
                    db.execSQL("ALTER TABLE saveddocs ADD COLUMN folder_name TEXT")
                }
            }
        }

        /**
         * Starts from the cursor's initial position before the first row, so moveToNext visits
         * every row. An empty cursor gives an empty list.
         */
        fun readAll(c: Cursor): List<Document> {
            val list = ArrayList<Document>()
            while (c.moveToNext()) {
                list.add(Document(c))
            }
            return list
        }

        /**
         * Builds the Document from the first row only; callers query by primary key, so at most
         * one row matches.
         */
        fun readOne(c: Cursor): Document {
            c.moveToFirst()
            return Document(c)
        }

        fun listAll(): List<Document> {
            readableDatabase.rawQuery("SELECT * FROM saveddocs", null).use {
                return readAll(it)
            }
        }

        fun listByLoanId(loanId: String): List<Document> {
            readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE loan_id=?", arrayOf(loanId)).use {
                return readAll(it)
            }
        }

        fun listByAppGuid(guid: String): List<Document> {
            readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE loan_app_guid=?", arrayOf(guid)).use {
                return readAll(it)
            }
        }

        /**
         * The first non-null id wins. With loanAppGuid "A" and loanGuid "L", only
         * loan_app_guid='A' is filtered and loan_id is ignored. With both null, unsent rows of
         * every loan are returned. Rows whose sent_timestamp is NULL never match =''.
         */
        fun listUnsent(loanAppGuid: String?, loanGuid: String?): List<Document> {
            return when {
                loanAppGuid != null -> {
                    readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE sent_timestamp='' AND loan_app_guid=?", arrayOf(loanAppGuid)).use {
                        return readAll(it)
                    }
                }
                loanGuid != null -> {
                    readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE sent_timestamp='' AND loan_id=?", arrayOf(loanGuid)).use {
                        return readAll(it)
                    }
                }
                else -> {
                    readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE sent_timestamp=''", emptyArray()).use {
                        return readAll(it)
                    }
                }
            }
        }

        fun listUnsentByAssignment(assignmentId: String): List<Document> {
            readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE assignment_id=? AND sent_timestamp=''", arrayOf(assignmentId)).use {
                return readAll(it)
            }
        }

        /**
         * Follows the same precedence as listUnsent, always adding the folder filter on
         * loan_doc_folder_guid.
         */
        fun listUnsentByFolder(folderShareId: String, loanAppGuid: String?, loanGuid: String?): List<Document> {
            return when {
                loanAppGuid != null -> {
                    readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE loan_doc_folder_guid=? AND sent_timestamp='' AND loan_app_guid=?", arrayOf(folderShareId, loanAppGuid)).use {
                        return readAll(it)
                    }
                }
                loanGuid != null -> {
                    readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE loan_doc_folder_guid=? AND sent_timestamp='' AND loan_id=?", arrayOf(folderShareId, loanGuid)).use {
                        return readAll(it)
                    }
                }
                else -> {
                    readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE loan_doc_folder_guid=? AND sent_timestamp=''", arrayOf(folderShareId)).use {
                        return readAll(it)
                    }
                }
            }
        }

        fun findById(id: Long): Document {
            // The id is bound as a string argument, e.g. 42 becomes "42"; SQLite compares it with
            // the integer key by type affinity.
            readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE _id=?", arrayOf("$id")).use {
                return readOne(it)
            }
        }

        /**
         * Updates only when the document carries an id and that row still exists; otherwise it
         * inserts a new row. Deleted or foreign ids therefore become new rows with fresh ids.
         */
        fun save(doc: Document): Document {
            if (!doc.hasDocId() || !exists(doc.docId)) {
                return insert(doc)
            } else {
                return update(doc)
            }
        }

        fun update(doc: Document): Document {
            // The count of changed rows is discarded, and the passed document is returned
            // unchanged.
            writableDatabase.update("saveddocs", doc.toContentValues(), "_id=?", arrayOf("${doc.docId}"))
            return doc
        }

        fun insert(doc: Document): Document {
            // SQLiteDatabase.insert returns the new rowid, or -1 on failure, and that value is
            // written into the document either way.
            val newId = writableDatabase.insert("saveddocs", null, doc.toContentValues())
            doc.docId = newId
            return doc
        }

        /**
         * Returns the number of rows removed, 0 or 1 since _id is the primary key; deleteDoc does
         * not read it.
         */
        fun delete(doc: Document): Int {
            return writableDatabase.delete("saveddocs", "_id=?", arrayOf("${doc.docId}"))
        }

        fun clearAll() {
            // An empty where clause removes every row in the table.
            writableDatabase.delete("saveddocs", "", emptyArray())
            readableDatabase.delete("saveddocs", "", emptyArray())
        }

        /**
         * _id is the primary key, so the count is 0 or 1. Any error reading it yields false, which
         * makes save insert.
         */
        fun exists(id: Long): Boolean = readableDatabase
                .rawQuery("SELECT COUNT(*) FROM saveddocs WHERE _id = ?", arrayOf(id.toString()))
                .use { cursor ->
                    try {
                        cursor.moveToFirst()
                        cursor.getInt(0) == 1
                    } catch (e: Exception) {
                        false
                    }
                }
    }
}
