/*
 * Converts NumberOfUnits between the Kotlin enum and its raw JSON string value.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.NumberOfUnits

object UserIdValueAdapter : Adapter<NumberOfUnits> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NumberOfUnits {
        // Parsing rests entirely on fromRawValue; this adapter adds only the non-null check made
        // by the !!.
        return NumberOfUnits.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NumberOfUnits) {
        writer.value(value.rawValue)
    }
}
