/*
 * Defines each task state's badge colours, optional icon and optional subtitle id, and turns a
 * name string back into a state.
 */
package app.feed2

import androidx.compose.ui.graphics.Color
import app.design.backgroundLight
import app.design.containerHigh
import app.design.errorLight
import app.design.infoLight
import app.design.onSurfaceLight
import app.design.secondaryTint
import app.design.surfaceLight
import app.design.warningLight
import app.design.IconType
import app.graphql.ResourceIds2

/**
 * Any argument left unset falls back to secondaryTint on surfaceLight, with no icon and no
 * subtitle.
 */
enum class TaskStatus(
    val tint: Color = secondaryTint,
    val background: Color = surfaceLight,
    val icon: IconType? = null,
    val subtitle: Int? = null,
) {
    /**
     * Uses every default and is also the fallback for unknown names.
     */
    Incomplete(),
    Completed(errorLight, onSurfaceLight, IconType.Check),
    Rejected(containerHigh, backgroundLight, IconType.Exit, ResourceIds2.rejectedSubtitle),
    /**
     * Keeps the default colours and sets only the icon and subtitle.
     */
    Pending(icon = IconType.TimeArrow2, subtitle = ResourceIds2.pendingSubtitle),
    Urgent(infoLight, warningLight, subtitle = ResourceIds2.urgentSubtitle),
    Expired(containerHigh, backgroundLight, IconType.Restricted, ResourceIds2.expiredSubtitle);

    companion object {
        /**
         * Names are compared ignoring case, so "urgent" gives Urgent, and a string matching no
         * entry gives Incomplete instead of throwing.
         */
        fun fromName(value: String): TaskStatus {
            return TaskStatus.entries.find { it.name.equals(value, ignoreCase = true) } ?: Incomplete
        }
    }
}
