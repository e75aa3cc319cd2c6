/*
 * Reads and writes GetLOProfileQuery.TeamMember as its __typename plus the fields parsed by
 * UserFragmentAdapter2. b first takes __typename, then, after reader.S(), hands the same object to
 * UserFragmentAdapter2. a writes __typename and then lets UserFragmentAdapter2 write its own
 * fields into the same object.
 */
package app.graphql.adapters

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.fragments.UserFragmentAdapter2
import app.graphql.queries.GetLOProfileQuery

object TypedWrapperAdapter : b_2<GetLOProfileQuery.TeamMember> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      GetLOProfileQuery.TeamMember {
    var typename: kotlin.String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again.
    reader.S()
    val loProfileTeamMemberFragment = UserFragmentAdapter2.fromJson(reader, customScalarAdapters)
    // __typename is required. If it was never read, the !! throws NullPointerException, but only
    // after the fragment has already been parsed.
    return GetLOProfileQuery.TeamMember(
      typename = typename!!,
      loProfileTeamMemberFragment = loProfileTeamMemberFragment,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: GetLOProfileQuery.TeamMember,
  ) {
    writer.n1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)

    UserFragmentAdapter2.toJson(writer, customScalarAdapters, value.loProfileTeamMemberFragment)
  }
}
