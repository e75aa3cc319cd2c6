/*
 * Pairs a base URL with a map of header names to values.
 */
package app.chat.channel

data class ChatAttachmentNetworkingInfo(val baseUrl: String, val headers: Map<String, String>) {

    companion object {

        private val EMPTY = ChatAttachmentNetworkingInfo("", emptyMap())
    }
}
