package app.auth

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ServiceProvider
import app.graphql.SearchServicersQuery
import app.session2.AccountFetcher
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

internal class FieldOptionsSource(
    private val client: ServiceProvider? = null,
    private val api: AccountFetcher? = null,
    private val query: String? = null,
    private val fieldName: String? = null
) : PagingSource<Int, Expert>() {

    /**
     * Returning null means a refresh always restarts from the initial key (null) rather than from
     * the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, Expert>): Int? = null

    /**
     * Load one page of experts, dispatches on query/no-query:
     *  - Query → remote SearchServicers query (paginated)
     *  - Null/blank query → the experts returned by [AccountFetcher] for the field (single page)
     * Produces an empty page if client/api/fieldName missing, LoadResult.Error on exception.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Expert> {
        // Without a client, fetcher and field name there is nothing to load, so this returns an
        // empty final page (next key null) instead of an error.
        if (client == null || api == null || fieldName == null) return LoadResult.Page(emptyList(), params.key, null)
        // The network call and the Rx await run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val offset = params.key
                if (query.isNullOrBlank()) {
                    // No query → no further pages
                    val experts = api?.getAccount(fieldName)?.awaitSingleOrNull()?.experts ?: emptyList()
                    LoadResult.Page(experts, offset, null)
                } else {
                    val response = client.apolloClient.query(
                        SearchServicersQuery(
                            searchText = query,
                            code = Optional.Present(fieldName),
                            offset = Optional.presentIfNotNull(offset),
                            limit = Optional.Present(params.loadSize)
                        )
                    ).execute()
                    val experts = response.data?.publicData?.organization?.servicerProfiles
                        ?.map { Expert.expertFactory(it) }
                        ?: emptyList()
                    // The next key is the offset plus the experts received, with null counted as
                    // 0. For example, offset 20 with 10 results gives next key 30. An empty page
                    // ends paging.
                    LoadResult.Page(experts, offset, if (experts.isNotEmpty()) (offset ?: 0) + experts.size else null)
                }
            } catch (e: Exception) {
                // Any exception becomes an Error result for the Pager's load state, not a crash in
                // the collector.
                LoadResult.Error(e)
            }
        }
    }

    companion object {
        private val DEFAULT_SOURCE = Pager(PagingConfig(pageSize = 0)) {
            FieldOptionsSource()
        }.flow

        /**
         * Paged flow backed by a source without client, api or field name, so it only yields empty pages.
         */
        val defaultSource: Flow<PagingData<Expert>> get() = DEFAULT_SOURCE
    }
}
