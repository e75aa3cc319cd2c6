/*
 * Converts the data of UpdateUserRecentActivityMutation: one nullable update_recent_activity
 * object, read and written through SuccessMessageAdapter.
 */
package app.graphql.adapter

import app.graphql.UpdateUserRecentActivityMutation.Data
import app.graphql.UpdateUserRecentActivityMutation.Update_recent_activity
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Response of UpdateUserRecentActivityMutation: update_recent_activity, which may be null. */
object UpdateUserRecentActivityMutationResponseAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("update_recent_activity")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var update_recent_activity: Update_recent_activity? = null
    // Each index 0 from selectName parses the object. A repeated key overwrites the earlier value,
    // and an absent one leaves null, which Data accepts.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      // obj() handles the braces around the nested object, and nullable() passes a JSON null
      // through as null before SuccessMessageAdapter is reached.
      update_recent_activity = SuccessMessageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
    }
    return Data(update_recent_activity)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("update_recent_activity")
    SuccessMessageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.update_recent_activity)
  }
}
