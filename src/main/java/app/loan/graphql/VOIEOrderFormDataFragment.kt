/*
 * Holds the order form's personal and address fields as strings, each of which may be null.
 */
package app.loan.graphql

data class VOIEOrderFormDataFragment(
    val dob: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val ssn: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
)
