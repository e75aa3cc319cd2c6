package com.ralmetia.chat.utils

/**
 * Marks every cached channel as read.
 */
suspend fun markAllReadWork(repo: ChatRepository) {
    repo.chatDao.markAllChannelsRead()
}
