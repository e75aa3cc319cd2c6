/*
 * Converts LoanDocFoldersForLoanQuery.Loan, whose only field is a list of folders. The declared
 * type lets both the list and each entry be null. b and write build the same four-level d_2 chain
 * around TypenameFallbackAdapter, which handles each folder's fields, so both chains must change
 * together. A missing field leaves the list null.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.LoanDocFoldersForLoanQuery

object LoanDocFoldersAdapter3 : b_2<LoanDocFoldersForLoanQuery.Loan> {

  private val RESPONSE_NAMES = listOf("loan_doc_folders")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      LoanDocFoldersForLoanQuery.Loan {
    var loan_doc_folders: List<LoanDocFoldersForLoanQuery.Loan_doc_folder?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> loan_doc_folders = d_2.b(
            d_2.a(
                d_2.b(
                    d_2.c(TypenameFallbackAdapter, true)
                )
            )
        ).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanDocFoldersForLoanQuery.Loan(
      loan_doc_folders = loan_doc_folders,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: LoanDocFoldersForLoanQuery.Loan,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: LoanDocFoldersForLoanQuery.Loan,
  ) {
    writer.n1("loan_doc_folders")
    d_2.b(
        d_2.a(
            d_2.b(
                d_2.c(TypenameFallbackAdapter, true)
            )
        )
    ).a(writer, customScalarAdapters, value.loan_doc_folders)
  }
}
