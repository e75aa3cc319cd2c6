/*
 * Rewrites a stored message with failed set.
 */
package com.ralmetia.chat.utils

suspend fun deleteFailedMessageWork(repo: ChatRepository, messageGuid: String) {
    val current = repo.chatDao.getMessage(messageGuid)?.details
    // Missing or delivered messages stay unchanged.
    if (current != null && !current.delivered) {
        repo.chatDao.insertMessages(listOf(current.copy(failed = true)))
    }
}
