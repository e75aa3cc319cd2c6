/*
 * Carries an image upload for a channel, and REQUEST_SERIALIZER turns it into a body through the
 * string map that toMap builds.
 */
package app.chat.channel

import app.network2.JsonBodyUtils

data class ChatAttachmentRequest(val channelGuid: String, val imageData: String, val imageType: String) {

    /**
     * These keys are the names sent in the body, so renaming one changes the request.
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            "channel_guid" to channelGuid,
            "image_data" to imageData,
            "image_type" to imageType
        )
    }

    companion object {

        val REQUEST_SERIALIZER = JsonBodyUtils
            .mapRequestConverter<ChatAttachmentRequest> { it.toMap() }
    }
}
