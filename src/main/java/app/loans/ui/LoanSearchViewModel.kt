/*
 * Drives a loan search screen by keeping two paging flows, one for loans and one for loan
 * applications, plus a filtered total count for each, all exposed as state flows. Refreshes run on
 * each emission of the repository's two group flows and on each search call, which stores the text
 * and refreshes both lists. Each refresh builds filters from the repository, starts an Apollo
 * count query and swaps in a new Pager flow cached in the view-model scope. Each count has its own
 * lock and generation number, so only the newest query's result is written.
 */
package app.loans.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.graphql.TMTotalLoanAppsQuery
import app.graphql.TotalLoanAppsQuery
import app.graphql.TotalLoansQuery
import app.loan3.DrasaViaRepository
import app.loans2.BorrowerDataSource
import app.loans2.RecordDataSource
import app.loans3.LoanGroup
import app.util.launchCatchingWithDefaults
import app.util.launchTrackedWithDefaults
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loan.model.FilterLoanType
import loan.model.FilterUserLoanAppType

class LoanSearchViewModel(app: Application) : SNBaseViewModel(app) {

    companion object {
        /**
         * Sent as the searchFields of the loans count query; the loan apps count uses
         * BorrowerDataSource.searchFields instead.
         */
        private val SEARCH_KEYS = listOf("loanNumber", "borrower", "borrowerEmail")

        fun getSearchKeys() = SEARCH_KEYS
    }

    private var searchText: String? = null // Current search filter text, or null

    @Inject lateinit var drasaViaRepo: DrasaViaRepository
    /**
     * Replaced by the job returned from each search call and passed as the tracker to the next
     * one.
     */
    private var searchJob: Job = SupervisorJob()

    private val loansCount = MutableStateFlow(0)
    val loansCountFlow = loansCount.asStateFlow()
    private val loansCountLock = Any()
    /**
     * Bumped under loansCountLock for every count request; a response is written only if its
     * captured value still matches.
     */
    private var loansCountGeneration = 0
    private val loanAppsCount = MutableStateFlow(0)
    val loanAppsCountFlow = loanAppsCount.asStateFlow()
    private val loanAppsCountLock = Any()
    private var loanAppsCountGeneration = 0

    /**
     * Starts as the data source's shared flow and is replaced by a new Pager flow on each loans
     * refresh.
     */
    private val _loansPagingFlow: MutableStateFlow<Flow<PagingData<Any>>> = MutableStateFlow(RecordDataSource._pagingData)
    val loansPagingFlow: StateFlow<Flow<PagingData<Any>>> = _loansPagingFlow
    private val _loanAppsPagingFlow: MutableStateFlow<Flow<PagingData<Any>>> = MutableStateFlow(BorrowerDataSource._pagingData)
    val loanAppsPagingFlow: StateFlow<Flow<PagingData<Any>>> = _loanAppsPagingFlow

    init {
        // Must run before the launches below, which read the lateinit drasaViaRepo.
        GlobalApplication.appComponent().inject(this)

        // Each emission of a group's flow triggers a full refresh of that list and its count.
        viewModelScope.launch {
            drasaViaRepo.getFlow(LoanGroup.LOANS).collect {
                refreshLoans()
            }
        }
        viewModelScope.launch {
            drasaViaRepo.getFlow(LoanGroup.LOAN_APPS).collect {
                refreshLoanApps()
            }
        }
    }

    ///// CAPTURING LOAN APP RESULTS COUNTS /////

    private fun refreshLoanAppsCount(filters: FilterUserLoanAppType) {
        // Incremented even when neither role branch below runs, so any response still in flight
        // from an earlier call is then discarded.
        val generation = synchronized(loanAppsCountLock) { ++loanAppsCountGeneration }
        // A user who is neither servicer nor team member gets no query, so the count keeps its
        // last value.
        if (userPermissions.isServicer) {
            launchCatchingWithDefaults(Dispatchers.IO, {
                val response =
                    serviceProvider.apolloClient.query(
                        TotalLoanAppsQuery(
                            search = Optional.Present(searchText),
                            filters = Optional.Present(filters),
                            searchFields = Optional.presentIfNotNull(BorrowerDataSource.searchFields)
                        )
                    ).execute()
                // A missing field anywhere in the path yields 0.
                val serverCount = response.data?.servicerProfile?.userLoanApps?.filteredTotal ?: 0
                // Only the latest request's result is written, so an older response cannot
                // overwrite a newer count.
                synchronized(loanAppsCountLock) {
                    // Example: calls A and B take generations 1 and 2; if A's response arrives
                    // after B's, 1 != 2 and it is dropped.
                    if (generation == loanAppsCountGeneration) loanAppsCount.value = serverCount
                }
            }, { it -> ignoreFilterCountError(it) })
        } else if (userPermissions.isTeamMember) {
            launchCatchingWithDefaults(Dispatchers.IO, {
                val response =
                    serviceProvider.apolloClient.query(
                        TMTotalLoanAppsQuery(
                            search = Optional.Present(searchText),
                            filters = Optional.Present(filters),
                            searchFields = Optional.presentIfNotNull(BorrowerDataSource.searchFields)
                        )
                    ).execute()
                val serverCount = response.data?.team_member?.user_loan_apps?.filteredTotal ?: 0
                synchronized(loanAppsCountLock) {
                    if (generation == loanAppsCountGeneration) loanAppsCount.value = serverCount
                }
            }, { it -> ignoreLoanAppCountError(it) })
        }
    }

    /**
     * Count query failures go to these empty handlers, leaving the count at its previous value.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun ignoreFilterCountError(it: Exception) {}

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreLoanAppCountError(it: Exception) {}

    ///// CAPTURING LOAN RESULTS COUNTS /////

    private fun applyDrasaVia(filters: FilterLoanType) {
        // Without permission, neither the generation nor the count changes.
        if (!userPermissions.canViewLoans()) return
        val generation = synchronized(loansCountLock) { ++loansCountGeneration }

        // searchText is sent as Present even when null, whereas Optional.presentIfNotNull omits
        // the field when null.
        launchCatchingWithDefaults(Dispatchers.IO, {
            val response =
                serviceProvider.apolloClient.query(
                    TotalLoansQuery(
                        filters = Optional.Present(filters),
                        search = Optional.Present(searchText),
                        searchFields = Optional.Present(getSearchKeys())
                    )
                ).execute()

            val serverCount = response.data?.loans?.filteredTotal ?: 0
            // Only the latest request's result is written, so an older response cannot overwrite
            // a newer count.
            synchronized(loansCountLock) {
                if (generation == loansCountGeneration) loansCount.value = serverCount
            }
        }, { it ->
            ignoreLoansFetchError(it)
        })
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreLoansFetchError(it: Exception) {}

    ///// FETCHING DATA /////

    private fun createLoanAppsPagingSource(filters: FilterUserLoanAppType) =
        BorrowerDataSource(
            serviceProvider,
            searchText,
            filters,
            drasaViaRepo.getLoanAppsSortQuery(),
            userPermissions.loanAppsScope(),
            userPermissions.hasFeature("hasVoa")
        )

    private fun reportLoanAppsError(it: Exception) {
        handleError(it)
    }

    /**
     * searchText is set inside the launched body, so both refreshes read the new text.
     */
    fun search(searchString: String) {
        searchJob = launchTrackedWithDefaults(jobTracker = searchJob, onError = {
            reportLoanAppsError(it)
        }, body = {
            searchText = searchString
            refreshLoans()
            refreshLoanApps()
        })
    }

    /**
     * Runs on the caller's thread, unlike refreshLoans, which launches on Dispatchers.Default.
     */
    fun refreshLoanApps() {
        val filters = drasaViaRepo.buildAppQuery()
        refreshLoanAppsCount(filters)
        // Filters are captured once, but the factory lambda reads searchText, sort query and
        // permissions each time Paging asks for a new source.
        _loanAppsPagingFlow.update {
            // Each call builds a new Pager, so collectors of loanAppsPagingFlow must switch to the
            // new inner flow.
            Pager(PagingConfig(pageSize = 50)) {
                createLoanAppsPagingSource(filters)
            }.flow.cachedIn(viewModelScope)
        }
    }

    fun refreshLoans() {
        // Any exception from building filters or starting the count is sent to reportLoansError,
        // which passes it to handleError.
        launchCatchingWithDefaults(Dispatchers.Default, {
            val filters = drasaViaRepo.buildLoanQuery()
            applyDrasaVia(filters)
            _loansPagingFlow.update {
                Pager(PagingConfig(pageSize = 50)) {
                    createLoansPagingSource(filters)
                }.flow.cachedIn(viewModelScope)
            }
        }, { it ->
            reportLoansError(it)
        })
    }

    /**
     * Unlike the loan apps source, this one gets no scope argument from userPermissions.
     */
    private fun createLoansPagingSource(filters: FilterLoanType) =
        RecordDataSource(
            serviceProvider,
            searchText,
            filters,
            drasaViaRepo.getLoansSortQuery(),
            userPermissions.hasFeature("hasVoa")
        )

    private fun reportLoansError(it: Exception) {
        handleError(it)
    }
}
