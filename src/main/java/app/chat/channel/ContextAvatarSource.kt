package app.chat.channel

import app.ui2.AvatarState
import app.ui2.SnuiAvatarSize
import java.util.Date

class ContextAvatarSource(
    val appUserGuid: String,
    val contextGuid: String,
    val contextType: String,
    val displayName: String,
    val description: String,
    val flagged: Boolean = false,
    val visible: Boolean = true,
    date: Date = Date(0)
) : AvatarSource(date) {

    /**
     * The key is the user guid and the context guid followed by "true" or "false", so the
     * flagged and unflagged states differ.
     */
    override val stableKey: String = appUserGuid + contextGuid + flagged

    override val title: String = displayName
    override val subtitle: String = description

    override val enabled: Boolean = visible

    /**
     * Only these two exact, case-sensitive values count.
     */
    val isLoanContext: Boolean
        get() = contextType == "loan" || contextType == "loanApp"

    override fun toAvatarStates(avatarSize: SnuiAvatarSize): List<AvatarState> {
        // The whole title is the first name; the second word, if any, is the last name
        val words = title.split(" ")
        // For example, "A B C" gives firstName "A B C" and lastName "B". A single word gives an
        // empty lastName.
        return listOf(AvatarState(firstName = title, lastName = if (words.size > 1) words[1] else ""))
    }

    companion object
}
