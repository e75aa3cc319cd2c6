/*
 * Fills the local chat database from the GraphQL channel list so that a database-backed paging
 * source can page through cached channels. A refresh clears the cached channels and users before
 * writing. An append resumes from the cursor stored under the "chatChannel" paging key. Each
 * page's channels, users, channel-user links and the new cursor are written in one transaction.
 * The next append reads that cursor back.
 */
package app.chat.channel

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.api.ServiceProvider
import app.graphql.ChatChannelsQuery
import app.util.isTruthy
import com.apollographql.apollo3.api.Optional
import com.ralmetia.chat.data.ChatDatabase
import com.ralmetia.chat.utils.toChannelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalPagingApi::class)
class ChatMessageRemoteMediator(
    private val database: ChatDatabase?,
    private val chatService: ServiceProvider?,
) : RemoteMediator<Int, ChatChannel>() {
    companion object {}

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ChatChannel>,
    ): MediatorResult {
        val database = database
        val chatService = chatService

        // With no database or service, the mediator reports success with the end reached, so
        // Paging never asks it to load again.
        if (database == null || chatService == null) return MediatorResult.Success(true)
        val chatDatabase = database.chatDao()

        // The offset is the stored ChatPagingKey row, or null to fetch from the first page.
        val offset = when (loadType) {
            LoadType.REFRESH -> null
            // Channels are only ever added at the end of the list, so prepends end at once.
            LoadType.PREPEND -> return MediatorResult.Success(true)
            LoadType.APPEND -> {
                // Without a loaded item the first page is requested again
                if (state.lastItemOrNull() == null) null
                else chatDatabase.getPagingKey("chatChannel")
            }
        }

        return withContext(Dispatchers.IO) {
            try {
                // A null offset or a null stored nextKey leaves `after` out, so the server returns
                // its first page.
                val response = chatService.apolloClient
                    .query(ChatChannelsQuery(after = Optional.presentIfNotNull(offset?.nextKey), pageSize = Optional.Present(state.config.pageSize)))
                    .execute()

                val messages = response.data?.channels?.edges
                    ?.mapNotNull { edge ->
                        edge?.node?.chatChannelFragment?.let { message ->
                            message.toChannelInfo(chatDatabase)
                        }
                    }
                    .orEmpty()
                val pageInfo = response.data?.channels?.pageInfo

                // Pagination ends whenever isTruthy rejects hasNextPage, including when pageInfo
                // is missing.
                val endOfPaginationReached = !pageInfo?.hasNextPage.isTruthy()
                val nextKey = pageInfo?.endCursor?.takeIf { !endOfPaginationReached && it.isNotBlank() }

                // The delete and all inserts commit together, so readers never see a cleared cache
                // without the new page or a page without its paging key.
                database.withTransaction {
                    // A refresh starts from an empty cache
                    if (loadType == LoadType.REFRESH) {
                        chatDatabase.deleteAllChannels()
                        chatDatabase.deleteAllUsers()
                    }

                    chatDatabase.insertChannels(messages.map { it.details })
                    // distinct drops users repeated across several channels in the same page.
                    chatDatabase.insertUsers(messages.flatMap { it.users }.distinct())
                    chatDatabase.insertChannelUserCrossRefs(messages.flatMap { it.channelUsers })
                    // The key is stored even when it is null, which makes the next append start
                    // again from the first page.
                    chatDatabase.insertPagingKey(ChatPagingKey("chatChannel", nextKey))
                }
                MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
            } catch (e: Exception) {
                MediatorResult.Error(e)
            }
        }
    }
}
