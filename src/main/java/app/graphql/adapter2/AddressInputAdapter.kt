/*
 * Maps OrderDirection enum values to and from their raw strings in GraphQL JSON; SortInputAdapter
 * reuses its toJson for the direction field.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.model.OrderDirection

object AddressInputAdapter : Adapter<OrderDirection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderDirection {
        // A JSON null fails the !! with a NullPointerException before fromRawValue is reached.
        return OrderDirection.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderDirection) {
        writer.value(value.rawValue)
    }
}
