/*
 * Stores StatEntry records in a local SQLite table and exposes insert, load and delete as Rx tasks
 * built through RxSchedulers. A private SQLiteOpenHelper owns the schema: each entry's message map
 * is saved as JSON text, and loading rebuilds every row as a GenericStatEntry carrying its stored
 * row id, so loaded entries can later be deleted by id. Any schema version change drops the table
 * and its data.
 */
package app.stats

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.loan3.RxSchedulers
import app.network2.JsonBodyUtils
import io.reactivex.Completable
import io.reactivex.Single
import app.logging.AppLogger
import org.json.JSONObject

class StatsRepository(app: Application) {
    /**
     * SQLiteOpenHelper opens the database only on the first readable or writable access, so
     * building the repository does no disk work.
     */
    private val sDatabase: StatsDatabase = StatsDatabase(app)

    /**
     * Expects the rowId values that loadStats set on the entries it returned.
     */
    fun deleteStats(ids: List<Int>): Completable {
        return RxSchedulers.completableFromAction {
            sDatabase.deleteIds(ids)
        }
    }

    fun loadStats(): Single<List<StatEntry>> {
        return RxSchedulers.createSingle<List<StatEntry>> { e -> e.onSuccess(sDatabase.getAll()) }
    }

    fun addStat(stat: StatEntry): Completable {
        return RxSchedulers.completableFromAction {
            sDatabase.insertStat(stat)
        }
    }

    companion object {
        private const val DATABASE_NAME = "STATS_DB"
        private const val DATABASE_VERSION = 1
        private const val TABLE_NAME = "STATS"
        private const val KEY_ID = "_ID"
        private const val KEY_TYPE = "TYPE"
        private const val KEY_GUID = "USER_GUID"
        private const val KEY_MESSAGE = "MESSAGE"
        private const val KEY_APP_VERSION = "APP_VERSION"
        private const val KEY_TIMESTAMP = "TIMESTAMP"
    }

    private class StatsDatabase(app: Application) : SQLiteOpenHelper(app, StatsRepository.DATABASE_NAME, null, StatsRepository.DATABASE_VERSION) {
        override fun onCreate(db: SQLiteDatabase?) {
            db?.execSQL("CREATE TABLE " + StatsRepository.TABLE_NAME + " ("
                    + StatsRepository.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + StatsRepository.KEY_TYPE + " TEXT, "
                    + StatsRepository.KEY_GUID + " TEXT, "
                    + StatsRepository.KEY_MESSAGE + " BLOB, "
                    + StatsRepository.KEY_APP_VERSION + " TEXT, "
                    + StatsRepository.KEY_TIMESTAMP + " TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            AppLogger.log("Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data")
            db?.execSQL("DROP TABLE IF EXISTS " + StatsRepository.TABLE_NAME)
            onCreate(db)
        }

        fun deleteIds(ids: List<Int>) {
            // Ids are joined straight into the IN list, so [3, 7] gives IN (3,7); an empty list
            // gives IN (), which SQLite accepts and which deletes nothing.
            val sql = "DELETE FROM ${StatsRepository.TABLE_NAME} WHERE ${StatsRepository.KEY_ID} IN (${ids.joinToString(",")})"
            writableDatabase.execSQL(sql)
        }

        fun getAll(): List<StatEntry> {
            val result = ArrayList<StatEntry>()
            // use closes the cursor even if mapping a row throws; with no ORDER BY, rows come back
            // in table scan order.
            readableDatabase.rawQuery("SELECT * FROM ${StatsRepository.TABLE_NAME}", null).use { cursor ->
                while (cursor.moveToNext()) {
                    result.add(toStatEntry(cursor))
                }
            }
            return result
        }

        fun insertStat(stat: StatEntry) {
            writableDatabase.insert(StatsRepository.TABLE_NAME, null, toContentValues(stat))
        }

        private fun toContentValues(stat: StatEntry): ContentValues {
            val cv = ContentValues()
            // -1 marks an entry never stored, so the id column is left out and AUTOINCREMENT
            // assigns one; an entry that has a row id is inserted under that id.
            if (stat.rowId != -1) {
                cv.put(StatsRepository.KEY_ID, stat.rowId)
            }
            // The message goes in as JSON text although the column is declared BLOB, and
            // parseMessage reads it back with getString.
            cv.put(StatsRepository.KEY_MESSAGE, JsonBodyUtils.mapToJsonString(stat.message))
            cv.put(StatsRepository.KEY_TIMESTAMP, stat.timestamp)
            cv.put(StatsRepository.KEY_TYPE, stat.type)
            cv.put(StatsRepository.KEY_APP_VERSION, stat.appVersion)
            cv.put(StatsRepository.KEY_GUID, stat.userGuid)
            return cv
        }

        /**
         * Columns are found by name, so the column order of SELECT * does not matter; whatever
         * subclass was stored, the row comes back as a GenericStatEntry.
         */
        private fun toStatEntry(cursor: Cursor): GenericStatEntry {
            val message = parseMessage(cursor, cursor.getColumnIndex(StatsRepository.KEY_MESSAGE))
            val type = cursor.getString(cursor.getColumnIndex(StatsRepository.KEY_TYPE))
            val entry = GenericStatEntry(type, message)
            entry.rowId = cursor.getInt(cursor.getColumnIndex(StatsRepository.KEY_ID))
            entry.userGuid = cursor.getString(cursor.getColumnIndex(StatsRepository.KEY_GUID))
            // Replaces the clock time the constructor just set with the stored timestamp.
            entry.timestamp = cursor.getString(cursor.getColumnIndex(StatsRepository.KEY_TIMESTAMP))
            entry.appVersion = cursor.getString(cursor.getColumnIndex(StatsRepository.KEY_APP_VERSION))
            return entry
        }

        private fun parseMessage(cursor: Cursor, columnIndex: Int): Map<String, Any?> {
            // A NULL message column throws here, while an empty or whitespace-only string gives an
            // empty map instead of a JSON parse error.
            val messageStr = cursor.getString(columnIndex)!!
            if (messageStr.isBlank()) {
                return emptyMap()
            }
            val message = JSONObject(messageStr)
            return JsonBodyUtils.jsonObjectToMap(message)
        }
    }
}
