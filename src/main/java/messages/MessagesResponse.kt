package messages

import app.network2.JsonBodyUtils
import app.util.getMappedList
import org.json.JSONObject

/** The server's push messages: each element of the "messages" array, read by Message.sourceParser. */
data class MessagesResponse(val messages: List<Message>) {
    companion object {
        private val fromJson: (JSONObject) -> MessagesResponse = {
            MessagesResponse(it.getMappedList("messages", Message.sourceParser))
        }

        private val responseConverter = JsonBodyUtils.jsonResponseConverter(fromJson)

        fun converter() = responseConverter
    }
}
