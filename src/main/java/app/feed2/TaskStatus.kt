package app.feed2

import androidx.compose.ui.graphics.Color
import app.design.ColorTokens
import app.design.IconType
import app.graphql.ResourceIds2

/**
 * A null icon leaves the choice to the caller. A null subtitle means no status text.
 */
enum class TaskStatus(
    val tint: Color = ColorTokens.secondaryTint,
    val background: Color = ColorTokens.surfaceLight,
    val icon: IconType? = null,
    val subtitle: Int? = null,
) {
    Incomplete(),
    Completed(ColorTokens.errorLight, ColorTokens.onSurfaceLight, IconType.Check),
    Rejected(ColorTokens.containerHigh, ColorTokens.backgroundLight, IconType.Exit, ResourceIds2.rejectedSubtitle),
    Pending(icon = IconType.TimeArrow2, subtitle = ResourceIds2.pendingSubtitle),
    Urgent(ColorTokens.infoLight, ColorTokens.warningLight, subtitle = ResourceIds2.urgentSubtitle),
    Expired(ColorTokens.containerHigh, ColorTokens.backgroundLight, IconType.Restricted, ResourceIds2.expiredSubtitle);

    companion object {
        /**
         * Case-insensitive match on the entry name. Unknown or empty input returns Incomplete
         * instead of throwing.
         */
        fun fromName(value: String): TaskStatus {
            return TaskStatus.entries.find { it.name.equals(value, ignoreCase = true) } ?: Incomplete
        }
    }
}
