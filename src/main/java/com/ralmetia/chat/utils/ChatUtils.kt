package com.ralmetia.chat.utils

import android.content.Context
import android.net.Uri
import app.chat.channel.AttachmentType
import app.chat.channel.ChatAttachment
import java.io.File
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Deletes a file, waiting with backoff before each attempt.
 *
 * @param filePath: The absolute path to the file.
 * @param tries: The current attempt number, starting at 0.
 *
 * @return TRUE if the file was deleted, otherwise FALSE once tries exceeds 3
 */
suspend fun deleteLocallySavedAttachment(filePath: String, tries:Int = 0): Boolean {
    // At most four attempts are made, with tries 0 to 3. At tries 4 it returns false without
    // trying.
    if (tries > 3) {
        return false
    }
    // The wait comes before every attempt, including the first.
    backoffDelay(tries)

    if (try {
            val result = File(filePath).delete()
            result
        } catch (_: Exception) {
            // An exception counts as a failed attempt and leads to a retry.
            false
        }) {
        return true
    }

    return deleteLocallySavedAttachment(filePath, tries + 1)
}

/**
 * Exponential backoff with up to one second of random jitter.
 */
suspend fun backoffDelay(tryCount: Int) {
    // The base wait is 2^(n-1) seconds: n=0 gives 500 ms and n=3 gives 4000 ms, plus 0–999 ms of
    // jitter.
    delay(((2F).pow(tryCount - 1) * 1000 + Random.nextInt(0, 1000)).toLong())
}

suspend fun ChatAttachment.saveAttachmentToAppStorage(context: Context): ChatAttachment? {

    val attachment = this

    return withContext(Dispatchers.IO) {

            try {
                // The file is written to private app storage under the attachment guid. The
                // returned copy stores that file's absolute path in fileUrl.
                return@withContext context.openFileOutput(attachment.guid, Context.MODE_PRIVATE).use {

                    // If the content resolver returns no stream, the result is null.
                    context.contentResolver.openInputStream(Uri.parse(attachment.fileUrl))?.use { inputStream ->

                        val data = ByteArray(1024)
                        var count = inputStream.read(data)
                        while (count > 0) {
                            it.write(data, 0, count)
                            count = inputStream.read(data)
                        }

                        attachment
                            .copy(
                                attachmentType = AttachmentType.FILE.value,
                                fileUrl = File(context.filesDir, attachment.guid).absolutePath
                            )
                    } ?: run { null }
                }
            } catch (_: Exception) {
            }

        // This is reached only after an exception.
        return@withContext null
    }
}
