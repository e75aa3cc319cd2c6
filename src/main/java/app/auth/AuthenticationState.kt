/*
 * Models authentication state as an immutable data class built from a JSONObject. The companion
 * factory reads each JSON key through the app.util helpers and hands nested objects to the
 * converters of AuthenticationField, AuthenticationAction, AuthenticationAgreementTextField and
 * AuthenticationScrollBox. It then passes every value by position to the constructor.
 * getFirstNonEmptyField later scans the parsed fields list in order. Because every property has a
 * default, code can build an instance without JSON, and as a data class, copy() can derive changed
 * states.
 */
package app.auth

import app.util.getBoolean
import app.util.getConverted
import app.util.getLong
import app.util.getMappedList
import app.util.getStringList
import app.util.getStringOrEmpty
import org.json.JSONObject

/**
 * Text properties default to empty strings and nested objects to null, so a bare
 * AuthenticationState() is valid. refreshRate defaults to -1, the same value the factory passes to
 * getLong for refresh_rate. fields is a non-null list, while additionalActions and welcomeHeader
 * are nullable lists.
 */
data class AuthenticationState(
    val title: String = "",
    val error: String = "",
    val defaultCode: String = "",
    val optInText: String = "",

    val fields: List<AuthenticationField> = emptyList(),
    val primaryAction: AuthenticationAction? = null,
    val secondaryAction: AuthenticationAction? = null,
    val agreementTextField: AuthenticationAgreementTextField? = null,
    val lenderTermsAndConditionsLabel: String = "",
    val lenderTermsAndConditionsLinkText: String = "",
    val loanAccessConsentField: AuthenticationField? = null,
    val mobileTermsAndConditions: String? = null,
    val thirdPartyConsentField: AuthenticationField? = null,
    val ncinoPrivacyPolicyField: AuthenticationField? = null,
    val registerAccountCheckboxPreviewText: String = "",
    val registerAccountPreviewText: String = "",
    val scrollBoxField: AuthenticationScrollBox? = null,
    val termsAndConditionsRequiredField: AuthenticationField? = null,
    val hasCustomTermsAndConditions: AuthenticationField? = null,
    val additionalActions: List<AuthenticationAction>? = null,

    val tAndCButtonText: String = "",

    val refreshRate: Long = -1,
    val showKeyboard: Boolean = false,

    val redirect: Boolean = false,

    val welcomeHeader: List<String>? = null
) {
    // Returns the first field whose key is not blank, or null if there is none.
    fun getFirstNonEmptyField(): AuthenticationField? {
        // Walks the list in order, so when several fields qualify the earliest one wins. An empty
        // fields list skips the loop and goes straight to the null return.
        for (field in fields) {
            // isNotBlank also rejects whitespace-only keys, so a field keyed "  " is passed over
            // just like one keyed "".
            if (field.expertChooserKey.isNotBlank()) {
                return field
            }
        }
        return null
    }

    /**
     * The factory is stored as a function value so it can be handed to mapping helpers, the same
     * way AuthenticationField.CREATOR is passed below.
     */
    companion object {
        /**
         * Each value is read into a local and then passed by position, so the argument order at
         * the end must follow the constructor's property order exactly. Many neighbouring
         * properties share a type, String or AuthenticationField?, so swapping two would still
         * compile but put, for example, the lender label into the link text. refresh_rate,
         * show_keyboard and redirect pass -1L and false, which match the constructor defaults.
         */
        val factory: (JSONObject) -> AuthenticationState = {
            val title = getStringOrEmpty(it, "title")
            val error = getStringOrEmpty(it, "error")
            val defaultCode = getStringOrEmpty(it, "default_code")
            val optInText = getStringOrEmpty(it, "opt_in_text")

            val fields = getMappedList(
                it, "fields", AuthenticationField.CREATOR
            )

            val primaryAction = getConverted<AuthenticationAction?>(
                it, "primary_action", AuthenticationAction.jsonMapper
            )
            val secondaryAction = getConverted<AuthenticationAction?>(
                it, "secondary_action", AuthenticationAction.jsonMapper
            )

            val agreementTextField =
                getConverted<AuthenticationAgreementTextField?>(
                    it, "agreement_text_field", AuthenticationAgreementTextField.factory
                )

            val lenderTermsAndConditionsLabel = getStringOrEmpty(
                it, "lender_t_and_c_label"
            )

            val lenderTermsAndConditionsLinkText = getStringOrEmpty(
                it, "lender_t_and_c_link_text"
            )

            val loanAccessConsentField = getConverted<AuthenticationField?>(
                it, "loan_access_consent_field", AuthenticationField.CREATOR
            )
            val mobileTermsAndConditions = getStringOrEmpty(
                it, "mobile_t_and_c"
            )
            val thirdPartyConsentField = getConverted<AuthenticationField?>(
                it, "third_party_consent_field", AuthenticationField.CREATOR
            )
            val ncinoPrivacyPolicyField = getConverted<AuthenticationField?>(
                it, "ncino_privacy_policy_field", AuthenticationField.CREATOR
            )

            val scrollBoxField: AuthenticationScrollBox? = getConverted<AuthenticationScrollBox?>(
                it, "scroll_box_field", AuthenticationScrollBox.fromJson
            )

            val registerAccountCheckboxPreviewText = getStringOrEmpty(
                it, "register_account_checkbox_preview_text"
            )
            val registerAccountPreviewText = getStringOrEmpty(
                it, "register_account_preview_text"
            )

            val termsAndConditionsRequiredField =
                getConverted<AuthenticationField?>(
                    it, "terms_and_conditions_required_field", AuthenticationField.CREATOR
                )

            val hasCustomTermsAndConditions = getConverted<AuthenticationField?>(
                it, "has_custom_terms_and_conditions", AuthenticationField.CREATOR
            )

            val tAndCButtonText = getStringOrEmpty(
                it, "t_and_c_button_text"
            )

            val additionalActions = getMappedList(
                it, "additional_actions", AuthenticationAction.jsonMapper
            )

            val refreshRate = getLong(it, "refresh_rate", -1L)
            val showKeyboard = getBoolean(it, "show_keyboard", false)
            val redirect = getBoolean(it, "redirect", false)
            val welcomeHeader = getStringList(it, "welcome_header")

            AuthenticationState(
                title,
                error,
                defaultCode,
                optInText,
                fields,
                primaryAction,
                secondaryAction,
                agreementTextField,
                lenderTermsAndConditionsLabel,
                lenderTermsAndConditionsLinkText,
                loanAccessConsentField,
                mobileTermsAndConditions,
                thirdPartyConsentField,
                ncinoPrivacyPolicyField,
                registerAccountCheckboxPreviewText,
                registerAccountPreviewText,
                scrollBoxField,
                termsAndConditionsRequiredField,
                hasCustomTermsAndConditions,
                additionalActions,
                tAndCButtonText,
                refreshRate,
                showKeyboard,
                redirect,
                welcomeHeader
            )
        }
    }
}
