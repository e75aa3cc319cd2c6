/*
 * Maps AllowableCustomFormRequest, a __typename and a fragment, to and from a reader and writer. b
 * takes the typename in one pass over the reader, calls reader.S(), then passes the same reader to
 * FormButtonAdapter.fromJson. a writes the typename, then calls FormButtonAdapter.toJson on the
 * same writer with no field name of its own.
 */
package app.loan.graphql

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.loan.graphql.BottomSheetLoanFragment.AllowableCustomFormRequest

public object TypenameFragmentAdapter6 : b_2<AllowableCustomFormRequest> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  public override fun b(reader: f_2, customScalarAdapters: o_2):
      AllowableCustomFormRequest {
    var typename: String? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.S()
    val allowableCustomFormRequestsFragment = FormButtonAdapter.fromJson(reader, customScalarAdapters)
    // The typename!! check runs after FormButtonAdapter has read, so a missing __typename throws a
    // NullPointerException here rather than before the fragment is parsed.
    return AllowableCustomFormRequest(
      __typename = typename!!,
      allowableCustomFormRequestsFragment = allowableCustomFormRequestsFragment
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AllowableCustomFormRequest,
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    FormButtonAdapter.toJson(writer, customScalarAdapters, value.allowableCustomFormRequestsFragment)
  }
}
