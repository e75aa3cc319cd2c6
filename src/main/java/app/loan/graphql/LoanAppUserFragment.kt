/*
 * Holds one user record as plain immutable data: identifiers, contact and access flags, and nested
 * loans, loan-app progress, borrower phones, partner, servicer and email, with a nested type for
 * each nested object. Every nested type is a data class, so equality and copy() work by value.
 * copy() is shallow, so copies share the same Date and List instances.
 */
package app.loan.graphql

import java.util.Date

data class LoanAppUserFragment(
  val id: String,
  val guid: String,
  val first_name: String?,
  val last_name: String?,
  val unformatted_phone: String?,
  val allow_loan_app_access: Boolean?,
  val last_activity_at: Date?,
  val default_loan_guid: String?,
  val user_loan_apps: List<UserLoanApp>?,
  val servicer_profile: ServicerProfile?,
  val loans: List<Loan>?,
  val loan_borrower: LoanBorrower?,
  val partner: Partner?,
  val user: User?,
) {
  /**
   * Pairs the raw __typename string with the milestone fragment; LoanProperty below has the same
   * two-part shape.
   */
  data class LoanMilestone(
    val __typename: String,
    val loanMilestoneFragment: LoanMilestoneFragment,
  )

  data class LoanProperty(
    val __typename: String,
    val loanPropertyFragment: LoanPropertyFragment,
  )

  data class Loan(
    val guid: String,
    val created_at: Date,
    val updated_at: Date,
    val loan_milestones: List<LoanMilestone>,
    val loan_property: LoanProperty?,
    val loan_amount: Double?,
    val active: Boolean?,
    val loan_number: String?,
  )

  data class LoanBorrower(
    val id: String,
    val home_phone: String?,
    val cell_phone: String?,
    val work_phone: String?,
  )

  data class Partner(
    val id: String,
    val guid: String,
  )

  /**
   * total_phases and phases_complete are non-null, unlike the other progress fields, so every
   * UserLoanApp must be given both counts.
   */
  data class UserLoanApp(
    val guid: String,
    val loan_id: String?,
    val submitted: Boolean?,
    val submitted_at: Date?,
    val created_at: Date?,
    val created_at_index: Int?,
    val updated_at: Date?,
    val total_phases: Int,
    val phases_complete: Int,
  )

  data class ServicerProfile(
    val guid: String,
  )

  data class User(
    val email: String?,
  )
}
