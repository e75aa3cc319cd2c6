/*
 * Converts AppUsersQuery.User, which carries only an optional email. The email is read through
 * d_2.i when its key is matched and written back under the same key.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.AppUsersQuery

object EmailAdapter : b_2<AppUsersQuery.User> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      AppUsersQuery.User {
    var _email: String? = null
    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> _email = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return AppUsersQuery.User(
      email = _email
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: AppUsersQuery.User
  ) {
    writer.n1("email")
    d_2.i.a(writer, customScalarAdapters, value.email)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "email"
  )
}
