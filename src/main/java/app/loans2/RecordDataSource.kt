/*
 * Loads pages of loans for a paging list through PaginatedLoansQuery and keys them with
 * GraphqlMeta rather than a bare cursor. Each load sends the fixed filters, the search text, the
 * search keys from LoanSearchViewModel and the cursor held in the key. The loans go to
 * extractLoanDetails with the archive flag, and the next key is built from the response's page
 * info. Page size is always 20, and a refresh restarts from the first page.
 */
package app.loans2

import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ServiceProvider
import app.api2.GraphqlMeta
import com.apollographql.apollo3.api.Optional
import app.graphql.PaginatedLoansQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.loans.ui.LoanSearchViewModel
import loan.model.FilterLoanType
import unnamed.extractLoanDetails
import app.util.orFalse

class RecordDataSource(
    private val snServiceProvider: ServiceProvider,
    private val query: String?,
    private val filters: FilterLoanType,
    private val userName: String?,
    private val includeArchived: Boolean
) : PagingSource<GraphqlMeta, Any>() {

    companion object {
        val _pagingData = MutableStateFlow(PagingData.from(emptyList<Any>()))
    }

    override suspend fun load(params: LoadParams<GraphqlMeta>): LoadResult<GraphqlMeta, Any> =
        withContext(Dispatchers.IO) {

            try {

                // Null on the first load or a refresh, in which case key?.after is null too.
                val key = params.key

                val response = snServiceProvider.apolloClient
                    .query(
                        PaginatedLoansQuery(
                            filters = Optional.Present(filters),
                            order = Optional.Present(userName),
                            search = Optional.Present(query),
                            searchFields = Optional.Present<List<String>>(LoanSearchViewModel.getSearchKeys()),
                            after = Optional.Present(key?.after),
                            first = Optional.Present<Int>(20)

                        )
                    )
                    .execute()

                // Extract loans safely
                val data = response.data
                val loansData = data?.loans

                // A missing data or loans object gives an empty page rather than an error.
                val unsanitizedLoans = loansData?.let {
                    extractLoanDetails(it, includeArchived)
                } ?: emptyList()

                // Calculate next key
                val pageInfo = loansData?.pageInfo
                val hasNextPage = pageInfo?.hasNextPage.orFalse()

                // A next key is built only when the server reports more pages. For example, a
                // first load has no key, so the next key gets page 0 + 1 = 1, and loading with
                // that key gives page 2 next. A missing endCursor becomes an empty string and a
                // missing filteredTotal becomes 0.
                val nextKey = if (hasNextPage) {
                    GraphqlMeta(
                        filteredTotal = loansData?.filteredTotal ?: 0,
                        after = pageInfo?.endCursor ?: "",
                        pageSize = 20,
                        hasNextPage = true,
                        page = (key?.page ?: 0) + 1
                    )
                } else null

                LoadResult.Page(
                    data = unsanitizedLoans,
                    prevKey = key,
                    nextKey = nextKey
                )

            } catch (e: Exception) {
                // Any exception from the query or extraction is returned as a paging error.
                return@withContext LoadResult.Error(e)
            }
        }

    /**
     * A null refresh key makes each refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<GraphqlMeta, Any>): GraphqlMeta? = null
}
