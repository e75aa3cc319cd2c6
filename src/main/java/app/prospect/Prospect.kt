/*
 * Mutable Parcelable prospect record exchanged as JSON under snake_case keys: fromJson reads eight
 * fields and toMap writes the same eight, so partnerGuid, sacID, addToContacts and inviteToApp
 * never pass through either and keep their defaults after parsing. The has* checks sort a prospect
 * by which contact channels are non-blank.
 */
package app.prospect

import android.os.Parcelable
import app.network2.JsonBodyUtils
import app.util.getBoolean
import app.util.getStringOrEmpty
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class Prospect(
    val guid: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var phone: String = "",
    var sentText: Boolean = false,
    var sentEmail: Boolean = false,
    var note: String = "",
    private val partnerGuid: String = "",
    var sacID: String = "",
    /** Whether the created prospect is kept in the contacts and invited to the app (share flow). */
    var addToContacts: Boolean = false,
    var inviteToApp: Boolean = false,
) : Parcelable {
    fun toMap(): Map<String, Any> = mapOf(
        "guid" to guid,
        "first_name" to firstName,
        "last_name" to lastName,
        "email" to email,
        "phone" to phone,
        "sent_text" to sentText,
        "sent_email" to sentEmail,
        "note" to note,
    )

    /**
     * The three checks are mutually exclusive and treat whitespace-only as missing: email "a@b"
     * with phone "  " makes only hasEmailOnly true, and both blank makes all three false.
     */
    fun hasPhoneAndEmail() = !phone.isBlank() && !email.isBlank()

    fun hasEmailOnly() = !email.isBlank() && phone.isBlank()

    fun hasPhoneOnly() = !phone.isBlank() && email.isBlank()

    companion object {
        // Arguments are positional and must follow constructor order; both flags pass false to
        // getBoolean as the fallback.
        val fromJson: (JSONObject) -> Prospect = {
            Prospect(
                getStringOrEmpty(it, "guid"),
                getStringOrEmpty(it, "first_name"),
                getStringOrEmpty(it, "last_name"),
                getStringOrEmpty(it, "email"),
                getStringOrEmpty(it, "phone"),
                getBoolean(it, "sent_text", false),
                getBoolean(it, "sent_email", false),
                getStringOrEmpty(it, "note")
            )
        }

        private val jsonFactory = JsonBodyUtils.jsonResponseConverter(fromJson)

        private val mapFactory = JsonBodyUtils.mapRequestConverter { prospect: Prospect -> prospect.toMap() }
    }
}
