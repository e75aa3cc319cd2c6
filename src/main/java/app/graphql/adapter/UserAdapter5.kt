/*
 * Converts ShareFlowSearchProspectsQuery.ProspectNode, a prospect with an id, name parts, email,
 * phone and creation time. b assigns each field whose index from X0 matches its position in
 * RESPONSE_NAMES and stops at any other result. It then requires id and leaves the rest nullable.
 * write emits all seven names in list order. created_at goes through a Date adapter taken from
 * customScalarAdapters instead of a fixed one, so its text form depends on what the caller
 * supplies there.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ShareFlowSearchProspectsQuery
import java.util.Date
import loan.model.DateTimeScalars

object UserAdapter5 : b_2<ShareFlowSearchProspectsQuery.ProspectNode> {

  /**
   * Positions 0 to 6 here are the when branch numbers below, so adding or moving a name means
   * renumbering the matching branches.
   */
  private val RESPONSE_NAMES = listOf("id", "first_name", "last_name", "full_name", "email",
      "unformatted_phone", "created_at")

  override fun b(reader: f_2, customScalarAdapters: o_2):
      ShareFlowSearchProspectsQuery.ProspectNode {
    var id: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var full_name: String? = null
    var email: String? = null
    var unformatted_phone: String? = null
    var created_at: Date? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // id uses d_2.a while the other text fields use d_2.i, and the model forces it non-null at
        // construction.
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        1 -> first_name = d_2.i.b(reader, customScalarAdapters)
        2 -> last_name = d_2.i.b(reader, customScalarAdapters)
        3 -> full_name = d_2.i.b(reader, customScalarAdapters)
        4 -> email = d_2.i.b(reader, customScalarAdapters)
        5 -> unformatted_phone = d_2.i.b(reader, customScalarAdapters)
        // The Date adapter is fetched with DateTimeScalars.type on every call and wrapped by
        // d_2.b, and write at created_at uses the same lookup.
        6 -> created_at = d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Only id is forced with !!, so a node missing id throws NullPointerException, while any other
    // missing field just stays null.
    return ShareFlowSearchProspectsQuery.ProspectNode(
      id = id!!,
      first_name = first_name,
      last_name = last_name,
      full_name = full_name,
      email = email,
      unformatted_phone = unformatted_phone,
      created_at = created_at,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: ShareFlowSearchProspectsQuery.ProspectNode,
  ) {
    write(writer, customScalarAdapters, value)
  }

  fun write(
    writer: g_2,
    customScalarAdapters: o_2,
    value: ShareFlowSearchProspectsQuery.ProspectNode,
  ) {
    writer.n1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.n1("first_name")
    d_2.i.a(writer, customScalarAdapters, value.first_name)
    writer.n1("last_name")
    d_2.i.a(writer, customScalarAdapters, value.last_name)
    writer.n1("full_name")
    d_2.i.a(writer, customScalarAdapters, value.full_name)
    writer.n1("email")
    d_2.i.a(writer, customScalarAdapters, value.email)
    writer.n1("unformatted_phone")
    d_2.i.a(writer, customScalarAdapters, value.unformatted_phone)
    writer.n1("created_at")
    d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer, customScalarAdapters,
        value.created_at)
  }
}
