/*
 * Handles the Data root of ActivityFeedSettingsQuery, whose single servicer_profile field is a
 * nested, nullable object delegated to ActivityFeedSettingsAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedSettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfileAdapter3: Adapter<ActivityFeedSettingsQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "servicer_profile"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
    ActivityFeedSettingsQuery.Data {
      var servicerProfile: ActivityFeedSettingsQuery.Servicer_profile? = null
      // Loops until selectName reports something other than servicer_profile. If that field never
      // shows up, Data is built with a null profile rather than failing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> servicerProfile =
            ActivityFeedSettingsAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
          else -> break
        }
      }
      return ActivityFeedSettingsQuery.Data(
        servicer_profile = servicerProfile
      )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedSettingsQuery.Data
      ) {
        // obj() supplies the nested braces around what ActivityFeedSettingsAdapter writes, and
        // nullable() writes a JSON null when servicer_profile is null.
        writer.name("servicer_profile")
        ActivityFeedSettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.servicer_profile)
        }
      }
