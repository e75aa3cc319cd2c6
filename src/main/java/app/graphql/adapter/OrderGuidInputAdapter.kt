/*
 * Writes the orderGuid variable of RefreshVOIEMutation as a JSON string field. fromJson always
 * throws, because the value is only sent and never parsed.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.RefreshVOIEMutation

object OrderGuidInputAdapter : Adapter<RefreshVOIEMutation> {
    /**
     * error() throws IllegalStateException, so any attempt to read this type fails immediately.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVOIEMutation = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVOIEMutation) {
        writer.name("orderGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
    }
}
