/*
 * Converts LoanAppFragment to and from its six snake_case fields. Reading fills nullable locals in
 * whatever order the results arrive, then builds the fragment and enforces the required fields.
 * Writing emits all six names in a fixed order, and created_at goes through the Date handling tied
 * to DateTimeScalars.type in customScalarAdapters.
 */
package app.loan.graphql

import java.util.Date
import loan.model.DateTimeScalars

object DocumentAdapter : A3.b_2<LoanAppFragment> {
    override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanAppFragment {
      // Locals start null so that a field absent from the input can be detected when the fragment
      // is built.
      var id: String? = null
      var guid: String? = null
      var createdAtIndex: Int? = null
      var createdAt: Date? = null
      var embeddedUrl: String? = null
      var submitted: Boolean? = null

      while (true) {
        // Branch numbers match positions in fieldNames, so 3 fills createdAt because "created_at"
        // is the fourth entry; the list and the branches must be reordered together.
        when (reader.X0(DocumentAdapter.fieldNames)) {
          0 -> id = A3.d_2.a.b(reader, customScalarAdapters)
          1 -> guid = A3.d_2.a.b(reader, customScalarAdapters)
          2 -> createdAtIndex = A3.d_2.k.b(reader, customScalarAdapters)
          3 -> createdAt = A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader, customScalarAdapters)
          4 -> embeddedUrl = A3.d_2.a.b(reader, customScalarAdapters)
          5 -> submitted = A3.d_2.l.b(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, guid and embeddedUrl use !!, so input lacking any of them throws NullPointerException,
      // while createdAtIndex, createdAt and submitted may stay null.
      return LoanAppFragment(
        id = id!!,
        guid = guid!!,
        createdAtIndex = createdAtIndex,
        createdAt = createdAt,
        embeddedUrl = embeddedUrl!!,
        submitted = submitted
      )
    }

    /**
     * Each of the six names is passed to the writer whatever its value, including the nullable
     * ones.
     */
    override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: LoanAppFragment) {
      writer.n1("id")
      A3.d_2.a.a(writer, customScalarAdapters, value.id)
      writer.n1("guid")
      A3.d_2.a.a(writer, customScalarAdapters, value.guid)
      writer.n1("created_at_index")
      A3.d_2.k.a(writer, customScalarAdapters, value.createdAtIndex)
      writer.n1("created_at")
      A3.d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer, customScalarAdapters, value.createdAt)
      writer.n1("embedded_url")
      A3.d_2.a.a(writer, customScalarAdapters, value.embeddedUrl)
      writer.n1("submitted")
      A3.d_2.l.a(writer, customScalarAdapters, value.submitted)
    }

    /**
     * The keys are the wire names, while the Kotlin properties are camelCase.
     */
    private val fieldNames = listOf(
      "id",
      "guid",
      "created_at_index",
      "created_at",
      "embedded_url",
      "submitted"
    )
  }
