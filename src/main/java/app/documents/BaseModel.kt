package app.documents

import android.database.Cursor
import java.text.DateFormat
import java.util.Date

/**
 * Base of the scanner's stored models ([Document], [Page]). Their timestamps are the epoch
 * milliseconds as text (they name the picture files and give a document's age); rows are read
 * with the column readers below.
 */
abstract class BaseModel {

    fun currentTimestamp(): String = System.currentTimeMillis().toString()

    fun defaultTimestamp(): String = currentTimestamp()

    /**
     * The timestamp as a local date and time, or "" when it isn't a number.
     */
    fun formatTimestamp(timestamp: String?): String =
        timestamp?.toLongOrNull()?.let { DateFormat.getDateTimeInstance().format(Date(it)) } ?: ""

    fun getLongOr(cursor: Cursor, column: String, defaultValue: Long): Long = cursor.getLongOr(column, defaultValue)

    fun getIntOr(cursor: Cursor, column: String, defaultValue: Int): Int = cursor.getIntOr(column, defaultValue)

    fun getStringOr(cursor: Cursor, column: String, defaultValue: String): String = cursor.getStringOr(column, defaultValue)
}
