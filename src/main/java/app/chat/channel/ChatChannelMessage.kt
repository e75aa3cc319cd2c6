/*
 * Builds the outgoing send request from a channel message: the message details supply the message
 * guid, the channel guid and the text, and the attachment list supplies the guids.
 */
package app.chat.channel

import com.ralmetia.chat.data.ChatSentMessage
import com.ralmetia.chat.data.ChatSentMessageAttachment
import com.ralmetia.chat.data.ChatSentMessagePayload

data class ChatChannelMessage(
    val details: ChatMessageDetails,
    val attachments: List<ChatAttachment> = emptyList(),
) {
    /**
     * Every attachment guid goes into one ChatSentMessageAttachment, so the payload always holds
     * exactly one attachment entry, and with no attachments that entry carries an empty guid list.
     */
    private fun buildPayload(): ChatSentMessagePayload {
        return ChatSentMessagePayload(
            channelGuid = details.channelGuid,
            message = details.text,
            attachments = listOf(ChatSentMessageAttachment(attachmentGuids = attachments.map { it.guid })),
        )
    }

    fun toSentMessage(): ChatSentMessage {
        return ChatSentMessage(
            message_guid = details.messageGuid,
            payload = buildPayload()
        )
    }
}
