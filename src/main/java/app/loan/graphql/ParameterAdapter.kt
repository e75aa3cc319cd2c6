/*
 * Reads and writes AusFindingMessageType.LenderParameter through parameter_number, parameter_name
 * and parameter_value. All three are nullable, so input lacking any of them still yields an
 * object, with null in each missing slot, rather than failing.
 */
package app.loan.graphql

object ParameterAdapter : A3.b_2<AusFindingMessageType.LenderParameter> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): AusFindingMessageType.LenderParameter {
    var _parameter_number: Int? = null
    var _parameter_name: String? = null
    var _parameter_value: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _parameter_number = A3.d_2.k.b(reader, customScalarAdapters)
        1 -> _parameter_name = A3.d_2.i.b(reader, customScalarAdapters)
        2 -> _parameter_value = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so input whose first index matches no arm still builds
    // LenderParameter(null, null, null).
    return AusFindingMessageType.LenderParameter(_parameter_number, _parameter_name, _parameter_value)
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: AusFindingMessageType.LenderParameter
  ) {
    writer.n1("parameter_number")
    A3.d_2.k.a(writer, customScalarAdapters, value.parameter_number)
    writer.n1("parameter_name")
    A3.d_2.i.a(writer, customScalarAdapters, value.parameter_name)
    writer.n1("parameter_value")
    A3.d_2.i.a(writer, customScalarAdapters, value.parameter_value)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "parameter_number",
    "parameter_name",
    "parameter_value",
  )
}
