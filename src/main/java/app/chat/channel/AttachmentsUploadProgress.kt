/*
 * Holds attachment upload counts; progress is numUploaded over numAttachments, or 0 when there are
 * none.
 */
package app.chat.channel

data class AttachmentsUploadProgress(
    val numAttachments: Int = 0,
    val numUploaded: Float = 0f,
) {
    val progress: Float
        get() = if (numAttachments == 0) 0f else numUploaded / numAttachments.toFloat()

    companion object
}
