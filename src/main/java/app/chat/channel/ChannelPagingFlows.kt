package app.chat.channel

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Paged channel flows that don't come from the chat repository.
 */
object ChannelPagingFlows {

    /**
     * A flow of one empty page set: the channel search shows no rows until it has a query.
     */
    fun empty(): Flow<PagingData<ChatChannel>> = flowOf(PagingData.empty())
}
