/*
 * Reads and writes a SylaVio.Node holding a single required Boolean, servicer_read.
 */
package app.loan.graphql

object ServicerReadAdapter2 : A3.b_2<SylaVio.Node> {
  private val RESPONSE_NAMES: List<String> = listOf("servicer_read")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): SylaVio.Node {
    var servicerRead: Boolean? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> servicerRead = A3.d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // servicerRead!! throws NullPointerException if the field never appeared, so a missing flag is
    // an error rather than a default of false.
    return SylaVio.Node(
      servicer_read = servicerRead!!
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: SylaVio.Node,
  ) {
    writeServicerRead(writer, customScalarAdapters, value)
  }

  fun writeServicerRead(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: SylaVio.Node,
  ) {
    writer.n1("servicer_read")
    A3.d_2.f.a(writer, customScalarAdapters, value.servicer_read)
  }
}
