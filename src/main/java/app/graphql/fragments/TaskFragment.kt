/*
 * Holds a task event together with an optional loan and an optional user loan application, each
 * carrying its own guid and loan details.
 */
package app.graphql.fragments

data class TaskFragment(
    val guid: String,
    val eventId: String,
    val taskObjectType: String,
    val taskObjectGuid: String,
    val loan: Loan?,
    val userLoanApp: UserLoanApp?
) {
    data class Loan(
        val guid: String,
        val borrowerFullName: String?,
        val loanAmount: Double?,
        val loanPurpose: String?,
        val loanType: String?,
        val servicerProfile: ServicerProfile?
    )

    data class ServicerProfileRef(
        val id: String
    )
    /**
     * There are two one-field profile types: Loan refers to ServicerProfile and UserLoanApp to
     * ServicerProfileRef, so one cannot be passed where the other is expected.
     */
    data class ServicerProfile(val id: String)
    data class UserLoanApp(
        val guid: String,
        val borrowerName: String?,
        val servicerProfile: ServicerProfileRef?,
        val loanAmount: Int?,
        val loanPurpose: String?,
        val loanType: String?
    )
}
