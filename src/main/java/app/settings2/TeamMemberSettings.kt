/*
 * Role, profile URL and two permission flags, defaulting to empty strings and false.
 */
package app.settings2

class TeamMemberSettings(
    val role: String = "",
    val presignedProfileUrl: String = "",
    val canEdit: Boolean = false,
    val canView: Boolean = false
)
