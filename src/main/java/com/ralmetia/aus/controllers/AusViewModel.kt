/*
 * Loads the automated-underwriting picture for one loan or loan application: the borrower names
 * shown in the nav bar, one status record per enabled provider, a provider's list of findings, and
 * a single finding's details. initialize must come first, because it sets the lateinit loanID that
 * every query reads; it then builds the provider records and loads the borrower names. Each record
 * in providerStates is found by its provider type and replaced as a whole, by fetchProviderState,
 * setProviderError and selectProvider. selectProvider sends an order and then polls
 * fetchProviderState until the record leaves RUNNING or the attempts run out.
 */
package com.ralmetia.aus.controllers

import com.apollographql.apollo3.api.Optional
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.graphql.AusFindingQuery
import app.graphql.AusFindingsQuery
import app.graphql.AusLoanBorrowersQuery
import app.graphql.AusStateQuery
import app.graphql.GetAUSLoanAppBorrowersQuery as GetAusLoanAppBorrowersQuery
import app.graphql.OrderAusMutation
import app.graphql.ResourceIds
import app.loading.AUSBorrower as AusBorrower
import app.loading.AUSFinding as AusFinding
import app.loading.AUSProvider as AusProviderRecord
import app.loading.LoadState
import app.loan2.LoanKey
import app.loans3.LoanType
import app.mapping.ResponseMappers
import loan.model.ProviderType as AusProvider
import app.util.getString
import app.util.launchCatchingWithDefaults
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class AusViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        // Injection runs at construction, so members supplied by the app component are set before
        // any public method is called.
        GlobalApplication.appComponent().inject(this)
    }

    // NavBar state
    data class NavBarState(
        val title: String = "AUS",
        val subtitle: String = "",
        val showBackIcon: Boolean = false,
        val showElevation: Boolean = false,
        val showTabs: Boolean = true
    )
    private val _subtitle = mutableStateOf<String>("")

    val subtitle: MutableState<String>
        get() = _subtitle

    /**
     * The title starts as a resource string; loadLoanResults later replaces it with the loan
     * purpose.
     */
    private val _title = mutableStateOf<String>(getString(ResourceIds.defaultTitle))

    val title: MutableState<String>
        get() = _title

    private val _pendingCalls = mutableStateListOf<String>()

    val pendingCalls: SnapshotStateList<String>
        get() = _pendingCalls
    /**
     * Holds an immutable NavBarState; updateNavBar replaces it only through compareAndSet.
     */
    private var navBarState = MutableStateFlow(NavBarState())
    val navBarStateFlow: MutableStateFlow<NavBarState>
        get() = navBarState

    private val _attemptCount = mutableStateOf<Int>(0)

    val attemptCount: MutableState<Int>
        get() = _attemptCount
    /**
     * Holds the borrower and then the co-borrower, each only when present; the load methods clear
     * and refill it.
     */
    private val selectedProviders = mutableStateListOf<AusBorrower>()

    private val subtitleState = selectedProviders

    /**
     * One record per provider enabled by permission, in DU-then-LPA order; code always locates a
     * record by its provider type.
     */
    private val providerStates = mutableStateListOf<AusProviderRecord>()
    /**
     * Same list object as providerStates, so the UI view sees every replacement made there.
     */
    private val _providerStatesView = providerStates

    // UI-facing
    val providerStatesView: SnapshotStateList<AusProviderRecord>
        get() = _providerStatesView

    private val _loading = MutableStateFlow(false)
    val loading: MutableStateFlow<Boolean>
        get() = _loading

    /**
     * Filled only by loadFindings and exposed as fetchedItems.
     */
    private val _fetchedItems = mutableStateListOf<AusFinding>()
    /**
     * Joins last names, e.g. Smith and Jones give "Smith & Jones"; one borrower gives just that
     * name; none gives "".
     */
    fun joinSelectedProviders(): String =
        selectedProviders.joinToString(" & ") { providerLabel(it) }


    private fun providerLabel(jp: AusBorrower): CharSequence = jp.lastName

    /**
     * The when has no else, so a new ProviderType value needs a branch here before it compiles.
     */
    private fun toApiProviderType(t: ProviderType): AusProvider =
        when (t) {
            ProviderType.DU  -> AusProvider.DU
            ProviderType.LPA -> AusProvider.LPA
        }



    /**
     * Used for loan applications; a missing borrower or co-borrower is dropped by listOfNotNull,
     * so the subtitle names only those present.
     */
    private fun loadLoanAppResults() {
        launchCatchingWithDefaults(Dispatchers.IO, {
            val response = serviceProvider.apolloClient.query(GetAusLoanAppBorrowersQuery(loanID.guid)).execute()
            val data = response.data
            val borrower = data?.user_loan_app?.borrower?.aUSLoanAppBorrowerFragment?.let { borrower ->
                AusBorrower.fromNameRecord(borrower)
            }
            val coBorrower = data?.user_loan_app?.co_borrower?.aUSLoanAppBorrowerFragment?.let { coBorrower ->
                AusBorrower.fromNameRecord(coBorrower)
            }
            selectedProviders.clear()
            selectedProviders.addAll(listOfNotNull(borrower, coBorrower))
            updateNavBar(subtitle = joinSelectedProviders())
        }, onError = { throwable -> handleError(throwable) })
    }

    /**
     * Used for loans; besides the names it sets title to the loan purpose and subtitle to the loan
     * number, each blank when absent.
     */
    private fun loadLoanResults() {
        launchCatchingWithDefaults(Dispatchers.IO, {
            val response = serviceProvider.apolloClient.query(AusLoanBorrowersQuery(loanID.guid)).execute()
            val data = response.data
            val loan = data?.loan
            val borrower = loan?.borrower?.borrowerFragment?.let { borrower ->
                AusBorrower.fromNameSource(borrower)
            }
            val coBorrower = loan?.coBorrower?.coBorrowerFragment?.let { coBorrower ->
                AusBorrower.fromNameSource(coBorrower)
            }
            selectedProviders.clear()
            selectedProviders.addAll(listOfNotNull(borrower, coBorrower))
            title.value = loan?.loanPurpose ?: ""
            subtitle.value = loan?.loanNumber ?: ""
            updateNavBar(subtitle = joinSelectedProviders())
        }, onError = { throwable -> handleError(throwable) })
    }

    /**
     * Each provider starts as LOADING until its fetch finishes; with neither permission the list
     * is empty and nothing is fetched.
     */
    private fun initProviders() {
        val base = mutableListOf<AusProviderRecord>()

        if (userPermissions.isEnabled("du_enabled"))
            base += AusProviderRecord(ProviderType.DU, LoadState.LOADING, null)

        if (userPermissions.isEnabled("lpa_enabled"))
            base += AusProviderRecord(ProviderType.LPA, LoadState.LOADING, null)

        providerStates.clear()
        providerStates.addAll(base)
        // Each fetch launches its own coroutine, so results can land in any order; each places
        // itself by provider lookup, not position.
        for(state in providerStates) {
            fetchProviderState(state.provider)
        }

    }

    /**
     * Replaces the whole record with an ERROR one, dropping any finding and count, and sets the
     * shared error message.
     */
    private fun setProviderError(providerType: ProviderType, message: String) {
        val idx = providerStates.indexOfFirst { it.provider == providerType }
        providerStates[idx] = AusProviderRecord(providerType, LoadState.ERROR)
        _errorMessage.value = message
    }

    // Fetch current latestFinding + count (no polling)
    private fun fetchProviderState(providerType: ProviderType) {
        launchCatchingWithDefaults(Dispatchers.IO, {

            var appGuid = ""
            var loanGuid = ""
            // Exactly one GUID is filled by loan type; the other stays empty and both are sent as
            // present values.
            when(loanID.loanType) {
                LoanType.REMOTE_LOAN, LoanType.LOAN -> {
                    loanGuid = loanID.guid
                }
                LoanType.LOAN_APP -> {
                    appGuid = loanID.guid
                }
            }
            val response =
                serviceProvider.apolloClient.query(AusStateQuery(Optional.Present(appGuid), Optional.Present(loanGuid), toApiProviderType(providerType))).execute()
            // GraphQL errors in the response mark the provider as ERROR and leave the rest of the
            // fetch undone.
            if (!response.errors.isNullOrEmpty()) {
                val msg = response.errors?.firstOrNull()?.message ?: ""
                setProviderError(providerType, msg)
                return@launchCatchingWithDefaults
            }

            val data = response.data
            val finding = data?.latestFinding
            // The total is the size of the returned list, or 0 when the list or data is missing.
            val total = data?.getListQuery?.size ?: 0


            // No latest finding means the provider has not run; otherwise the state comes from the
            // mapped finding's status, which is null when the finding body is missing.
            val record = if (finding == null) {
                AusProviderRecord(providerType, LoadState.NOT_RUN)
            } else {
                val detail: AusFinding? = finding.ausFinding?.let { ResponseMappers.toDetail(it) }
                AusProviderRecord(providerType, detail?.status, detail, total)
            }

            // The index is looked up again because the list may have changed while the query ran.
            val idx = providerStates.indexOfFirst { it.provider == providerType }
            providerStates[idx] = record
        }, onError = { throwable ->
            setProviderError(providerType, throwable.message.toString())
            handleError(throwable)
        })
    }

    // Start polling after order
    fun selectProvider(providerType: ProviderType) {
        // The record becomes RUNNING before the network call, and that state is what the polling
        // loop below waits on.
        val index = providerStates.indexOfFirst { it.provider == providerType }
        providerStates[index] = providerStates[index].copy(state = LoadState.RUNNING)
        launchCatchingWithDefaults(Dispatchers.IO, {

            var appGuid = ""
            var loanGuid = ""
            when(loanID.loanType) {
                LoanType.REMOTE_LOAN, LoanType.LOAN -> {
                    loanGuid = loanID.guid
                }
                LoanType.LOAN_APP -> {
                    appGuid = loanID.guid
                }
            }
            // If the order returns errors, the provider becomes ERROR and no polling starts.
            val mutationResponse =
                serviceProvider.apolloClient.mutation(OrderAusMutation(Optional.Present(appGuid), Optional.Present(loanGuid), toApiProviderType(providerType))).execute()
            if (!mutationResponse.errors.isNullOrEmpty()) {
                val msg = mutationResponse.errors?.firstOrNull()?.message ?: ""
                setProviderError(providerType, msg)
                return@launchCatchingWithDefaults
            }

            // Up to 21 polls: the loop returns once attempt passes maxPoll, leaving the record as
            // it last stood.
            var attempt = 0
            val maxPoll = 20
            var cumulative: Long = 20000
            val dx = 5
            // The loop ends once a launched fetchProviderState replaces the record with a state
            // other than RUNNING; it reads the index taken before the order.
            while (providerStates[index].state == LoadState.RUNNING) {

                if (attempt > maxPoll)
                    return@launchCatchingWithDefaults

                // The wait grows by attempt times dx milliseconds: 20000, 20005, 20015, 20030, and
                // so on.
                cumulative += (attempt * dx).toLong()
                delay(cumulative)
                attempt += 1
                fetchProviderState(providerType)
                // fetchProviderState runs in its own coroutine, so this pause gives it time to
                // update the record before the loop condition is read again.
                delay(1000)
            }

        }, onError = { throwable ->
            setProviderError(providerType, throwable.message.toString())
            handleError(throwable)
        })


    }

    /**
     * Replaces fetchedItems with the mapped summaries for one provider; if the response has no
     * list, the old items stay.
     */
    fun loadFindings(providerType: ProviderType) {
        launchCatchingWithDefaults(Dispatchers.IO, {

            var appGuid = ""
            var loanGuid = ""
            when(loanID.loanType) {
                LoanType.REMOTE_LOAN, LoanType.LOAN -> {
                    loanGuid = loanID.guid
                }
                LoanType.LOAN_APP -> {
                    appGuid = loanID.guid
                }
            }
            val queryResponse =
                serviceProvider.apolloClient.query(AusFindingsQuery(Optional.Present(appGuid), Optional.Present(loanGuid), toApiProviderType(providerType))).execute()
            val items = queryResponse.data?.getListQuery?.map { jd -> ResponseMappers.toDetailFromSummary(jd.ausFindingLite) }
            items?.let {
                _fetchedItems.clear()
                _fetchedItems.addAll(it)
            }
        }, onError = { throwable ->
            setProviderError(providerType, throwable.message.toString())
            handleError(throwable)
        })
    }

    // ---------- Public API ----------
    private lateinit var loanID: LoanKey

    /**
     * Must run before any other call, since the queries read loanID; providers are set up first,
     * then the names load for the loan type.
     */
    fun initialize(abstractLoanID: LoanKey) {
        loanID = abstractLoanID
        initProviders()
        when(loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> {
                loadLoanResults()
            }
            LoanType.LOAN_APP -> {
                loadLoanAppResults()
            }
        }
    }

    private val _loanDetails = mutableStateOf<AusFinding?>(null)
    val loanDetails: MutableState<AusFinding?>
        get() = _loanDetails

    /**
     * Sets loanDetails to the mapped finding, or to null when the response carries none.
     */
    fun fetchLoanByGuid(guid: String) {
        launchCatchingWithDefaults(Dispatchers.IO, {
            val response = serviceProvider.apolloClient.query(AusFindingQuery(guid)).execute()
            val data = response.data
            val finding = data?.ausFindingRecord?.ausFinding?.let { ResponseMappers.toDetail(it) }
            loanDetails.value = finding
        }, onError = { throwable -> handleError(throwable) })

    }

    // ---------- Helpers ----------
    fun updateNavBar(
        title: String = navBarState.value.title,
        subtitle: String = navBarState.value.subtitle,
        showBackIcon: Boolean = navBarState.value.showBackIcon,
        showElevation: Boolean = navBarState.value.showElevation,
        showTabs: Boolean = navBarState.value.showTabs
    ) {
        // Retries whenever another thread replaced the state between the read and compareAndSet,
        // so no concurrent write is lost.
        while (true) {
            val current = navBarState.value
            val new = current.copy(
                title = title,
                subtitle = subtitle,
                showBackIcon = showBackIcon,
                showElevation = showElevation,
                showTabs = showTabs
            )
            if (navBarState.compareAndSet(current, new)) break
        }
    }

    /**
     * The findings screens' nav bar: a back button shows the back icon, and the bar is elevated
     * unless asked for zero elevation; the tabs show only where there is no close button.
     */
    fun setNavBar(
        title: String = navBarState.value.title,
        subtitle: String = navBarState.value.subtitle,
        hasBackButton: Boolean = navBarState.value.showBackIcon,
        hasCloseButton: Boolean = !navBarState.value.showTabs,
        hasZeroElevation: Boolean = !navBarState.value.showElevation
    ) = updateNavBar(title, subtitle, hasBackButton, !hasZeroElevation, !hasCloseButton)

    /**
     * Holds only the latest message written by setProviderError.
     */
    private val _errorMessage = mutableStateOf<String>("")

    val errorMessage: MutableState<String>
        get() = _errorMessage

    /**
     * Display names are for the UI; toApiProviderType maps each value to the API's provider type.
     */
    enum class ProviderType(val displayName: String) { DU("Desktop Underwriter"), LPA("Loan Product Advisor") }
    val fetchedItems: List<AusFinding>
        get() = _fetchedItems
}
