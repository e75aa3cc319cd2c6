/*
 * Copies the server's settings for the signed-in user into session storage as named booleans and
 * strings, which UserPermissions then looks up by key. refreshSettings picks the source by account
 * type: team members read observeAccount, and every other type reads fetchSettings. Both flows
 * feed each non-null SettingsBundle to storeSettings. The account type is itself read from session
 * storage, so it must be stored before refreshSettings runs. Each load suspends while its flow is
 * collected and rewrites the keys on every emission.
 */
package app.nexus.settings

import app.network.ApolloClientHolder
import app.settings2.SettingsBundle
import app.settings2.observeAccount
import app.settings2.fetchSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * sessionStorage is written here and also read by userPermissions, whose account type decides
 * which flow refreshSettings uses.
 */
class SettingsSyncer(
    private val networkClient: ApolloClientHolder,
    private val sessionStorage: SessionPrefs,
    private val userPermissions: UserPermissions,
) {

    private suspend fun loadSettingsForBorrower() {
        withContext(Dispatchers.IO) {
            // A null value is skipped, leaving the previously stored settings in place.
            // collectLatest keeps applying later emissions until the flow completes.
            networkClient.fetchSettings().collectLatest { response ->
                (response.value as SettingsBundle?)?.let(::storeSettings)
            }
        }
    }

    /**
     * Maps each SettingsBundle group to flat session keys. Key names often differ from field
     * names, for example du_enabled comes from aus.isNotifyEnabled and voie_enabled from
     * voa.hidden. A key renamed here must also be renamed in every reader, such as the literal
     * strings in UserPermissions.hasPermission calls.
     */
    private fun storeSettings(settings: SettingsBundle) {
        val features = settings.featureSettings
        val pendo = settings.analyticsSettings
        val rateLocking = settings.obSettings
        val aus = settings.ausSettings
        val hermes = settings.hermesSettings
        val voa = settings.voaSettings
        val mimeRo = settings.lbaWareSettings
        val nexusTeam = settings.nexusTeamSettings
        val nexusPay = settings.lanleVanSettings
        val teamMemberDashboard = settings.teamMemberSettings
        val multiLoanManager = settings.loSettings
        val websiteContent = settings.borrowerWebContentSettings
        val newChat = settings.chatSettings
        val releaseVersion = settings.releaseFlags

        // Features
        sessionStorage.putSessionBoolean("allow_sending_prequal_and_preapp_through_ralmetia", features.allowSendingPrequalAndPreappThroughRalmetia)

        //Rate Locking
        sessionStorage.putSessionBoolean("rate_locking_enabled", rateLocking.mobileEnabled)
        sessionStorage.putSessionBoolean("push_updates_to_los_enabled", rateLocking.webEnabled)

        // AUS enabled
        sessionStorage.putSessionBoolean("du_enabled", aus.isNotifyEnabled)
        sessionStorage.putSessionBoolean("aus_enabled", aus.isSyncEnabled)
        sessionStorage.putSessionBoolean("lpa_enabled", aus.isAnalyticsEnabled)
        // dual_aus_ui_enabled comes from the feature group, not from the AUS group like its
        // neighbours.
        sessionStorage.putSessionBoolean("dual_aus_ui_enabled", features.brameTorUiEnabled)
        sessionStorage.putSessionBoolean("view_du_findings_enabled", aus.isLoggingEnabled)

        // Hermes
        sessionStorage.putSessionBoolean(
            "hermes_enabled",
            hermes.isEnabled
        )
        sessionStorage.putSessionString(
            "crm_integration",
            hermes.hermesSelectedCRMPartner
        )

        // Share Flow
        sessionStorage.putSessionBoolean("unified_share_flow_enabled", features.unifiedShareFlowEnabled)

        // Loan Letters
        sessionStorage.putSessionBoolean("view_dynamic_letters_from_mobile_loan", features.viewDynamicLettersFromMobileLoan)

        // Edit Loan Related Contacts
        sessionStorage.putSessionBoolean("edit_loan_related_contacts_on_mobile", features.editLoanRelatedContactsOnMobile)

        // VOA Refresh
        sessionStorage.putSessionBoolean("refine_refreshed_reports_enabled", voa.enabled)
        sessionStorage.putSessionBoolean("voie_enabled", voa.hidden)
        sessionStorage.putSessionBoolean("voa_refresh_enabled", voa.shared)
        sessionStorage.putSessionBoolean("mobile_finicity_chase_oath_update", features.mobileFinicityChaseOauthUpdate)
        // Read back by UserPermissions.hasLoanAccess through hasPermission("loan_context").
        sessionStorage.putSessionBoolean("loan_context", features.useLoanContextForBorrower)

        sessionStorage.putSessionBoolean("borrower_dashboard", features.borrowerDashboardV2Enabled)

        // Read by UserPermissions.isDirectActionEnabled.
        sessionStorage.putSessionBoolean("borrower_task_refresh_enabled", features.lanleVanUiRefreshEnabled)

        sessionStorage.putSessionBoolean("partner_profile_edit_enabled", features.partnerProfileEditEnabled)

        // Read by both canSelectScanFolder and isRequirementSheetEnabled in UserPermissions.
        sessionStorage.putSessionBoolean("borrower_multi_doc_upload_enabled", features.borrowerMultipleDocUploadEnabled)

        sessionStorage.putSessionBoolean("borrower_document_portal_enabled", features.borrowerValvoRioEnabled)

        sessionStorage.putSessionBoolean("enable_new_partner_loan_experience", features.enableNewPartnerLoanExperience)

        sessionStorage.putSessionBoolean("sn_watermark_enabled", features.snWatermarkEnabled)

        // canOrderCredit needs this key plus one of the next two: order_credit_enabled_for_loan
        // for LOAN and REMOTE_LOAN, or order_credit_enabled_for_loan_app for LOAN_APP. For
        // example, for a LOAN_APP with hasKeys true for this key and the for_loan key but false
        // for the for_loan_app key, it returns false.
        sessionStorage.putSessionBoolean("update_mobile_credit_view", features.updateMobileCreditView)
        sessionStorage.putSessionBoolean("order_credit_enabled_for_loan", features.orderCreditEnabledForLoan)
        sessionStorage.putSessionBoolean("order_credit_enabled_for_loan_app", features.orderCreditEnabledForLoanApp)
        sessionStorage.putSessionBoolean("borrower_1003_v2_enabled", features.borrower1003V2Enabled)
        sessionStorage.putSessionBoolean("show_loa_on_borrower_dashboard", features.showLoaOnBorrowerDashboard)

        // Pendo
        sessionStorage.putSessionBoolean("log_analytics_to_pendo", pendo.isEnabled)
        sessionStorage.putSessionString("pendo_analytics_id", pendo.pendoAnalyticsID)

        // MimeRo
        sessionStorage.putSessionBoolean("mimero_lo_comp_snapshot", mimeRo.isEnabled)

        // Nexus Team
        sessionStorage.putSessionBoolean("loan_officer_loan_access", nexusTeam.inviteEnabled)

        // hasPermission grants this key only when the user is logged in, hasKeys holds for it, and
        // the account is a servicer or team member.
        sessionStorage.putSessionBoolean("has_mobile_lo_1003_enabled", features.hasMobileLo1003Enabled)

        // Read by UserPermissions.isAllowed.
        sessionStorage.putSessionBoolean("partners_enabled", features.partnersEnabled)

        sessionStorage.putSessionBoolean("allow_partner_cobranding", features.allowPartnerCobranding)

        // Read by UserPermissions.isDocUploadEnabled.
        sessionStorage.putSessionBoolean("generic_doc_uploads_enabled", features.genericDocUploadsEnabled)

        sessionStorage.putSessionBoolean("can_auto_calculate_loan_amount_preapproval", features.canAutoCalculateLoanAmountPreapproval)
        sessionStorage.putSessionBoolean("can_auto_calculate_loan_amount_prequal", features.canAutoCalculateLoanAmountPrequal)

        sessionStorage.putSessionBoolean("loan_overview_tab_enabled", features.sylaVioTabEnabled)

        sessionStorage.putSessionBoolean("enable_credit_liabilities", features.enableCreditLiabilities)

        sessionStorage.putSessionBoolean("remove_manual_credit_authorization", features.removeManualCreditAuthorization)

        sessionStorage.putSessionBoolean("ncino_privacy_policy", features.ncinoPrivacyPolicy)

        sessionStorage.putSessionBoolean("share_borrower_info_consent", features.shareBorrowerInfoConsent)

        // loan_details_activity_log comes from the team group's removeEnabled, and
        // loan_officer_loan_access, which canViewAllLoans reads, comes from the same group's
        // inviteEnabled.
        sessionStorage.putSessionBoolean("loan_details_activity_log", nexusTeam.removeEnabled)

        sessionStorage.putSessionBoolean("nexus_pay_mobile", nexusPay.nexusPayMobile)

        sessionStorage.putSessionBoolean("nexus_pay_task_enabled", nexusPay.nexusPayTaskEnabled)

        sessionStorage.putSessionBoolean("allowCustomPaymentRequests", nexusPay.requireItpForCustomNexusPayRequests)

        sessionStorage.putSessionBoolean("allow_custom_payment_requests", nexusPay.allowCustomPaymentRequests)

        sessionStorage.putSessionBoolean("complete_nexus_pay_payment_on_behalf_of_borrower", nexusPay.completeNexusPayPaymentOnBehalfOfBorrower)

        sessionStorage.putSessionBoolean("nexus_pay_split_payment_option", nexusPay.nexusPaySplitPaymentOption)

        sessionStorage.putSessionString("team_member_role_type_formatted", teamMemberDashboard.role)

        sessionStorage.putSessionString("profile_image_url", teamMemberDashboard.presignedProfileUrl)

        // True when either source is true. For example, canEdit false and multipleLoAssignments
        // true store true, and both false store false.
        sessionStorage.putSessionBoolean("has_multiple_lo_assignments", teamMemberDashboard.canEdit || multiLoanManager.multipleLoAssignments)

        sessionStorage.putSessionBoolean("allowDeleteCompletedTasks", multiLoanManager.allowDeleteCompletedTasks)

        sessionStorage.putSessionBoolean("allowDeleteLoanDocs", multiLoanManager.allowDeleteLoanDocs)

        sessionStorage.putSessionBoolean("lo_dashboard_refresh_enabled", features.loDashboardMobileRefreshEnabled)

        // lo_notification_refresh, mobile_scanner_revamp and mobile_calc_revamp all come from the
        // release flags: betaEnabled, legacyMode and darkMode respectively.
        sessionStorage.putSessionBoolean("lo_notification_refresh", releaseVersion.betaEnabled)

        sessionStorage.putSessionBoolean("team_member_dashboard", teamMemberDashboard.canView)

        sessionStorage.putSessionBoolean("hide_new_application_button", websiteContent.isEnabled)

        // The chat settings supply two flags: first for muting channels and second for allowing
        // attachments.
        sessionStorage.putSessionBoolean("mute_chat_channels", newChat.first)

        sessionStorage.putSessionBoolean("mobile_scanner_revamp", releaseVersion.legacyMode)

        sessionStorage.putSessionBoolean("mobile_calc_revamp", releaseVersion.darkMode)

        sessionStorage.putSessionBoolean("allow_sending_attachments", newChat.second)
    }

    private suspend fun loadSettingsForTeamMember() {
        withContext(Dispatchers.IO) {
            networkClient.observeAccount().collectLatest { result ->
                (result.value as SettingsBundle?)?.let(::storeSettings)
            }
        }
    }

    suspend fun refreshSettings() {
        // isTeamMember parses account_type from session storage on each call. Any other type,
        // including servicer and partner, takes the borrower path.
        if (userPermissions.isTeamMember)
            loadSettingsForTeamMember()
        else
            loadSettingsForBorrower()
    }
}
