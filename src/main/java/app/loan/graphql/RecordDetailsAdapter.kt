/*
 * Reads and writes one row of a loan details group, where any of eleven fragment shapes may
 * describe the same row object. b takes __typename through FIELD_NAMES, then hands the same reader
 * to each fragment adapter in turn, calling reader.S() before every one. a writes __typename and
 * then lets each fragment adapter write into the same row. The fragment order is identical in b,
 * in a and in the Row constructor. Adding a fragment therefore needs a local, a read, a write and
 * a constructor argument, all kept in that order.
 */
package app.loan.graphql

import app.loan.graphql.LanleVanAdapter2 as LoanDetailsBorrowerTasksFragmentAdapter
import app.loan.graphql.LoanDetailsDividerAdapter as LoanDetailsDividerFragmentAdapter
import app.loan.graphql.LoanProgressAdapter as LoanDetailsLoanProgressFragmentAdapter
import app.loan.graphql.LoanTaskUnionAdapter as LoanDetailsLoanTaskFragmentAdapter
import app.loan.graphql.LoanDetailsUploadButtonsAdapter as LoanDetailsUploadButtonsFragmentAdapter

object RecordDetailsAdapter : A3.b_2<LoanDetailsGroupFragment.Row> {
  /**
   * Only __typename is read as a plain field. Every fragment local is nullable and passed through
   * exactly as its adapter returns it, so a null from any fragment adapter lands in the Row
   * unchanged.
   */
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      LoanDetailsGroupFragment.Row {
    var typename: String? = null

    var loanDetailsBorrowerTasksFragment:
        LoanDetailsBorrowerTasksFragment? =
          null

    var loanDetailsDividerFragment:
        LoanDetailsDividerFragment? =
          null

    var loanDetailsGrantOrRevokeAccessFragment:
        LoanDetailsGrantOrRevokeAccessFragment? =
          null

    var loanDetailsHeaderFragment: LoanDetailsHeaderFragment? = null

    var loanDetailsKeyValuesFragment:
        LoanDetailsKeyValuesFragment? =
          null

    var loanDetailsLoanApplicationStatusFragment:
        LoanDetailsLoanApplicationStatusFragment? =
          null

    var loanDetailsLoanProgressFragment:
        LoanDetailsLoanProgressFragment? =
          null

    var loanDetailsLoanTaskFragment:
        LoanDetailsLoanTaskFragment? =
          null

    var loanDetailsUploadButtonsFragment:
        LoanDetailsUploadButtonsFragment? =
          null

    var loanDetailsRequestInfoFragment:
        LoanDetailsRequestInfoFragment? =
          null

    var loanDetailsButtonFragment:
        LoanDetailsButtonFragment? =
          null

    // Only index 0 (__typename) is handled; the loop ends at the first X0 call that returns
    // anything else.
    loop@ while (true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // All eleven fragment reads share this one reader and run strictly one after another, each
    // preceded by a reader.S() call. Moving a read or dropping its S() call changes the sequence
    // of reader calls that the following adapters see.
    reader.S()
    loanDetailsBorrowerTasksFragment =
        LoanDetailsBorrowerTasksFragmentAdapter.b(reader, customScalarAdapters)
    reader.S()
    loanDetailsDividerFragment = LoanDetailsDividerFragmentAdapter.b(reader,
        customScalarAdapters)
    reader.S()
    loanDetailsGrantOrRevokeAccessFragment =
        LoanDetailsGrantOrRevokeAccessFragmentAdapter.b(reader, customScalarAdapters)
    reader.S()
    loanDetailsHeaderFragment = LoanDetailsHeaderFragmentAdapter.b(reader,
        customScalarAdapters)
    reader.S()
    loanDetailsKeyValuesFragment =
        LoanDetailsKeyValuesFragmentAdapter.b(reader, customScalarAdapters)
    reader.S()
    loanDetailsLoanApplicationStatusFragment =
        LoanDetailsLoanApplicationStatusFragmentAdapter.b(reader, customScalarAdapters)
    reader.S()
    loanDetailsLoanProgressFragment =
        LoanDetailsLoanProgressFragmentAdapter.b(reader, customScalarAdapters)
    reader.S()
    loanDetailsLoanTaskFragment =
        LoanDetailsLoanTaskFragmentAdapter.b(reader, customScalarAdapters)
    reader.S()
    loanDetailsUploadButtonsFragment =
        LoanDetailsUploadButtonsFragmentAdapter.b(reader, customScalarAdapters)
    reader.S()
    loanDetailsRequestInfoFragment =
        LoanDetailsRequestInfoFragmentAdapter.b(reader, customScalarAdapters)
    reader.S()
    loanDetailsButtonFragment = LoanDetailsButtonFragmentAdapter.b(reader,
        customScalarAdapters)

    // __typename is the one required value. If the loop never matched it, !! throws a
    // NullPointerException before the Row is built.
    return LoanDetailsGroupFragment.Row(
        __typename = typename!!,
        loanDetailsBorrowerTasksFragment = loanDetailsBorrowerTasksFragment,
        loanDetailsDividerFragment = loanDetailsDividerFragment,
        loanDetailsGrantOrRevokeAccessFragment = loanDetailsGrantOrRevokeAccessFragment,
        loanDetailsHeaderFragment = loanDetailsHeaderFragment,
        loanDetailsKeyValuesFragment = loanDetailsKeyValuesFragment,
        loanDetailsLoanApplicationStatusFragment = loanDetailsLoanApplicationStatusFragment,
        loanDetailsLoanProgressFragment = loanDetailsLoanProgressFragment,
        loanDetailsLoanTaskFragment = loanDetailsLoanTaskFragment,
        loanDetailsUploadButtonsFragment = loanDetailsUploadButtonsFragment,
        loanDetailsRequestInfoFragment = loanDetailsRequestInfoFragment,
        loanDetailsButtonFragment = loanDetailsButtonFragment
    )
  }

  /**
   * Writes in the same order b reads: first the __typename key and value, then each fragment in
   * the same sequence as the S() calls in b.
   */
  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: LoanDetailsGroupFragment.Row
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    // No key is written before the fragment calls. Whatever each fragment adapter writes therefore
    // goes into the row beside __typename rather than under a key of its own.
    LoanDetailsBorrowerTasksFragmentAdapter.a(writer, customScalarAdapters,
        value.loanDetailsBorrowerTasksFragment)
    LoanDetailsDividerFragmentAdapter.a(writer, customScalarAdapters,
        value.loanDetailsDividerFragment)
    LoanDetailsGrantOrRevokeAccessFragmentAdapter.a(writer, customScalarAdapters,
        value.loanDetailsGrantOrRevokeAccessFragment)
    LoanDetailsHeaderFragmentAdapter.a(writer, customScalarAdapters,
        value.loanDetailsHeaderFragment)
    LoanDetailsKeyValuesFragmentAdapter.a(writer, customScalarAdapters,
        value.loanDetailsKeyValuesFragment)
    LoanDetailsLoanApplicationStatusFragmentAdapter.a(writer, customScalarAdapters,
        value.loanDetailsLoanApplicationStatusFragment)
    LoanDetailsLoanProgressFragmentAdapter.a(writer, customScalarAdapters,
        value.loanDetailsLoanProgressFragment)
    LoanDetailsLoanTaskFragmentAdapter.a(writer, customScalarAdapters,
        value.loanDetailsLoanTaskFragment)
    LoanDetailsUploadButtonsFragmentAdapter.a(writer, customScalarAdapters,
        value.loanDetailsUploadButtonsFragment)
    LoanDetailsRequestInfoFragmentAdapter.a(writer, customScalarAdapters,
        value.loanDetailsRequestInfoFragment)
    LoanDetailsButtonFragmentAdapter.a(writer, customScalarAdapters,
        value.loanDetailsButtonFragment)
  }

  private val FIELD_NAMES: List<String> = listOf("__typename")

  // The fragment adapters written as plain Apollo adapters, in the b/a shape the calls above use.
  private val LoanDetailsGrantOrRevokeAccessFragmentAdapter = A3.d_2.wrap(GrantOrRevokeAccessAdapter)
  /**
   * These object properties are initialized when RecordDetailsAdapter is first accessed, which
   * comes before any call to b or a, so the fragment calls above find them set.
   */
  private val LoanDetailsHeaderFragmentAdapter = A3.d_2.wrap(TypenameFragmentAdapter3)
  private val LoanDetailsKeyValuesFragmentAdapter = A3.d_2.wrap(LoanDetailsWrapperAdapter)
  private val LoanDetailsLoanApplicationStatusFragmentAdapter = A3.d_2.wrap(LoanDetailsFragmentAdapter)
  private val LoanDetailsRequestInfoFragmentAdapter = A3.d_2.wrap(LoanDetailsRequestInfoAdapter)
  private val LoanDetailsButtonFragmentAdapter = A3.d_2.wrap(LoanDetailsButtonAdapter)
}
