/*
 * Maps CreditReportBottomSheetFragment to and from its id and updated_at fields. It reads them in
 * any order, then writes them in a fixed order, and updated_at goes through the Date handling tied
 * to DateTimeScalars.type.
 */
package app.loan.graphql

import java.util.Date
import loan.model.DateTimeScalars

object IdUpdatedAtAdapter : A3.b_2<CreditReportBottomSheetFragment> {
    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): CreditReportBottomSheetFragment {
      var id: String? = null
      var updatedAt: Date? = null

      while (true) {
        when (reader.X0(IdUpdatedAtAdapter.fieldNames)) {
          0 -> id = A3.d_2.a.b(reader, customScalarAdapters)
          1 -> updatedAt = A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required and throws NullPointerException through !! when absent; updatedAt may
      // remain null.
      return CreditReportBottomSheetFragment(
        id = id!!,
        updatedAt = updatedAt
      )
    }

    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: CreditReportBottomSheetFragment) {
      writer.n1("id")
      A3.d_2.a.a(writer, customScalarAdapters, value.id)
      writer.n1("updated_at")
      A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer, customScalarAdapters, value.updatedAt)
    }

    /**
     * List positions set the read branches: 0 is id and 1 is updated_at.
     */
    private val fieldNames = listOf(
      "id",
      "updated_at"
    )
  }
