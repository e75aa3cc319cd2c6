/*
 * Holds three boolean switches, enabled, shared and hidden, each defaulting to false.
 */
package app.settings2

class Flags(
    val enabled: Boolean = false,
    val shared: Boolean = false,
    val hidden: Boolean = false
)
