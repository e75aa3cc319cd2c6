/*
 * Value holder for one history entry: a non-null id, a label that may be null, and a createdAt
 * Date.
 */
package app.model

import java.util.Date

data class LO1003HistoryLog(
    val id: String,
    val label: String?,
    val createdAt: Date,
)
