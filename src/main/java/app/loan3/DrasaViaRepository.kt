package app.loan3

import A3.D_2
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ServiceProvider
import app.config.keys.LongPreference
import app.graphql.ServicerLoanMilestonesQuery
import app.loan2.CustomDrasaViaResponse
import app.loan2.CustomLoanFilterWrapper
import app.loan2.LoanFilter
import app.loans3.LoanGroup
import app.nexus.settings.AppPrefs
import app.nexus.settings.SessionPrefs
import app.nexus.settings.UserPermissions
import app.util.isNetworkAvailable
import app.util.maybeOf
import app.util.setValueSafe
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import loan.model.FilterLoanType
import loan.model.FilterUserLoanAppType

/**
 * Single source of truth for loan filter state.
 *
 * Two independent filter sets are maintained: [LoanGroup.LOANS] (the Loans tab)
 * and [LoanGroup.LOAN_APPS] (the Applications tab). Each has its own LiveData
 * and StateFlow. Functions are partitioned by [LoanGroup] so callers must name
 * the target set explicitly.
 */
class DrasaViaRepository(
    private val app: Application,
    private val sessionStorage: SessionPrefs,
    private val prefs: AppPrefs,
    private val drasaViaCache: LoanFilterStore,
    private val snServiceProvider: ServiceProvider,
    private val userPermissions: UserPermissions,
) {

    private val loansLiveData = MutableLiveData<Map<String, LoanFilter>>()
    val loansFilters: LiveData<Map<String, LoanFilter>> = loansLiveData

    private val loanAppsLiveData = MutableLiveData<Map<String, LoanFilter>>()
    val loanAppsFilters: LiveData<Map<String, LoanFilter>> = loanAppsLiveData

    /**
     * StateFlow counterparts of the LiveData above, backed by [MutableStateFlow].
     */
    private val loansFlow = MutableStateFlow<Map<String, LoanFilter>>(emptyMap())
    private val loanAppsFlow = MutableStateFlow<Map<String, LoanFilter>>(emptyMap())

    private var cachedResponse: CustomDrasaViaResponse? = drasaViaCache.getCustomDrasaVia()

    init {
        // The LiveData is seeded from the cache for every user. The StateFlows are seeded only for
        // loan officers and stay empty for everyone else.
        loansLiveData.value = drasaViaCache.getLoanFilterValues()
        loanAppsLiveData.value = drasaViaCache.getLoanAppFilterValues()
        if (userPermissions.isServicer) {
            /**
             * Default filters: just the current LO, if session identity is known.
             * Otherwise the set is empty.
             */
            val defaultFilters: Map<String, LoanFilter> by lazy {
                val firstName = sessionStorage.getSessionString("first_name")
                val lastName = sessionStorage.getSessionString("last_name")
                val contactId = sessionStorage.getSessionString("contact_id")
                // All three session values are needed. The entry is keyed by contact id and
                // labelled "First Last".
                if (firstName.isNullOrEmpty() || lastName.isNullOrEmpty() || contactId.isNullOrEmpty()) {
                    emptyMap()
                } else {
                    mapOf(contactId to LoanFilter.IdFilter("$firstName $lastName", contactId))
                }
            }

            // Seed each set from the cache, or store the defaults when nothing is cached.
            val drasaVia = drasaViaCache.getFilterValues(LoanGroup.LOANS) ?: run {
                // Writing the defaults through setFilters stores them, so later launches read them
                // back from the cache instead of rebuilding them.
                setFilters(LoanGroup.LOANS, defaultFilters)
                defaultFilters
            }
            loansFlow.value = drasaVia

            val loanAppFilters = drasaViaCache.getFilterValues(LoanGroup.LOAN_APPS) ?: run {
                setFilters(LoanGroup.LOAN_APPS, defaultFilters)
                defaultFilters
            }
            loanAppsFlow.value = loanAppFilters
        }
    }

    // ------- Write side (push to filter UI + cache) -------

    /** Put [filter] under [key] for the given [source], then persist + publish. */
    fun putFilter(
        source: LoanGroup,
        key: String,
        filter: LoanFilter,
    ): MutableMap<String, LoanFilter> {
        // The current LiveData map is copied so the map that was already published is never
        // changed in place.
        val filters = copyFilters(source)
        filters[key] = filter
        persistAndPublish(source, filters)
        return filters
    }

    fun removeFilter(source: LoanGroup, key: String): Map<String, LoanFilter>? {
        val filters = copyFilters(source)
        // When the key is absent, nothing is persisted or published and null is returned.
        var removed = filters.remove(key) != null
        if (removed) {
            persistAndPublish(source, filters)
            return filters
        }
        return null
    }

    /**
     * Replace filters for a [source].
     *
     * Sets the StateFlow for [source] and stores the filters in the cache.
     */
    fun setFilters(
        source: LoanGroup,
        filters: Map<String, LoanFilter>,
    ) {
        when (source) {
            // Only the StateFlow and the setFilterValues cache are written here; the LiveData
            // keeps its value.
            LoanGroup.LOANS -> loansFlow.value = filters
            LoanGroup.LOAN_APPS -> loanAppsFlow.value = filters
        }
        drasaViaCache.setFilterValues(source, filters)
    }

    /**
     * Keep only the sorting filters for [source]. Returns the new filters if any
     * filter was dropped, else null.
     */
    fun removeSortingFilters(source: LoanGroup): Map<String, LoanFilter>? {
        // A LiveData that has never been set counts as empty, which makes the result null.
        val original = getLiveData(source).value ?: emptyMap()
        val filters = original.filterValues {
            it.filterType == "Sorting"
        }
        // Nothing is written when every filter is a sorting filter, so an unchanged set does not
        // republish.
        filters.takeIf {
            // Only write if some filter actually got excluded
            filters.size < original.size
        }?.let {
            persistAndPublish(source, it)
            return it
        }
        return null
    }

    /**
     * Clear override filters (sort / submitted / milestone / LO) for [sources].
     */
    fun clearOverrides(sources: List<LoanGroup> = LoanGroup.entries) {
        // Each removal that finds its key persists and publishes on its own, so up to four updates
        // can go out per source.
        for (source in sources) {
            removeFilter(source, "SORT_FILTER_OVERRIDE")
            removeFilter(source, "SUBMITTED_FILTER_OVERRIDE")
            removeFilter(source, "MILESTONE_FILTER_OVERRIDE")
            removeFilter(source, "LO_FILTER_OVERRIDE")
        }
    }

    // ------- Fetch side (API) -------

    /**
     * Fetch available filters from the API, or return the cache if it's fresh.
     *
     * @param forceBypass force a network fetch, even if the cache is recent.
     */
    fun fetchFilters(
        forceBypass: Boolean = false,
    ): Maybe<CustomDrasaViaResponse?> {
        val cache = maybeOf(cachedResponse)
        val network = fetchFiltersOnIo().map { onAPIResponse(it) }

        return when {
            // Go to the network when forced or stale, as long as there is network access and a session.
            (forceBypass || shouldRefreshFilters()) && canAccessLoans() -> {
                network
            }

            // Otherwise combine the cached response with the network call.
            else -> Maybe.concat(cache, network).firstElement()
        }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** Record the fetch time, update the loan details section and cache the response. */
    private fun onAPIResponse(response: CustomDrasaViaResponse): CustomDrasaViaResponse {
        // The timestamp is written only after a response arrives, so a failed fetch leaves the
        // filters stale and the next call tries again.
        prefs.putLong(LongPreference.LAST_LOAN_FILTERS_UPDATE, System.currentTimeMillis())
        response.drasaVia
            ?.filteringOptions
            ?.firstOrNull { it.sectionKey == "loan_details" }
            ?.ensureConnectedFilter()
        storeResponse(response)
        return response
    }

    /**
     * Force a network fetch and update the cache. Returns a Completable that
     * terminates after the response has been processed; errors complete silently.
     */
    fun refreshFilters(): Completable {
        // Errors are swallowed, so callers cannot tell a failed refresh from a successful one.
        return fetchFilters(forceBypass = true).ignoreElement().onErrorComplete()
    }

    // ------- Getters -------

    /**
     * True when the cached "last fetched" timestamp is older than a day, or no
     * filters are cached.
     */
    private fun shouldRefreshFilters(): Boolean {
        // 86_400_000 ms is 24 hours, so filters fetched at 09:00 count as stale from 09:00 the
        // next day. A missing cached response forces a refresh whatever the timestamp says.
        return prefs.getLong(LongPreference.LAST_LOAN_FILTERS_UPDATE) < System.currentTimeMillis() - 86_400_000L ||
            !drasaViaCache.hasCustomDrasaVia()
    }

    /* True when the network is available and there is a logged in session. */
    private fun canAccessLoans(): Boolean = app.isNetworkAvailable() && sessionStorage.hasToken()

    private fun fetchFiltersOnIo(): Maybe<CustomDrasaViaResponse> {
        return snServiceProvider.gatewayService
            .getCustomDrasaVia()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Assembles the GraphQL query shape from the current `loansFilters` LiveData
     * plus the servicer ids of the Loans StateFlow.
     */
    suspend fun buildLoanQuery(): FilterLoanType {
        val filterValues = loansFilters.value
        // Servicer ids are the keys of the StateFlow map, which for the seeded default is the
        // session contact id.
        val servicerIds = loansFlow.value.keys.toList()
        // When neither the filter map nor the servicer ids hold anything, an empty query is
        // returned and the milestone query below is never sent.
        if (filterValues.isNullOrEmpty() && servicerIds.isEmpty()) {
            return FilterLoanType()
        }

        val hasAppraisal = filterValues?.get("has_appraisal")
            .asBooleanFilter()
        val hasCompletedAppraisal = filterValues?.get("has_completed_appraisal")
            .asBooleanFilter()
        val hasCreditReport = filterValues?.get("has_credit_reports")
            .asBooleanFilter()
        val hasLoanDoc = filterValues?.get("has_loan_docs")
            .asBooleanFilter()
        val hasPrequalLetters = filterValues?.get("prequal_letter_sent")
            .asBooleanFilter()
        val hasPreApprovalLetters = filterValues?.get("pre_approval_letter_sent")
            .asBooleanFilter()
        val hasRateLock = filterValues?.get("rate_locked")
            .asBooleanFilter()
        val isConnected = filterValues?.get("is_connected")
            .asBooleanFilter()
        val myFolderIds = (filterValues?.get("loan_folders") as? LoanFilter.FolderLoanFilter)
            ?.foldersSelected?.keys?.toList()
        val curMilestoneOverride = (filterValues?.get("MILESTONE_FILTER_OVERRIDE") as? LoanFilter.IdFilter)?.id
        // A current-milestone override drops the completed-milestone filter entirely, and the
        // milestone definitions request is skipped.
        val completedMilestoneIds = if (curMilestoneOverride != null) {
            null
        } else {
            val response = withContext(Dispatchers.IO) {
                snServiceProvider.apolloClient.query(ServicerLoanMilestonesQuery()).execute()
            }

            val defs = response.data?.servicer_profile?.organization?.defaultLoanMilestoneDefinitions
            // Only selected milestones found among the default milestone definitions
            // are sent; the others are dropped.
            val defaultLoanMilestones = buildMap {
                // Definitions without a name are skipped, and if two share a name the later id
                // replaces the earlier one.
                defs?.filterNotNull()?.forEach { def -> def.name?.let { put(it, def.id) } }
            }
            val selectedMilestones = ((filterValues?.get("loan_milestones") as? LoanFilter.MilestoneLoanFilter)
                ?.milestonesSelected?.keys?.toList())
            // Selected names are matched by name against the defaults, e.g. selected {"Closed",
            // "Custom"} with defaults {"Closed" to "m1"} gives ["m1"]. With no milestone filter
            // this is null, not an empty list.
            selectedMilestones?.mapNotNull { defaultLoanMilestones[it] }
        }

        // If we have a LO filter present, then we select only the LO filter.
        val curLoanOfficers = ((filterValues?.get("LO_FILTER_OVERRIDE")) as? LoanFilter.IdFilter)
            ?.let { listOf(it.id) } ?: servicerIds

        // An empty servicer id list is sent as null, not as an empty list.
        return FilterLoanType(
            active = D_2.c_2(true),
            completed_milestones = D_2.c_2(completedMilestoneIds),
            current_milestone = D_2.c_2(curMilestoneOverride),
            display = D_2.c_2(true),
            has_completed_appraisals = D_2.c_2(hasCompletedAppraisal),
            has_appraisals = D_2.c_2(hasAppraisal),
            has_pre_approval_letter_sent = D_2.c_2(hasPreApprovalLetters),
            has_prequal_letter_sent = D_2.c_2(hasPrequalLetters),
            has_credit_reports = D_2.c_2(hasCreditReport),
            has_loan_docs = D_2.c_2(hasLoanDoc),
            rate_locked = D_2.c_2(hasRateLock),
            is_connected = D_2.c_2(isConnected),
            loan_folders = D_2.c_2(myFolderIds),
            servicer_profile_ids = D_2.c_2(
                curLoanOfficers.takeIf { it.isNotEmpty() },
            ),
        )
    }

    /** Assembles the GraphQL query shape from the current `loanAppsFilters`. */
    fun buildAppQuery(): FilterUserLoanAppType {
        val filterValues = loanAppsFilters.value
        val servicerIds = loanAppsFlow.value.keys.toList()
        if (filterValues.isNullOrEmpty() && servicerIds.isEmpty()) {
            return FilterUserLoanAppType()
        }

        // The submitted override is checked before the user's own "submitted" filter.
        val status = filterValues?.get("SUBMITTED_FILTER_OVERRIDE")
            ?: filterValues?.get("submitted")
        // When both options or neither are checked, the status is null and no status filter is
        // applied.
        val statusStr = when (status.asBooleanFilter()) {
            true -> "submitted"
            false -> "in progress"
            null -> null
        }
        val loOverride = (filterValues?.get("LO_FILTER_OVERRIDE") as? LoanFilter.IdFilter)
        val curLoanOfficers = loOverride?.let { listOf(it.id) } ?: servicerIds

        return FilterUserLoanAppType(
            active = D_2.a(true),
            servicer_profile_ids = D_2.c_2(
                curLoanOfficers.takeIf { it.isNotEmpty() },
            ),
            status = D_2.a(statusStr),
        )
    }

    /** Returns the LiveData backing the given [source]. */
    fun getLiveData(source: LoanGroup): LiveData<Map<String, LoanFilter>> = when (source) {
        LoanGroup.LOANS -> loansFilters
        LoanGroup.LOAN_APPS -> loanAppsFilters
    }

    /**
     * Returns the [StateFlow] backing the given [source].
     *
     * If [checkServPermission] is true and the user lacks the LO loan access
     * permission, a flow holding an empty map is returned instead.
     */
    fun getFlow(
        source: LoanGroup,
        checkServPermission: Boolean = false,
    ): StateFlow<Map<String, LoanFilter>> {
        // If we care about LO permission, then emit empty data.
        if (checkServPermission && !userPermissions.hasPermission("loan_officer_loan_access")) {
            // The returned flow is a new instance on each call and never receives later filter
            // updates.
            return MutableStateFlow(emptyMap())
        }

        // Otherwise emit data for the LO.
        return when (source) {
            LoanGroup.LOANS -> loansFlow
            LoanGroup.LOAN_APPS -> loanAppsFlow
        }
    }

    /** The loan officers selected for [source] (the filter drawer's count): the flow's keys. */
    fun selectedLoanOfficerFilters(source: LoanGroup): StateFlow<Map<String, LoanFilter>> = getFlow(source)

    /** The cached custom filters of [source]; null when none are cached for it. */
    fun getCachedResponse(source: LoanGroup): CustomLoanFilterWrapper? = cachedResponse?.getFilters(source)

    /**
     * Returns a shallow copy of the current filter map for [source].
     *
     * If there is no filter to copy then a mutable, empty map is returned.
     */
    private fun copyFilters(source: LoanGroup): MutableMap<String, LoanFilter> {
        val current = when (source) {
            LoanGroup.LOANS -> loansLiveData.value
            LoanGroup.LOAN_APPS -> loanAppsLiveData.value
        }
        return if (current != null) {
            current.toMutableMap()
        } else {
            mutableMapOf()
        }
    }

    /** Builds the Loan Apps sort query from the current filters. */
    fun getLoanAppsSortQuery(): String? {
        val filters = loanAppsFilters.value ?: return null
        val loansOverride = filters["SORT_FILTER_OVERRIDE"] as? LoanFilter.SortingFilter
        if (loansOverride != null) {
            // An override sort takes precedence.
            return "${loansOverride.keyValue} ${loansOverride.sortType}"
        }
        val curSortBy = (filters["sorting_options"] as? LoanFilter.SortingFilter)?.keyValue
        // Only these sort keys map to a query field; any other key, or no sorting filter at all,
        // gives null.
        val fieldName = when (curSortBy) {
            "submitted_at" -> "submitted_at"
            "name" -> "borrower"
            else -> return null
        }

        val sortDir = (filters["ASCENDING_DESCENDING"] as? LoanFilter.SortingFilter)?.sortType
        // Anything other than "Ascending", including a missing direction filter, sorts descending.
        // For example, "name" with "Ascending" gives "borrower ASC".
        val isAscending = sortDir == "Ascending"

        return "$fieldName ${if (isAscending) "ASC" else "DESC"}"
    }

    /** Builds the Loans sort query from the current filters. */
    fun getLoansSortQuery(): String? {
        val filters = loansFilters.value ?: return null
        val loansOverride = filters["SORT_FILTER_OVERRIDE"] as? LoanFilter.SortingFilter
        if (loansOverride != null) {
            // An override sort takes precedence.
            return "${loansOverride.keyValue} ${loansOverride.sortType}"
        }
        val curSortBy = (filters["loan_sorting_options"] as? LoanFilter.SortingFilter)?.keyValue
        // For example, "loan_borrower.last_name" with no direction filter gives
        // "borrower_last_name DESC".
        val fieldName = when (curSortBy) {
            "updated_at" -> "updated_at"
            "loan_borrower.first_name" -> "borrower_first_name"
            "loan_borrower.last_name" -> "borrower_last_name"
            else -> return null
        }

        val sortDir = (filters["ASCENDING_DESCENDING"] as? LoanFilter.SortingFilter)?.sortType
        val isAscending = sortDir == "Ascending"

        return "$fieldName ${if (isAscending) "ASC" else "DESC"}"
    }

    /** Persist the data and post-update the UI. */
    private fun persistAndPublish(source: LoanGroup, filters: Map<String, LoanFilter>) {
        when (source) {
            LoanGroup.LOANS -> {
                drasaViaCache.setLoanFilterValues(filters)
                loansLiveData.setValueSafe(filters)
            }
            LoanGroup.LOAN_APPS -> {
                drasaViaCache.setLoanAppFilterValues(filters)
                loanAppsLiveData.setValueSafe(filters)
            }
        }
    }

    /** True or false when exactly one option of a boolean filter is checked, else null. */
    private fun LoanFilter?.asBooleanFilter(): Boolean? = when {
        this is LoanFilter.BoolLoanFilter -> when {
            trueChecked && falseChecked -> null
            trueChecked -> true
            falseChecked -> false
            else -> null
        }
        else -> null
    }

    private fun storeResponse(response: CustomDrasaViaResponse) {
        // The in-memory copy and the stored copy are updated together, so fetchFilters and
        // shouldRefreshFilters see the same response.
        this.cachedResponse = response
        this.drasaViaCache.setCustomDrasaVia(response)
    }

    companion object {}
}
