/*
 * Builds a SpacerFragment from the __typename and space fields and writes it back out under the
 * same two names. Unlike the dashboard adapters, both fields here are required.
 */
package app.graphql.fragments

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2

object SpaceInfoAdapter : b_2<SpacerFragment> {
  private val RESPONSE_NAMES = listOf(
      "__typename",
      "space",
      )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      SpacerFragment {
    var __typename: String? = null
    var space: Double? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.b(reader, customScalarAdapters)
        1 -> space = d_2.c.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field is absent, !! throws NullPointerException, so a response without __typename
    // cannot be read here.
    return SpacerFragment(
      __typename = __typename!!,
      space = space!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: SpacerFragment
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.__typename)
    writer.n1("space")
    d_2.c.a(writer, customScalarAdapters, value.space)
  }
}
