package com.ralmetia.snui.demo

import androidx.compose.foundation.layout.RowScope as X_2
import androidx.compose.runtime.Composable
import app.animation.EnumIconWithLabel
import app.design.IconType as EnumIcon

/**
 * Chevron icon content for an SNUIListItem
 */
internal object ListItemChevronContent {

    /**
     * Needs an X_2 receiver, so only slots that provide one can take it.
     */
    internal val content: @Composable X_2.() -> Unit = {
        EnumIconWithLabel(EnumIcon.ChevronRight)
    }
}
