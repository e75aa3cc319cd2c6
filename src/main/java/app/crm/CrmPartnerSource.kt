/*
 * Pages selectable partner records from a GraphQL query for the Paging library, keyed by string
 * cursors. Each load runs the query on the IO dispatcher, with the partner id as the search text.
 * It then merges an optional selected partner into the results. When editing or dirty, the
 * selected partner replaces its match in place. Otherwise it is pinned to the top of the first
 * page and dropped from later pages. The companion builds the pager flows that create these
 * sources.
 */
package app.crm

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ServiceProvider
import app.graphql.SelectableLOsQuery
import app.mapping.PageInfoMapper
import A3.D_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class CrmPartnerSource(
    private val partnerId: String? = null,
    private val snServiceProvider: ServiceProvider? = null,
    private val selectedPartner: SelectableLO? = null,
    private val isNew: Boolean = false,
    private val isDirty: Boolean = false,
) : PagingSource<String, SelectableLO>() {

    companion object {
        /**
         * A pager whose source has no service provider, so load returns a single empty page with
         * no next key.
         */
        private val EMPTY_STATE: Flow<PagingData<SelectableLO>> =
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = { CrmPartnerSource() },
            ).flow

        /**
         * A page size of 20 makes Paging's default first load three pages (60 items), which reach
         * the query through params.loadSize. Every refresh builds a fresh source with the same
         * arguments.
         */
        fun create(
            partnerId: String? = null,
            snServiceProvider: ServiceProvider,
            selectedPartner: SelectableLO? = null,
            isNew: Boolean = false,
            isDirty: Boolean = false,
        ) =
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = {
                    CrmPartnerSource(partnerId, snServiceProvider, selectedPartner, isNew, isDirty)
                },
            ).flow
    }

    override suspend fun load(
        params: LoadParams<String>,
    ): LoadResult<String, SelectableLO> {
        // Without a provider nothing can be fetched. The null nextKey tells Paging there are no
        // more pages to append.
        if (snServiceProvider == null) return LoadResult.Page(
            data = emptyList(),
            prevKey = params.key,
            nextKey = null,
        )
        return withContext(Dispatchers.IO) {
            try {
                val response = snServiceProvider.apolloClient.query(
                    SelectableLOsQuery(
                        after = D_2.a(params.key),
                        search = D_2.a(partnerId),
                        pageSize = D_2.a(params.loadSize),
                    )
                ).execute()

                var items =
                    response.data?.servicer_profiles?.let { it.toSelectableLos() }
                        ?: emptyList()

                // Determine if addition of selected item is needed
                if (selectedPartner != null) {
                    // Edit mode means an existing record (not new) with a non-blank id. In this
                    // branch the selected partner only replaces an item with the same id, so it is
                    // not added if the page lacks it.
                    if (isDirty || (!isNew && partnerId != null && partnerId.isNotBlank())) {
                        // Selected partner is dirty or edit mode, simply replace the user object in the list
                        items = items.map {
                            if (it.id == selectedPartner.id) {
                                selectedPartner
                            } else {
                                it
                            }
                        }
                    } else {
                        // A null key marks the first page. For example, a first page [A, S, B]
                        // with S selected becomes [S, A, B], and a later page [S, C] becomes [C],
                        // so S appears once, at the top.
                        if (params.key == null) {
                            // If the selected item exists in the list, remove it
                            items = items.filter { it.id != selectedPartner.id }
                            // Add the selected client to the list
                            items = listOf(selectedPartner) + items
                        } else {
                            // For all pages but 1, simply filter out the selected user
                            items = items.filter { it.id != selectedPartner.id }
                        }
                    }
                }

                // When the response has no page info, the next key is null and paging stops after
                // this page.
                val nextKey = response.data?.servicer_profiles?.pageInfo?.pageInfoDetails?.let {
                    PageInfoMapper.toCursor(it)
                }
                // prevKey is null, so the list only grows forward from the first page.
                LoadResult.Page(
                    data = items,
                    prevKey = null,
                    nextKey = nextKey,
                )
            } catch (exception: Exception) {
                // Any exception from the query or the mapping becomes an error result, which
                // Paging reports as a load error state instead of throwing.
                LoadResult.Error(exception)
            }
        }
    }

    override fun getRefreshKey(
        state: PagingState<String, SelectableLO>,
    ): String? {
        // A refresh always restarts with a null key, so the first-page rule runs again and the
        // selected partner is pinned again.
        return null
    }
}
