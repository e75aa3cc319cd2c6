/*
 * Loads forward-only pages of activity log entries for the Paging library by running the loan
 * activity GraphQL query on the IO dispatcher. The paging key is passed as the after cursor, and
 * the next key comes from the returned page info.
 */
package app.activitylog

import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.api.ServiceProvider
import app.graphql.LoanActivityEntriesQuery
import app.loan.graphql.LoanActivityEntryFragment
import app.mapping.PageInfoMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

class ActivityLogPagingSource(
    private val snServiceProvider: ServiceProvider,
    private val searchQuery: String?,
    private val nonLoanFilter: String?,
    private val loanFilter: String?,
) : PagingSource<String, ActivityLogEntry>() {

    companion object {
        /**
         * One shared flow of a single empty PagingData, which the view model uses as its starting
         * value.
         */
        private val EMPTY_PAGE = flowOf(PagingData.from(emptyList<ActivityLogEntry>()))
        val emptyPage: Flow<PagingData<ActivityLogEntry>> get() = EMPTY_PAGE
    }

    /**
     * Returning null makes a refresh reload from a null key, so no after cursor is sent and the
     * list starts over.
     */
    override fun getRefreshKey(state: PagingState<String, ActivityLogEntry>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ActivityLogEntry> {

        return withContext(Dispatchers.IO) {
            try {

                val response = snServiceProvider.apolloClient.query(LoanActivityEntriesQuery
                    (
                    loanGuid = A3.D_2.b(nonLoanFilter),
                    loanAppGuid = A3.D_2.b(loanFilter),
                    after = A3.D_2.b(params.key),
                    pageSize = A3.D_2.b(params.loadSize),
                    search = A3.D_2.b(searchQuery)
                )
                ).execute()

                // A null anywhere in this chain gives a null fragment, which yields an empty entry
                // list below.
                val fragment: LoanActivityEntryFragment? =
                    response.data?.loanActivityLogAuditLogEntries?.loanActivityEntryFragment

                val entries = fragment?.toActivityLogEntries() ?: emptyList()

                val pageInfo = fragment?.pageInfo?.pageInfoDetails
                val nextCursor = PageInfoMapper.toCursor(pageInfo)
                // prevKey is always null, so pages are only appended, and a null nextCursor ends
                // loading.
                LoadResult.Page(
                    data = entries,
                    prevKey = null,
                    nextKey = nextCursor
                )
            } catch (e: Exception) {
                // Any exception from building or executing the query is returned as an error
                // result instead of being thrown.
                LoadResult.Error(e)
            }
        }
    }

    private fun LoanActivityEntryFragment.toActivityLogEntries(): List<ActivityLogEntry>? {
        // Null nodes are dropped; a null nodes list gives null, which load turns into an empty
        // list.
        return nodes?.mapNotNull {
            it?.let {
                ActivityLogEntry(
                    id = it.id,
                    actorUserName = it.actorUserName,
                    actorUserEmail = it.actorUserEmail,
                    actionMsg = it.actionMsg,
                    eventTimestamp = it.eventTimestamp,
                    iconType = it.iconType,
                )
            }
        }
    }
}
