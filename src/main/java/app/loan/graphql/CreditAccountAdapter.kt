/*
 * Converts a seventeen-field LiabilityFragment to and from the reader and writer types. b
 * dispatches on the index reader.X0 returns for RESPONSE_NAMES, stores each value in the matching
 * local, and builds the fragment after the loop. a writes the same names in the same order with
 * the same adapter per field. Only id, creditReportId, accountIdentifier and accountType are
 * required.
 */
package app.loan.graphql

import app.graphql.adapter2.GuidValueAdapter
import app.graphql.adapter2.IdValueAdapter
import app.graphql.adapter2.DirectionAdapter
import app.graphql.adapter2.TypeEnumAdapter
import loan.model.AccountOwnershipTypeEnum
import loan.model.AccountStatusTypeEnum
import loan.model.AccountTypeEnum
import loan.model.LienPosition
import loan.model.DateTimeScalars
import java.util.Date

object CreditAccountAdapter : A3.b_2<LiabilityFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LiabilityFragment {
    var _id: String? = null
    var _liabilityProperty: LiabilityFragment.LiabilityProperty? = null
    var _creditReportId: String? = null
    var _accountIdentifier: String? = null
    var _accountOwnershipType: AccountOwnershipTypeEnum? = null
    var _accountStatusDate: Date? = null
    var _accountStatusType: AccountStatusTypeEnum? = null
    var _accountType: AccountTypeEnum? = null
    var _highCreditAmount: Double? = null
    var _monthlyPaymentAmount: Double? = null
    var _pastDueAmount: Double? = null
    var _unpaidBalanceAmount: Double? = null
    var _creditorName: String? = null
    var _lienPosition: LienPosition? = null
    var _taxesIncluded: Boolean? = null
    var _paidBeforeClosing: Boolean? = null
    var _omit: Boolean? = null

    // Index and name line up one for one, so 12 maps to "creditorName" and _creditorName; anything
    // outside 0..16 ends the loop, and a repeated key overwrites the earlier value.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _id = A3.d_2.a.b(reader, customScalarAdapters)
        // The nested liabilityProperty is read through TypenameNestedFragmentAdapter and stays
        // null when its key is absent.
        1 -> _liabilityProperty = A3.d_2.b(A3.d_2.c(TypenameNestedFragmentAdapter, true)).b(reader, customScalarAdapters)
        2 -> _creditReportId = A3.d_2.a.b(reader, customScalarAdapters)
        3 -> _accountIdentifier = A3.d_2.a.b(reader, customScalarAdapters)
        4 -> _accountOwnershipType = A3.d_2.b(GuidValueAdapter).b(reader, customScalarAdapters)
        // The Date adapter is taken from customScalarAdapters through DateTimeScalars.type, so
        // accountStatusDate conversion depends on the adapters the caller supplies; a uses the
        // same lookup.
        5 -> _accountStatusDate = A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
        6 -> _accountStatusType = A3.d_2.b(IdValueAdapter).b(reader, customScalarAdapters)
        // accountType is the only enum field whose adapter is called directly, without the
        // A3.d_2.b layer, and its result is later asserted with !!.
        7 -> _accountType = TypeEnumAdapter.fromJson(reader, customScalarAdapters)
        // The four amount fields share one adapter, and each may be absent and stay null.
        8 -> _highCreditAmount = A3.d_2.j.b(reader, customScalarAdapters)
        9 -> _monthlyPaymentAmount = A3.d_2.j.b(reader, customScalarAdapters)
        10 -> _pastDueAmount = A3.d_2.j.b(reader, customScalarAdapters)
        11 -> _unpaidBalanceAmount = A3.d_2.j.b(reader, customScalarAdapters)
        12 -> _creditorName = A3.d_2.i.b(reader, customScalarAdapters)
        13 -> _lienPosition = A3.d_2.b(DirectionAdapter).b(reader, customScalarAdapters)
        // These three flags are nullable here and use a different adapter from the required flags
        // in CompanyAccountAdapter.
        14 -> _taxesIncluded = A3.d_2.l.b(reader, customScalarAdapters)
        15 -> _paidBeforeClosing = A3.d_2.l.b(reader, customScalarAdapters)
        16 -> _omit = A3.d_2.l.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only the four !! arguments can fail: input with every field except creditReportId finishes
    // the loop, then throws NullPointerException at _creditReportId!!.
    return LiabilityFragment(
      _id!!,
      _liabilityProperty,
      _creditReportId!!,
      _accountIdentifier!!,
      _accountOwnershipType,
      _accountStatusDate,
      _accountStatusType,
      _accountType!!,
      _highCreditAmount,
      _monthlyPaymentAmount,
      _pastDueAmount,
      _unpaidBalanceAmount,
      _creditorName,
      _lienPosition,
      _taxesIncluded,
      _paidBeforeClosing,
      _omit,
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LiabilityFragment,
  ) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("liabilityProperty")
    A3.d_2.b(A3.d_2.c(TypenameNestedFragmentAdapter, true)).a(writer, customScalarAdapters, value.liabilityProperty)
    writer.n1("creditReportId")
    A3.d_2.a.a(writer, customScalarAdapters, value.creditReportId)
    writer.n1("accountIdentifier")
    A3.d_2.a.a(writer, customScalarAdapters, value.accountIdentifier)
    writer.n1("accountOwnershipType")
    A3.d_2.b(GuidValueAdapter).a(writer, customScalarAdapters, value.accountOwnershipType)
    writer.n1("accountStatusDate")
    A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer, customScalarAdapters, value.accountStatusDate)
    writer.n1("accountStatusType")
    A3.d_2.b(IdValueAdapter).a(writer, customScalarAdapters, value.accountStatusType)
    writer.n1("accountType")
    // Mirrors the direct fromJson call used for accountType in b.
    TypeEnumAdapter.toJson(writer, customScalarAdapters, value.accountType)
    writer.n1("highCreditAmount")
    A3.d_2.j.a(writer, customScalarAdapters, value.highCreditAmount)
    writer.n1("monthlyPaymentAmount")
    A3.d_2.j.a(writer, customScalarAdapters, value.monthlyPaymentAmount)
    writer.n1("pastDueAmount")
    A3.d_2.j.a(writer, customScalarAdapters, value.pastDueAmount)
    writer.n1("unpaidBalanceAmount")
    A3.d_2.j.a(writer, customScalarAdapters, value.unpaidBalanceAmount)
    writer.n1("creditorName")
    A3.d_2.i.a(writer, customScalarAdapters, value.creditorName)
    writer.n1("lienPosition")
    A3.d_2.b(DirectionAdapter).a(writer, customScalarAdapters, value.lienPosition)
    writer.n1("taxesIncluded")
    A3.d_2.l.a(writer, customScalarAdapters, value.taxesIncluded)
    writer.n1("paidBeforeClosing")
    A3.d_2.l.a(writer, customScalarAdapters, value.paidBeforeClosing)
    writer.n1("omit")
    A3.d_2.l.a(writer, customScalarAdapters, value.omit)
  }

  /**
   * There are seventeen entries, one per branch 0..16 in b; adding a name in the middle shifts
   * every later index.
   */
  private val RESPONSE_NAMES = listOf(
    "id", "liabilityProperty", "creditReportId", "accountIdentifier", "accountOwnershipType",
    "accountStatusDate", "accountStatusType", "accountType", "highCreditAmount", "monthlyPaymentAmount",
    "pastDueAmount", "unpaidBalanceAmount", "creditorName", "lienPosition", "taxesIncluded",
    "paidBeforeClosing", "omit",
  )
}
