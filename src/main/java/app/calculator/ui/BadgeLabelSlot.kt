/*
 * An empty composable: render emits no UI, so the badgeLabel slot shows nothing.
 */
package app.calculator.ui

import androidx.compose.runtime.Composable

internal object BadgeLabelSlot {
    @Composable
    fun render() {}
}
