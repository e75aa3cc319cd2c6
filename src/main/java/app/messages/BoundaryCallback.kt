/*
 * Asks the repository for more messages when the paged list runs out, passing the thread and
 * folder filters and the last seen cursor.
 */
package app.messages

import app.messages2.MessageRepository
import messages.Message
import androidx.paging.PagedList

class BoundaryCallback(
    private val messageUtils: MessageRepository,
    private val threadId: String?,
    private val folderId: String?,

) : PagedList.BoundaryCallback<Message>() {

    private var nextPageKey = ""

    private fun publish(load: Boolean = true) {
        messageUtils.loadMessages(load, nextPageKey, threadId, folderId)
    }

    override fun onZeroItemsLoaded() {
        publish(false)
    }

    override fun onItemAtEndLoaded(itemAtEnd: Message) {
        // A null hasNextPage, a null cursor or a false hasNextPage ends paging without a request
        // and keeps the old key.
        val hasNextPage = itemAtEnd.hasNextPage ?: return

        if (hasNextPage) {
            val cursor = itemAtEnd.cursor ?: return

            nextPageKey = cursor

            publish()
        }
    }
}
