/*
 * Loads pages of chat channels straight from the GraphQL API for the Paging library, using the
 * server's end cursor as the page key. Each load queries ChatChannelsQuery with the current
 * cursor, the optional channelId as a search term and the requested load size. It maps each
 * returned edge to a ChatChannel through toChannelInfo with the dao. The companion exposes a Pager
 * flow whose sources have no dao or service.
 */
package app.chat.channel

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ServiceProvider
import app.graphql.ChatChannelsQuery
import app.util.isTruthy
import com.apollographql.apollo3.api.Optional
import com.ralmetia.chat.utils.toChannelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatMessagePagingSource(
    private val channelId: String? = null,
    private val dao: ChatDao? = null,
    private val chatService: ServiceProvider? = null
) : PagingSource<String, ChatChannel>() {

    /**
     * A null refresh key makes every refresh start over from the first page, where no `after`
     * cursor is sent.
     */
    override fun getRefreshKey(state: PagingState<String, ChatChannel>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChatChannel> {
        val dao = dao
        val chatService = chatService

        // Without a dao or service nothing can be fetched, so the load returns an empty page with
        // a null next key, which stops further appends.
        if (dao == null || chatService == null) return LoadResult.Page(
            data = emptyList(),
            prevKey = params.key,
            nextKey = null
        )
        return withContext(Dispatchers.IO) {
            try {
                // The key is the previous page's end cursor; on the first load it is null and
                // presentIfNotNull leaves `after` out of the query.
                val offset = params.key
                val response = chatService.apolloClient
                    .query(ChatChannelsQuery(after = Optional.presentIfNotNull(offset), search = Optional.presentIfNotNull(channelId), pageSize = Optional.Present(params.loadSize)))
                    .execute()
                val messages = response.data?.channels?.edges
                    ?.mapNotNull { edge ->
                        edge?.node?.chatChannelFragment?.let { message ->
                            message.toChannelInfo(dao)
                        }
                    }
                    .orEmpty()
                val pageInfo = response.data?.channels?.pageInfo

                val hasNextPage = pageInfo?.hasNextPage.isTruthy()
                // A next key exists only when the server reports more pages and the cursor is
                // non-blank; for example, hasNextPage false with any cursor gives null, which ends
                // paging.
                val nextKey =
                    pageInfo?.endCursor?.takeIf { hasNextPage && it.isNotBlank() }
                LoadResult.Page(
                    data = messages,
                    prevKey = null,
                    nextKey = nextKey,
                )
            } catch (e: Exception) {
                // Any exception from the query or the mapping is returned as an error result, not
                // thrown, so Paging exposes it as an error load state.
                LoadResult.Error(e)
            }
        }
    }

    companion object {
        private fun createEmpty(): PagingSource<String, ChatChannel> = ChatMessagePagingSource()

        /**
         * createEmpty builds sources with no dao or service, so every page this flow loads is
         * empty.
         */
        val pagingConfig =
            Pager(PagingConfig(pageSize = 0), pagingSourceFactory = { createEmpty() }).flow
    }
}
