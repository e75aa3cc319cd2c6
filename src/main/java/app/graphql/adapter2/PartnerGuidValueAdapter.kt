/*
 * Maps NumberOfStories to its raw JSON string and back, with no field name or object wrapping of
 * its own.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.NumberOfStories

object PartnerGuidValueAdapter : Adapter<NumberOfStories> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NumberOfStories {
        // JSON null is not accepted: the !! throws before any enum lookup.
        return NumberOfStories.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NumberOfStories) {
        writer.value(value.rawValue)
    }
}
