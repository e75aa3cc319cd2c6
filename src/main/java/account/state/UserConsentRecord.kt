/*
 * One consent entry; both fields default to empty and false.
 */
package account.state

data class UserConsentRecord(
	val id: String = "",
	val value: Boolean = false,
)
