/*
 * Represents the signed-in user parsed from a JSON object, with defaults for any missing field,
 * and answers questions about account role, status and permissions. The companion parser builds
 * each instance, and the permission map is filled key by key through readFlag. Derived values such
 * as the admin role and effective account type are computed once at construction from the
 * constructor fields.
 */
package app.session

import app.contacts.model.ContactId
import app.contacts.model.ContactParser
import app.util.getBoolean
import app.util.getInt
import app.util.getObjectMap
import app.util.getStringOrEmpty
import org.json.JSONObject

/**
 * As a data class, equality and hashing cover every constructor value, including the private
 * account type, status flags and permissions map.
 */
data class SessionUser(
        val id: Int,
        val guid: String,
        val contactId: String,
        val contactGuid: String,
        val contactType: String,
        val email: String,
        val activationCode: String,
        val name: String,
        val lastName: String,
        val phone: String,
        private val accountType: String,
        val parentType: String,
        private val active: Boolean,
        private val accountLocked: Boolean,
        private val permissions: Map<String, Boolean>,
        val obBusinessChannels: String?,
        val userCreatedAt: String?
) {
    /**
     * Null whenever ContactParser.fromKey returns null for contactType; otherwise it pairs that
     * result with contactGuid.
     */
    private val contactInfo = ContactParser.fromKey(contactType)?.let { ContactId(it, contactGuid) }
    /**
     * Trimming drops the separating space when a part is empty: name Ann with an empty last name
     * gives Ann, and two empty parts give an empty string.
     */
    private val fullName: String = "$name $lastName".trim()
    /**
     * An exact, case-sensitive match against the three admin type names; any other value,
     * including an empty one, is not an admin role.
     */
    private val adminRole: Boolean = arrayOf(
            "company_admin",
            "region_admin",
            "branch_admin"
    ).contains(accountType)

    // Admin accounts report the type of their parent account
    val effectiveAccountType = if (adminRole) parentType else accountType

    val isActive: Boolean get() = active

    val isAccountLocked: Boolean get() = accountLocked

    /**
     * A permission absent from the map counts as not granted.
     */
    fun hasPermission(key: String): Boolean {
        return permissions[key] ?: false
    }

    companion object Parsers {
        val parser: (JSONObject) -> SessionUser = { fromJson(it) }

        /**
         * Non-string values of ob_business_channels and created_at are kept as their JSON text;
         * for example, a number 5 becomes "5".
         */
        private fun fromJson(json: JSONObject): SessionUser {
            // Missing fields fall back to id -1, empty strings, active true and account_locked
            // false. ob_business_channels and created_at are null when the key is absent or
            // holds JSON null.
            val session = SessionUser(
                    id = json.getInt("id", -1),
                    guid = json.getStringOrEmpty("guid"),
                    contactId = json.getStringOrEmpty("contact_id"),
                    contactGuid = json.getStringOrEmpty("contact_guid"),
                    contactType = json.getStringOrEmpty("contact_type"),
                    email = json.getStringOrEmpty("email"),
                    activationCode = json.getStringOrEmpty("default_activation_code"),
                    name = json.getStringOrEmpty("name"),
                    lastName = json.getStringOrEmpty("last_name"),
                    phone = json.getStringOrEmpty("phone"),
                    accountType = json.getStringOrEmpty("account_type"),
                    parentType = json.getStringOrEmpty("parent_type"),
                    active = json.getBoolean("active", true),
                    accountLocked = json.getBoolean("account_locked", false),
                    permissions = json.getObjectMap("permissions", ::readFlag),
                    obBusinessChannels = if (json.isNull("ob_business_channels")) null else json.get("ob_business_channels").toString(),
                    userCreatedAt = if (json.isNull("created_at")) null else json.get("created_at").toString()
            )
            return session
        }

        /**
         * Reads the given key from the permissions object with a default of false, so a flag
         * missing there is not granted.
         */
        private fun readFlag(key: String, json: JSONObject): Boolean =
                json.getBoolean(key, false)
    }
}
