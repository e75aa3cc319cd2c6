/*
 * Wraps one chat user as a single-avatar entry keyed by the user's guid and enabled only when isMe
 * is true.
 */
package app.chat.channel

import app.ui2.AvatarState
import app.ui2.SnuiAvatarSize
import java.util.Date

class UserAvatarSource(
    val user: ChatUser,
    val isMe: Boolean = true,
    date: Date = Date(0)
) : AvatarSource(date) {

    override val stableKey: String = user.userGuid

    override val title = user.fullName
    override val subtitle = user.contactType

    override val enabled = isMe

    /**
     * This is a substring match, so a contact type such as "Co-Borrower" also counts.
     */
    val isBorrower = user.contactType.contains("Borrower")

    override fun toAvatarStates(avatarSize: SnuiAvatarSize): List<AvatarState> {
        return listOf(user.toAvatar(avatarSize))
    }
}
