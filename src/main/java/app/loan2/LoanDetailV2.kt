/*
 * Bundles a loan's borrower, milestones, task count and related contacts.
 */
package app.loan2

data class LoanDetailV2(
  val primaryBorrower: LoanBorrower?,
  val milestones: List<LoanMilestone>?,
  val partnerTaskCount: PartnerTaskCount?,
  val relatedContacts: List<LoanRelatedContact>
)
