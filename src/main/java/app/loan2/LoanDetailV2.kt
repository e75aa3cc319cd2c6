package app.loan2

data class LoanDetailV2(
  val primaryBorrower: LoanBorrower?,
  val milestones: List<Any?>?,
  val partnerTaskCount: PartnerTaskCount?,
  val relatedContacts: List<LoanRelatedContact>
)
