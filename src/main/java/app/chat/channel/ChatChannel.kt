/*
 * Groups a channel's details with its users and optional local settings.
 */
package app.chat.channel

data class ChatChannel(val details: ChatChannelDetails, val users: List<ChatUser>, val localSettings: ChatChannelLocalSettings?) {

    /**
     * Rebuilt on every access, with one pair per user, so duplicate users give duplicate pairs.
     */
    val channelUsers: List<ChannelUserCrossRef>
        get() {
            return users.map { user -> ChannelUserCrossRef(details.channelGuid, user.userGuid) }
        }
}
