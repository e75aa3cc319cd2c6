package app.graphql.fragments

/**
 * Property names mirror snake_case JSON keys. Only guid, id and feature_setting are required.
 */
data class LOProfileTeamMemberFragment(
  val guid: String,
  val id: String,
  val presigned_profile_url: String?,
  val name: String?,
  val last_name: String?,
  val full_name: String?,
  val unformatted_phone: String?,
  val role_type: String?,
  val role_type_formatted: String?,
  val email: String?,
  val feature_setting: Feature_setting
) {
  data class Feature_setting(
    val allow_texting_on_team_member_contact_page: Boolean
  )
}
