/*
 * Follows the same pattern as TypedWrapperAdapter, for GetLOProfileQuery.ServicerProfile with
 * AgentProfileAdapter. b reads __typename, then after reader.S() lets AgentProfileAdapter parse
 * the same object into loProfileFragment. a writes __typename before the fragment's own fields.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.fragments.AgentProfileAdapter
import app.graphql.queries.GetLOProfileQuery

object TypenameWrapperAdapter : b_2<GetLOProfileQuery.ServicerProfile> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      GetLOProfileQuery.ServicerProfile {
    var typename: kotlin.String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again.
    reader.S()
    val loProfileFragment = AgentProfileAdapter.fromJson(reader, customScalarAdapters)
    // typename!! is evaluated only after AgentProfileAdapter has consumed the object, so a missing
    // __typename fails here rather than earlier.
    return GetLOProfileQuery.ServicerProfile(
      typename = typename!!,
      loProfileFragment = loProfileFragment,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: GetLOProfileQuery.ServicerProfile,
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)

    AgentProfileAdapter.toJson(writer, customScalarAdapters, value.loProfileFragment)
  }
}
