/*
 * Reads and writes the loan_doc_folder field of CreateLanleVanWithDescriptionMutation's
 * CreateLoanDocFolder. The nested object is handed to GuidFieldAdapter, wrapped by d_2.d and
 * d_2.b, in both directions.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.CreateLanleVanWithDescriptionMutation.CreateLoanDocFolder
import app.graphql.CreateLanleVanWithDescriptionMutation.LoanDocFolder

public object LoanDocFolderAdapter3 : b_2<CreateLoanDocFolder> {
  private val FIELD_NAMES: List<String> = listOf(
      "loan_doc_folder"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2): CreateLoanDocFolder {
    var loanDocFolder: LoanDocFolder? = null

    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        // The JSON key loan_doc_folder maps to loanDocFolder. If it is absent, the property stays
        // null rather than failing, and a repeat overwrites the first value.
        0 -> loanDocFolder = d_2.b(d_2.d(GuidFieldAdapter, false, 1, null)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CreateLoanDocFolder(
      loanDocFolder = loanDocFolder
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: CreateLoanDocFolder,
  ) {
    writer.n1("loan_doc_folder")
    d_2.b(d_2.d(GuidFieldAdapter, false, 1, null)).a(writer, customScalarAdapters, value.loanDocFolder)
  }
}
