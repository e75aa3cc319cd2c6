/*
 * Returns a stored copy of a streamed attachment, and any other attachment as is.
 */
package com.ralmetia.chat.utils

import app.chat.channel.AttachmentType
import app.chat.channel.ChatAttachment

suspend fun saveAttachmentWork(
    attachment: ChatAttachment, repo: ChatRepository
): ChatAttachment {
// Persist streamed attachments to app storage.
    return if (attachment.attachmentType == AttachmentType.STREAM.value)
        // If saving returns null, the original attachment is kept.
        attachment.saveAttachmentToAppStorage(repo.app) ?: attachment
    else attachment
}
