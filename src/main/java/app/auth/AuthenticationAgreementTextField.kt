package app.auth

import app.util.getBoolean
import app.util.getMappedList
import org.json.JSONObject

data class AuthenticationAgreementTextField(
    val showCheckbox: Boolean,
    val agreementTexts: List<AuthenticationAgreementText>
) {
    companion object {

        val factory: (JSONObject) -> AuthenticationAgreementTextField = { fromJson(it) }

        /**
         * Each agreement_texts entry is built through AuthenticationAgreementText.jsonMapper.
         * show_checkbox is read with false passed as the fallback argument.
         */
        private fun fromJson(it: JSONObject) =
            AuthenticationAgreementTextField(
                showCheckbox = it.getBoolean("show_checkbox", false),
                agreementTexts = it.getMappedList("agreement_texts", AuthenticationAgreementText.jsonMapper)
            )

    }
}
