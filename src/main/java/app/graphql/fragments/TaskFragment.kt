package app.graphql.fragments

/**
 * At most one of loan and userLoanApp is expected per task, but nothing here enforces that. Both
 * may be null.
 */
data class TaskFragment(
    val guid: String,
    val eventId: String,
    val task_object_type: String,
    val task_object_guid: String,
    val loan: Loan?,
    val userLoanApp: UserLoanApp?
) {
    data class Loan(
        val guid: String,
        val borrower_full_name: String?,
        val loan_amount: Double?,
        val loan_purpose: String?,
        val loan_type: String?,
        val servicer_profile: Servicer_profile?
    )

    data class Servicer_profile1(
        val id: String
    )
    data class Servicer_profile(val id: String)
    /**
     * loan_amount is an Int here but a Double in Loan. Nothing converts between the two.
     */
    data class UserLoanApp(
        val guid: String,
        val borrower_name: String?,
        val servicer_profile: Servicer_profile1?,
        val loan_amount: Int?,
        val loan_purpose: String?,
        val loan_type: String?
    )
}
