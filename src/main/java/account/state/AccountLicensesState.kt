package account.state

import app.contacts.profile.LOLicense

/**
 * State for the Account Licenses screen.
 *
 * * Holds the license list and whether it is being refreshed.
 */
data class AccountLicensesState(
    val licenses: List<LOLicense>,
    val refreshing: Boolean,
) {
    /**
     * Update refreshing state.
     */
    fun withRefreshing(refreshing: Boolean) = copy(refreshing = refreshing)

    /**
     * Update license state.
     */
    fun withLicenses(licenceList: List<LOLicense>) = copy(licenses = licenceList, refreshing = false)

    companion object {

        // Starts refreshing, so the screen shows loading until withLicenses clears it.
        private val EMPTY = AccountLicensesState(emptyList(), true)

        // Always returns the same shared instance.
        fun getEmpty(): AccountLicensesState = EMPTY

    }
}
