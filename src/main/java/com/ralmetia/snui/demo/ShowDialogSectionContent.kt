/*
 * Composable entry point that renders the search and input demo via searchAndInputDemo().
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable

object ShowDialogSectionContent {
    @Composable
    fun Content() {
        searchAndInputDemo()
    }
}
