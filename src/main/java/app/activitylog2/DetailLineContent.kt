/*
 * Renders an activity log entry's supporting line: the actor's email with its formatted timestamp,
 * then the action message.
 */
package app.activitylog2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.activitylog.ActivityLogEntry
import app.forms3.formatDateTime

@Composable
internal fun DetailLineContent(entry: ActivityLogEntry?) {
    Text("${entry?.actorUserEmail}: ${formatDateTime(entry?.eventTimestamp, false, false, false)}")
    Text(entry?.actionMsg ?: "")
}
