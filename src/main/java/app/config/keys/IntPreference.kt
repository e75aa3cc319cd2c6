/*
 * Integer settings. Here keepAcrossSessions defaults to true, unlike the boolean and long enums.
 */
package app.config.keys

enum class IntPreference(
    override val key: String,
    val defaultValue: Int = 0,
    override val keepAcrossSessions: Boolean = true,
): PrefEntry {
    HOME_SCREEN_VIEW_COUNT(key = "HomeScreenViewCount"),
    ;
}
