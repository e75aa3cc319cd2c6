/*
 * Writes the two required variables of ActivityFeedPagedResolvedLoanTasksQuery, servicerGuid and
 * then after, as non-null strings. Reading variables is refused with IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerInputAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivityFeedPagedResolvedLoanTasksQuery,
  ) {
    writer.name("servicerGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)

    // Here after goes through the non-null StringAdapter with no Optional check, unlike in
    // SearchInputAdapter3, so every request carries it.
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
  }
}
