/*
 * Converts ShareFlowSacSearchQuery's ServicerActivationCodeById to and from its one id field.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.ShareFlowSacSearchQuery.ServicerActivationCodeById

public object IdAdapter : b_2<ServicerActivationCodeById> {
  private val FIELD_NAMES: List<String> = listOf(
      "id"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
      ServicerActivationCodeById {
    var id: String? = null

    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // id is required: when the loop ends without branch 0 having matched, the !! throws a
    // NullPointerException instead of building an object with no id.
    return ServicerActivationCodeById(
      id = id!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ServicerActivationCodeById,
  ) {
    writer.n1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
  }
}
