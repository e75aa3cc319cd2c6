/*
 * Builds and reads the getLOProfile query, which looks up a servicer activation code and an app
 * user in a single request. SacInputAdapter writes the required sacCode and the optional
 * appUserGuid. ServicerActivationAdapter reads the reply into Data. The servicer profile, partner
 * and team member entries each pair their __typename with a fragment object. The operation text
 * carries every fragment it spreads, including the nested EhLogos and StateLicense ones, so the
 * string from document() stands on its own.
 */
package app.graphql.queries

import app.graphql.adapters.SacInputAdapter
import app.graphql.adapters.ServicerActivationAdapter
import app.graphql.fragments.LOProfileTeamMemberFragment
import app.graphql.fragments.LoProfileFragment
import app.loan.graphql.PartnerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * sacCode is a plain String bound to the non-null String! variable, so it is always sent.
 * appUserGuid is Optional and bound to the nullable ID variable, so Absent leaves it out and the
 * app_user lookup gets no guid.
 */
data class GetLOProfileQuery(
  val sacCode: String,
  val appUserGuid: Optional<String?>,
) : Query<GetLOProfileQuery.Data> {
  override fun rootField() = A3.rootOf("Query")
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query is passed, so the adapter takes both variables from these properties.
    SacInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ServicerActivationAdapter.obj()

  /**
   * Both roots are nullable, so the reply can carry an activation code without an app user, or the
   * other way round.
   */
  data class Data(
    val servicerActivationCode: ServicerActivationCode?,
    val appUser: AppUser?,
  ) : Query.Data

  /**
   * servicer_profile and partner are selected side by side under the same code, and either one may
   * be null.
   */
  data class ServicerActivationCode(
    val servicerProfile: ServicerProfile?,
    val partner: Partner?,
  )

  /**
   * typename receives the __typename that the document requests just before each fragment spread.
   */
  data class ServicerProfile(
    val typename: String,
    val loProfileFragment: LoProfileFragment,
  )

  data class Partner(
    val typename: String,
    val partnerFragment: PartnerFragment,
  )

  /**
   * This holds one nullable TeamMember read from team_members, not a list.
   */
  data class AppUser(
    val teamMembers: TeamMember?,
  )

  data class TeamMember(
    val typename: String,
    val loProfileTeamMemberFragment: LOProfileTeamMemberFragment,
  )

  companion object {
    const val OPERATION_ID: String = "a7e4a0111c433bedb345073fbdfa9eb680e1506b7e9735cb6bcca04fb029b36c"

    /**
     * Only the profile's own state_lics are sorted by state and then number. The region, branch
     * and company licence lists are requested with no order argument, so they come back in
     * whatever order the server uses.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getLOProfile(\$sacCode: String!, \$appUserGuid: ID) { servicer_activation_code(code: \$sacCode) { servicer_profile { __typename ...LOProfileFragment } partner { __typename ...PartnerFragment } } app_user(guid: \$appUserGuid) { team_members { __typename ...LOProfileTeamMemberFragment } } }  fragment EhLogosFragment on ServicerProfileEhLogo { iconUrl name }  fragment StateLicenseFragment on StateLic { state_license { state } state_license_val }  fragment LOProfileFragment on ServicerProfile { guid id presigned_profile_url name lastName unformatted_phone office_unformatted_phone title email website license formatted_address state effective_bio { bio } header_img_url app_homepage_logo_url has_calculator has_education has_scanner has_myloan display_share_button has_cobrand company_has_data_sale education_disclaimer privacy_policy_link effective_terms_of_use_link consumer_access_link copyright effective_company_name effective_company_nmls effectiveEhLogos { __typename ...EhLogosFragment } state_lics(order: \"state ASC, number ASC\") { __typename ...StateLicenseFragment } region { state_lics { __typename ...StateLicenseFragment } } branch { state_lics { __typename ...StateLicenseFragment } } company { name guid state_lics { __typename ...StateLicenseFragment } } default_code { short_url id } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }  fragment LOProfileTeamMemberFragment on TeamMember { guid id presigned_profile_url name last_name full_name unformatted_phone role_type role_type_formatted email feature_setting { allow_texting_on_team_member_contact_page } }"

    const val OPERATION_NAME: String = "getLOProfile"
  }
}
