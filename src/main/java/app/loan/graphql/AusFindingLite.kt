/*
 * Holds one finding's guid, provider and submission time, plus an optional risk assessment and
 * loan type.
 */
package app.loan.graphql

import java.util.Date
import loan.model.LoanTypeEnum
import loan.model.ProviderType
import loan.model.RiskAssessment

data class AusFindingLite(
  val guid:String,
  val provider:ProviderType,
  val riskAssessment: RiskAssessment?,
  val loanType: LoanTypeEnum?,
  val submissionAt: Date
)
