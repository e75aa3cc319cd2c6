/*
 * Pairs a typename with optional loan document folder details, which are present only when
 * onLoanDocFolder is non-null; folderGuid is required.
 */
package app.loan.graphql

data class LoanDetailsLoanDocFolderFragment(
    val __typename: String,
    val onLoanDocFolder: OnLoanDocFolder?,
) {
    data class OnLoanDocFolder(
        val folderGuid: String,
        val folderName: String?,
        val folderStatus: String?,
        val status_message: String?,
        val owning_loan_guid: String?,
        val owning_user_loan_app_guid: String?,
        val owning_app_user_guid: String?,
    )
}
