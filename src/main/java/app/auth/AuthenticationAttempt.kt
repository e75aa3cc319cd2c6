/*
 * Holds one server response from an authentication flow together with the values the user enters
 * for it. The companion parser builds an instance from JSON, and the init block scans the current
 * state's fields once so that the two field flags stay fixed for the instance. Validity checks
 * compare each field of the current state with its entry in the values map.
 */
package app.auth

import app.network2.jsonResponseConverter
import app.session.Session
import app.util.getBoolean
import app.util.getConverted
import app.util.getObjectMap
import app.util.getStringOrEmpty

data class AuthenticationAttempt(
    val success: Boolean = false,
    val error: String = "",
    val values: MutableMap<String, String> = mutableMapOf(),
    val globalActions: GlobalAuthenticationActions? = null,
    val privacyPolicyUrl: String = "",
    val mobileTermsAndConditions: String = "",
    val snWatermarkEnabled: Boolean = false,
    val currentState: String = "",
    val currentStateDefinition: AuthenticationState? = null,
    val session: Session? = null
) {

    /**
     * These flags are declared in the class body, so equals, hashCode and copy leave them out;
     * copy recomputes them from its currentStateDefinition.
     */
    private val hasExpertChooser: Boolean
    private val hasAgreement: Boolean

    init {
        this.hasExpertChooser = currentStateDefinition?.fields?.firstOrNull { it.type == AuthenticationField.FieldType.EXPERT_CHOOSER } != null
        this.hasAgreement = currentStateDefinition?.fields?.firstOrNull { it.type == AuthenticationField.FieldType.AGREEMENT } != null
    }

    fun hasExpertChooser(): Boolean = this.hasExpertChooser
    fun hasAgreement(): Boolean = this.hasAgreement
    fun getActivationCode(): String? = values["activation_code"]
    fun getAuthGuid(): String {
        return values["auth_guid"] ?: ""
    }

    fun getPassword(): String {
        return values["password"] ?: ""
    }

    fun getEmail(): String {
        return values["email"] ?: ""
    }

    /**
     * A null code removes the key instead of storing null, so getActivationCode returns null again
     * afterwards.
     */
    fun setActivationCode(activationCode: String?) {
        if (activationCode != null) {
            values["activation_code"] = activationCode
        } else {
            values.remove("activation_code")
        }
    }

    fun isEveryFieldValid(): Boolean {
        // map runs every field's check before all combines the results, so no check is skipped
        // after the first failure. A missing state, a missing field list or an empty list counts
        // as valid.
        return currentStateDefinition?.fields?.map { it.checkValidity(values[it.key]) }?.all { it } ?: true
    }

    fun isEveryFieldValidWithConfirm(): Boolean {
        // A confirm field whose value differs from new_password fails with a fixed error key and
        // skips its onboarding check; for example, new_password abc with confirm abd gives false.
        return currentStateDefinition?.fields?.map { field ->
            if (field.key == "confirm_new_password" && values["new_password"] != values["confirm_new_password"]) {
                field.error = "res:onboarding_confirm_password_matches_error"
                false
            } else {
                field.checkOnboardingValidity(values[field.key])
            }
        }?.all { it } ?: true
    }

    companion object {
        /**
         * Arguments are positional, so they must stay in the constructor's parameter order.
         */
        val jsonParser = jsonResponseConverter { json ->
            AuthenticationAttempt(
                getBoolean(json, "success", false),
                getStringOrEmpty(json, "error"),
                json.getObjectMap("values") { key, json ->
                    getStringOrEmpty(json, key)
                }.toMutableMap(),
                getConverted<GlobalAuthenticationActions>(json,"global_action_definitions", GlobalAuthenticationActions.jsonMapper),
                getStringOrEmpty(json, "privacy_policy"),
                getStringOrEmpty(json, "mobile_t_and_c"),
                getBoolean(json, "sn_watermark_enabled", false),
                getStringOrEmpty(json, "current_state"),
                getConverted(json,"current_state_definition", AuthenticationState.factory),
                getConverted(json, "authenticated_data", Session.parser)
            )
        }
    }
}
