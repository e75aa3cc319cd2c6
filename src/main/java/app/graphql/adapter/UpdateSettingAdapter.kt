package app.graphql.adapter

import app.graphql.ActivityFeedUpdateSettingMutation
import app.graphql.adapter2.OwnerSettingInputAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** The variables of the operation, each under the name its document declares; an optional one only when present. */
object UpdateSettingAdapter {
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUpdateSettingMutation) {
    writer.name("update_setting")
    OwnerSettingInputAdapter.obj().toJson(writer, customScalarAdapters, value.update_setting)
  }
}
