/*
 * Serializes the paging and filtering variables of GetHermesContactsQuery. Each of the seven
 * variables is optional and is written only when it is Optional.Present. The owner, filters and
 * order objects go through their own input adapters wrapped in obj(), and the counts and cursors
 * go through the nullable scalar adapters. fromJson always throws, since these values are never
 * read from a response.
 */
package app.graphql.adapter

import app.graphql.GetHermesContactsQuery
import app.graphql.adapter2.ContactFilterInputAdapter
import app.graphql.adapter2.GuidTypeInputAdapter
import app.graphql.adapter2.SortInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import A3.present

 object PagedFilterInputAdapter :Adapter<GetHermesContactsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactsQuery) {
        // For example, if only first = Present(20) and after = Present("c1") are set, the output
        // contains just "first": 20 and "after": "c1". A Present(null) still writes its key with a
        // null value, which differs from leaving the key out.
        if (value.owner is Optional.Present) {
            writer.name("owner")
            // obj() places GuidTypeInputAdapter's fields in a nested JSON object under owner, with
            // the wrapper writing the object's begin and end.
            GuidTypeInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.owner)
        }
        if (value.filters is Optional.Present) {
            writer.name("filters")
            ContactFilterInputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.filters)
        }
        if (value.order is Optional.Present) {
            writer.name("order")
            SortInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.order)
        }
        if (value.first is Optional.Present) {
            writer.name("first")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
        }
        if (value.last is Optional.Present) {
            writer.name("last")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.last)
        }
        if (value.before is Optional.Present) {
            writer.name("before")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.before)
        }
        if (value.after is Optional.Present) {
            writer.name("after")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
        }
    }
}
