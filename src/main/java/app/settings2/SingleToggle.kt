/*
 * Holds a single enabled flag, which defaults to off when not given.
 */
package app.settings2

class SingleToggle(
    val isEnabled: Boolean = false,
)
