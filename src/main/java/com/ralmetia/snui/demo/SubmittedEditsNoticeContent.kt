/*
 * Renders a fixed notice that once the application is submitted, edits to the 1003 application can
 * only be made within the LOS.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object SubmittedEditsNoticeContent {
    @Composable
    fun Content() {
        Text("Once submitted, edits to the 1003 application are no longer permitted here and can only be made from within the LOS.")
    }
}
