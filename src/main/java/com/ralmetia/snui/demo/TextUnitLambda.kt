/*
 * Calls secondaryButton with the caller's color and a no-op lambda as its second argument.
 */
package com.ralmetia.snui.demo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui2.secondaryButton

object TextUnitLambda {
    @Composable
    fun Content(color: Color) {
        val onClick = {}

        secondaryButton(color, onClick)
    }
}
