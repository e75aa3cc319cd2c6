/*
 * Writes the servicerGuid and after variables of ActivityFeedLoanTasksQuery as JSON fields;
 * reading is not supported.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTasksQuery
import A3.Adapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ServicerCursorInputAdapter : Adapter<ActivityFeedLoanTasksQuery> {
    /**
     * This always throws IllegalStateException, because the adapter only serializes outgoing
     * values.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedLoanTasksQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedLoanTasksQuery) {
        writer.name("servicerGuid")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)
        // Both values go through the non-nullable StringAdapter. No object is opened here, so the
        // caller must supply one.
        writer.name("after")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.after)
    }
}
