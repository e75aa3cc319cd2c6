/*
 * Three immutable release flags, each false unless the settings response sets it.
 */
package app.settings2

class ReleaseFlags(
    val legacyMode: Boolean = false,
    val darkMode: Boolean = false,
    val betaEnabled: Boolean = false
)
