/*
 * Converts the top-level data of ActivityFeedLoanTasksQuery to and from JSON. The data holds one
 * nullable servicer_profile object, whose own fields are handled by UnresolvedLoanTasksAdapter.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ServicerProfileAdapter6 :
    Adapter<ActivityFeedLoanTasksQuery.Data> {
  private val RESPONSE_NAMES = listOf("servicer_profile")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedLoanTasksQuery.Data {
    var servicerProfile: ActivityFeedLoanTasksQuery.Servicer_profile? = null
    // servicerProfile stays null both when the key is absent and when its value is null, since
    // nullable() accepts a JSON null and the loop ends on any index but 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
            servicerProfile =
                UnresolvedLoanTasksAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityFeedLoanTasksQuery.Data(
      servicer_profile = servicerProfile
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ActivityFeedLoanTasksQuery.Data,
  ) {
    writer.name("servicer_profile")
    // This uses the same obj().nullable() chain as fromJson, so a null servicer_profile is written
    // as null.
    UnresolvedLoanTasksAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
  }
}
