/*
 * Describes one attachment on a chat message: which message it belongs to, its type, optional URLs
 * and linked object, and whether it has been uploaded.
 */
package app.chat.channel

import java.util.UUID

/**
 * Each instance gets a fresh random guid unless one is passed, while copy() keeps the existing
 * one.
 */
data class ChatAttachment(
    val guid: String = UUID.randomUUID().toString(),
    val parentMessageGuid: String,
    val attachmentType: String = "",
    val imageThumbnailUrl: String? = null,
    val fileUrl: String? = null,
    val fileType: String? = null,
    val displayText: String? = null,
    val objectType: String? = null,
    val objectGuid: String? = null,
    val uploaded: Boolean = false
)
