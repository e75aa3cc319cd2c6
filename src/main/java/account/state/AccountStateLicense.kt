/*
 * Pairs a state's name with the license number held there.
 */
package account.state

data class AccountStateLicense(
	val stateName: String,
	val stateLicense: String,
)
