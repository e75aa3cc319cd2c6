/*
 * Reads and writes FullLoanFragment.AllowableCustomFormRequest: __typename comes first, then S()
 * is called on the reader and FormButtonAdapter.fromJson reads the fragment from the same reader.
 */
package app.loan.graphql

internal object TypedFragmentAdapter : A3.b_2<FullLoanFragment.AllowableCustomFormRequest> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun b(reader: E3.f_2, customScalarAdapters: A3.o_2): FullLoanFragment.AllowableCustomFormRequest {
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = A3.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.S()
    val objectTypeFragment = FormButtonAdapter.fromJson(reader, customScalarAdapters)
    typename!!
    return FullLoanFragment.AllowableCustomFormRequest(
        typename = typename,
        allowableCustomFormRequestsFragment = objectTypeFragment
    )
  }

  override fun a(writer: E3.g_2, customScalarAdapters: A3.o_2, value: FullLoanFragment.AllowableCustomFormRequest) {
    writer.n1("__typename")
    A3.d_2.a.a(writer, customScalarAdapters, value.typename)
    // Unlike the other fragment adapters here, FormButtonAdapter is called through fromJson and
    // toJson rather than b and a.
    FormButtonAdapter.toJson(writer, customScalarAdapters, value.allowableCustomFormRequestsFragment)
  }
}
