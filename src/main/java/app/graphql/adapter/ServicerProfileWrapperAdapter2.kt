/*
 * Converts the top-level data of ActivityFeedUnfinishedAggregatedLoanTasksQuery, a single
 * "servicer_profile" object, between JSON and Kotlin. LoanTasksAdapter2 handles the nested object
 * in both directions.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ServicerProfileWrapperAdapter2: Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data> {
  private val FIELD_NAMES = listOf(
    "servicer_profile"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data {
    var servicerProfile: ActivityFeedUnfinishedAggregatedLoanTasksQuery.Servicer_profile? = null

    // Reads until selectName returns an index outside FIELD_NAMES. If the key is missing or null,
    // servicer_profile stays null in the returned Data.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> servicerProfile = LoanTasksAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    return ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data(
      servicer_profile = servicerProfile
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data) {
    writer.name("servicer_profile")
    // Unlike the buffered obj(true) wrappers elsewhere, obj() here streams the nested object
    // directly. The key is written even when it is null.
    LoanTasksAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
  }
}
