/*
 * Holds one chat message as immutable values; the attachment list may be null, and each attachment
 * pairs a type name with its fragment.
 */
package app.loan.graphql

import java.util.Date

data class ChatMessageFragment(
  val guid: String,
  val message: String,
  val createdAt: Date?,
  val fromMe: Boolean,
  val user: User,
  val attachments: List<Attachment>?,
  val isSystemMessage: Boolean
) {
  data class Attachment(
    val __typename: String,
    val chatAttachmentFragment: ChatAttachmentFragment
  )

  data class User(
    val name: String
  )
}
