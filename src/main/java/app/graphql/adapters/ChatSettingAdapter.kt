/*
 * Converts the ChatSetting object of TeamMemberFeatureFlagsQuery: two required Booleans, read by
 * index and checked with !!, the same pattern AusSettingAdapter uses.
 */
package app.graphql.adapters

import app.graphql.queries.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import A3.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The team member's chat flags; both are required.
 */
object ChatSettingAdapter : Adapter<TeamMemberFeatureFlagsQuery.ChatSetting> {
    /**
     * mute_chat_channels is index 0 and allow_sending_attachments is index 1 in the when in
     * fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "mute_chat_channels",
        "allow_sending_attachments"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.ChatSetting {
        var muteChatChannels: Boolean? = null
        var allowSendingAttachments: Boolean? = null
        // Each matched index sets its flag, and a repeated key keeps its last value. The loop ends
        // when selectName returns anything outside 0 and 1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> muteChatChannels = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> allowSendingAttachments = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both !! checks run before the model exists, so a response missing either flag throws
        // rather than yielding a ChatSetting with a default.
        return TeamMemberFeatureFlagsQuery.ChatSetting(
            muteChatChannels = muteChatChannels!!,
            allowSendingAttachments = allowSendingAttachments!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.ChatSetting) {
        writer.name("mute_chat_channels")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.muteChatChannels)
        writer.name("allow_sending_attachments")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.allowSendingAttachments)
    }
}
