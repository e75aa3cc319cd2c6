/*
 * Chat participant record that maps itself to avatar data; fullName defaults to the first and last
 * names joined by a space.
 */
package app.chat.channel

import app.ui2.AvatarState
import app.ui2.SnuiAvatarSize

data class ChatUser(
    val userGuid: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val fullName: String = "$firstName $lastName",
    val imageUrl: String = "",
    val isMe: Boolean = false,
    val email: String = "",
    val contactType: String = "",
) {
    /**
     * A blank imageUrl is passed on as a null url.
     */
    fun toAvatar(avatarSize: SnuiAvatarSize = SnuiAvatarSize.ExtraSmall) = AvatarState(
        url = if (imageUrl.isBlank()) null else imageUrl,
        firstName = firstName,
        lastName = lastName,
        avatarSize = avatarSize
    )

    /**
     * Wraps this user with isMe false, whatever this user's own isMe field holds.
     */
    fun toAvatarState(): UserAvatarSource = UserAvatarSource(this, isMe = false)
}
