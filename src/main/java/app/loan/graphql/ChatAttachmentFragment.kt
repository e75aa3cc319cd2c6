package app.loan.graphql

/**
 * Attachment object
 */
public data class ChatAttachmentFragment(
  public val guid: String,
  public val attachmentType: String,
  public val imageThumbnailUrl: String?,
  public val fileUrl: String?,
  public val fileType: String?,
  public val displayText: String?,
  public val objectType: String?,
  public val objectGuid: String?,
)
