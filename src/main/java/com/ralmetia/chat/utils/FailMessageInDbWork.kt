/*
 * Runs the failed-marking read and write inside one Room transaction, so they apply together.
 */
package com.ralmetia.chat.utils

import androidx.room.withTransaction

suspend fun failMessageInDbWork(repo: ChatRepository, messageGuid: String) {
    repo.chatDB.withTransaction {
        deleteFailedMessageWork(repo, messageGuid)
    }
}
