/*
 * Base for dated entries that render as one or more avatar states, at extra-small size unless told
 * otherwise.
 */
package app.chat.channel

import app.ui2.AvatarState
import app.ui2.SnuiAvatarSize
import java.util.Date

abstract class AvatarSource(val date: Date) {
    abstract val title: String
    abstract val subtitle: String
    abstract val stableKey: String
    abstract fun toAvatarStates(avatarSize: SnuiAvatarSize = SnuiAvatarSize.ExtraSmall): List<AvatarState>
    abstract val enabled: Boolean

    companion object
}
