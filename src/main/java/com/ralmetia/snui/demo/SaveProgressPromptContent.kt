/*
 * Renders a fixed confirmation question about saving progress and closing the loan application.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object SaveProgressPromptContent {
    @Composable
    fun Content() {
        Text("Would you like to save your progress and close loan application?")
    }
}
