/*
 * An empty composable: render emits no UI, so the rowTextC slot shows nothing.
 */
package app.calculator.ui

import androidx.compose.runtime.Composable

internal object RowTextSlotC {
    @Composable
    fun render() {}
}
