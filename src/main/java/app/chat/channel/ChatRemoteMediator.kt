/*
 * Loads chat message pages straight from the GraphQL query as a Paging source, keyed by the
 * server's cursor string, with no local storage. Each load sends the current key as the after
 * cursor along with the requested load size. It maps the response into messages and returns the
 * end cursor as the next key. The companion builds one shared Pager flow whose factory creates
 * instances with no channel, database or api.
 */
package app.chat.channel

import app.api.ServiceProvider
import app.graphql.GetChatMessagesQuery
import app.util.isTruthy
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.apollographql.apollo3.api.Optional
import com.ralmetia.chat.utils.toChannelModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ChatRemoteMediator constructor(
    private val channelGuid: String? = null,
    private val database: ChatDao? = null,
    private val api: ServiceProvider? = null
) : PagingSource<String, ChatChannelMessage>() {
    companion object {
        private val remotePagerFactory : Flow<PagingData<ChatChannelMessage>> =
            Pager(
                config = PagingConfig(pageSize = 0),
                pagingSourceFactory = { ChatRemoteMediator() }
            ).flow

        fun createPager() = remotePagerFactory
    }

    /**
     * Returning null makes every refresh start from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ChatChannelMessage>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChatChannelMessage> {
        // A blank channel guid, or a missing database or api, yields an empty page with no next
        // key. A null guid passes this check.
        if ((channelGuid?.isBlank() == true) ||
            (database == null) ||
            (api == null)) return LoadResult.Page(data=listOf(), prevKey = params.key , nextKey = null)

        return withContext(Dispatchers.IO) {
            try {
                var data : List<ChatChannelMessage>
                val response = api.apolloClient.query(
                    GetChatMessagesQuery(guid = Optional.Present(channelGuid), after = Optional.Present(params.key), pageSize = Optional.Present(params.loadSize))
                ).execute()

                response.data?.let {
                    data = it.toChannelModels()

                    val hasNextPage = it.channel?.messages?.chatMessagePagingFragment?.pageInfo?.hasNextPage.isTruthy()
                    val endCursor = it.channel?.messages?.chatMessagePagingFragment?.pageInfo?.endCursor

                    // A null nextKey, from no next page or a blank cursor, stops further appends.
                    return@withContext LoadResult.Page(data = data, prevKey = null, nextKey = if (!hasNextPage || endCursor.isNullOrBlank()) null else endCursor)
                }

                // Reached only when the response has no data, and returns an empty final page.
                LoadResult.Page(data = listOf(), prevKey = params.key, nextKey = null)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }}
