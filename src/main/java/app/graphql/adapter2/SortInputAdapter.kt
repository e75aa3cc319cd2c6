/*
 * Writes a HermesContactsQueryOrdering as a two-field GraphQL input object and refuses to read one
 * back. Each field is handed to another adapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.HermesContactsQueryOrdering

object SortInputAdapter : Adapter<HermesContactsQueryOrdering> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesContactsQueryOrdering {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesContactsQueryOrdering) {
    writer.name("direction")
        // direction is an OrderDirection, so AddressInputAdapter emits its rawValue string; field
        // goes to GuidAdapter. Both keys are always written, direction first.
        AddressInputAdapter.toJson(writer, customScalarAdapters, value.direction)
    writer.name("field")
        GuidAdapter.toJson(writer, customScalarAdapters, value.field)
    }
}
