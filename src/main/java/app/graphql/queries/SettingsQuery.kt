/*
 * Defines a GraphQL query with no variables. It fetches the current user's servicer-profile
 * permissions and assigned loan officers, plus a large tree of effective feature settings. The
 * query text, operation name and id are all fixed values, and the nested data classes mirror the
 * selection set field for field, so the response can be read into Data. Because there are no
 * variables, every instance is interchangeable, and equals and hashCode encode that. A field added
 * to a data class must also be added to queryText, and the reverse, or the request and the parsed
 * result drift apart.
 */
package app.graphql.queries

import app.graphql.adapters.UserProfileAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import api.enums.CRMContactVendor

class SettingsQuery : Query<SettingsQuery.Data> {
  /**
   * The root type name passed is "Query", matching the query keyword that opens queryText.
   */
  override fun rootField() = A3.rootOf("Query")
  /**
   * Equality ignores instance state: any two SettingsQuery objects are equal, since the query
   * carries no variables to tell them apart.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == SettingsQuery::class.java

  /**
   * Hashes the class itself, so every instance hashes alike and hashCode stays consistent with
   * equals.
   */
  override fun hashCode(): Int = SettingsQuery::class.hashCode()

  /**
   * A constant string. Nothing here derives it from queryText, so editing the query text leaves it
   * unchanged.
   */
  override fun id(): String = "df8f412a9182cdb8ba0c083c9423b5511affb2140a0c9d930e98aede194b1bf6"

  override fun document(): String = queryText()

  /**
   * Must match the operation name declared at the start of queryText ("query settings").
   */
  override fun name(): String = "settings"

  // The query takes no variables, so there is nothing to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * UserProfileAdapter is what turns the JSON response into Data; obj() wraps it so it reads and
   * writes an enclosing JSON object.
   */
  override fun adapter(): Adapter<Data> = UserProfileAdapter.obj()

  /**
   * Both top-level fields are nullable, so callers must handle a response that carries either one
   * without the other.
   */
  data class Data(
    val user: User?,
    val effective_servicer_profile_settings: Effective_servicer_profile_settings?,
  ) : Query.Data

  data class User(
    val servicer_profile: Servicer_profile?,
  )

  /**
   * All three fields are nullable, unlike the effective settings groups; a null list and an empty
   * list are distinct values here.
   */
  data class Servicer_profile(
    val allow_completed_tasks_delete: Boolean?,
    val allow_loan_doc_delete: Boolean?,
    val assigned_loan_officers: List<Assigned_loan_officer>?,
  )

  /**
   * guid is non-null, so each entry in a present officer list always carries a String id.
   */
  data class Assigned_loan_officer(
    val guid: String,
  )

  /**
   * Twelve non-null groups, in the same order as the sub-selections under
   * effective_servicer_profile_settings in queryText.
   */
  data class Effective_servicer_profile_settings(
    val feature_setting: Feature_setting,
    val lba_ware_setting: Lba_ware_setting,
    val ob_setting: Ob_setting,
    val aus_setting: Aus_setting,
    val hermes_setting: Hermes_setting,
    val voa_setting: Voa_setting,
    val analytics_setting: Analytics_setting,
    val nexus_teams_setting: Nexus_teams_setting,
    val borrower_task_setting: Borrower_task_setting,
    val borrower_web_content_setting: Borrower_web_content_setting,
    val chat_setting: Chat_setting,
    val release_flag: Release_flag,
  )

  /**
   * Thirty-one non-null flags. Each property name equals a field name in the feature_setting
   * selection of queryText, so adding or renaming a flag means editing both places.
   */
  data class Feature_setting(
    val allow_sending_prequal_and_preapp_through_ralmetia: Boolean,
    val unified_share_flow_enabled: Boolean,
    val view_dynamic_letters_from_mobile_loan: Boolean,
    val edit_loan_related_contacts_on_mobile: Boolean,
    val use_loan_context_for_borrower: Boolean,
    val borrower_dashboard_v2_enabled: Boolean,
    val borrower_multiple_doc_upload_enabled: Boolean,
    val borrower_document_portal_enabled: Boolean,
    val enable_new_partner_loan_experience: Boolean,
    val sn_watermark_enabled: Boolean,
    val update_mobile_credit_view: Boolean,
    val order_credit_enabled_for_loan: Boolean,
    val order_credit_enabled_for_loan_app: Boolean,
    val borrower_1003_v2_enabled: Boolean,
    val show_loa_on_borrower_dashboard: Boolean,
    val partner_profile_edit_enabled: Boolean,
    val has_mobile_lo_1003_enabled: Boolean,
    val partners_enabled: Boolean,
    val allow_partner_cobranding: Boolean,
    val generic_doc_uploads_enabled: Boolean,
    val can_auto_calculate_loan_amount_preapproval: Boolean,
    val can_auto_calculate_loan_amount_prequal: Boolean,
    val loan_overview_tab_enabled: Boolean,
    val borrower_task_ui_refresh_enabled: Boolean,
    val enable_credit_liabilities: Boolean,
    val dual_aus_ui_enabled: Boolean,
    val mobile_finicity_chase_oauth_update: Boolean,
    val remove_manual_credit_authorization: Boolean,
    val ncino_privacy_policy: Boolean,
    val lo_dashboard_mobile_refresh_enabled: Boolean,
    val share_borrower_info_consent: Boolean,
  )

  data class Lba_ware_setting(
    val mimero_lo_comp_snapshot_for_mobile: Boolean,
  )

  data class Ob_setting(
    val rate_locking_enabled: Boolean,
    val push_updates_to_los_enabled: Boolean,
  )

  data class Aus_setting(
    val aus_enabled: Boolean,
    val lpa_enabled: Boolean,
    val du_enabled: Boolean,
    val view_du_findings_enabled: Boolean,
  )

  /**
   * hermes_selected_crm_partner is typed as the CRMContactVendor enum rather than String, unlike
   * every other field in this group.
   */
  data class Hermes_setting(
    val hermes_enabled: Boolean,
    val hermes_selected_crm_partner: CRMContactVendor,
  )

  data class Voa_setting(
    val refine_refreshed_reports_enabled: Boolean,
    val voie_enabled: Boolean,
    val refresh_enabled: Boolean,
  )

  /**
   * pendo_analytics_id is the only String among the settings groups and is non-null, so an absent
   * id cannot be represented here.
   */
  data class Analytics_setting(
    val log_analytics_to_pendo: Boolean,
    val pendo_analytics_id: String,
  )

  data class Nexus_teams_setting(
    val loan_officer_loan_access: Boolean,
    val loan_details_activity_log: Boolean,
  )

  data class Borrower_task_setting(
    val allow_custom_payment_requests: Boolean,
    val nexus_pay_mobile: Boolean,
    val nexus_pay_task_enabled: Boolean,
    val require_itp_for_custom_nexus_pay_requests: Boolean,
    val complete_nexus_pay_payment_on_behalf_of_borrower: Boolean,
    val nexus_pay_split_payment_option: Boolean,
  )

  data class Borrower_web_content_setting(
    val hide_new_application_button: Boolean,
  )

  data class Chat_setting(
    val mute_chat_channels: Boolean,
    val allow_sending_attachments: Boolean,
  )

  /**
   * Last group both in this class list and in the effective settings selection of queryText.
   */
  data class Release_flag(
    val mobile_scanner_revamp: Boolean,
    val mobile_calc_revamp: Boolean,
    val lo_notifications_refresh: Boolean,
  )

  companion object {
    // The whole document is one line. Field names are snake_case exactly as the data-class
    // properties, and each nested class corresponds to one brace pair, which must stay balanced
    // when fields are edited.
    fun queryText(): String = "query settings { user { servicer_profile { allow_completed_tasks_delete allow_loan_doc_delete assigned_loan_officers { guid } } } effective_servicer_profile_settings { feature_setting { allow_sending_prequal_and_preapp_through_ralmetia unified_share_flow_enabled view_dynamic_letters_from_mobile_loan edit_loan_related_contacts_on_mobile use_loan_context_for_borrower borrower_dashboard_v2_enabled borrower_multiple_doc_upload_enabled borrower_document_portal_enabled enable_new_partner_loan_experience sn_watermark_enabled update_mobile_credit_view order_credit_enabled_for_loan order_credit_enabled_for_loan_app borrower_1003_v2_enabled show_loa_on_borrower_dashboard partner_profile_edit_enabled has_mobile_lo_1003_enabled partners_enabled allow_partner_cobranding generic_doc_uploads_enabled can_auto_calculate_loan_amount_preapproval can_auto_calculate_loan_amount_prequal loan_overview_tab_enabled borrower_task_ui_refresh_enabled enable_credit_liabilities dual_aus_ui_enabled mobile_finicity_chase_oauth_update remove_manual_credit_authorization ncino_privacy_policy lo_dashboard_mobile_refresh_enabled share_borrower_info_consent } lba_ware_setting { mimero_lo_comp_snapshot_for_mobile } ob_setting { rate_locking_enabled push_updates_to_los_enabled } aus_setting { aus_enabled lpa_enabled du_enabled view_du_findings_enabled } hermes_setting { hermes_enabled hermes_selected_crm_partner } voa_setting { refine_refreshed_reports_enabled voie_enabled refresh_enabled } analytics_setting { log_analytics_to_pendo pendo_analytics_id } nexus_teams_setting { loan_officer_loan_access loan_details_activity_log } borrower_task_setting { allow_custom_payment_requests nexus_pay_mobile nexus_pay_task_enabled require_itp_for_custom_nexus_pay_requests complete_nexus_pay_payment_on_behalf_of_borrower nexus_pay_split_payment_option } borrower_web_content_setting { hide_new_application_button } chat_setting { mute_chat_channels allow_sending_attachments } release_flag { mobile_scanner_revamp mobile_calc_revamp lo_notifications_refresh } } }"
  }
}
