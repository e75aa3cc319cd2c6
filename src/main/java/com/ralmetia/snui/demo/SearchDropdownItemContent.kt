/*
 * Renders fixed placeholder text for a dropdown item, and its RowScope receiver means Content can
 * only be called from within a row scope.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text

object SearchDropdownItemContent {
    @Composable
    fun RowScope.Content() {
        Text(
            text = "Search Dropdown Content",
        )
    }
}
