package app.loan.graphql

/**
 * Wraps one LoanDetailsContext: four nullable identifiers and a non-null canUploadDocs flag.
 */
data class LoanDetailsContextFragment(
  val loanDetailsContext: LoanDetailsContext
) {
  data class LoanDetailsContext(
    val appUserGuid: String?,
    val loanGuid: String?,
    val loanAppGuid: String?,
    val loanDocFolderGuid: String?,
    val canUploadDocs: Boolean
  )
}
