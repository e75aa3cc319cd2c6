/*
 * Shows a fixed Material 3 question about saving progress and closing the loan application.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object SaveProgressPromptText {

    @Composable
    fun Content() {
        Text(
            text = "Would you like to save your progress and close loan application?",
        )
    }
}
