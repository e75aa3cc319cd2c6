/*
 * Holds the screen state for picking entries from a searchable paged list and saving that choice
 * per loan group. Selected ids live in the state flow, and loanCache keeps their LoanFilter values
 * under the same keys. Every add, remove, clear or source switch updates both, so persistLoans can
 * write loanCache to the repository under the selected source. Text edits pass through
 * filterTextState, and when it signals a search, the paging data is replaced after a 300 ms pause.
 */
package drasavia

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.crm.CrmPartnerSource
import app.crm.SolnoLinState
import app.crm.SelectableLO
import app.forms3.filterTextState
import app.loan2.LoanFilter
import app.loan3.DrasaViaRepository
import app.loans3.LoanGroup
import app.nexus.settings.SessionPrefs
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import androidx.compose.ui.text.input.TextFieldValue
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import androidx.paging.cachedIn

class DrasaViaViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var drasaViaRepo: DrasaViaRepository

    @Inject
    lateinit var sessionStorage: SessionPrefs

    private val stateFlow = MutableStateFlow(SolnoLinState.EMPTY)
    val state: StateFlow<SolnoLinState> = stateFlow

    /**
     * Starts as an active placeholder job, so the first scheduleSearch cancels it; each later
     * search cancels the one before.
     */
    private var searchJob: Job = SupervisorJob()
    private var selectedSource: LoanGroup = LoanGroup.LOANS

    // maintain map of loans in memory so we can easily remove loans
    private val loanCache = HashMap<String, LoanFilter>()
    /**
     * Null when the user lacks loan access or any of the three session values is null or empty;
     * both CrmPartnerSource.create calls receive it.
     */
    private val applicant: SelectableLO?

    init {
        // Must run before sessionStorage is read below, because the lateinit fields are unset
        // until injection.
        GlobalApplication.appComponent.inject(this)

        applicant = if (userPermissions.canAccessLoans()) {
            val firstName = sessionStorage.getSessionString("first_name")
            val lastName = sessionStorage.getSessionString("last_name")
            val guid = sessionStorage.getSessionString("contact_id")
            if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty() && !guid.isNullOrEmpty()) {
                SelectableLO("$firstName $lastName", guid, true)
            } else {
                null
            }
        } else {
            null
        }

        // The first list has no query, and cachedIn ties the paging cache to viewModelScope so
        // that collecting the list again reuses loaded pages.
        stateFlow.update { currentState ->
            currentState.withLoPagingData(CrmPartnerSource.create(snServiceProvider = serviceProvider, selectedPartner = applicant).cachedIn(viewModelScope))
        }
    }

    private fun scheduleSearch(query: String) {
        // Gives a debounce: typing "a" then "ab" within 300 ms cancels the "a" search during its
        // delay, so only "ab" is queried.
        if (searchJob.isActive) {
            searchJob.cancel()
        }
        searchJob = launch(Dispatchers.Default) {
            delay(300)
            stateFlow.update { currentState ->
                currentState.withLoPagingData(CrmPartnerSource.create(query, serviceProvider, applicant)
                        .cachedIn(viewModelScope))
            }
        }
    }

    fun selectSource(source: LoanGroup) {
        selectedSource = source
        // Takes the flow's current value once, so later changes in the repository do not reach
        // this screen. The selection and loanCache are both replaced with the new source's
        // loans.
        val groupLoans = drasaViaRepo.getFlow(selectedSource).value
        loanCache.clear()
        stateFlow.update { currentState ->
            val selection = hashSetOf<String>()
            groupLoans.forEach {
                loanCache[it.key] = it.value
                selection.add(it.key)
            }
            currentState.copy(selectedGuids = selection)
        }
    }

    /**
     * Selection and cache share the same id key, so adding a loan whose id is already there
     * replaces its cached filter.
     */
    fun addLoan(lo: SelectableLO) {
        stateFlow.update {
            it.selectGuid(lo.id)
        }
        loanCache[lo.id] = lo.toListingRequest()
    }

    fun clearLoans() {
        stateFlow.update {
            it.clearSelection()
        }
        loanCache.clear()
    }

    fun updateTextField(textField: TextFieldValue) {
        // search tells whether the new text should start a query, and the search state is stored
        // either way.
        val (search, state) = filterTextState(stateFlow.value.searchState, textField)
        stateFlow.update {  currentState ->
            currentState.withSearchState(state)
        }
        if (search) {
            scheduleSearch(state.text)
        }
    }

    fun removeLoan(lo: SelectableLO) {
        stateFlow.update {
            it.deselectGuid(lo.id)
        }
        loanCache.remove(lo.id)
    }

    /**
     * Saves under the source last passed to selectSource, or under LOANS if selectSource has not
     * run.
     */
    fun persistLoans() {
        drasaViaRepo.setFilters(selectedSource, loanCache)
    }
}
