/*
 * Two immutable ob settings flags, each defaulting to false when absent.
 */
package app.settings2

class ObSettings(
    val mobileEnabled: Boolean = false,
    val webEnabled: Boolean = false
)
