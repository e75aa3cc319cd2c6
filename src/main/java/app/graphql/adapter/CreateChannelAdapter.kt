/*
 * Maps the data of the create-chat-channel mutation to and from JSON, which is a single optional
 * "createChannel" object handled by ChannelResultAdapter2. fromJson reads the object's keys until
 * selectName gives a result other than 0. toJson writes the key followed by the nested object or a
 * JSON null.
 */
package app.graphql.adapter

import app.graphql.CreateChatChannelMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreateChannelAdapter: Adapter<CreateChatChannelMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatChannelMutation.Data {
        var createChannel: CreateChatChannelMutation.CreateChannel? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() wraps obj(), so a JSON null yields null without calling the object
                // adapter at all.
                0 -> createChannel = app.graphql.adapter.ChannelResultAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // createChannel stays null both when the key is absent and when its value is null, and
        // neither case fails.
        return CreateChatChannelMutation.Data(
            createChannel = createChannel
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateChatChannelMutation.Data) {
        writer.name("createChannel")
        app.graphql.adapter.ChannelResultAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.createChannel)
    }

    private val RESPONSE_NAMES = listOf("createChannel")
}
