/*
 * Renders the fixed label "Show Plain Alert Dialog" with the Material 3 Text composable.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

object ShowPlainAlertDialogContent {
    @Composable
    fun Content() {
        Text(text = "Show Plain Alert Dialog")
    }
}
