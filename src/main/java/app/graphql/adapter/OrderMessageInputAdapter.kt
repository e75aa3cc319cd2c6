/*
 * Serializes the variables of the VOA borrower fix link mutation. order_guid is always written and
 * message only when Present, while parsing throws IllegalStateException.
 */
package app.graphql.adapter

import A3.Adapter
import A3.CustomScalarAdapters
import A3.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import A3.StringAdapter
import A3.present
import E3.JsonReader
import E3.JsonWriter
import app.graphql.VoaBorrowerFixLinkMutation

object OrderMessageInputAdapter : Adapter<VoaBorrowerFixLinkMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VoaBorrowerFixLinkMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VoaBorrowerFixLinkMutation
    ) {
        writer.name("order_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.order_guid)

        // An Absent message leaves the object with just order_guid, while a Present null adds an
        // explicit message: null.
        if (value.message is Optional.Present) {
            writer.name("message")
            NullableStringAdapter.present().toJson(
                writer, customScalarAdapters,
                value.message
            )
        }
    }
}
