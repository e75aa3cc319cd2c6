/*
 * Uses the same two-pass read as TypedNodeAdapter, here for AusFindings.RisksAndEligibility.
 * __typename is read in a first loop, then after reader.S() LenderMessageAdapter.b reads the
 * fragment from the same object. Writing mirrors this with __typename followed by
 * LenderMessageAdapter.a.
 */
package app.loan.graphql

import graphql.AusFindingsType as AusFindings

public object TypedWrapperAdapter2 :
    A3.b_2<AusFindings.RisksAndEligibility> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      AusFindings.RisksAndEligibility {
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.S()
    val ausFindingMessageType = LenderMessageAdapter.b(reader, customScalarAdapters)
    // typename!! throws NullPointerException when the object lacks __typename; the fragment result
    // is stored as returned.
    return AusFindings.RisksAndEligibility(
      __typename = typename!!,
      ausFindingMessageType = ausFindingMessageType
    )
  }

  public override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: AusFindings.RisksAndEligibility,
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    // No key is written before the fragment, so its fields go into the same object as __typename
    // rather than under a nested key.
    LenderMessageAdapter.a(writer, customScalarAdapters, value.ausFindingMessageType)
  }
}
