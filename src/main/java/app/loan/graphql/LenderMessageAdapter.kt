/*
 * Converts AusFindingMessageType, a lender message made of an optional text line, optional lists
 * of table rows and parameters, an Int id and five optional strings. Reading branches on
 * reader.X0(RESPONSE_NAMES), so fields may arrive in any order. Writing calls writer.n1 with all
 * nine names in list order and reuses the adapter chains built for reading. Every field is
 * nullable, so no input key is required.
 */
package app.loan.graphql

public object LenderMessageAdapter : A3.b_2<AusFindingMessageType> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): AusFindingMessageType {
    var _lender_message_line: AusFindingMessageType.LenderMessageLine? = null
    var _lender_message_table_row: List<AusFindingMessageType.LenderMessageTableRow>? = null
    var _lender_parameter: List<AusFindingMessageType.LenderParameter>? = null
    var _message_id: Int? = null
    var _message_name: String? = null
    var _message_type: String? = null
    var _message_sub_type1: String? = null
    var _message_sub_type2: String? = null
    var _message_structure: String? = null
    while(true) {
      // Results 0 to 8 match positions in RESPONSE_NAMES, and any other result leaves the loop; a
      // key seen twice keeps its last value.
      when(reader.X0(RESPONSE_NAMES)) {
        0 -> _lender_message_line = A3.d_2.b(A3.d_2.d(TextFragmentAdapter)).b(reader, customScalarAdapters)
        // Table rows are built by ColumnAdapter inside a nested A3.d_2 chain whose result is typed
        // as a nullable List of LenderMessageTableRow. Parameters below follow the same pattern
        // with ParameterAdapter.
        1 -> _lender_message_table_row = A3.d_2.b(A3.d_2.a(A3.d_2.d(ColumnAdapter))).b(reader, customScalarAdapters)
        2 -> _lender_parameter = A3.d_2.b(A3.d_2.a(A3.d_2.d(ParameterAdapter))).b(reader, customScalarAdapters)
        3 -> _message_id = A3.d_2.k.b(reader, customScalarAdapters)
        4 -> _message_name = A3.d_2.i.b(reader, customScalarAdapters)
        5 -> _message_type = A3.d_2.i.b(reader, customScalarAdapters)
        6 -> _message_sub_type1 = A3.d_2.i.b(reader, customScalarAdapters)
        7 -> _message_sub_type2 = A3.d_2.i.b(reader, customScalarAdapters)
        8 -> _message_structure = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Absent keys simply stay null here: input holding only message_id 42 yields that id with the
    // other eight fields null.
    return AusFindingMessageType(
        lender_message_line = _lender_message_line,
        lender_message_table_row = _lender_message_table_row,
        lender_parameter = _lender_parameter,
        message_id = _message_id,
        message_name = _message_name,
        message_type = _message_type,
        message_sub_type1 = _message_sub_type1,
        message_sub_type2 = _message_sub_type2,
        message_structure = _message_structure
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: AusFindingMessageType) {
    write(writer, customScalarAdapters, value)
  }

  public fun write(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: AusFindingMessageType) {
    writer.n1("lender_message_line")
    A3.d_2.b(A3.d_2.d(TextFragmentAdapter)).a(writer, customScalarAdapters, value.lender_message_line)

    writer.n1("lender_message_table_row")
    // A null list stays null through ?.; otherwise filterNotNull drops null elements first, so
    // [rowA, null, rowB] is written as two rows.
    A3.d_2.b(A3.d_2.a(A3.d_2.d(ColumnAdapter))).a(writer, customScalarAdapters, value.lender_message_table_row?.filterNotNull())

    writer.n1("lender_parameter")
    A3.d_2.b(A3.d_2.a(A3.d_2.d(ParameterAdapter))).a(writer, customScalarAdapters, value.lender_parameter?.filterNotNull())

    writer.n1("message_id")
    A3.d_2.k.a(writer, customScalarAdapters, value.message_id)

    writer.n1("message_name")
    A3.d_2.i.a(writer, customScalarAdapters, value.message_name)

    writer.n1("message_type")
    A3.d_2.i.a(writer, customScalarAdapters, value.message_type)

    writer.n1("message_sub_type1")
    A3.d_2.i.a(writer, customScalarAdapters, value.message_sub_type1)

    writer.n1("message_sub_type2")
    A3.d_2.i.a(writer, customScalarAdapters, value.message_sub_type2)

    writer.n1("message_structure")
    A3.d_2.i.a(writer, customScalarAdapters, value.message_structure)
  }

  /**
   * Order matters: each position must line up with its when branch in the reader, so inserting a
   * name means renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("lender_message_line", "lender_message_table_row", "lender_parameter", "message_id", "message_name", "message_type", "message_sub_type1", "message_sub_type2", "message_structure")}
