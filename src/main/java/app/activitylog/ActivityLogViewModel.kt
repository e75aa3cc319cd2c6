/*
 * Holds the search text and selected loan for the activity log screen, and builds a new paged
 * entry flow on each load. Each build caches a fresh Pager in its own child scope and publishes it
 * through pagingState, so collectors must switch to the newest flow.
 */
package app.activitylog

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.loan2.LoanKey
import app.loans3.LoanType
import app.util.launchTracked
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ActivityLogViewModel (app: Application) : SNBaseViewModel(app) {

    private var loadJob: Job = SupervisorJob()
    private var pagerScope: CoroutineScope? = null
    /**
     * Starts with the shared empty page, so collectors have a flow before the first load.
     */
    private val pagingState = MutableStateFlow<Flow<PagingData<ActivityLogEntry>>>(ActivityLogPagingSource.emptyPage)
    val pagingData = pagingState
    private val textState = MutableStateFlow(TextFieldValue())
    val textStateFlow: StateFlow<TextFieldValue> = textState
    /**
     * Last loan passed to loadActivities; calls that omit loan, such as the one from updateText,
     * reuse it.
     */
    private var filter : LoanKey? = null

    init {
        GlobalApplication.appComponent.inject(this)
    }

    fun updateText(newTextState: TextFieldValue) {
        textState.value = newTextState
        loadJob = launchTracked(this, loadJob, errorHandler = { handleError(it) }) {
            loadActivities(searchText = newTextState.text)
        }
    }

    /**
     * searchText is not read from textState, so a call without it queries with no search term.
     */
    fun loadActivities(searchText: String? = null, loan: LoanKey? = filter) {
        filter = loan
        // Each call replaces the flow. The previous pager's scope is cancelled, so loaded pages
        // are kept only for the current flow.
        pagerScope?.cancel()
        // The SupervisorJob is a child of the view model's Job, so clearing the view model cancels
        // this scope, while cancelling this scope leaves viewModelScope running.
        val scope = CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job]))
        pagerScope = scope
        pagingState.value = Pager(
            PagingConfig(pageSize = 25),
        ) {
            // Loan applications are filtered by their own guid, every other loan by the loan guid
            val norLoan: String? = if (loan?.loanType != LoanType.LOAN_APP) loan?.guid else null
            // With a null loan, both values are null, so the query runs without a loan filter.
            val loanApp: String? = if (loan?.loanType == LoanType.LOAN_APP) loan.guid else null
            ActivityLogPagingSource(serviceProvider, searchText, norLoan, loanApp)
        }.flow.cachedIn(scope)
    }
}
