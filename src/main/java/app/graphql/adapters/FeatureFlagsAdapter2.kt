/*
 * Converts the settings query's feature-setting object between a field-by-field JSON stream and a
 * Feature_setting value whose 31 fields are all required Booleans. b accepts fields in any order.
 * It matches each name against RESPONSE_NAMES by position and stores the value in a nullable
 * local, then builds the result once X0 stops matching. a writes the same 31 names back out in
 * list order, each followed by its Boolean. For every flag, the list position, the when branch
 * number and the constructor argument must stay aligned, because a shift in any one moves a value
 * into the wrong flag without any error.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.queries.SettingsQuery.Feature_setting

/**
 * Holds no mutable state: its only field is the fixed name list, and b keeps everything else in
 * locals, so one instance serves every read and write.
 */
object FeatureFlagsAdapter2 : b_2<Feature_setting> {
    /**
     * Each name's position here is the number X0 returns for it. For example, index 7 is
     * borrower_document_portal_enabled, so that field lands in branch 7 of b. Adding a flag means
     * appending it here, adding branch 31 in b, a constructor argument and a write pair in a. A
     * name absent from this list has no branch to land in.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "allow_sending_prequal_and_preapp_through_ralmetia",
        "unified_share_flow_enabled",
        "view_dynamic_letters_from_mobile_loan",
        "edit_loan_related_contacts_on_mobile",
        "use_loan_context_for_borrower",
        "borrower_dashboard_v2_enabled",
        "borrower_multiple_doc_upload_enabled",
        "borrower_document_portal_enabled",
        "enable_new_partner_loan_experience",
        "sn_watermark_enabled",
        "update_mobile_credit_view",
        "order_credit_enabled_for_loan",
        "order_credit_enabled_for_loan_app",
        "borrower_1003_v2_enabled",
        "show_loa_on_borrower_dashboard",
        "partner_profile_edit_enabled",
        "has_mobile_lo_1003_enabled",
        "partners_enabled",
        "allow_partner_cobranding",
        "generic_doc_uploads_enabled",
        "can_auto_calculate_loan_amount_preapproval",
        "can_auto_calculate_loan_amount_prequal",
        "loan_overview_tab_enabled",
        "borrower_task_ui_refresh_enabled",
        "enable_credit_liabilities",
        "dual_aus_ui_enabled",
        "mobile_finicity_chase_oauth_update",
        "remove_manual_credit_authorization",
        "ncino_privacy_policy",
        "lo_dashboard_mobile_refresh_enabled",
        "share_borrower_info_consent",
    )

    /**
     * Reads one Feature_setting from the reader. It throws NullPointerException at the final !!
     * checks if any of the 31 flags never received a value.
     */
    override fun b(reader: f_2, customScalarAdapters: o_2): Feature_setting {
        // Every local starts at null, so after the loop a null means that field never arrived. The
        // !! checks in the constructor call depend on this starting value.
        var __allowSendingPrequalAndPreappThroughRalmetia: Boolean? = null
        var __unifiedShareFlowEnabled: Boolean? = null
        var __viewDynamicLettersFromMobileLoan: Boolean? = null
        var __editLoanRelatedContactsOnMobile: Boolean? = null
        var __useLoanContextForBorrower: Boolean? = null
        var __borrowerDashboardV2Enabled: Boolean? = null
        var __borrowerMultipleDocUploadEnabled: Boolean? = null
        var __borrowerValvoRioEnabled: Boolean? = null
        var __enableNewPartnerLoanExperience: Boolean? = null
        var __snWatermarkEnabled: Boolean? = null
        var __updateMobileCreditView: Boolean? = null
        var __orderCreditEnabledForLoan: Boolean? = null
        var __orderCreditEnabledForLoanApp: Boolean? = null
        var __borrower1003V2Enabled: Boolean? = null
        var __showLoaOnBorrowerDashboard: Boolean? = null
        var __partnerProfileEditEnabled: Boolean? = null
        var __hasMobileLo1003Enabled: Boolean? = null
        var __partnersEnabled: Boolean? = null
        var __allowPartnerCobranding: Boolean? = null
        var __genericDocUploadsEnabled: Boolean? = null
        var __canAutoCalculateLoanAmountPreapproval: Boolean? = null
        var __canAutoCalculateLoanAmountPrequal: Boolean? = null
        var __sylaVioTabEnabled: Boolean? = null
        var __lanleVanUiRefreshEnabled: Boolean? = null
        var __enableCreditLiabilities: Boolean? = null
        var __brameTorUiEnabled: Boolean? = null
        var __mobileFinicityChaseOauthUpdate: Boolean? = null
        var __removeManualCreditAuthorization: Boolean? = null
        var __ncinoPrivacyPolicy: Boolean? = null
        var __loDashboardMobileRefreshEnabled: Boolean? = null
        var __shareBorrowerInfoConsent: Boolean? = null
        // Runs once per matched field. Because each arrival just overwrites its local, field order
        // does not matter and a name that appears twice keeps its last value.
        while (true) {
            // X0 returns the position in RESPONSE_NAMES of the next field it matches. Any result
            // outside 0..30 falls to else and breaks, and that is the loop's only exit.
            when (reader.X0(RESPONSE_NAMES)) {
                // Every branch reads through the same d_2.f adapter. Branch n must store into the
                // local that the constructor passes for RESPONSE_NAMES[n], so the branch number,
                // not the local's name, decides which flag gets the value.
                0 -> __allowSendingPrequalAndPreappThroughRalmetia =
                    d_2.f.b(reader, customScalarAdapters)
                1 -> __unifiedShareFlowEnabled =
                    d_2.f.b(reader, customScalarAdapters)
                2 -> __viewDynamicLettersFromMobileLoan =
                    d_2.f.b(reader, customScalarAdapters)
                3 -> __editLoanRelatedContactsOnMobile =
                    d_2.f.b(reader, customScalarAdapters)
                4 -> __useLoanContextForBorrower =
                    d_2.f.b(reader, customScalarAdapters)
                5 -> __borrowerDashboardV2Enabled =
                    d_2.f.b(reader, customScalarAdapters)
                6 -> __borrowerMultipleDocUploadEnabled =
                    d_2.f.b(reader, customScalarAdapters)
                // Branch 7 receives borrower_document_portal_enabled into
                // __borrowerValvoRioEnabled, which the constructor later passes as
                // borrower_document_portal_enabled. The two names differ, so the pairing rests
                // only on the index.
                7 -> __borrowerValvoRioEnabled =
                    d_2.f.b(reader, customScalarAdapters)
                8 -> __enableNewPartnerLoanExperience =
                    d_2.f.b(reader, customScalarAdapters)
                9 -> __snWatermarkEnabled = d_2.f.b(reader, customScalarAdapters)
                10 -> __updateMobileCreditView = d_2.f.b(reader, customScalarAdapters)
                11 -> __orderCreditEnabledForLoan = d_2.f.b(reader, customScalarAdapters)
                12 -> __orderCreditEnabledForLoanApp = d_2.f.b(reader, customScalarAdapters)
                13 -> __borrower1003V2Enabled = d_2.f.b(reader, customScalarAdapters)
                14 -> __showLoaOnBorrowerDashboard = d_2.f.b(reader, customScalarAdapters)
                15 -> __partnerProfileEditEnabled = d_2.f.b(reader, customScalarAdapters)
                16 -> __hasMobileLo1003Enabled = d_2.f.b(reader, customScalarAdapters)
                17 -> __partnersEnabled = d_2.f.b(reader, customScalarAdapters)
                18 -> __allowPartnerCobranding = d_2.f.b(reader, customScalarAdapters)
                19 -> __genericDocUploadsEnabled = d_2.f.b(reader, customScalarAdapters)
                20 -> __canAutoCalculateLoanAmountPreapproval =
                    d_2.f.b(reader, customScalarAdapters)
                21 -> __canAutoCalculateLoanAmountPrequal =
                    d_2.f.b(reader, customScalarAdapters)
                // Branches 22, 23 and 25 likewise store loan_overview_tab_enabled,
                // borrower_task_ui_refresh_enabled and dual_aus_ui_enabled in locals whose names
                // differ from the field. Only the branch number and the matching constructor
                // argument keep each pairing correct.
                22 -> __sylaVioTabEnabled = d_2.f.b(reader, customScalarAdapters)
                23 -> __lanleVanUiRefreshEnabled = d_2.f.b(reader, customScalarAdapters)
                24 -> __enableCreditLiabilities = d_2.f.b(reader, customScalarAdapters)
                25 -> __brameTorUiEnabled = d_2.f.b(reader, customScalarAdapters)
                26 -> __mobileFinicityChaseOauthUpdate =
                    d_2.f.b(reader, customScalarAdapters)
                27 -> __removeManualCreditAuthorization =
                    d_2.f.b(reader, customScalarAdapters)
                28 -> __ncinoPrivacyPolicy = d_2.f.b(reader, customScalarAdapters)
                29 -> __loDashboardMobileRefreshEnabled =
                    d_2.f.b(reader, customScalarAdapters)
                // Branch 30 is the highest valid index and matches the 31st and last name in
                // RESPONSE_NAMES. A new flag appended to the list would need branch 31 here.
                30 -> __shareBorrowerInfoConsent = d_2.f.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each !! turns a missing flag into a NullPointerException, so a response that omits even
        // one field fails the whole read instead of falling back to a default. For example, a
        // payload without partners_enabled leaves __partnersEnabled null and throws here.
        return Feature_setting(
            allow_sending_prequal_and_preapp_through_ralmetia = __allowSendingPrequalAndPreappThroughRalmetia!!,
            unified_share_flow_enabled = __unifiedShareFlowEnabled!!,
            view_dynamic_letters_from_mobile_loan = __viewDynamicLettersFromMobileLoan!!,
            edit_loan_related_contacts_on_mobile = __editLoanRelatedContactsOnMobile!!,
            use_loan_context_for_borrower = __useLoanContextForBorrower!!,
            borrower_dashboard_v2_enabled = __borrowerDashboardV2Enabled!!,
            borrower_multiple_doc_upload_enabled = __borrowerMultipleDocUploadEnabled!!,
            borrower_document_portal_enabled = __borrowerValvoRioEnabled!!,
            enable_new_partner_loan_experience = __enableNewPartnerLoanExperience!!,
            sn_watermark_enabled = __snWatermarkEnabled!!,
            update_mobile_credit_view = __updateMobileCreditView!!,
            order_credit_enabled_for_loan = __orderCreditEnabledForLoan!!,
            order_credit_enabled_for_loan_app = __orderCreditEnabledForLoanApp!!,
            borrower_1003_v2_enabled = __borrower1003V2Enabled!!,
            show_loa_on_borrower_dashboard = __showLoaOnBorrowerDashboard!!,
            partner_profile_edit_enabled = __partnerProfileEditEnabled!!,
            has_mobile_lo_1003_enabled = __hasMobileLo1003Enabled!!,
            partners_enabled = __partnersEnabled!!,
            allow_partner_cobranding = __allowPartnerCobranding!!,
            generic_doc_uploads_enabled = __genericDocUploadsEnabled!!,
            can_auto_calculate_loan_amount_preapproval = __canAutoCalculateLoanAmountPreapproval!!,
            can_auto_calculate_loan_amount_prequal = __canAutoCalculateLoanAmountPrequal!!,
            loan_overview_tab_enabled = __sylaVioTabEnabled!!,
            borrower_task_ui_refresh_enabled = __lanleVanUiRefreshEnabled!!,
            enable_credit_liabilities = __enableCreditLiabilities!!,
            dual_aus_ui_enabled = __brameTorUiEnabled!!,
            mobile_finicity_chase_oauth_update = __mobileFinicityChaseOauthUpdate!!,
            remove_manual_credit_authorization = __removeManualCreditAuthorization!!,
            ncino_privacy_policy = __ncinoPrivacyPolicy!!,
            lo_dashboard_mobile_refresh_enabled = __loDashboardMobileRefreshEnabled!!,
            share_borrower_info_consent = __shareBorrowerInfoConsent!!,
        )
    }

    /**
     * Writes only the 31 name/value pairs and emits no object start or end of its own, so the
     * caller opens the enclosing object on writer before calling and closes it afterwards.
     */
    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
        value: Feature_setting,
    ) {
        // Each n1 call writes a key, and the d_2.f call directly after it writes that key's value.
        // The two calls must stay adjacent and in this order, and the pairs follow RESPONSE_NAMES
        // order.
        writer.n1("allow_sending_prequal_and_preapp_through_ralmetia")
        d_2.f.a(writer, customScalarAdapters, value.allow_sending_prequal_and_preapp_through_ralmetia)
        writer.n1("unified_share_flow_enabled")
        d_2.f.a(writer, customScalarAdapters, value.unified_share_flow_enabled)
        writer.n1("view_dynamic_letters_from_mobile_loan")
        d_2.f.a(writer, customScalarAdapters, value.view_dynamic_letters_from_mobile_loan)
        writer.n1("edit_loan_related_contacts_on_mobile")
        d_2.f.a(writer, customScalarAdapters, value.edit_loan_related_contacts_on_mobile)
        writer.n1("use_loan_context_for_borrower")
        d_2.f.a(writer, customScalarAdapters, value.use_loan_context_for_borrower)
        writer.n1("borrower_dashboard_v2_enabled")
        d_2.f.a(writer, customScalarAdapters, value.borrower_dashboard_v2_enabled)
        writer.n1("borrower_multiple_doc_upload_enabled")
        d_2.f.a(writer, customScalarAdapters, value.borrower_multiple_doc_upload_enabled)
        writer.n1("borrower_document_portal_enabled")
        d_2.f.a(writer, customScalarAdapters, value.borrower_document_portal_enabled)
        writer.n1("enable_new_partner_loan_experience")
        d_2.f.a(writer, customScalarAdapters, value.enable_new_partner_loan_experience)
        writer.n1("sn_watermark_enabled")
        d_2.f.a(writer, customScalarAdapters, value.sn_watermark_enabled)
        writer.n1("update_mobile_credit_view")
        d_2.f.a(writer, customScalarAdapters, value.update_mobile_credit_view)
        writer.n1("order_credit_enabled_for_loan")
        d_2.f.a(writer, customScalarAdapters, value.order_credit_enabled_for_loan)
        writer.n1("order_credit_enabled_for_loan_app")
        d_2.f.a(writer, customScalarAdapters, value.order_credit_enabled_for_loan_app)
        writer.n1("borrower_1003_v2_enabled")
        d_2.f.a(writer, customScalarAdapters, value.borrower_1003_v2_enabled)
        writer.n1("show_loa_on_borrower_dashboard")
        d_2.f.a(writer, customScalarAdapters, value.show_loa_on_borrower_dashboard)
        writer.n1("partner_profile_edit_enabled")
        d_2.f.a(writer, customScalarAdapters, value.partner_profile_edit_enabled)
        writer.n1("has_mobile_lo_1003_enabled")
        d_2.f.a(writer, customScalarAdapters, value.has_mobile_lo_1003_enabled)
        writer.n1("partners_enabled")
        d_2.f.a(writer, customScalarAdapters, value.partners_enabled)
        writer.n1("allow_partner_cobranding")
        d_2.f.a(writer, customScalarAdapters, value.allow_partner_cobranding)
        writer.n1("generic_doc_uploads_enabled")
        d_2.f.a(writer, customScalarAdapters, value.generic_doc_uploads_enabled)
        writer.n1("can_auto_calculate_loan_amount_preapproval")
        d_2.f.a(writer, customScalarAdapters, value.can_auto_calculate_loan_amount_preapproval)
        writer.n1("can_auto_calculate_loan_amount_prequal")
        d_2.f.a(writer, customScalarAdapters, value.can_auto_calculate_loan_amount_prequal)
        writer.n1("loan_overview_tab_enabled")
        d_2.f.a(writer, customScalarAdapters, value.loan_overview_tab_enabled)
        writer.n1("borrower_task_ui_refresh_enabled")
        d_2.f.a(writer, customScalarAdapters, value.borrower_task_ui_refresh_enabled)
        writer.n1("enable_credit_liabilities")
        d_2.f.a(writer, customScalarAdapters, value.enable_credit_liabilities)
        writer.n1("dual_aus_ui_enabled")
        d_2.f.a(writer, customScalarAdapters, value.dual_aus_ui_enabled)
        writer.n1("mobile_finicity_chase_oauth_update")
        d_2.f.a(writer, customScalarAdapters, value.mobile_finicity_chase_oauth_update)
        writer.n1("remove_manual_credit_authorization")
        d_2.f.a(writer, customScalarAdapters, value.remove_manual_credit_authorization)
        writer.n1("ncino_privacy_policy")
        d_2.f.a(writer, customScalarAdapters, value.ncino_privacy_policy)
        writer.n1("lo_dashboard_mobile_refresh_enabled")
        d_2.f.a(writer, customScalarAdapters, value.lo_dashboard_mobile_refresh_enabled)
        writer.n1("share_borrower_info_consent")
        // This last pair mirrors index 30 in b. A flag added to RESPONSE_NAMES needs its own pair
        // here too, or it is read by b but never written back by a.
        d_2.f.a(writer, customScalarAdapters, value.share_borrower_info_consent)
    }
}
