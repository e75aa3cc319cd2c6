package app.graphql.adapter

import app.graphql.SendReminderEmailVOIEMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/** The variables of the operation, each under the name its document declares; an optional one only when present. */
object SendReminderEmailVOIEMutationVariablesAdapter {
  fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendReminderEmailVOIEMutation) {
    writer.name("orderGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
  }
}
