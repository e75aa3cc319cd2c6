/*
 * Converts LoanAppSylaVio.UserLoanAppLog. Reading branches on reader.X0(RESPONSE_NAMES): results
 * 0, 1 and 2 fill id, label and created_at in any arrival order, and any other result ends the
 * loop. Writing passes the three names to writer.n1 in list order. created_at goes through the
 * adapter that customScalarAdapters returns for DateTimeScalars.type.
 */
package app.loan.graphql

import java.util.Date
import loan.model.DateTimeScalars

public object ItemAdapter : A3.b_2<LoanAppSylaVio.UserLoanAppLog> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanAppSylaVio.UserLoanAppLog {
    var _id: String? = null
    var _label: String? = null
    var _createdAt: Date? = null
    while(true) {
      when(reader.X0(RESPONSE_NAMES)) {
        0 -> _id = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> _label = A3.d_2.i.b(reader, customScalarAdapters)
        2 -> _createdAt = customScalarAdapters.g<Date>(DateTimeScalars.type).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and created_at are required, so a missing one makes !! throw; label may stay null.
    return LoanAppSylaVio.UserLoanAppLog(
        id = _id!!,
        label = _label,
        created_at = _createdAt!!
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: LoanAppSylaVio.UserLoanAppLog) {
    write(writer, customScalarAdapters, value)
  }

  public fun write(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: LoanAppSylaVio.UserLoanAppLog) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)

    writer.n1("label")
    A3.d_2.i.a(writer, customScalarAdapters, value.label)

    writer.n1("created_at")
    customScalarAdapters.g<Date>(DateTimeScalars.type).a(writer, customScalarAdapters, value.created_at)
  }

  private val RESPONSE_NAMES: List<String> = listOf("id", "label", "created_at")}
