/*
 * Holds a borrower's display data and an optional linked app user, whose id and guid are non-null.
 */
package app.loan.graphql

data class BorrowerOverview(
    val app_user: AppUser?,
    val full_name: String?,
    val co_borrower: Boolean?,
) {
    data class AppUser(
        val name: String?,
        val id: String,
        val guid: String,
    )
}
