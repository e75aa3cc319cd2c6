/*
 * Serializes the three string variables of ActivityFeedUnfinishedAggregatedLoanTasksQuery in the
 * order servicerGuid, eventId, after. fromJson always throws because the adapter is output-only.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerEventInputAdapter : Adapter<ActivityFeedUnfinishedAggregatedLoanTasksQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ActivityFeedUnfinishedAggregatedLoanTasksQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ActivityFeedUnfinishedAggregatedLoanTasksQuery,
    ) {
        // All three values go through the non-null StringAdapter and are written unconditionally,
        // so after is always sent and never omitted. Only name/value pairs are written, which
        // leaves the enclosing object to the caller.
        writer.name("servicerGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)
        writer.name("eventId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
        writer.name("after")
        StringAdapter.toJson(writer, customScalarAdapters, value.after)
    }
}
