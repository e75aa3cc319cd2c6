/*
 * Holds one activity log entry built from a loan activity query node.
 */
package app.activitylog

import java.util.Date

data class ActivityLogEntry(val id: String, val actorUserName: String?, val actorUserEmail: String?,
                            val actionMsg: String, val eventTimestamp: Date, val iconType: String?)
