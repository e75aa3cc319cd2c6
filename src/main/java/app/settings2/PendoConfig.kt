/*
 * Holds an enabled flag and an analytics ID string, empty unless set.
 */
package app.settings2

class PendoConfig(
    val isEnabled: Boolean = false,
    val pendoAnalyticsID: String = "",
)
