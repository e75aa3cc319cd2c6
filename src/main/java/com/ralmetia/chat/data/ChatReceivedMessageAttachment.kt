package com.ralmetia.chat.data

import app.chat.channel.ChatAttachment

import com.squareup.moshi.JsonClass

/**
 * A missing attachmentType becomes an empty string, while an explicit JSON null for it fails in
 * the adapter.
 */
@JsonClass(generateAdapter = true)
data class ChatReceivedMessageAttachment(
    val attachmentType: String = "",

    val imageThumbnailUrl: String? = null,

    val fileUrl: String? = null,

    val fileType: String? = null,

    val displayText: String? = null,

    val objectType: String? = null,

    val objectGuid: String? = null,

    val extraData: String? = null
) {
    /**
     * Every attachment built here is already uploaded and is keyed to its parent message; extraData is
     * not carried into the entity.
     */
    fun toEntity(parentMessageGuid: String) = ChatAttachment(
        parentMessageGuid = parentMessageGuid,
        attachmentType = attachmentType,
        imageThumbnailUrl = imageThumbnailUrl,
        fileUrl = fileUrl,
        fileType = fileType,
        displayText = displayText,
        objectType = objectType,
        objectGuid = objectGuid,
        uploaded = true
    )
}
