package app.auth

import app.network2.jsonResponseConverter
import app.util.getBoolean

/**
 * Flag read from the "enabled" field of a JSON response; the serializer is a jsonResponseConverter.
 *
 * @property enabled The flag's value, false if the field is missing
 */
data class AuthenticationFlag(val enabled: Boolean) {
    companion object {
        /**
         * A response without "enabled" reads as a disabled flag.
         */
        val serializer = jsonResponseConverter{AuthenticationFlag(enabled = it.getBoolean("enabled", false))}
    }
}
