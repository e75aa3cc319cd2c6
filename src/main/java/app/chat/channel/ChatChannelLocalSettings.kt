/*
 * Stores whether one channel, identified by its guid, is muted.
 */
package app.chat.channel

data class ChatChannelLocalSettings(val channelGuid: String, val muted: Boolean) {
}
