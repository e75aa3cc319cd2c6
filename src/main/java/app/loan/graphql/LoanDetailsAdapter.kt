/*
 * Builds a LoanFragment from nine snake_case fields and writes it back under the same keys, in the
 * order of RESPONSE_NAMES. Scalars go through A3.d_2 helpers, created_at through the Date adapter
 * taken from customScalarAdapters for DateTimeScalars.type, and loan_property through
 * StreetAdapter wrapped by two A3.d_2 helpers. Local holders start null, each loop arm fills one,
 * and the constructor call decides which are required.
 */
package app.loan.graphql

import loan.model.DateTimeScalars
import java.util.Date

object LoanDetailsAdapter : A3.b_2<LoanFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanFragment {
    var _id: String? = null
    var _createdAt: Date? = null
    var _loanAppGuid: String? = null
    var _loanGuid: String? = null
    var _loanNumber: String? = null
    var _loanAmount: Double? = null
    var _hasDisclosurePackages: Boolean? = null
    var _disclosure_alert_count: Int? = null
    var _loan_property: LoanFragment.LoanProperty? = null
    // Each arm number equals the field's index in RESPONSE_NAMES; for example, a loan_amount key
    // lands in arm 5. Keep the list and the arms in step when adding a field.
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _id = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> _createdAt = customScalarAdapters.g<Date>(DateTimeScalars.type).b(reader,
            customScalarAdapters)
        2 -> _loanAppGuid = A3.d_2.i.b(reader, customScalarAdapters)
        3 -> _loanGuid = A3.d_2.a.b(reader, customScalarAdapters)
        4 -> _loanNumber = A3.d_2.i.b(reader, customScalarAdapters)
        5 -> _loanAmount = A3.d_2.j.b(reader, customScalarAdapters)
        6 -> _hasDisclosurePackages = A3.d_2.l.b(reader, customScalarAdapters)
        7 -> _disclosure_alert_count = A3.d_2.k.b(reader, customScalarAdapters)
        // nullable object adapter around the property adapter
        8 -> _loan_property = A3.d_2.b(A3.d_2.d(StreetAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The named arguments mark the required fields: id, created_at and loan_guid throw through !!
    // when absent, while the positional rest may be null. Those positional arguments bind by
    // place, so they must keep the constructor's order.
    return LoanFragment(id = _id!!,created_at = _createdAt!!, _loanAppGuid, loan_guid = _loanGuid!!, _loanNumber, _loanAmount, _hasDisclosurePackages, _disclosure_alert_count, _loan_property)
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanFragment
  ) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("created_at")
    customScalarAdapters.g<Date>(DateTimeScalars.type).a(writer,
        customScalarAdapters, value.created_at)
    writer.n1("loan_app_guid")
    A3.d_2.i.a(writer, customScalarAdapters, value.loanAppGuid)
    writer.n1("loan_guid")
    A3.d_2.a.a(writer, customScalarAdapters, value.loan_guid)
    writer.n1("loan_number")
    A3.d_2.i.a(writer, customScalarAdapters, value.loanNumber)
    writer.n1("loan_amount")
    A3.d_2.j.a(writer, customScalarAdapters, value.loanAmount)
    writer.n1("has_disclosure_packages")
    A3.d_2.l.a(writer, customScalarAdapters, value.hasDisclosurePackages)
    writer.n1("disclosure_alert_count")
    A3.d_2.k.a(writer, customScalarAdapters, value.disclosureAlertCount)
    writer.n1("loan_property")
    A3.d_2.b(A3.d_2.d(StreetAdapter, false)).a(writer, customScalarAdapters, value.loanProperty)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "created_at",
    "loan_app_guid",
    "loan_guid",
    "loan_number",
    "loan_amount",
    "has_disclosure_packages",
    "disclosure_alert_count",
    "loan_property",
  )
}
