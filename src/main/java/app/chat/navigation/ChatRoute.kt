package app.chat.navigation

// ChatRoute Sealed Class
sealed class ChatRoute(val route: String) {
    // Main/root chat screen
    object ChannelListRoute : ChatRoute("channelListScreen")

    // New message recipient picker
    object NewMessageRoute : ChatRoute("newMessage")

    // Chat messages within a channel
    object ChannelRoute : ChatRoute("channelScreen?channelGuid={channelGuid}") {
        /**
         * The guid is inserted unencoded, so it must not contain characters reserved in a URI
         * query. A blank guid leaves the channel unchanged.
         */
        fun createRoute(channelGuid: String): String {
            return "channelScreen?channelGuid=$channelGuid"
        }
    }

    // Channel member management
    object ChannelInfoRoute : ChatRoute("channelInfo")
    object MembersRoute : ChatRoute("members")

    companion object
}
