package app.json2

import androidx.paging.DataSource
import io.reactivex.Single
import messages.Message

/**
 * The DAO of MessagesDatabase: the stored push messages, marked read or unread by server id.
 */
interface DeletableDao {

    val all: Single<List<Message>>

    fun dataSourceFactory(): DataSource.Factory<Int, Message>

    fun insertAll(messages: List<Message>)

    fun deleteAll()

    fun markAsRead(ids: List<String>)

    fun markAsUnread(ids: List<String>)
}
