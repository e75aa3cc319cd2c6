package com.ralmetia.chat.utils

import app.chat.channel.ChatChannel

/**
 * Repeated loads of the same channel overwrite rows rather than adding duplicates.
 */
suspend fun loadChannelWork(repo: ChatRepository, channel: ChatChannel) {

// Keep the cached channel, its users and channel membership in sync with the given channel.
    repo.chatDao.insertChannels(listOf(channel.details))
    repo.chatDao.insertUsers(channel.users)
    repo.chatDao.insertChannelUserCrossRefs(channel.channelUsers)
}
