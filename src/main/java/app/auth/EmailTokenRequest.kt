/*
 * Wraps an email token, and its payloadFactory turns the request, through
 * JsonBodyUtils.mapRequestConverter, into a one-entry map keyed email_token.
 */
package app.auth

import app.network2.JsonBodyUtils

data class EmailTokenRequest(val emailToken: String) {
    override fun toString(): String {
        return "EmailTokenRequest(emailToken=$emailToken)"
    }

    companion object {
        private fun toPayload(payload: EmailTokenRequest): Map<String, String> {
            return mapOf("email_token" to payload.emailToken)
        }

        val payloadFactory = JsonBodyUtils.mapRequestConverter(::toPayload)
    }
}
