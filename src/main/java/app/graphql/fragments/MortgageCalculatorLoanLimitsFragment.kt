/*
 * Parsed loan limits list; the list and every field may be null.
 */
package app.graphql.fragments

data class LoanLimitsFragment(
  val loanLimits: List<LoanLimit>?,
) {
  data class LoanLimit(
    val stateAbbreviation: String?,
    val county: String?,
    val limit1Unit: Int?,
  )
}
