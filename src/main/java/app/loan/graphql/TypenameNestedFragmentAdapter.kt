/*
 * Maps LiabilityProperty, a __typename plus liabilityPropertyFragment, to and from a reader and
 * writer. b first loops for the typename, calls reader.S(), and then lets
 * LiabilityPropertyFragmentAdapter read from the same reader. a writes the typename and then
 * delegates to that adapter's toJson on the same writer without a separate field name.
 */
package app.loan.graphql

import app.loan.graphql.LiabilityFragment.LiabilityProperty
import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

public object TypenameNestedFragmentAdapter : b_2<LiabilityProperty> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  public override fun b(reader: f_2, customScalarAdapters: o_2):
      LiabilityProperty {
    var typename: String? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.S()
    val liabilityPropertyFragment = LiabilityPropertyFragmentAdapter.fromJson(reader, customScalarAdapters)
    // The fragment is parsed before typename!! is evaluated, so an absent typename fails with a
    // NullPointerException only after that parse.
    return LiabilityProperty(
      __typename = typename!!,
      liabilityPropertyFragment = liabilityPropertyFragment
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: LiabilityProperty,
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    LiabilityPropertyFragmentAdapter.toJson(writer, customScalarAdapters, value.liabilityPropertyFragment)
  }
}
