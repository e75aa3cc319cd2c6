/*
 * Shows an entry's action message, or an empty string when the entry or message is null.
 */
package app.activitylog2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.activitylog.ActivityLogEntry

@Composable
internal fun ResultFooterContent(entry: ActivityLogEntry?) {
    Text(entry?.actionMsg ?: "")
}
