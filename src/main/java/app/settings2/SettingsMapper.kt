/*
 * Turns one settings GraphQL query into a SettingsBundle delivered through a Flow. fetchSettings
 * runs the query, passes each section of the response to a private converter with a nullable
 * receiver, and uses a default section when the response path is null. Each converter turns every
 * missing field into false or an empty string, so a partial or empty response still yields a
 * complete bundle. Response errors go onto the same ResponseHolder that carries the bundle, and
 * that holder is the flow's single emission.
 */
package app.settings2

import app.graphql.queries.SettingsQuery
import app.network.ApolloClientHolder
import app.network.ResponseHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The flow is cold, so the query runs each time the flow is collected, not when fetchSettings is
 * called; an exception thrown by execute or by a converter reaches the collector and nothing is
 * emitted.
 */
fun ApolloClientHolder.fetchSettings(): Flow<ResponseHolder> = flow {
    val responseHolder = ResponseHolder()

    // The response can carry data and errors together, so partial data is still mapped below.
    val sd = client.query(SettingsQuery()).execute()

    // Every section follows the same pattern: a null data, effective_servicer_profile_settings or
    // section short-circuits the ?. chain, so the converter is skipped and the elvis supplies the
    // default instance.
    val featureSettings = sd.data?.effective_servicer_profile_settings?.feature_setting?.toFeatureSettings() ?: FeatureSettings()
    val lbaWareSettings = sd.data?.effective_servicer_profile_settings?.lba_ware_setting?.toLbaWareSettings() ?: ToggleState()
    val obSettings = sd.data?.effective_servicer_profile_settings?.ob_setting?.toObSettings() ?: ObSettings()
    val ausSettings = sd.data?.effective_servicer_profile_settings?.aus_setting?.toAusSettings() ?: FeatureFlags()
    val hermesSettings = sd.data?.effective_servicer_profile_settings?.hermes_setting?.toHermesSettings() ?: HermesPartnerSelection()
    val voaSettings = sd.data?.effective_servicer_profile_settings?.voa_setting?.toVoaSettings() ?: Flags()
    val analyticsSettings = sd.data?.effective_servicer_profile_settings?.analytics_setting?.toAnalyticsSettings() ?: PendoConfig()
    val nexusTeamSettings = sd.data?.effective_servicer_profile_settings?.nexus_teams_setting?.toNexusTeamSettings() ?: NexusTeamSettings()
    val lanleVanSettings = sd.data?.effective_servicer_profile_settings?.borrower_task_setting?.toLanleVanSettings() ?: LanleVanSettings()
    val borrowerWebContentSettings = sd.data?.effective_servicer_profile_settings?.borrower_web_content_setting?.toBorrowerWebContentSettings() ?: SingleToggle()
    val chatSettings = sd.data?.effective_servicer_profile_settings?.chat_setting?.toChatSettings() ?: DualToggle()
    // Unlike the other sections, this one is read from the user's servicer profile rather than
    // from the effective servicer profile settings.
    val loSettings = sd.data?.user?.servicer_profile?.toLoSettings() ?: LoSettings()
    val releaseFlags = sd.data?.effective_servicer_profile_settings?.release_flag?.toReleaseFlags() ?: ReleaseFlags()

    // teamMemberSettings is not passed, so each bundle from here has an empty role and URL and
    // both of its booleans false.
    responseHolder.value = SettingsBundle(
        featureSettings = featureSettings,
        lbaWareSettings = lbaWareSettings,
        obSettings = obSettings,
        ausSettings = ausSettings,
        hermesSettings = hermesSettings,
        voaSettings = voaSettings,
        analyticsSettings = analyticsSettings,
        nexusTeamSettings = nexusTeamSettings,
        lanleVanSettings = lanleVanSettings,
        loSettings = loSettings,
        borrowerWebContentSettings = borrowerWebContentSettings,
        chatSettings = chatSettings,
        releaseFlags = releaseFlags
    )
    // This runs after the bundle is stored, so the emitted holder carries the mapped data and the
    // response errors together.
    responseHolder.setItemsFromNodes(sd.errors)

    // This is the only emit, so the flow completes right after the holder is delivered.
    emit(responseHolder)
}

/**
 * Each field is read on its own, so a section that is present but has some null fields gives false
 * for just those flags.
 */
private fun SettingsQuery.Aus_setting?.toAusSettings(): FeatureFlags {
    return FeatureFlags(
        isSyncEnabled = this?.aus_enabled ?: false,
        isAnalyticsEnabled = this?.lpa_enabled ?: false,
        isNotifyEnabled = this?.du_enabled ?: false,
        isLoggingEnabled = this?.view_du_findings_enabled ?: false
    )
}

/**
 * The two values are independent: isEnabled can be true while a missing pendo_analytics_id leaves
 * the ID as an empty string.
 */
private fun SettingsQuery.Analytics_setting?.toAnalyticsSettings(): PendoConfig {
    return PendoConfig(
        isEnabled = this?.log_analytics_to_pendo ?: false,
        pendoAnalyticsID = this?.pendo_analytics_id ?: ""
    )
}

/**
 * Copies six borrower task flags one to one; a null section or a null field gives false.
 */
private fun SettingsQuery.Borrower_task_setting?.toLanleVanSettings(): LanleVanSettings {
    return LanleVanSettings(
        allowCustomPaymentRequests = this?.allow_custom_payment_requests ?: false,
        nexusPayMobile = this?.nexus_pay_mobile ?: false,
        nexusPayTaskEnabled = this?.nexus_pay_task_enabled ?: false,
        requireItpForCustomNexusPayRequests = this?.require_itp_for_custom_nexus_pay_requests ?: false,
        completeNexusPayPaymentOnBehalfOfBorrower = this?.complete_nexus_pay_payment_on_behalf_of_borrower ?: false,
        nexusPaySplitPaymentOption = this?.nexus_pay_split_payment_option ?: false
    )
}

/**
 * isEnabled is true exactly when hide_new_application_button is true, and false when it is null or
 * absent.
 */
private fun SettingsQuery.Borrower_web_content_setting?.toBorrowerWebContentSettings(): SingleToggle {
    return SingleToggle(
        isEnabled = this?.hide_new_application_button ?: false
    )
}

/**
 * Arguments are matched by name, not position: first gets mute_chat_channels and second gets
 * allow_sending_attachments.
 */
private fun SettingsQuery.Chat_setting?.toChatSettings(): DualToggle {
    return DualToggle(
        second = this?.allow_sending_attachments ?: false,
        first = this?.mute_chat_channels ?: false
    )
}

/**
 * Each of the 31 arguments reads one field and falls back to false. Some property names differ
 * from their fields (borrowerValvoRioEnabled from borrower_document_portal_enabled,
 * sylaVioTabEnabled from loan_overview_tab_enabled, lanleVanUiRefreshEnabled from
 * borrower_task_ui_refresh_enabled, brameTorUiEnabled from dual_aus_ui_enabled), so trace flags by
 * field name.
 */
private fun SettingsQuery.Feature_setting?.toFeatureSettings(): FeatureSettings {
    return FeatureSettings(
        allowSendingPrequalAndPreappThroughRalmetia = this?.allow_sending_prequal_and_preapp_through_ralmetia ?: false,
        unifiedShareFlowEnabled = this?.unified_share_flow_enabled ?: false,
        viewDynamicLettersFromMobileLoan = this?.view_dynamic_letters_from_mobile_loan ?: false,
        editLoanRelatedContactsOnMobile = this?.edit_loan_related_contacts_on_mobile ?: false,
        useLoanContextForBorrower = this?.use_loan_context_for_borrower ?: false,
        borrowerDashboardV2Enabled = this?.borrower_dashboard_v2_enabled ?: false,
        borrowerMultipleDocUploadEnabled = this?.borrower_multiple_doc_upload_enabled ?: false,
        borrowerValvoRioEnabled = this?.borrower_document_portal_enabled ?: false,
        enableNewPartnerLoanExperience = this?.enable_new_partner_loan_experience ?: false,
        snWatermarkEnabled = this?.sn_watermark_enabled ?: false,
        updateMobileCreditView = this?.update_mobile_credit_view ?: false,
        orderCreditEnabledForLoan = this?.order_credit_enabled_for_loan ?: false,
        orderCreditEnabledForLoanApp = this?.order_credit_enabled_for_loan_app ?: false,
        borrower1003V2Enabled = this?.borrower_1003_v2_enabled ?: false,
        showLoaOnBorrowerDashboard = this?.show_loa_on_borrower_dashboard ?: false,
        partnerProfileEditEnabled = this?.partner_profile_edit_enabled ?: false,
        hasMobileLo1003Enabled = this?.has_mobile_lo_1003_enabled ?: false,
        partnersEnabled = this?.partners_enabled ?: false,
        allowPartnerCobranding = this?.allow_partner_cobranding ?: false,
        genericDocUploadsEnabled = this?.generic_doc_uploads_enabled ?: false,
        canAutoCalculateLoanAmountPreapproval = this?.can_auto_calculate_loan_amount_preapproval ?: false,
        canAutoCalculateLoanAmountPrequal = this?.can_auto_calculate_loan_amount_prequal ?: false,
        sylaVioTabEnabled = this?.loan_overview_tab_enabled ?: false,
        lanleVanUiRefreshEnabled = this?.borrower_task_ui_refresh_enabled ?: false,
        enableCreditLiabilities = this?.enable_credit_liabilities ?: false,
        brameTorUiEnabled = this?.dual_aus_ui_enabled ?: false,
        mobileFinicityChaseOauthUpdate = this?.mobile_finicity_chase_oauth_update ?: false,
        removeManualCreditAuthorization = this?.remove_manual_credit_authorization ?: false,
        ncinoPrivacyPolicy = this?.ncino_privacy_policy ?: false,
        loDashboardMobileRefreshEnabled = this?.lo_dashboard_mobile_refresh_enabled ?: false,
        shareBorrowerInfoConsent = this?.share_borrower_info_consent ?: false
    )
}

/**
 * The name comes from the nested hermes_selected_crm_partner object, and a null object or a null
 * name both give an empty string, so the two cases look the same to callers.
 */
private fun SettingsQuery.Hermes_setting?.toHermesSettings(): HermesPartnerSelection {
    return HermesPartnerSelection(
        isEnabled = this?.hermes_enabled ?: false,
        hermesSelectedCRMPartner = this?.hermes_selected_crm_partner?.name ?: ""
    )
}

/**
 * isEnabled mirrors mimero_lo_comp_snapshot_for_mobile, and is false when the section or the field
 * is null.
 */
private fun SettingsQuery.Lba_ware_setting?.toLbaWareSettings(): ToggleState {
    return ToggleState(
        isEnabled = this?.mimero_lo_comp_snapshot_for_mobile ?: false
    )
}

/**
 * The first two arguments are positional, so they follow the LoSettings constructor order:
 * allow_completed_tasks_delete, then allow_loan_doc_delete. multipleLoAssignments is true only
 * when more than one officer is assigned: 2 gives true, 1 or 0 gives false, and a null list or
 * null profile gives false.
 */
private fun SettingsQuery.Servicer_profile?.toLoSettings(): LoSettings {
    return LoSettings(
        this?.allow_completed_tasks_delete ?: false,
        this?.allow_loan_doc_delete ?: false,
        multipleLoAssignments = this?.assigned_loan_officers?.size?.let { it > 1 } ?: false
    )
}

/**
 * inviteEnabled takes loan_officer_loan_access and removeEnabled takes loan_details_activity_log,
 * each false when absent.
 */
private fun SettingsQuery.Nexus_teams_setting?.toNexusTeamSettings(): NexusTeamSettings {
    return NexusTeamSettings(
        inviteEnabled = this?.loan_officer_loan_access ?: false,
        removeEnabled = this?.loan_details_activity_log ?: false
    )
}

/**
 * mobileEnabled takes rate_locking_enabled and webEnabled takes push_updates_to_los_enabled, each
 * false when null.
 */
private fun SettingsQuery.Ob_setting?.toObSettings(): ObSettings {
    return ObSettings(
        mobileEnabled = this?.rate_locking_enabled ?: false,
        webEnabled = this?.push_updates_to_los_enabled ?: false
    )
}

/**
 * legacyMode, darkMode and betaEnabled take mobile_scanner_revamp, mobile_calc_revamp and
 * lo_notifications_refresh in that order, each false when absent.
 */
private fun SettingsQuery.Release_flag?.toReleaseFlags(): ReleaseFlags {
    return ReleaseFlags(
        legacyMode = this?.mobile_scanner_revamp ?: false,
        darkMode = this?.mobile_calc_revamp ?: false,
        betaEnabled = this?.lo_notifications_refresh ?: false
    )
}

/**
 * enabled, hidden and shared take refine_refreshed_reports_enabled, voie_enabled and
 * refresh_enabled in that order, each false when null.
 */
private fun SettingsQuery.Voa_setting?.toVoaSettings(): Flags {
    return Flags(
        enabled = this?.refine_refreshed_reports_enabled ?: false,
        hidden = this?.voie_enabled ?: false,
        shared = this?.refresh_enabled ?: false
    )
}
