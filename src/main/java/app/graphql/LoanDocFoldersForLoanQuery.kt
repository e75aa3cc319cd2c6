/*
 * Fetches the document folders of one loan, optionally narrowed to one borrower, and models the
 * result as Data, then Loan, then a list of Loan_doc_folder entries. a() writes both variables
 * through LoanIdsInputAdapter, b() returns LoanWrapperAdapter4's d() for Data, and c() returns the
 * query text, which carries LoanDocFolderFragment and the LoanDocFragment it nests for each
 * folder's loan_docs.
 */
package app.graphql

import A3.D_2
import A3.G_2
import A3.b_2
import A3.d
import A3.o_2
import E3.g_2
import app.graphql.adapter.LoanIdsInputAdapter
import app.graphql.adapter.LoanWrapperAdapter4
import app.loan.graphql.LoanDocFolderFragment

data class LoanDocFoldersForLoanQuery(
    val loanID: D_2<String?> = D_2.a_2,
    val loanBorrowerId: D_2<String?> = D_2.a_2,
) : G_2<LoanDocFoldersForLoanQuery.Data> {

    override fun a(writer: g_2, customScalarAdapters: o_2) {
        LoanIdsInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<Data> = LoanWrapperAdapter4.d()

    override fun c(): String = getQueryText

    override fun id(): String = "52f3a2e22e89547d5f3c0e0a797a026582429afa35c9d526c13f8940799c530f"

    override fun name(): String = "loanDocFoldersForLoan"

    data class Data(
        val loan: Loan?
    ) : G_2.a_2

    data class Loan(
        val loan_doc_folders: List<Loan_doc_folder?>?
    )

    data class Loan_doc_folder(
        val __typename: String,
        val loanDocFolderFragment: LoanDocFolderFragment
    )

    companion object {
        val getQueryText: String
            get() = "query loanDocFoldersForLoan(\$loanID: ID, \$loanBorrowerId: ID) { loan(guid: \$loanID) { loan_doc_folders(folder_borrower_id: \$loanBorrowerId) { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"
    }
}
