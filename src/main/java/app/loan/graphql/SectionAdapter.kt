/*
 * Converts a section object to LoanDetailFragment and back, combining scalar fields with two
 * nested adapters. section_identifier goes through d_2.a and is the only field forced non-null.
 * section_loan goes through TypedLinkAdapter and section_value through a list built on
 * TypedItemAdapter; b and a wrap both the same way.
 */
package app.loan.graphql

import app.loan.graphql.LoanDetailFragment.SectionValue

public object SectionAdapter : A3.b_2<LoanDetailFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("section_identifier", "section_label",
      "section_loan", "section_type", "section_value")

  public override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      LoanDetailFragment {
    var sectionIdentifier: String? = null
    var sectionLabel: String? = null
    var sectionLoan: LoanDetailFragment.SectionLoan? = null
    var sectionType: String? = null
    var sectionValue: List<SectionValue?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> sectionIdentifier = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> sectionLabel = A3.d_2.i.b(reader, customScalarAdapters)
        2 -> sectionLoan = A3.d_2.b(A3.d_2.c(TypedLinkAdapter, true)).b(reader,
            customScalarAdapters)
        3 -> sectionType = A3.d_2.i.b(reader, customScalarAdapters)
        // The result is typed List<SectionValue?>?, so at this point both the list and its entries
        // may be null.
        4 -> sectionValue =
            A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.c(TypedItemAdapter, true)))).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing section_identifier makes the !! throw NullPointerException; the other four fields
    // fall back to null.
    return LoanDetailFragment(
      sectionIdentifier = sectionIdentifier!!,
      sectionLabel = sectionLabel,
      sectionLoan = sectionLoan,
      sectionType = sectionType,
      sectionValue = sectionValue?.filterNotNull()
    )
  }

  public override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: LoanDetailFragment,
  ) {
    writer.n1("section_identifier")
    A3.d_2.a.a(writer, customScalarAdapters, value.sectionIdentifier)
    writer.n1("section_label")
    A3.d_2.i.a(writer, customScalarAdapters, value.sectionLabel)
    writer.n1("section_loan")
    A3.d_2.b(A3.d_2.c(TypedLinkAdapter, true)).a(writer, customScalarAdapters,
        value.sectionLoan)
    writer.n1("section_type")
    A3.d_2.i.a(writer, customScalarAdapters, value.sectionType)
    writer.n1("section_value")
    A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.c(TypedItemAdapter, true)))).a(writer,
        customScalarAdapters, value.sectionValue)
  }
}
