package app.chat.channel

/**
 * Where a chat attachment's local source lives before upload, stored as ChatAttachment.attachmentType:
 * FILE is a path in app storage (deleted once uploaded), STREAM a content URI picked by the user.
 */
enum class AttachmentType(val value: String) {
    FILE("file"),
    STREAM("stream")
}
