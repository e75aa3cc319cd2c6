/*
 * Models the result of a session request: a JSON response becomes a Session holding an auth token,
 * a two-factor token, an optional SessionUser and an error text. The companion parser builds it
 * and hands the nested user object to SessionUser's own parser, and creator wraps that same parser
 * through JsonBodyUtils. isValid decides whether the parsed result can be used. toMap flattens the
 * token, user details and permission flags into a map under fixed keys.
 */
package app.session

import app.network2.JsonBodyUtils
import app.util.getConverted
import app.util.getStringOrDefault
import app.util.getStringOrEmpty
import org.json.JSONObject

class Session(
        private val token: String,
        val twoFactorAuthToken: String,
        val user: SessionUser?,
        val error: String
) {
    /**
     * Requires both a non-blank token and a parsed user. The error text is not consulted, so a
     * response carrying a token, a user and an error still counts as valid.
     */
    fun isValid(): Boolean =
            !token.isNullOrBlank() && user != null

    companion object SessionParsers {
        val parser: (JSONObject) -> Session = {
            fromJson(it)
        }

        /**
         * Built once from parser when the companion is initialized, so it applies the same
         * fromJson logic.
         */
        val creator = JsonBodyUtils.jsonResponseConverter(parser)

        private fun fromJson(json: JSONObject): Session {
            val error = json.getStringOrEmpty("error")
            // The fallback expression for the plain token key is evaluated before
            // getStringOrDefault runs, whether or not the token.token lookup succeeds.
            return Session(
                    json.getStringOrDefault("token.token", json.getStringOrEmpty("token")),
                    json.getStringOrEmpty("two_factor_auth_token"),
                    json.getConverted("user", SessionUser.parser),
                    error
            )
        }
    }

    /**
     * Compares all four constructor values, including the private token, so two sessions that
     * differ only in token are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session) return false

        if (token != other.token) return false
        if (twoFactorAuthToken != other.twoFactorAuthToken) return false
        if (user != other.user) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the same four fields as equals with the usual 31 multiplier, so equal sessions
        // always get equal hashes; a null user adds 0.
        var result = token.hashCode()
        result = 31 * result + twoFactorAuthToken.hashCode()
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + error.hashCode()
        return result
    }

    override fun toString(): String {
        return "Session(token=$token, twoFactorAuthToken=$twoFactorAuthToken, user=$user, error=$error)"
    }

    fun toMap(): Map<String, Any?> {
        // Only the token is added unconditionally, so a session without a user yields a one-entry
        // map. twoFactorAuthToken and error are never included.
        val map = mutableMapOf<String, Any?>()
        map["token"] = token
        user?.let { user ->
            map["user_id"] = user.id
            map["first_name"] = user.name
            map["last_name"] = user.lastName
            map["user_phone"] = user.phone
            map["user_created_at"] = user.userCreatedAt
            // Uses the effective type, so an admin account is reported under its parent type
            // rather than its own.
            map["account_type"] = user.effectiveAccountType
            map["parent_account_type"] = user.parentType
            map["guid"] = user.guid
            map["contact_id"] = user.contactId
            map["contact_guid"] = user.contactGuid
            map["contact_type"] = user.contactType
            map["user_email"] = user.email
            map["default_activation_code"] = user.activationCode
            map["active"] = user.isActive
            map["accountLocked"] = user.isAccountLocked
            map["ob_business_channels"] = user.obBusinessChannels
            // Each flag reads one permission key, and a key the server did not send maps to false.
            // Several output names differ from their permission keys; for example, requirePasscode
            // becomes company_requires_authentication.
            map["user_has_calculator"] = user.hasPermission("hasCalculator")
            map["user_has_education"] = user.hasPermission("hasEducation")
            map["user_has_scanner"] = user.hasPermission("hasScanner")
            map["user_has_myloan"] = user.hasPermission("hasMyLoan")
            map["user_has_app_users"] = user.hasPermission("hasAppUsers")
            map["user_has_1003"] = user.hasPermission("has1003")
            map["user_has_disclosures"] = user.hasPermission("hasDisclosures")
            map["user_has_prequal"] = user.hasPermission("hasPrequal")
            map["user_has_pre_approval"] = user.hasPermission("hasPreApproval")
            map["user_has_multi_loan_and_multi_doc"] = user.hasPermission("hasMultiLoanAndMultiDoc")
            map["allowViewMobileLoanDocs"] = user.hasPermission("allowViewMobileLoanDocs")
            map["user_has_unassociated_prequal"] = user.hasPermission("allowUnassociatedPrequal")
            map["user_has_mmg"] = user.hasPermission("hasMMG")
            map["company_requires_authentication"] = user.hasPermission("requirePasscode")
            map["user_has_loan_app_access"] = user.hasPermission("allowLoanAppAccess")
            map["user_has_loan_app_create"] = user.hasPermission("allowLoanAppCreate")
            map["user_has_ob_search"] = user.hasPermission("allowOBSearch")
            map["allowCreatePartner"] = user.hasPermission("allowCreatePartner")
            map["allowEditPartner"] = user.hasPermission("allowEditPartner")
            map["allowDeletePartner"] = user.hasPermission("allowDeletePartner")
            map["hasVoa"] = user.hasPermission("hasVoa")
            map["shareFlowEnabled"] = user.hasPermission("shareFlowEnabled")
            map["allowCreatePartnerLinks"] = user.hasPermission("allowCreatePartnerLinks")
            map["canViewLoanDocsPriorToLoan"] = user.hasPermission("canViewLoanDocsPriorToLoan")
            map["hasActivityFeed"] = user.hasPermission("hasActivityFeed")
            map["collectNpsOnMobile"] = user.hasPermission("collectNpsOnMobile")
            map["hasFormRequests"] = user.hasPermission("hasFormRequests")
            map["chatAllowed"] = user.hasPermission("chatAllowed")
            map["chatEnabled"] = user.hasPermission("chatEnabled")
        }
        return map
    }
}
