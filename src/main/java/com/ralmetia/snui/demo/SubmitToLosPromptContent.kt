/*
 * Renders the fixed confirmation question asking whether to submit the application to LOS.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object SubmitToLosPromptContent {
    @Composable
    fun Content() {
        Text("Submit application to LOS?")
    }
}
