/*
 * An empty composable: render emits no UI, so the emptyStateSlot slot shows nothing.
 */
package app.calculator.ui

import androidx.compose.runtime.Composable

internal object EmptyStateSlot {
    @Composable
    fun render() {}
}
