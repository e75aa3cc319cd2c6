/*
 * Maps a LenderMessageTableRow to and from its single column field. That field is typed as a
 * nullable list of nullable Column, and b and a build the same nested chain around
 * MessageValueAdapter. A field that is absent when reading leaves column null.
 */
package app.loan.graphql

import app.loan.graphql.AusFindingMessageType.Column
import app.loan.graphql.AusFindingMessageType.LenderMessageTableRow

@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "RemoveRedundantQualifierName")
object ColumnAdapter : A3.b_2<LenderMessageTableRow> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      LenderMessageTableRow {
    var column: List<Column?>? = null

    // X0 gives the index of the next field in RESPONSE_NAMES; any other value ends the object
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // The chain is rebuilt on every read, and a builds the identical chain, so a change to one
        // side must be copied to the other.
        0 -> column = A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.d(MessageValueAdapter, false)))).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return LenderMessageTableRow(
        column = column
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: LenderMessageTableRow
  ) {
    writer.n1("column")
    A3.d_2.b(A3.d_2.a(A3.d_2.b(A3.d_2.d(MessageValueAdapter, false)))).a(writer, customScalarAdapters,
        value.column)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "column"
  )
}
