/*
 * Reads a liability from LiabilitiesQuery in two passes over one JSON object. The first pass picks
 * out __typename; then the reader rewinds and CreditAccountAdapter reads the fragment fields from
 * the same object. toJson writes __typename and then the fragment's fields into that one object,
 * so the output stays flat.
 */
package app.graphql.adapter

import app.graphql.LiabilitiesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedResultAdapter : Adapter<LiabilitiesQuery.Liability> {
    private val RESPONSE_FIELDS: List<String> = listOf(
            "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilitiesQuery.Liability {
        var __typename: String? = null
        while (true) {
            // All other keys are passed over on this first pass and read by the fragment adapter
            // on the second.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Re-read the same object for the fragment fields
        reader.rewind()
        // After the rewind this reads from the object's first field again. Rewinding only works on
        // a reader that kept the fields, such as one given by a buffered obj(true) wrapper.
        val liabilityFragment = app.loan.graphql.CreditAccountAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws a NullPointerException here, after the fragment has already
        // been read.
        return LiabilitiesQuery.Liability(__typename!!, liabilityFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilitiesQuery.Liability) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before the fragment, so its fields go straight into the current
        // object rather than a nested one.
        app.loan.graphql.CreditAccountAdapter.toJson(writer, customScalarAdapters, value.liabilityFragment)
    }
}
