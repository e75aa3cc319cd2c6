/*
 * Defines a GraphQL mutation that creates or updates a chat channel's read record for one channel
 * GUID and an optional read timestamp, and returns the record's updatedAt. The operation supplies
 * its text through the companion object. It writes its two variables through ChannelInputAdapter
 * and reads the response through the adapter built from ChannelReadMutationAdapter, which yields
 * the nested Data, CreateOrUpdateChannelRead and ChannelRead holders. Each level of that response
 * may be null, so callers have to null-check down the chain.
 */
package app.graphql

import app.graphql.adapter.ChannelInputAdapter
import app.graphql.adapter.ChannelReadMutationAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * Two instances are equal and hash alike when channelGuid and timestamp match, so equal variable
 * values count as the same operation; for example, hashes 7 and 3 combine to 7 * 31 + 3 = 220.
 */
class CreateOrUpdateChatChannelReadMutation(
    val channelGuid: String,
    val timestamp: Optional<String?>,
) : Mutation<CreateOrUpdateChatChannelReadMutation.CreateOrUpdateChatChannelReadData> {
    override fun rootField() = A3.rootOf("Mutation")
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ChannelInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter() = ChannelReadMutationAdapter.obj()

    override fun document() = CreateOrUpdateChatChannelReadMutationDocument.mutationText()

    /**
     * Matches the operation name inside mutationText().
     */
    override fun name() = "createOrUpdateChatChannelRead"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOrUpdateChatChannelReadMutation) return false

        if (channelGuid != other.channelGuid) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    override fun hashCode(): Int {
        var result = channelGuid.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun id() =
        "61adf93922861d636c8c13b5315e7494a0ae82fcedf6a39a315e840e063c8c85"

    override fun toString(): String {
        return "CreateOrUpdateChatChannelReadMutation(channelGuid=$channelGuid, timestamp=$timestamp)"
    }

    companion object CreateOrUpdateChatChannelReadMutationDocument {
        /**
         * A raw string cannot use backslash escapes, so ${'$'} emits a literal dollar sign and
         * keeps $channelGuid and $timestamp from becoming Kotlin templates. The variable
         * $timestamp is passed to the argument readTimestamp, and ID! matches the non-null
         * channelGuid while the nullable String matches the Optional timestamp.
         */
        fun mutationText() =
            """mutation createOrUpdateChatChannelRead(${'$'}channelGuid: ID!, ${'$'}timestamp: String) { createOrUpdateChannelRead(channelGuid: ${'$'}channelGuid, readTimestamp: ${'$'}timestamp) { channelRead { updatedAt } } }"""
    }

    data class CreateOrUpdateChatChannelReadData(
        val createOrUpdateChannelRead: CreateOrUpdateChannelRead?,
    ) : Mutation.Data {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateOrUpdateChatChannelReadData) return false

            if (createOrUpdateChannelRead != other.createOrUpdateChannelRead) return false
            return true
        }

        override fun hashCode(): Int {
            return createOrUpdateChannelRead?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(createOrUpdateChannelRead=$createOrUpdateChannelRead)"
        }
    }

    data class CreateOrUpdateChannelRead(
        val channelRead: ChannelRead?,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateOrUpdateChannelRead) return false

            if (channelRead != other.channelRead) return false
            return true
        }

        override fun hashCode(): Int {
            return channelRead?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "CreateOrUpdateChannelRead(channelRead=$channelRead)"
        }
    }

    /**
     * Holds updatedAt as a java.util.Date; a null value hashes to 0 and equals another null.
     */
    data class ChannelRead(
        val updatedAt: Date?,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChannelRead) return false

            if (updatedAt != other.updatedAt) return false
            return true
        }

        override fun hashCode(): Int {
            return updatedAt?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ChannelRead(updatedAt=$updatedAt)"
        }
    }
}
