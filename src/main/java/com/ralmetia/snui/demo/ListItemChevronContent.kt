package com.ralmetia.snui.demo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.animation.EnumIconWithLabel
import app.design.IconType as EnumIcon

/**
 * Chevron icon content for an SNUIListItem
 */
internal object ListItemChevronContent {

    /**
     * Needs a RowScope receiver, so only slots that provide one can take it.
     */
    internal val content: @Composable RowScope.() -> Unit = {
        EnumIconWithLabel(EnumIcon.ChevronRight)
    }
}
