/*
 * Holds the text, alert count, identifiers and optional accent colour, avatars and initials that
 * one property card shows.
 */
package app.loan.graphql

data class PropertyCardFragment(
    val title: String,
    val subtitle: String,
    val description: String,
    val alertCount: Int,
    val accentColor: String?,
    val guid: String,
    val guidType: String,
    val sac: String,
    val primaryAvatar: String?,
    val primaryInitials: String?,
    val secondaryAvatar: String?,
    val secondaryInitials: String?
) {

}
