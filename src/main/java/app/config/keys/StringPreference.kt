/*
 * Lists the string settings. Each entry gives its stored key, a nullable default that is null
 * unless set, an allowEmpty flag that defaults to true, and keepAcrossSessions from PrefEntry.
 */
package app.config.keys

enum class StringPreference(
    override val key: String,
    val defaultValue: String? = null,
    val allowEmpty: Boolean = true,
    override val keepAcrossSessions: Boolean = false,
) : PrefEntry {
    /**
     * ENV, FEATURE_ENV and DEVICE_ID are the only entries that set both allowEmpty = false and
     * keepAcrossSessions = true. AUTH_GUID, COUNTY and STATE set only allowEmpty = false, and
     * ACTIVATION_CODE sets only keepAcrossSessions = true.
     */
    ENV(key = "SN_ENV", allowEmpty = false, keepAcrossSessions = true),
    FEATURE_ENV(key = "SN_FEATURE_ENV", allowEmpty = false, keepAcrossSessions = true),
    AUTH_GUID(key = "auth_guid", allowEmpty = false),
    ACTIVATION_CODE(key = "access_code", keepAcrossSessions = true),
    REGISTRATION_ACTIVATION_CODE(key = "temp_activation_code"),
    /**
     * An empty-string default differs from the null default the other entries get. Only
     * DEFAULT_LO_STATE, TWO_FACTOR_AUTH_TOKEN, SEEN_IN_APP_FEEDBACK_LINK and DOCMAGIC_TASK_GUID
     * set it.
     */
    DEFAULT_LO_STATE(key = "default_lo_state", defaultValue = ""),
    DEVICE_ID(key = "device_id", allowEmpty = false, keepAcrossSessions = true),
    COUNTY(key = "user_location_county", allowEmpty = false),
    STATE(key = "user_location_state", allowEmpty = false),
    LAST_LOAN_GUID(key = "last_loan_guid"),
    CONTACTS_CACHE(key = "contacts_cache"),
    PROFILE_VERSION(key = "profile_version"),
    CUSTOM_LOAN_FILTERS(key = "custom_loan_filters"),
    CUSTOM_LOAN_FILTER_VALUES(key = "custom_loan_filter_values"),
    CUSTOM_LOAN_APP_FILTER_VALUES(key = "custom_loan_app_filter_values"),
    LOAN_LO_FILTER_SELECTIONS(key = "loan_lo_filter_selections"),
    LOAN_APP_LO_FILTER_SELECTIONS(key = "loan_app_lo_filter_selections"),
    TWO_FACTOR_AUTH_TOKEN(key = "two_factor_auth_token", defaultValue = ""),
    CURRENT_DOC_UPLOAD_EVENT(key = "current_doc_upload_event"),
    MY_LOAN_SCREEN_TITLE(key = "my_loan_screen_title"),
    PRICING_VENDOR(key = "pricing_vendor"),
    BORROWER_APP_CONTEXT_GUID(key = "borrower_app_context_guid"),
    BORROWER_APP_CONTEXT_TYPE(key = "borrower_app_context_type"),
    SEEN_IN_APP_FEEDBACK_LINK(key = "seen_in_app_feedback_link", defaultValue = ""),
    DOCMAGIC_TASK_GUID(key = "doc_magic_task_guid", defaultValue = ""),
    ;
}
