/*
 * Fetches the document folders of one user loan app by its guid, along with each folder's
 * documents. LoanAppGuidAdapter2 writes loanAppGuid as the only variable, and
 * UserLoanAppWrapperAdapter2 parses the reply into Data. In Data, each folder keeps its __typename
 * beside the fields read into LoanDocFolderFragment2.
 */
package app.graphql

import A3.G_2
import A3.b_2
import A3.d_2
import A3.o_2
import E3.g_2
import app.graphql.adapter.LoanAppGuidAdapter2
import app.graphql.adapter.UserLoanAppWrapperAdapter2
import app.loan.graphql.LoanDocFolderFragment as LoanDocFolderFragment2

data class LoanDocFoldersForLoanAppQuery(
  val loanAppGuid: String
) :
    G_2<LoanDocFoldersForLoanAppQuery.Data> {
  override fun c(): String = queryString()

  override fun name(): String = "loanDocFoldersForLoanApp"

  override fun id(): String = "7f6b475eaf75ca35a7c21f2485b67876f70a707821bc1d285b24f92e4025db39"

  override fun a(
      writer: g_2,
      customScalarAdapters: o_2
  ) {
    LoanAppGuidAdapter2.toJson(writer, customScalarAdapters, this)
  }

  // wrap as object adapter, buffered = false
  override fun b(): b_2<Data> = d_2.d(UserLoanAppWrapperAdapter2, false, 1, null)

  data class Data(
    val user_loan_app: User_loan_app?
  ) : G_2.a_2

  data class User_loan_app(
    val loan_doc_folders: List<Loan_doc_folder>?
  )

  data class Loan_doc_folder(
    val __typename: String,
    val loanDocFolderFragment: LoanDocFolderFragment2
  )

    companion object {
        /**
         * The query text must carry both fragment definitions, because LoanDocFolderFragment
         * spreads LoanDocFragment for each entry of loan_docs. A GraphQL server rejects a document
         * that uses an undefined fragment.
         */
        fun queryString() = """query loanDocFoldersForLoanApp(${'$'}loanAppGuid: ID!) { user_loan_app(guid: ${'$'}loanAppGuid) { loan_doc_folders { __typename ...LoanDocFolderFragment } } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }"""
    }
}
