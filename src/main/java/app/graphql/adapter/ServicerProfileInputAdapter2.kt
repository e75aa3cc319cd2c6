/*
 * Writes the input for ordering a VOIE as JSON fields, four required values followed by an
 * orderForm that appears only when supplied, and refuses to read one back.
 */
package app.graphql.adapter

import app.graphql.OrderVOIEMutation
import app.graphql.adapter2.PersonInputAdapter
import app.graphql.adapter2.TextScalarAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import A3.present

object ServicerProfileInputAdapter2 : Adapter<OrderVOIEMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVOIEMutation {
        // Always throws, because this adapter serves only as request input, so decoding a response
        // with it is an error.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVOIEMutation) {
        // The three GUIDs are written as plain strings through StringAdapter, in this fixed key
        // order, ahead of borrowerType.
        writer.name("servicerProfileGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servicerProfileGuid)

        writer.name("loanGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)

        writer.name("userLoanAppGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.userLoanAppGuid)


        writer.name("borrowerType")
        TextScalarAdapter.toJson(writer, customScalarAdapters, value.borrowerType)

        // Optional field: written only when a value was supplied
        if (value.orderForm is Optional.Present) {
            writer.name("orderForm")
            // present() unwraps the Optional.Present value, so Present(null) writes "orderForm":
            // null through nullable(), while Absent leaves the key out entirely.
            PersonInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.orderForm)
        }
    }
}
