/*
 * Reads and writes AusFinding.Unknown, which is a __typename plus a fragment handled by
 * ComparisonResultAdapter, imported under the alias TypenameWrapperAdapterImpl. a writes
 * __typename and then lets that adapter write the fragment.
 */
package app.loan.graphql

import app.loan.graphql.ComparisonResultAdapter as TypenameWrapperAdapterImpl

public object NodeAdapter2 : A3.b_2<AusFinding.Unknown> {
  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      AusFinding.Unknown {
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // This runs once the loop has finished with __typename, so the fragment adapter then reads
    // from the same reader.
    reader.S()
    val fragment = TypenameWrapperAdapterImpl.b(reader, customScalarAdapters)
    return AusFinding.Unknown(
      __typename = typename!!,
      ausComparableCategoryFragment = fragment
    )
  }

  override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: AusFinding.Unknown
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    TypenameWrapperAdapterImpl.a(writer, customScalarAdapters, value.ausComparableCategoryFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
