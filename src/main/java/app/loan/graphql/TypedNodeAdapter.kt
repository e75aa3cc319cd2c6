/*
 * Builds SylaVio.Partner from __typename plus a fragment read by PersonNameAdapter. b first reads
 * the object for __typename only, then calls reader.S() before passing the same reader to
 * PersonNameAdapter.fromJson. a writes __typename and then lets PersonNameAdapter write its fields
 * into the same object.
 */
package app.loan.graphql

public object TypedNodeAdapter : A3.b_2<SylaVio.Partner> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2):
      SylaVio.Partner {
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.S()
    val sylaVioPartnerFragment = PersonNameAdapter.fromJson(reader,
        customScalarAdapters)
    // __typename is required: without it the !! throws NullPointerException, after the fragment
    // has already been read.
    return SylaVio.Partner(
      `__typename` = typename!!,
      sylaVioPartnerFragment = sylaVioPartnerFragment
    )
  }

  public override fun a(
    writer: E3.g_2,
    customScalarAdapters: A3.o_2,
    `value`: SylaVio.Partner,
  ) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.__typename)
    PersonNameAdapter.toJson(writer, customScalarAdapters,
        value.sylaVioPartnerFragment)
  }
}
