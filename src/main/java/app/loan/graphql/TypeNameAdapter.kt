package app.loan.graphql

public object TypeNameAdapter : A3.b_2<IncludedFooterBinding.Entity2> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): IncludedFooterBinding.Entity2 {
    var _typename: String? = null
    // Keeps the last __typename read. A response without it throws NullPointerException at the !!
    // below.
    while(reader.X0(TYPENAMES) == 0) {
      _typename = A3.d_2.a.b(reader, customScalarAdapters)
    }
    return IncludedFooterBinding.Entity2(
        typename = _typename!!
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: IncludedFooterBinding.Entity2) {
    write(writer, customScalarAdapters, value)
  }

  public fun write(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: IncludedFooterBinding.Entity2) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
  }

  private val TYPENAMES: List<String> = listOf("__typename")}
