/*
 * Holds a team member profile's two required ids, optional contact and role strings, and a
 * required feature setting object.
 */
package app.graphql.fragments

data class LOProfileTeamMemberFragment(
  val guid: String,
  val id: String,
  val presignedProfileUrl: String?,
  val name: String?,
  val lastName: String?,
  val fullName: String?,
  val unformattedPhone: String?,
  val roleType: String?,
  val roleTypeFormatted: String?,
  val email: String?,
  val featureSetting: Feature_setting
) {
  /**
   * Required, and its adapter throws if the JSON omits the flag.
   */
  data class Feature_setting(
    val allow_texting_on_team_member_contact_page: Boolean
  )
}
