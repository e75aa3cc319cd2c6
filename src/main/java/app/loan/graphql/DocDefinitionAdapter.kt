/*
 * Reads and writes a PaginatedServicerLoanDocDefinitionFragment from id, name and description
 * fields. It uses an index-driven loop whose arm numbers match positions in RESPONSE_NAMES, and
 * writes the keys back in list order.
 */
package app.loan.graphql

object DocDefinitionAdapter : A3.b_2<PaginatedServicerLoanDocDefinitionFragment> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): PaginatedServicerLoanDocDefinitionFragment {
    var _id: String? = null
    var _name: String? = null
    var _description: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> _id = A3.d_2.a.b(reader, customScalarAdapters)
        1 -> _name = A3.d_2.a.b(reader, customScalarAdapters)
        2 -> _description = A3.d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and name are required: if either key never arrived, the !! throws a NullPointerException
    // instead of building a partial object, while description may stay null.
    return PaginatedServicerLoanDocDefinitionFragment(_id!!, _name!!, _description)
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    value: PaginatedServicerLoanDocDefinitionFragment
  ) {
    writer.n1("id")
    A3.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("name")
    A3.d_2.a.a(writer, customScalarAdapters, value.name)
    writer.n1("description")
    A3.d_2.i.a(writer, customScalarAdapters, value.description)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name",
    "description",
  )
}
