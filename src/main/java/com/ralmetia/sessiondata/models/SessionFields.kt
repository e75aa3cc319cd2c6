/*
 * Keeps the string keys used to read the Session data payload as compile-time constants, grouped
 * as user data, flags and one context key. Two functions bundle subsets of these keys into lists
 * for callers that walk the payload by category. Callers look up the string values, not the
 * constant names, so a constant can be renamed freely, but changing a string changes which payload
 * entry is read. Keys mix camelCase and snake_case, and each value must match the payload's
 * spelling exactly. No state is held; every call builds its list again.
 */
package com.ralmetia.sessiondata.models

/** Symbols for keys of the Session data payload. */
object SessionFields {

    // UserData
    const val ACCOUNT_TYPE = "account_type"
    /**
     * The string here differs from the constant name, as with EMAIL, NAME, PHONE and TOKEN_ID
     * below, so search by the quoted value when tracing payload use.
     */
    const val ACTIVATION_CODE = "default_activation_code"
    const val CONTACT_GUID = "contact_guid"
    const val CONTACT_ID = "contact_id"
    const val CONTACT_TYPE = "contact_type"
    const val CRM_INTEGRATION = "crm_integration"
    const val EMAIL = "user_email"
    const val GUID = "guid"
    const val LAST_NAME = "last_name"
    /**
     * Carries a session prefix in its value, unlike the other user data keys, though
     * userDataKeys() still returns it with them.
     */
    const val LAST_UPDATED = "session_last_updated"
    const val NAME = "first_name"
    const val OB_BUSINESS_CHANNELS = "ob_business_channels"
    const val PARENT_TYPE = "parent_account_type"
    const val PENDO_ANALYTICS_ID = "pendo_analytics_id"
    const val PHONE = "user_phone"
    const val PROFILE_IMAGE_URL = "profile_image_url"
    const val PUSH_TOKEN = "push_token"
    const val TEAM_MEMBER_ROLE_TYPE_FORMATTED = "team_member_role_type_formatted"
    const val TOKEN_ID = "token"
    /**
     * USER_CREATED_AT and USER_ID are declared with the user data keys but are not in the list
     * built by userDataKeys(), so code that walks that list never reads them.
     */
    const val USER_CREATED_AT = "user_created_at"
    const val USER_ID = "user_id"

    // Flags
    const val ACCOUNT_LOCKED = "accountLocked"
    /**
     * ACCOUNT_LOCKED above and ACTIVE are listed under flags but are left out of featureFlags(),
     * so they have to be read by name.
     */
    const val ACTIVE = "active"
    const val ALLOW_ADD_PARTNER = "allowCreatePartner"
    const val ALLOW_CREATE_PARTNER_LINKS = "allowCreatePartnerLinks"
    const val ALLOW_CUSTOM_PAYMENT_REQUESTS = "allowCustomPaymentRequests"
    const val ALLOW_DELETE_COMPLETED_TASKS = "allowDeleteCompletedTasks"
    const val ALLOW_DELETE_LOAN_DOCS = "allowDeleteLoanDocs"
    const val ALLOW_DELETE_PARTNER = "allowDeletePartner"
    const val ALLOW_EDIT_PARTNER = "allowEditPartner"
    const val ALLOW_PARTNER_COBRANDING = "allow_partner_cobranding"
    const val ALLOW_SENDING_ATTACHMENTS = "allow_sending_attachments"
    /**
     * This is the longest key; its value is spelled in snake_case, while several neighbouring
     * ALLOW_ keys use camelCase.
     */
    const val ALLOW_SENDING_PREQUAL_AND_PREAPP_THROUGH_RALMETIA = "allow_sending_prequal_and_preapp_through_ralmetia"
    const val ALLOW_UNASSOCIATED_PREQUAL = "user_has_unassociated_prequal"
    const val ALLOW_VIEW_MOBILE_LOAN_DOCS = "allowViewMobileLoanDocs"
    const val AUS_ENABLED = "aus_enabled"
    const val BORROWER_1003_V2_ENABLED = "borrower_1003_v2_enabled"
    const val BORROWER_DASHBOARD = "borrower_dashboard"
    const val BORROWER_DOCUMENT_PORTAL_ENABLED = "borrower_document_portal_enabled"
    const val BORROWER_MULTI_DOC_UPLOAD = "borrower_multi_doc_upload_enabled"
    const val BORROWER_TASK_UI_REFRESH_ENABLED = "borrower_task_refresh_enabled"
    const val CAN_AUTO_CALCULATE_LOAN_AMOUNT_PREAPPROVAL = "can_auto_calculate_loan_amount_preapproval"
    const val CAN_AUTO_CALCULATE_LOAN_AMOUNT_PREQUAL = "can_auto_calculate_loan_amount_prequal"
    const val CAN_VIEW_DOCS_PRIOR_TO_LOAN = "canViewLoanDocsPriorToLoan"
    const val CHAT_ALLOWED = "chatAllowed"
    const val CHAT_ENABLED = "chatEnabled"
    const val COLLECT_NPS_ON_MOBILE = "collectNpsOnMobile"
    const val MIMERO_LO_COMP_SNAPSHOT = "mimero_lo_comp_snapshot"
    const val COMPLETE_NEXUS_PAY_PAYMENT_ON_BEHALF_OF_BORROWER = "complete_nexus_pay_payment_on_behalf_of_borrower"
    const val DU_ENABLED = "du_enabled"
    const val DUAL_AUS_UI_ENABLED = "dual_aus_ui_enabled"
    const val EDIT_LOAN_RELATED_CONTACTS_ON_MOBILE = "edit_loan_related_contacts_on_mobile"
    const val ENABLE_CREDIT_LIABILITIES = "enable_credit_liabilities"
    /**
     * Declared as a flag but absent from featureFlags(), so loops over that list skip it.
     */
    const val ENABLE_NEW_PARTNER_LOAN_EXPERIENCE = "enable_new_partner_loan_experience"
    const val GENERIC_DOC_UPLOADS_ENABLED = "generic_doc_uploads_enabled"
    const val HAS_ACTIVITY_FEED = "hasActivityFeed"
    /**
     * The constant name and the value differ ("additional" against "multiple"); this key is also
     * not in featureFlags().
     */
    const val HAS_ADDITIONAL_LO_ASSIGNMENTS = "has_multiple_lo_assignments"
    const val HAS_APP_USERS = "user_has_app_users"
    const val HAS_CALCULATOR = "user_has_calculator"
    const val HAS_DISCLOSURES = "user_has_disclosures"
    const val HAS_EDUCATION = "user_has_education"
    const val HAS_FORM_REQUESTS = "hasFormRequests"
    const val HAS_LOAN_APP_ACCESS = "user_has_loan_app_access"
    const val HAS_LOAN_APP_CREATE = "user_has_loan_app_create"
    const val HAS_LOAN_FILTERING = "has_loan_filtering"
    const val HAS_LOAN_OBJECT = "has_loan_object"
    const val HAS_MULTI_LOAN_AND_MULTI_DOC = "user_has_multi_loan_and_multi_doc"
    const val HAS_MMG = "user_has_mmg"
    const val HAS_MY_LOAN = "user_has_myloan"
    const val HAS_OB_SEARCH = "user_has_ob_search"
    const val HAS_PRE_APPROVAL = "user_has_pre_approval"
    const val HAS_PREQUAL = "user_has_prequal"
    const val HAS_SCANNER = "user_has_scanner"
    /**
     * Unlike the flags around it, this key is not returned by featureFlags().
     */
    const val HAS_VIEWED_CHAT_DISCLAIMER = "hasViewedChatDisclaimer"
    const val HAS_VOA = "hasVoa"
    const val HAS_1003 = "user_has_1003"
    const val HERMES_ENABLED = "hermes_enabled"
    const val HIDE_NEW_APPLICATION_BUTTON = "hide_new_application_button"
    const val LOAN_DETAILS_ACTIVITY_LOG = "loan_details_activity_log"
    const val LOAN_OVERVIEW_TAB_ENABLED = "loan_overview_tab_enabled"
    const val LOG_ANALYTICS_TO_PENDO = "log_analytics_to_pendo"
    const val LPA_ENABLED = "lpa_enabled"
    const val MOBILE_CALC_REVAMP = "mobile_calc_revamp"
    const val MOBILE_FINICITY_CHASE_OATH_UPDATE = "mobile_finicity_chase_oath_update"
    const val MOBILE_LO_1003_ENABLED = "has_mobile_lo_1003_enabled"
    const val MOBILE_SCANNER_REVAMP = "mobile_scanner_revamp"
    const val LO_DASHBOARD_REFRESH_ENABLED = "lo_dashboard_refresh_enabled"
    const val LO_NOTIFICATION_REFRESH = "lo_notification_refresh"
    const val NCINO_PRIVACY_POLICY = "ncino_privacy_policy"
    const val NEXUS_PAY_MOBILE = "nexus_pay_mobile"
    const val NEXUS_PAY_SPLIT_PAYMENT_OPTION = "nexus_pay_split_payment_option"
    const val NEXUS_PAY_TASK_ENABLED = "nexus_pay_task_enabled"
    const val NEXUS_TEAMS_LOAN_ACCESS = "loan_officer_loan_access"
    const val OB_PUSH_UPDATES_TO_LOS_ENABLED = "push_updates_to_los_enabled"
    const val OB_RATE_LOCKING_ENABLED = "rate_locking_enabled"
    const val ORDER_CREDIT_ENABLED_FOR_LOAN = "order_credit_enabled_for_loan"
    const val ORDER_CREDIT_ENABLED_FOR_LOAN_APP = "order_credit_enabled_for_loan_app"
    const val PARTNER_PROFILE_EDIT_ENABLED = "partner_profile_edit_enabled"
    const val PARTNERS_ENABLED = "partners_enabled"
    /**
     * None of the five PROFILE_HAS_ keys is in featureFlags(), while the matching HAS_ keys such
     * as HAS_CALCULATOR and HAS_SCANNER are, so the two groups are read in different ways.
     */
    const val PROFILE_HAS_CALCULATOR = "profile_has_calculator"
    const val PROFILE_HAS_EDUCATION = "profile_has_education"
    const val PROFILE_HAS_MULTI_LOAN_AND_MULTI_DOC = "profile_has_multi_loan_and_multi_doc"
    const val PROFILE_HAS_MY_LOAN = "profile_has_myloan"
    const val PROFILE_HAS_SCANNER = "profile_has_scanner"
    const val REMOVE_MANUAL_CREDIT_AUTHORIZATION = "remove_manual_credit_authorization"
    /**
     * The value is the snake_case form of the name of ALLOW_CUSTOM_PAYMENT_REQUESTS, whose value
     * is camelCase; the two strings are distinct and both appear in featureFlags(), so they are
     * separate payload entries.
     */
    const val REQUIRE_ITP_FOR_CUSTOM_NEXUS_PAY_REQUESTS = "allow_custom_payment_requests"
    /**
     * The value names a company authentication setting rather than a passcode; callers still reach
     * it through REQUIRE_PASSCODE.
     */
    const val REQUIRE_PASSCODE = "company_requires_authentication"
    const val SHARE_BORROWER_INFO_CONSENT = "share_borrower_info_consent"
    const val SHARE_FLOW_ENABLED = "shareFlowEnabled"
    const val SHOW_LOA_ON_BORROWER_DASHBOARD = "show_loa_on_borrower_dashboard"
    const val SN_WATERMARK_ENABLED = "sn_watermark_enabled"
    const val TM_DASHBOARD_ENABLED = "team_member_dashboard"
    /**
     * Declared out of alphabetical order and placed last in featureFlags(), which shows that the
     * list order does not follow declaration order.
     */
    const val MUTE_CHAT_CHANNELS = "mute_chat_channels"
    const val UNIFIED_SHARE_FLOW = "unified_share_flow_enabled"
    const val UPDATE_MOBILE_CREDIT_VIEW = "update_mobile_credit_view"
    const val VIEW_DU_FINDINGS_ENABLED = "view_du_findings_enabled"
    const val VIEW_DYNAMIC_LETTERS_FROM_MOBILE_LOAN = "view_dynamic_letters_from_mobile_loan"
    const val VOA_REFINE_REFRESHED_REPORTS_ENABLED = "refine_refreshed_reports_enabled"
    /**
     * VOA_REFINE_REFRESHED_REPORTS_ENABLED is in featureFlags(), but this key is not.
     */
    const val VOA_REFRESH_ENABLED = "voa_refresh_enabled"
    /**
     * The last flag key; LOAN_CONTEXT after it is in neither list returned below.
     */
    const val VOIE_ENABLED = "voie_enabled"

    // Contexts
    const val LOAN_CONTEXT = "loan_context"

    /** All keys that are FeatureFlags. */
    fun featureFlags(): List<String> = listOf(
            ALLOW_ADD_PARTNER, ALLOW_CREATE_PARTNER_LINKS,
            ALLOW_CUSTOM_PAYMENT_REQUESTS, ALLOW_DELETE_COMPLETED_TASKS, ALLOW_DELETE_LOAN_DOCS,
            ALLOW_DELETE_PARTNER, ALLOW_EDIT_PARTNER, ALLOW_PARTNER_COBRANDING,
            ALLOW_SENDING_ATTACHMENTS, ALLOW_SENDING_PREQUAL_AND_PREAPP_THROUGH_RALMETIA,
            ALLOW_UNASSOCIATED_PREQUAL, ALLOW_VIEW_MOBILE_LOAN_DOCS, AUS_ENABLED,
            BORROWER_DASHBOARD, BORROWER_DOCUMENT_PORTAL_ENABLED, BORROWER_MULTI_DOC_UPLOAD,
            BORROWER_TASK_UI_REFRESH_ENABLED, BORROWER_1003_V2_ENABLED,
            CAN_AUTO_CALCULATE_LOAN_AMOUNT_PREAPPROVAL, CAN_AUTO_CALCULATE_LOAN_AMOUNT_PREQUAL,
            CAN_VIEW_DOCS_PRIOR_TO_LOAN, CHAT_ALLOWED, CHAT_ENABLED, COLLECT_NPS_ON_MOBILE,
            MIMERO_LO_COMP_SNAPSHOT, COMPLETE_NEXUS_PAY_PAYMENT_ON_BEHALF_OF_BORROWER,
            DU_ENABLED, DUAL_AUS_UI_ENABLED, EDIT_LOAN_RELATED_CONTACTS_ON_MOBILE,
            ENABLE_CREDIT_LIABILITIES, GENERIC_DOC_UPLOADS_ENABLED, HAS_ACTIVITY_FEED,
            HAS_APP_USERS, HAS_CALCULATOR, HAS_DISCLOSURES, HAS_EDUCATION, HAS_FORM_REQUESTS,
            HAS_LOAN_APP_ACCESS, HAS_LOAN_APP_CREATE, HAS_LOAN_FILTERING, HAS_LOAN_OBJECT,
            HAS_MMG, HAS_MULTI_LOAN_AND_MULTI_DOC, HAS_MY_LOAN, HAS_OB_SEARCH, HAS_PRE_APPROVAL,
            HAS_PREQUAL, HAS_SCANNER, HAS_VOA, HAS_1003, HERMES_ENABLED,
            HIDE_NEW_APPLICATION_BUTTON, NCINO_PRIVACY_POLICY, NEXUS_PAY_MOBILE,
            NEXUS_PAY_SPLIT_PAYMENT_OPTION, NEXUS_PAY_TASK_ENABLED, MOBILE_CALC_REVAMP,
            MOBILE_FINICITY_CHASE_OATH_UPDATE, MOBILE_LO_1003_ENABLED, MOBILE_SCANNER_REVAMP,
            LO_DASHBOARD_REFRESH_ENABLED, LO_NOTIFICATION_REFRESH, LOAN_DETAILS_ACTIVITY_LOG,
            LOAN_OVERVIEW_TAB_ENABLED, LOG_ANALYTICS_TO_PENDO, LPA_ENABLED, NEXUS_TEAMS_LOAN_ACCESS,
            OB_RATE_LOCKING_ENABLED, OB_PUSH_UPDATES_TO_LOS_ENABLED, ORDER_CREDIT_ENABLED_FOR_LOAN,
            ORDER_CREDIT_ENABLED_FOR_LOAN_APP, PARTNER_PROFILE_EDIT_ENABLED, PARTNERS_ENABLED,
            REMOVE_MANUAL_CREDIT_AUTHORIZATION, REQUIRE_ITP_FOR_CUSTOM_NEXUS_PAY_REQUESTS,
            REQUIRE_PASSCODE, SHARE_BORROWER_INFO_CONSENT, SHARE_FLOW_ENABLED,
            SHOW_LOA_ON_BORROWER_DASHBOARD, SN_WATERMARK_ENABLED, TM_DASHBOARD_ENABLED,
            UNIFIED_SHARE_FLOW, UPDATE_MOBILE_CREDIT_VIEW, VIEW_DU_FINDINGS_ENABLED,
            VIEW_DYNAMIC_LETTERS_FROM_MOBILE_LOAN, VOA_REFINE_REFRESHED_REPORTS_ENABLED,
            VOIE_ENABLED, MUTE_CHAT_CHANNELS
        )

    /**
     * Builds a new read-only list of user data keys on each call, in a fixed order. It shares no
     * key with featureFlags() and leaves out USER_CREATED_AT, USER_ID and LOAN_CONTEXT. A key
     * added to the user data block must also be added here to be picked up by callers that walk
     * this list.
     */
    fun userDataKeys(): List<String> = listOf(
            ACCOUNT_TYPE, ACTIVATION_CODE, CONTACT_GUID, CONTACT_ID, CONTACT_TYPE,
            CRM_INTEGRATION, EMAIL, GUID, LAST_NAME, LAST_UPDATED, NAME,
            OB_BUSINESS_CHANNELS, PARENT_TYPE, PENDO_ANALYTICS_ID, PHONE,
            PROFILE_IMAGE_URL, PUSH_TOKEN, TEAM_MEMBER_ROLE_TYPE_FORMATTED, TOKEN_ID
        )
}
