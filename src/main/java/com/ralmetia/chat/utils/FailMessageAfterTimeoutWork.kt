/*
 * Waits timeoutMillis, then marks the message failed on the IO dispatcher if it is still
 * undelivered.
 */
package com.ralmetia.chat.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun failMessageAfterTimeoutWork(timeoutMillis: Long, repo: ChatRepository, messageGuid: String) {
    // Cancelling during this wait skips the write.
    delay(timeoutMillis)

    withContext(Dispatchers.IO) { failMessageInDbWork(repo = repo, messageGuid = messageGuid) }
}
