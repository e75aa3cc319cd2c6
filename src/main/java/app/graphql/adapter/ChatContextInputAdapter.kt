/*
 * Serializes the variables of the create chat channel mutation into a JSON input object, and only
 * in that direction. chatUserGuids, contextGuid and confirmed are always written, while
 * contextType is written only when its Optional holds a value.
 */
package app.graphql.adapter

import A3.Adapter
import A3.BooleanAdapter
import A3.CustomScalarAdapters
import A3.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import A3.StringAdapter
import A3.list
import A3.present
import E3.JsonReader
import E3.JsonWriter
import app.graphql.CreateChatChannelMutation

object ChatContextInputAdapter : Adapter<CreateChatChannelMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CreateChatChannelMutation {
        // Reading is unsupported: any call fails with IllegalStateException rather than returning
        // a partial value.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateChatChannelMutation
    ) {
        writer.name("chatUserGuids")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.chatUserGuids)

        writer.name("contextGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.contextGuid)

        // Optional.Absent omits the key entirely, while Optional.Present writes it even when the
        // held value is null, so an absent value and a null value stay distinct on the wire.
        if (value.contextType is Optional.Present) {
            writer.name("contextType")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.contextType
            )
        }

        writer.name("confirmed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.confirmed)
    }
}
