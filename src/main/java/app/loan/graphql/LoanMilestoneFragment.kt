/*
 * Holds one loan milestone's progress with status_time kept as a raw string, plus an optional
 * definition carrying its step number and separate client, partner and originator messages.
 */
package app.loan.graphql

data class LoanMilestoneFragment(
  val completed: Boolean?,
  val isCurrentMilestone: Boolean,
  val notes: String?,
  val status: String?,
  val status_time: String?,
  val loan_milestone_definition: LoanMilestoneDefinition?
) {
  data class LoanMilestoneDefinition(
    val step: Int?,
    val name: String?,
    val description: String?,
    val client_msg: String?,
    val partner_msg: String?,
    val originator_msg: String?
  )
}
