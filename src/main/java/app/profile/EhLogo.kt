/*
 * Pairs a logo type string with the URL of its icon.
 */
package app.profile

data class EhLogo(
    val logoType: String,
    val iconUrl: String
)
