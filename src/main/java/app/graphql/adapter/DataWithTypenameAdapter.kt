package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.BrameTorStateQuery
import app.loan.graphql.AusFinding
import app.loan.graphql.LoanDetailsAdapter4

/**
 * Builds a BrameTorStateDu from one JSON object that holds both __typename and the AusFinding
 * fragment's fields.
 */
object DataWithTypenameAdapter : b_2<BrameTorStateQuery.Du> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")


  override fun b(reader: f_2, customScalarAdapters: o_2):
      BrameTorStateQuery.Du {
    var typename: String? = null
    var ausFinding: AusFinding? = null
    while (true) {
      // Only __typename is matched; any other result ends the loop, so the fragment's fields are
      // left for LoanDetailsAdapter4.
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // the fragment adapter reads the same object after the typename
    reader.S()
    ausFinding = LoanDetailsAdapter4.fromJson(reader, customScalarAdapters)
    // Throws NullPointerException if no __typename was read.
    return BrameTorStateQuery.Du(
        __typename = typename!!,
        ausFinding = ausFinding
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: BrameTorStateQuery.Du,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: BrameTorStateQuery.Du,
  ) {
    // __typename is written first, then the fragment's fields into the same object, mirroring the
    // read order.
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)

    LoanDetailsAdapter4.writeValue(writer, customScalarAdapters, value.ausFinding)

  }
}
