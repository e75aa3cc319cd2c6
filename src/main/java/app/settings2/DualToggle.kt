/*
 * Holds two independent boolean settings, both off unless set otherwise.
 */
package app.settings2

class DualToggle(
    val first: Boolean = false,
    val second: Boolean = false,
)
