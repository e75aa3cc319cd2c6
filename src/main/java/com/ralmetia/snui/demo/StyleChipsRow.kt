/*
 * Fills a FlowRow with one ResourceIcon for every IconType constant, so the icons wrap across
 * lines.
 */
package com.ralmetia.snui.demo

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import app.animation.ResourceIcon
import app.design.IconType

object StyleChipsRow {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FlowRowScope.Content() {
        // Each icon takes its drawable from the constant's resId and uses the constant's name as
        // its description.
        IconType.values().forEach {
            ResourceIcon(resId = it.resId, description = it.name)
        }
    }
}
