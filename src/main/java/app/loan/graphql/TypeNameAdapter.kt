/*
 * Converts LoanDetailsDisclosuresFragment.Entity, which holds only __typename. Reading assigns it
 * while reader.X0(TYPENAMES) returns 0, and writing passes "__typename" to writer.n1 followed by
 * the stored name.
 */
package app.loan.graphql

public object TypeNameAdapter : A3.b_2<LoanDetailsDisclosuresFragment.Entity> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): LoanDetailsDisclosuresFragment.Entity {
    var _typename: String? = null
    while(reader.X0(TYPENAMES) == 0) {
      _typename = A3.d_2.a.b(reader, customScalarAdapters)
    }
    // The !! makes __typename mandatory: input without it throws NullPointerException.
    return LoanDetailsDisclosuresFragment.Entity(
        __typename = _typename!!
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: LoanDetailsDisclosuresFragment.Entity) {
    write(writer, customScalarAdapters, value)
  }

  public fun write(writer: E3.g_2, customScalarAdapters: A3.o_2, `value`: LoanDetailsDisclosuresFragment.Entity) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
  }

  private val TYPENAMES: List<String> = listOf("__typename")}
