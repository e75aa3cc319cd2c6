/*
 * Serializes an OrderVOIEInput as the fields of a GraphQL input object and refuses to parse one.
 * Ten string fields are written every time in a fixed order, and street2 is the only field that
 * can be left out.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import A3.present
import loan.model.OrderVOIEInput

object PersonInputAdapter : Adapter<OrderVOIEInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVOIEInput {
        // Reading this input type back from JSON is rejected outright with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVOIEInput) {
    // No beginObject or endObject is written here, so the caller must wrap these pairs in an
    // object; each required value goes through StringAdapter, which takes a non-null String.
    writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("dob")
        StringAdapter.toJson(writer, customScalarAdapters, value.dob)
    writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("first_name")
        StringAdapter.toJson(writer, customScalarAdapters, value.first_name)
    writer.name("last_name")
        StringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    writer.name("phone")
        StringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("ssn")
        StringAdapter.toJson(writer, customScalarAdapters, value.ssn)
    writer.name("state")
        StringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("street1")
        StringAdapter.toJson(writer, customScalarAdapters, value.street1)
    // street2 is written only when this runtime type check passes; otherwise its key is omitted,
    // so the output has ten keys instead of eleven.
    if(value.street2 is A3.D_2.c_2) {
        writer.name("street2")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street2)
    }
    writer.name("zip")
        StringAdapter.toJson(writer, customScalarAdapters, value.zip)
    }
}
