/*
 * Pairs one channel guid with one user guid to link them.
 */
package app.chat.channel

data class ChannelUserCrossRef(
    val channelGuid: String,
    val userGuid: String
)
