/*
 * Writes the guid and cursor variables of AppraisalHistoriesQuery as JSON fields, in that order.
 * Reading this type back is not supported.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.AppraisalHistoriesQuery

object GuidCursorInputAdapter : Adapter<AppraisalHistoriesQuery> {
    /**
     * Always throws IllegalStateException through error(), because this type is only written.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppraisalHistoriesQuery = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppraisalHistoriesQuery) {
        writer.name("guid")
        // StringAdapter is the non-null adapter, so guid and cursor are both always written as
        // plain strings, with no conditional omission.
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    }
}
