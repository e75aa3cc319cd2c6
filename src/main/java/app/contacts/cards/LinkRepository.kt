/*
 * Caches LinksResponse objects in a local SQLite table, keyed by the config guid and the ready
 * flag of a ConfigProvider. saveLink writes through an upsert on the IO dispatcher and returns the
 * same link. getLink reads on the caller's thread. clearAsync wraps a full table delete in a
 * Completable. Each row holds the response as a JSON string, which readLink parses back with
 * LinksResponse.parser.
 */
package app.contacts.cards

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.contact.ConfigProvider
import app.contact.LinksResponse
import app.loan3.RxSchedulers
import app.logging.AppLogger
import app.network2.JsonBodyUtils
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LinkRepository(app: Application) {

    private class LinksDbHelper(app: Application) : SQLiteOpenHelper(app, "LINKS_DB", null, 1) {

        override fun onCreate(db: SQLiteDatabase?) {
            // The table has no unique constraint on CONTACT_ID plus MERGED_FLAG. One row per key
            // holds only because upsertLink looks for an existing row before inserting.
            db?.execSQL("CREATE TABLE $TABLE_NAME (_ID INTEGER PRIMARY KEY AUTOINCREMENT, CONTACT_ID TEXT, MERGED_FLAG BOOLEAN NOT NULL DEFAULT 0, LINKS BLOB)")
        }

        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            // A schema version change drops the table and recreates it, so cached links are
            // discarded rather than migrated.
            AppLogger.warn("Upgrading database from version $oldVersion to $newVersion, which will destroy all old data")
            db?.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
            onCreate(db)
        }

        fun clear() {
            writableDatabase.delete(TABLE_NAME, null, null)
        }

        fun findLink(request: ConfigProvider): LinksResponse? {
            return query(request).use { cursor ->
                if (cursor.moveToFirst()) readLink(cursor) else null
            }
        }

        suspend fun upsertLink(request: ConfigProvider, link: LinksResponse) {
            withContext(Dispatchers.IO) {
                // Only the _ID of the first matching row is read. If no row matches, or the column
                // is absent, id is null and a new row is inserted.
                val id = query(request, arrayOf("_ID")).use { cursor ->
                    val columnIndex = cursor.getColumnIndex("_ID")
                    if (cursor.moveToFirst() && columnIndex >= 0) cursor.getInt(columnIndex) else null
                }
                if (id != null) {
                    writableDatabase.update(TABLE_NAME, toContentValues(request, link), "_ID = ?", arrayOf(id.toString()))
                } else {
                    writableDatabase.insert(TABLE_NAME, null, toContentValues(request, link))
                }
            }
        }

        private fun query(request: ConfigProvider, columns: Array<String> = arrayOf(LINKS_COLUMN)) =
            readableDatabase.query(TABLE_NAME, columns, "$CONTACT_ID_COLUMN=? AND $MERGED_FLAG_COLUMN=?", arrayOf(request.config?.guid ?: "", if (request.isReady) "1" else "0"), null, null, null)

        private fun readLink(cursor: Cursor) = JSONObject(cursor.getString(cursor.getColumnIndex(LINKS_COLUMN))).let(LinksResponse.parser)

        private fun toContentValues(request: ConfigProvider, link: LinksResponse, integer: Int? = null) = ContentValues().apply {
            integer?.also { put(ID_COLUMN, it) }
            put(CONTACT_ID_COLUMN, request.config?.guid ?: "")
            put(MERGED_FLAG_COLUMN, request.isReady)
            // The link goes through toMap into a JSON string, the same text readLink later parses.
            put(LINKS_COLUMN, JsonBodyUtils.mapToJsonString(link.toMap()))
        }
    }

    companion object {
        private const val ID_COLUMN = "_ID"

        private const val CONTACT_ID_COLUMN = "CONTACT_ID"

        private const val MERGED_FLAG_COLUMN = "MERGED_FLAG"

        private const val LINKS_COLUMN = "LINKS"

        private const val TABLE_NAME = "LINKS"
    }

    private val dbHelper = LinksDbHelper(app)

    /**
     * Deletes every row, whatever its key.
     */
    fun clearAsync(): Completable = RxSchedulers.completableFromAction { dbHelper.clear() }

    /**
     * Returns null when no row matches the request's guid and ready flag.
     */
    fun getLink(request: ConfigProvider): LinksResponse? = dbHelper.findLink(request)

    suspend fun saveLink(request: ConfigProvider, link: LinksResponse): LinksResponse {
        dbHelper.upsertLink(request, link)
        return link
    }
}
