/*
 * Holds one enabled flag, false unless the caller sets it.
 */
package app.settings2

class ToggleState(
    val isEnabled: Boolean = false,
)
