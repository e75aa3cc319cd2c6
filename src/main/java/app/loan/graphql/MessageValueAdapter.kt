/*
 * Converts AusFindingMessageType.Column, whose only field is the optional value. Reading assigns
 * it while reader.X0(KEYS) returns 0 and leaves it null when that never happens. Writing passes
 * "value" to writer.n1 before the value itself, even when it is null.
 */
package app.loan.graphql

public object MessageValueAdapter : A3.b_2<AusFindingMessageType.Column> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): AusFindingMessageType.Column {
    var _value: String? = null
    while(reader.X0(KEYS) == 0) {
      _value = A3.d_2.i.b(reader, customScalarAdapters)
    }
    return AusFindingMessageType.Column(
        value = _value
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: AusFindingMessageType.Column) {
    write(writer, customScalarAdapters, value)
  }

  public fun write(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: AusFindingMessageType.Column) {
    writer.n1("value")
    A3.d_2.i.a(writer, customScalarAdapters, value.value)
  }

  private val KEYS: List<String> = listOf("value")}
