/*
 * Base type for one statistics record: subclasses supply a type and message map, while the base
 * stamps its creation time and holds the row id, user guid and app version, which storage fills
 * in. toMap gives its upload form.
 */
package app.stats

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class StatEntry {
    abstract val type: String
    abstract val message: Map<*, *>
    var rowId = -1
    var userGuid = ""
    var appVersion = ""
    var timestamp: String

    init {
        val cal = Calendar.getInstance()
        // SimpleDateFormat is not thread-safe, so the shared formatter is locked while its time
        // zone is set and it formats.
        timestamp = synchronized(DATE_FORMAT) {
            DATE_FORMAT.timeZone = cal.timeZone
            DATE_FORMAT.format(cal.time)
        }
    }

    fun toMap(): Map<String, Any?> {
        return mapOf(
                "user_guid" to userGuid,
                "app_version" to appVersion,
                "type" to type,
                "timestamp" to timestamp,
                "msg" to message
        )
    }

    override fun toString(): String {
        val msg = message.map { "${it.key}: ${it.value}" }.joinToString(", ")
        return "$type { $msg}"
    }

    companion object {
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
    }

}
