/*
 * Holds a snapshot of device and user details, every field defaulted so callers can pass any
 * subset. Its companion exposes a converter built from a lambda that turns an instance into a
 * string-keyed map.
 */
package messages

import app.network2.mapRequestConverter

/**
 * The defaults are empty strings, zero counts, userIsActive true and userAccountLocked false, so a
 * snapshot built with no arguments describes an active, unlocked user. Each instance gets its own
 * mutable HashMap for permissions, and changes made to it after construction show up in later
 * conversions.
 */
data class DeviceSnapshot(
		val appVersion: String = "",
		val osType: String = "",
		val osVersion: String = "",
		val deviceVersion: String = "",
		val networkType: String = "",
		val emailClient: String = "",
		val activationCode: String = "",
		val deviceUUID: String = "",
		val userEmail: String = "",
		val userId: String = "",
		val userFirstName: String = "",
		val userLastName: String = "",
		val bundleID: String = "",
		val userAccountType: String = "",
		val userIsActive: Boolean = true,
		val userAccountLocked: Boolean = false,
		val userPermissions: MutableMap<String, Any?> = HashMap(),
		val userLoansCount: Int = 0,
		val loanAppCount: Int = 0,
		val appUserCount: Int = 0,
		val partnerCount: Int = 0,
		val servicerCount: Int = 0,
		val authToken: String = "") {

	companion object {
		/**
		 * Most keys are snake_case, but osType keeps its camel-case name. userPermissions is
		 * placed in the map as the same map object, not copied.
		 */
		val factory = mapRequestConverter { it: DeviceSnapshot ->
			it.run {
				mapOf(
						"app_version" to appVersion,
						"osType" to osType,
						"os_version" to osVersion,
						"device_version" to deviceVersion,
						"network_type" to networkType,
						"email_client" to emailClient,
						"activation_code" to activationCode,
						"device_uuid" to deviceUUID,
						"user_email" to userEmail,
						"user_id" to userId,
						"user_first_name" to userFirstName,
						"user_last_name" to userLastName,
						"bundle_id" to bundleID,
						"user_account_type" to userAccountType,
						"user_is_active" to userIsActive,
						"user_account_locked" to userAccountLocked,
						"user_permissions" to userPermissions,
						"user_loans_count" to userLoansCount,
						"loan_app_count" to loanAppCount,
						"app_user_count" to appUserCount,
						"partner_count" to partnerCount,
						"servicer_count" to servicerCount,
						"auth_token" to authToken)
			}
		}
	}
}
