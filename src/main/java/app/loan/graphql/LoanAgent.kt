/*
 * Nests optional data: a LoanAgent may have a Partner, the Partner may have a User, and the User
 * may have a Company. The two id fields, guid and Company.name are the only non-null strings.
 */
package app.loan.graphql

data class LoanAgent(
    val id: String,
    val full_name: String?,
    val partner: Partner?,
) {
    data class Partner(
        val id: String,
        val guid: String,
        val full_name: String?,
        val profile_img_url: String?,
        val phone: String?,
        val unformatted_phone: String?,
        val unformatted_office_phone: String?,
        val email: String?,
        val user: User?,
    )

    data class User(
        val company: Company?,
    )

    data class Company(
        val name: String,
    )
}
