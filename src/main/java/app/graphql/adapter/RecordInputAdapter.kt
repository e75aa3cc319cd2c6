/*
 * Serializes the three variables of OrderVOAMutation, owner_type, record_guid and voa_form, as
 * name/value pairs in that fixed order. It throws if asked to read them.
 */
package app.graphql.adapter

import app.graphql.OrderVOAMutation
import app.graphql.adapter2.PersonInputAdapter3
import app.graphql.adapter2.PersonScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object RecordInputAdapter : Adapter<OrderVOAMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVOAMutation {
        // error throws an IllegalStateException because these variables are never parsed from a
        // response.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVOAMutation) {
        writer.name("owner_type")
        // owner_type is written by PersonScalarAdapter rather than a built-in string adapter.
        PersonScalarAdapter.toJson(writer, customScalarAdapters, value.owner_type)
        writer.name("record_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.record_guid)
        writer.name("voa_form")
        // voa_form goes through obj() without nullable(). It is always written as a nested object
        // by PersonInputAdapter3, with no null handling.
        PersonInputAdapter3.obj().toJson(writer, customScalarAdapters, value.voa_form)
    }
}
