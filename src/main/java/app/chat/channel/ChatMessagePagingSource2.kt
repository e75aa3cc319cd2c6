/*
 * Fills the local chat database from the GraphQL chat-message query, so that paging can read the
 * messages back from it. Each load picks a cursor based on the load type and fetches one page on
 * the IO dispatcher. In one Room transaction it then clears delivered messages on refresh, inserts
 * messages and attachments, and saves the next cursor under the "chatMessage" label. The next
 * append reads that saved cursor back, so appends depend on an earlier load having stored it.
 */
package app.chat.channel

import app.api.ServiceProvider
import app.graphql.GetChatMessagesQuery
import app.util.isTruthy
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.apollographql.apollo3.api.Optional
import com.ralmetia.chat.data.ChatDatabase
import com.ralmetia.chat.utils.toChannelModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalPagingApi::class)
class ChatMessagePagingSource2 constructor(
    private val channelGuid: String?,
    private val database: ChatDatabase?,
    private val api: ServiceProvider?
) : RemoteMediator<Int, ChatChannelMessage>() {
    companion object {}

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ChatChannelMessage>
    ): MediatorResult {
        // If we have no valid data, abort.
        if (channelGuid == null || database == null || api == null) {
            // If the channel, database or api is missing, paging ends at once with a success
            // result rather than an error, so no network call is made.
            return MediatorResult.Success(endOfPaginationReached = true)
        }

        val chatDao = database.chatDao()
        var nextKey: String? = null

        // A null key is sent to the query as a present null after cursor.
        val pagingKey: ChatPagingKey? = when (loadType) {
            LoadType.REFRESH -> {
                null // Let paging key be null for refresh.
            }
            LoadType.PREPEND -> {
                // Typically, infinite scroll messaging only appends.
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            LoadType.APPEND -> {
                // Without a last item, load without a paging key.
                if (state.lastItemOrNull() == null) {
                    null
                } else {
                    // Reads the cursor saved by the previous load. If no row was stored, or its
                    // nextKey is null, the query runs without a cursor.
                    chatDao.getPagingKey(label = "chatMessage")
                }
            }
        }

        return withContext(Dispatchers.IO) {
            try {
                val response = api.apolloClient.query(
                        GetChatMessagesQuery(
                            guid = Optional.Present(channelGuid),
                            after = Optional.Present(pagingKey?.nextKey),
                            pageSize = Optional.Present(state.config.pageSize)
                        )
                ).execute()

                var messages : List<ChatChannelMessage>? = null
                var hasNextPage = false

                // Map data if available.
                response.data?.let { data ->
                    messages = data.toChannelModels()
                    // nextKey is kept only when another page exists and the end cursor is
                    // non-blank. Otherwise it stays null.
                    hasNextPage = data.channel?.messages?.chatMessagePagingFragment?.pageInfo?.hasNextPage.isTruthy()
                    data.channel?.messages?.chatMessagePagingFragment?.pageInfo?.endCursor?.let { endCursor ->
                        nextKey = if (!hasNextPage || endCursor.isBlank()) null else endCursor
                    }
                }

                // Insert/update data in a single transaction.
                database.withTransaction {
                    if (loadType == LoadType.REFRESH) {
                        // Refresh clears this channel's rows through deleteDeliveredMessages
                        // before the fresh first page is written.
                        chatDao.deleteDeliveredMessages(channelGuid)
                    }
                    // With no response data the list is null, so both inserts receive empty lists.
                    // The attachments of all messages are flattened into one list.
                    messages.let { list ->
                        chatDao.insertMessages(list?.map { it.details }.orEmpty())
                        chatDao.insertAttachments(list?.map { it.attachments }.orEmpty().flatten())
                    }
                    // Written even when nextKey is null, which replaces the previous cursor stored
                    // under the same label.
                    chatDao.insertPagingKey(ChatPagingKey(label = "chatMessage", nextKey = nextKey))
                }
                // For example, hasNextPage false gives endOfPaginationReached true, so no further
                // appends are requested.
                MediatorResult.Success(endOfPaginationReached = !hasNextPage)
            } catch (e: Exception) {
                // Any exception from the query or the transaction becomes an error result.
                MediatorResult.Error(e)
            }
        }
    }}
