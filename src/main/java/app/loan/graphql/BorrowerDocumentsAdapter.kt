/*
 * Converts a loan document folder between its response form and LoanDocFolderFragment in both
 * directions. b fills one nullable local per field and builds the fragment from them, while a
 * emits every field under the same name and in the same order. Both methods depend on the order of
 * RESPONSE_NAMES: case indexes 0 to 6 in b are positions in that list. Inserting or reordering a
 * name means renumbering the cases and moving the matching write step in a.
 */
package app.loan.graphql

import java.util.Date
import loan.model.DateTimeScalars

object BorrowerDocumentsAdapter : A3.b_2<LoanDocFolderFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      LoanDocFolderFragment {
    var guid: String? = null
    var name: String? = null
    var status: String? = null
    var statusMessage: String? = null
    var borrowerCompleteCount: Int? = null
    var borrowerMarkedCompletedAt: Date? = null
    var loanDocs: List<LoanDocFolderFragment.LoanDoc?>? = null
    // The loop runs until reader.X0 gives a value other than 0 to 6. Any such value reaches else
    // and ends reading. A field that never shows up keeps its initial null.
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> name = A3.d_2.i.b(reader, customScalarAdapters)
        2 -> status = A3.d_2.i.b(reader, customScalarAdapters)
        3 -> statusMessage = A3.d_2.i.b(reader, customScalarAdapters)
        4 -> borrowerCompleteCount = A3.d_2.k.b(reader, customScalarAdapters)
        5 -> {
          val type = customScalarAdapters.g<Date>(DateTimeScalars.type)
          borrowerMarkedCompletedAt = A3.d_2.b(type).b(reader, customScalarAdapters)
        }
        6 -> loanDocs = A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.c(TypenameWrapperAdapter,
            true)))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid is the only value forced with !!, so a response without a guid throws
    // NullPointerException here. A response that has guid and status yields a fragment whose name,
    // counts, date and loan_docs are all null.
    return LoanDocFolderFragment(
      guid = guid!!,
      name = name,
      status = status,
      status_message = statusMessage,
      borrower_complete_count = borrowerCompleteCount,
      borrower_marked_completed_at = borrowerMarkedCompletedAt,
      loan_docs = loanDocs
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanDocFolderFragment
  ) {
    writer.n1("guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.n1("name")
    A3.d_2.i.a(writer, customScalarAdapters, value.name)
    writer.n1("status")
    A3.d_2.i.a(writer, customScalarAdapters, value.status)
    writer.n1("status_message")
    A3.d_2.i.a(writer, customScalarAdapters, value.status_message)
    writer.n1("borrower_complete_count")
    A3.d_2.k.a(writer, customScalarAdapters, value.borrower_complete_count)
    writer.n1("borrower_marked_completed_at")
    val type = customScalarAdapters.g<Date>(DateTimeScalars.type)
    A3.d_2.b(type).a(writer, customScalarAdapters, value.borrower_marked_completed_at)
    writer.n1("loan_docs")
    // This is the same nested adapter chain as case 6 in b. The two must change together so that
    // loan_docs is handled alike in both directions.
    A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.c(TypenameWrapperAdapter,
        true)))).a(writer, customScalarAdapters, value.loan_docs)
  }

  private val RESPONSE_NAMES = listOf<String>(
    "guid",
    "name",
    "status",
    "status_message",
    "borrower_complete_count",
    "borrower_marked_completed_at",
    "loan_docs"
  )
}
