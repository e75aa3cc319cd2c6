/*
 * Shows the fixed text Previous Dialog using Material 3 Text with default styling.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object PreviousDialogLabel {

    @Composable
    fun Content() {
        Text(
            text = "Previous Dialog",
        )
    }
}
