/*
 * Puts ContentSlots.rangeItem inside a Scaffold over the theme background color, so the Scaffold's
 * inner padding reaches PillItemSlot.
 */
package app.calculator.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import app.design.ThemeAccessors

internal object SwitchLabelSlot {
    @Composable
    fun render() {
        Scaffold(
            containerColor = ThemeAccessors.colors.background,
            content = ContentSlots.rangeItem
        )
    }
}
