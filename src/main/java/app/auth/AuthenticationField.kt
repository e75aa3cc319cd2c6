/*
 * Describes one form field of an authentication screen, built from JSON by CREATOR, and checks
 * values typed into it. FieldType names the kind of input; it drives which rule the validators
 * apply and, through its ordinal, which view the adapter shows. checkValidity and
 * checkOnboardingValidity run their validator and leave the failure's resource key in the mutable
 * error, or clear it. The onboarding rules also check NAME and PASSWORD values; the general rules
 * let those types pass.
 */
package app.auth

import app.loan3.Validators
import app.util.getBoolean
import app.util.getMappedList
import app.util.getStringOrEmpty
import app.util.StringHelpers.isStrongPassword
import app.util.StringHelpers.isValidName
import org.json.JSONObject

/**
 * error is the only var, so the validity checks can update it in place; as a data class property
 * it also counts in equals and hashCode.
 */
data class AuthenticationField(
    val hint: String = "",
    var error: String = "",
    val type: FieldType = FieldType.DEFAULT,
    val key: String = "",
    val value: String = "",
    val required: Boolean = false,
    private val matches: String = "",
    val expertChooserKey: String = "",
    val options: List<LabelValueOption>? = null,
    val text: String = "",
    val readMoreText: String = "",
    val titleText: String = "",
    val label: String = "",
    val html: String = "",
    private val lenderTermsAndConditionsPreviewText: String = "",
    val hide: Boolean = false
) {
    enum class FieldType {
        TEXT,
        EMAIL,
        NAME,
        PHONE,
        EXPERT_CHOOSER,
        PASSWORD,
        RADIO,
        INTEGER,
        SINGLE_CHOICE,
        AGREEMENT;

        companion object {
            val DEFAULT = TEXT

            /**
             * Each constant is stored under its lower-case and its exact name, e.g. "email" and
             * "EMAIL"; a mixed form such as "Email" is not found.
             */
            private val KEY_MAPPING =
                values().flatMap { listOf(it.name.lowercase() to it, it.name to it) }.toMap()

            /**
             * Unknown or empty keys give TEXT.
             */
            fun fromKey(key: String) = KEY_MAPPING[key] ?: DEFAULT

            /**
             * Reverses the ordinal used as the adapter's view type; -1 or any out-of-range number
             * gives TEXT.
             */
            fun fromOrdinal(ordinal: Int) = values().firstOrNull { it.ordinal == ordinal } ?: DEFAULT
        }
    }

    /**
     * Stores the message only on failure and clears it on success, so error always reflects the
     * latest check.
     */
    fun checkValidity(value: String?): Boolean {
        val (valid, message) = validate(value)
        error = if (!valid) message else ""
        return valid
    }

    fun checkOnboardingValidity(value: String?): Boolean {
        val (valid, message) = validateOnboarding(value)
        error = if (!valid) message else ""
        return valid
    }

    /**
     * A null or blank value passes only when the field is not required; the message carries the
     * hint after the key, e.g. required hint "Email" with " " gives (false,
     * "res:onboarding_validation_is_required:Email").
     */
    private fun validateOnboarding(value: String?): Pair<Boolean, String> {
        return if (value.isNullOrBlank()) {
            !required to "res:onboarding_validation_is_required:$hint"
        } else {
            when (type) {
                FieldType.EMAIL -> Validators.INSTANCE.isValidEmail(value) to "res:onboarding_validations_email"
                FieldType.PHONE -> Validators.INSTANCE.isValidPhone(value) to "res:onboarding_validations_phone"
                // The value must equal the value of some option; with options null this is false.
                FieldType.RADIO -> (options?.firstOrNull { option -> option.value == value } != null) to "res:onboarding_validations_radio"
                // toBoolean is true only for "true" in any case, so a required agreement with
                // "yes" fails; a non-required one always passes.
                FieldType.AGREEMENT -> !(required && value.toBoolean() == false) to "res:onboarding_validations_agreement"
                // Decimals and numbers outside Int range, such as "3000000000", fail.
                FieldType.INTEGER -> (value.toIntOrNull() != null) to "res:onboarding_validations_integer"
                FieldType.NAME -> value.isValidName() to "res:onboarding_validations_name"
                FieldType.PASSWORD -> value.isStrongPassword() to "res:onboarding_validations_password"
                else -> true to ""
            }
        }
    }

    /**
     * Same blank and type rules as the onboarding check but with its own message keys; NAME and
     * PASSWORD fall into the else branch and pass.
     */
    fun validate(value: String?): Pair<Boolean, String> {
        return if (value.isNullOrBlank()) {
            !required to "res:validation_is_required:$hint"
        } else {
            when (type) {
                FieldType.EMAIL -> Validators.INSTANCE.isValidEmail(value) to "res:validations_email"
                FieldType.PHONE -> Validators.INSTANCE.isValidPhone(value) to "res:validations_phone"
                FieldType.RADIO -> (options?.firstOrNull { option -> option.value == value } != null) to "res:validations_radio"
                FieldType.AGREEMENT -> !(required && value.toBoolean() == false) to "res:validations_agreement"
                FieldType.INTEGER -> (value.toIntOrNull() != null) to "res:validations_integer"

                else -> true to ""
            }
        }
    }

    companion object {
        /**
         * Missing keys become empty strings or false, and the type string goes through fromKey, so
         * an absent or unknown type yields TEXT.
         */
        val CREATOR = { json: JSONObject ->
            AuthenticationField(
                json.getStringOrEmpty("hint"),
                json.getStringOrEmpty("error"),
                FieldType.fromKey(json.getStringOrEmpty("type")),
                json.getStringOrEmpty("key"),
                json.getStringOrEmpty("value"),
                json.getBoolean("required", false),
                json.getStringOrEmpty("matches"),
                json.getStringOrEmpty("expert_chooser_key"),
                json.getMappedList("options", LabelValueOption.factory),
                json.getStringOrEmpty("text"),
                json.getStringOrEmpty("read_more_text"),
                json.getStringOrEmpty("title_text"),
                json.getStringOrEmpty("label"),
                // Falls back to "html_text" when "html" is blank
                json.getStringOrEmpty("html").let { html -> if (html.isBlank()) json.getStringOrEmpty("html_text") else html },
                json.getStringOrEmpty("lender_t_and_c_preview_text"),
                json.getBoolean("hide", false)
            )
        }
    }
}
