/*
 * Maps LoanAppOverview.UserLoanAppLog to and from id, label and created_at fields. For created_at,
 * both directions use whatever Date adapter customScalarAdapters.g returns for
 * DateTimeScalars.type, so reading and writing share one scalar conversion.
 */
package app.loan.graphql

import loan.model.DateTimeScalars
import java.util.Date

object LabelAdapter : A3.b_2<LoanAppOverview.UserLoanAppLog> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanAppOverview.UserLoanAppLog {
    var _id: String? = null
    var _label: String? = null
    var _createdAt: Date? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _id = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> _label = A3.d_2.i.b(reader, customScalarAdapters)
        2 -> _createdAt = customScalarAdapters.g<Date>(DateTimeScalars.type).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // id and created_at must both be present or !! throws a NullPointerException; label alone may
    // be null.
    return LoanAppOverview.UserLoanAppLog(_id!!, _label, _createdAt!!)
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: LoanAppOverview.UserLoanAppLog
  ) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("label")
    A3.d_2.i.a(writer, customScalarAdapters, value.label)
    writer.n1("created_at")
    customScalarAdapters.g<Date>(DateTimeScalars.type).a(writer,
        customScalarAdapters, value.created_at)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "label",
    "created_at",
  )
}
