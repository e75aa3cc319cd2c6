/*
 * Converts app.graphql.ChatContextNode. b gathers six fields into locals and then builds the node,
 * and a writes the same six keys in FIELD_NAMES order. The four text fields share d_2.i, and
 * updatedAt uses what customScalarAdapters gives for DateTimeScalars.type. appUserGuid alone goes
 * through d_2.a and is required.
 */
package app.graphql.adapter

import A3.b_2
import A3.d_2
import A3.o_2
import E3.f_2
import E3.g_2
import app.graphql.GetChatContextsQuery
import loan.model.DateTimeScalars
import java.util.Date

object ContextDetailsAdapter : b_2<app.graphql.ChatContextNode> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      app.graphql.ChatContextNode {
    var _displayName: String? = null
    var _description: String? = null
    var _contextGuid: String? = null
    var _contextType: String? = null
    var _updatedAt: Date? = null
    var _appUserGuid: String? = null
    while(true) {
      when (reader.X0(FIELD_NAMES)) {
        0 -> _displayName = d_2.i.b(reader, customScalarAdapters)
        1 -> _description = d_2.i.b(reader, customScalarAdapters)
        2 -> _contextGuid = d_2.i.b(reader, customScalarAdapters)
        3 -> _contextType = d_2.i.b(reader, customScalarAdapters)
        // This Date conversion relies on customScalarAdapters having an entry for
        // DateTimeScalars.type. The writer for updatedAt uses the same lookup, so reading and
        // writing go through the same registration.
        4 -> _updatedAt = d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).b(reader,
            customScalarAdapters)
        5 -> _appUserGuid = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return app.graphql.ChatContextNode(
      displayName = _displayName,
      description = _description,
      contextGuid = _contextGuid,
      contextType = _contextType,
      updatedAt = _updatedAt,
      appUserGuid = _appUserGuid!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: app.graphql.ChatContextNode
  ) {
    writer.n1("displayName")
    d_2.i.a(writer, customScalarAdapters, value.displayName)
    writer.n1("description")
    d_2.i.a(writer, customScalarAdapters, value.description)
    writer.n1("contextGuid")
    d_2.i.a(writer, customScalarAdapters, value.contextGuid)
    writer.n1("contextType")
    d_2.i.a(writer, customScalarAdapters, value.contextType)
    writer.n1("updatedAt")
    d_2.b(customScalarAdapters.g<Date>(DateTimeScalars.type)).a(writer, customScalarAdapters,
        value.updatedAt)
    writer.n1("appUserGuid")
    d_2.a.a(writer, customScalarAdapters, value.appUserGuid)
  }

  private val FIELD_NAMES: List<String> = listOf(
    "displayName",
    "description",
    "contextGuid",
    "contextType",
    "updatedAt",
    "appUserGuid"
  )
}
