/*
 * Composable entry point that renders the checkbox demo through showCheckboxDemo().
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable

object CheckboxDemoContent {
    @Composable
    fun Content() {
        showCheckboxDemo()
    }
}
