/*
 * Reads the guid of a channel message attachment from a JSON object; RESPONSE_FACTORY wraps
 * PARSER, which calls parseResponse.
 */
package app.chat.channel

import app.network2.JsonBodyUtils
import app.util.getStringOrEmpty
import org.json.JSONObject

data class ChatAttachmentResponse(val guid: String) {

    companion object {

        /**
         * Companion properties are initialized in order, so PARSER must stay above
         * RESPONSE_FACTORY or a null would be passed.
         */
        private val PARSER: (JSONObject) -> ChatAttachmentResponse = { parseResponse(it) }

        val RESPONSE_FACTORY = JsonBodyUtils.jsonResponseConverter(PARSER)

        private fun parseResponse(json: JSONObject) : ChatAttachmentResponse {
            return ChatAttachmentResponse(json.getStringOrEmpty("channel_message_attachment_guid"))
        }
    }
}
