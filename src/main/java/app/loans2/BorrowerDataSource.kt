/*
 * Loads pages of loan applications for a paging list over GraphQL and picks one of two queries by
 * role. load runs on the IO dispatcher and takes the cursor from the paging key. It sends the
 * search text, filters and shared search fields, then returns the extracted items along with page
 * info, from which PageInfoMapper derives the next cursor. Team members go through
 * TMPaginatedLoanAppsQuery and extractOfferItemsAlt; every other role, including a null role, goes
 * through PaginatedLoanAppsQuery and extractOfferItems. Keys are String cursors, and a refresh
 * always restarts from the first page.
 */
package app.loans2

import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ServiceProvider
import com.apollographql.apollo3.api.Optional
import app.contacts.model.ContactType
import app.loan.graphql.PageInfoDetails
import app.graphql.PaginatedLoanAppsQuery
import app.graphql.TMPaginatedLoanAppsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.mapping.PageInfoMapper
import loan.model.FilterUserLoanAppType
import unnamed.extractOfferItems
import unnamed.extractOfferItemsAlt

/**
 * All query inputs are constructor vals, so a different search, filter or role needs a new source
 * instance.
 */
class BorrowerDataSource(
    private val snServiceProvider: ServiceProvider,
    private val query: String?,
    private val filters: FilterUserLoanAppType,
    private val userName: String?,
    private val role: ContactType?,
    private val teamView: Boolean
) : PagingSource<String, Any>() {

    companion object {
        val _pagingData = MutableStateFlow(PagingData.from(emptyList<Any>()))

        /**
         * Sent unchanged as searchFields with whichever of the two queries a load runs.
         */
        val searchFields = listOf("borrower", "borrowerEmail")
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> =
        withContext(Dispatchers.IO) {
            try {
                // The key is null on the first load or a refresh; presentIfNotNull then leaves
                // after out of the query, so the server starts at the beginning.
                val after = params.key
                // Follows the paging config's loadSize, which on the initial load may be larger
                // than later pages.
                val pageSize = params.loadSize

                val loans: Pair<List<Any>, PageInfoDetails?>

                // Only TEAM_MEMBER takes this branch; a null role falls through to the else
                // branch.
                if (role == ContactType.TEAM_MEMBER) {
                    val response = snServiceProvider.apolloClient
                        .query(
                            TMPaginatedLoanAppsQuery(
                                search = Optional.presentIfNotNull(query),
                                pageSize = Optional.presentIfNotNull(pageSize),
                                after = Optional.presentIfNotNull(after),
                                filters = Optional.presentIfNotNull(filters),
                                order = Optional.presentIfNotNull(userName),
                                searchFields = Optional.presentIfNotNull(searchFields)
                            )
                        )
                        .execute()

                    // Extract loans safely
                    val data = response.data
                    val teamMember = data?.teamMember
                    val loanApps = teamMember?.userLoanApps

                    // If data, teamMember or userLoanApps is missing, the result is an empty page
                    // with null page info rather than an error.
                    val unsanitizedLoans = loanApps?.let {
                        extractOfferItemsAlt(it, teamView)
                    } ?: emptyList()

                    loans = Pair(
                        unsanitizedLoans,
                        loanApps?.pageInfo?.pageInfoDetails
                    )
                } else {
                    val response = snServiceProvider.apolloClient
                        .query(
                            PaginatedLoanAppsQuery(
                                search = Optional.presentIfNotNull(query),
                                pageSize = Optional.presentIfNotNull(pageSize),
                                after = Optional.presentIfNotNull(after),
                                filters = Optional.presentIfNotNull(filters),
                                order = Optional.presentIfNotNull(userName),
                                searchFields = Optional.presentIfNotNull(searchFields)
                            )
                        )
                        .execute()

                    // Extract loans safely
                    val data = response.data
                    val servicerProfile = data?.servicerProfile
                    val loanApps = servicerProfile?.userLoanApps

                    // Same fallback as the team-member branch: a missing servicerProfile or
                    // userLoanApps gives an empty list and null page info.
                    val unsanitizedLoans = loanApps?.let {
                        extractOfferItems(it, teamView)
                    } ?: emptyList()

                    loans = Pair(
                        unsanitizedLoans,
                        loanApps?.pageInfo?.pageInfoDetails
                    )
                }

                // The next cursor comes from PageInfoMapper applied to the page info, which is
                // null whenever any step of the path to it was missing.
                LoadResult.Page(
                    data = loans.first,
                    prevKey = after,
                    nextKey = PageInfoMapper.nextKey(loans.second)
                )

            } catch (e: Exception) {
                // Any exception from the query or extraction is returned as a paging error instead
                // of propagating out of load.
                return@withContext LoadResult.Error(e)
            }
        }

    /**
     * Returning null makes every refresh reload from the first page instead of near the current
     * scroll position.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? = null
}
