/*
 * Converts PushMessageRecordsQuery.Data, whose user key is read and written through
 * PushMessageRecordServiceAdapter2 wrapped by d_2.d and d_2.b. A missing user key leaves user null
 * in the returned Data.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.PushMessageRecordsQuery

object UserAdapter6 : b_2<PushMessageRecordsQuery.Data> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      PushMessageRecordsQuery.Data {
    var _user: PushMessageRecordsQuery.User? = null
    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        // b and a each build the same wrapper chain on every call instead of keeping it in a
        // field.
        0 -> _user =
            d_2.b(d_2.d(PushMessageRecordServiceAdapter2,
            false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return PushMessageRecordsQuery.Data(
      user = _user
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: PushMessageRecordsQuery.Data
  ) {
    writer.n1("user")
    d_2.b(d_2.d(PushMessageRecordServiceAdapter2,
        false)).a(writer, customScalarAdapters, value.user)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "user"
  )
}
