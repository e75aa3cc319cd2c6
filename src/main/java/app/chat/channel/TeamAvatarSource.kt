/*
 * Presents a team of chat users as one entry titled Loan Team, with one avatar per member and the
 * members' first names as the subtitle.
 */
package app.chat.channel

import app.ui2.AvatarState
import app.ui2.SnuiAvatarSize
import java.util.Date

class TeamAvatarSource(
    val team: List<ChatUser>,
    val borrowerName: String = "",
    val isActive: Boolean = true,
    val teamGuid: String,
    date: Date = Date(0)
) : AvatarSource(date) {
    override val title: String = "Loan Team"
    /**
     * For example, members Ann and Bo give "Ann, Bo".
     */
    val memberNames = team.joinToString(", ") { it.firstName }
    override val subtitle: String = memberNames

    override val stableKey: String = teamGuid

    override fun toAvatarStates(avatarSize: SnuiAvatarSize): List<AvatarState> {
        return team.map { it.toAvatar(avatarSize) }
    }

    override val enabled = isActive

}
