/*
 * Maps a Draw to and from its two response fields. b fills nullable locals in whatever order the
 * fields arrive and then builds the Draw, while a emits drwAmt then adjType. A field that never
 * arrives stays null.
 */
package app.loan.graphql

import app.loan.graphql.DrawsFragment.Draw

@Suppress("CAST_NEVER_SUCCEEDS", "NAME_SHADOWING", "RemoveRedundantQualifierName")
object AdjustmentAdapter : A3.b_2<Draw> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): Draw {
    var drwAmt: Double? = null
    var adjType: String? = null

    // X0 gives the index of the next field in RESPONSE_NAMES; any other value ends the object
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> drwAmt = A3.d_2.j.b(reader, customScalarAdapters)
        1 -> adjType = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return Draw(
        drwAmt = drwAmt,
        adjType = adjType
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: Draw
  ) {
    writer.n1("drwAmt")
    A3.d_2.j.a(writer, customScalarAdapters, value.drwAmt)
    writer.n1("adjType")
    A3.d_2.i.a(writer, customScalarAdapters, value.adjType)
  }

  /**
   * List positions must match the when branches in b: index 0 feeds drwAmt and index 1 feeds
   * adjType.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
      "drwAmt",
      "adjType"
  )
}
