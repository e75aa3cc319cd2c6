/*
 * Emits two fixed Material 3 Text lines in order, an author name with timestamp, then an email
 * address, laid out by the caller.
 */
package com.ralmetia.snui.demo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object AuthorContactLabels {
    @Composable
    fun Content() {
        Text(
            text = "Alex Rivera: Jun 10, 2022, 10:38 AM",
        )
        Text(
            text = "Arivera@lender.example",
        )
    }
}
