/*
 * Plain immutable holder for a chat channel and its member users; only id, guid and unread on the
 * channel are non-null.
 */
package app.loan.graphql

import java.util.Date

data class ChatChannelFragment(
  val id: String,
  val guid: String,
  val displayName: String?,
  val unread: Boolean,
  val previewText: String?,
  val updatedAt: Date?,
  val userGuidsString: String?,
  val users: List<User>?,
) {
  data class User(
    val name: String,
    val lastName: String,
    val guid: String,
    val profileImageUrl: String?,
    val isMe: Boolean,
    val email: String?,
    val contactTypeFormatted: String?,
  )
}
