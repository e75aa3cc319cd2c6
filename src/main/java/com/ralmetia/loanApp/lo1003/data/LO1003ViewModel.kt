/*
 * Backs a loan-application detail screen by exposing its state as flows and running GraphQL
 * queries and mutations against the loan application's guid. refreshAll starts three independent
 * loads (credit dates and score, automated decision, loan details), and each writes only its own
 * flows. Note edits go through saveNote, which picks create, update or delete from the note
 * currently held in the note flow. Failures become LO1003Error values in the error flow or
 * snackbar data, which the screen clears through resetError and clearSnackbar. startPolling runs
 * one looping job that flips the offline flag once its check stops passing.
 */
package com.ralmetia.loanApp.lo1003.data

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.animation.SnackbarDisplayData
import app.animation.SnuiSnackbarData
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.core.exceptions.NotConnectedException
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import app.graphql.AusStateQuery
import app.graphql.CreateLoanAppNoteMutation
import app.graphql.DeleteLoanAppNoteMutation
import app.graphql.GetCreditStatusQuery
import app.graphql.GetLoanAppDataQuery
import app.graphql.RejectLoanAppMutation
import app.graphql.ResourceIds2
import app.graphql.UpdateLoanAppNoteMutation
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.loan2.LoanKey
import app.loans2.LoanRepository
import app.model.LO1003HistoryLog as LoanHistoryLog
import app.model.LO1003Note as LoanNote
import loan.model.ProviderType
import loan.model.RiskAssessment
import app.util.DateFormats
import app.util.DateParser
import app.util.getString3
import app.util.isFeatureEnabled
import app.util.launchCatchingWithDefaults

class LO1003ViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Errors split into FullScreenError, which has a title and a message, and SnackbarError, whose
     * title is always empty; NoError is the idle value that resetError restores.
     */
    sealed class LO1003Error(open val title: String, override val message: String) : Exception(message) {
        open class FullScreenError(override val title: String, override val message: String) : LO1003Error(title, message)
        open class SnackbarError(override val message: String) : LO1003Error("", message)
        object NoError : LO1003Error("", "")
        object GenericError : FullScreenError("res:lo1003.generic_error_title", "res:lo1003.generic_error_msg")
        object NotConnectedError : SnackbarError("res:lo1003.not_connected_error_msg")
        object FailedToLoadError : FullScreenError("res:lo1003.fail_to_load_error_title", "res:lo1003.fail_to_load_error_msg")
    }

    @Inject
    internal lateinit var loanAppsRepository: LoanRepository

    init {
        // loanAppsRepository is lateinit and deleteNote reads it, so reading it before it has been
        // assigned throws.
        GlobalApplication.component().visit(this)
    }

    private var pollJob: Job? = null

    private val _offline = MutableStateFlow(false)
    val disconnectedFlag: StateFlow<Boolean> = _offline

    /**
     * Holds Int.MIN_VALUE until loadDates finds a qualifying score on the first credit report.
     */
    private val _pending = MutableStateFlow(Int.MIN_VALUE)
    val pending: StateFlow<Int> = _pending

    private val _lastUpdated = MutableStateFlow("")
    val lastUpdated: StateFlow<String> = _lastUpdated

    private val _decision = MutableStateFlow("")
    val decision: StateFlow<String> = _decision

    private val _submittedDate = MutableStateFlow<String?>(null)
    val submittedDate: StateFlow<String?> = _submittedDate

    private val _dueDate = MutableStateFlow<String?>(null)
    val dueDate: StateFlow<String?> = _dueDate

    private val _note = MutableStateFlow<LoanNote?>(null)
    val note: StateFlow<LoanNote?> = _note

    /**
     * Stays null until loan details load, and becomes null again if the response has no log list.
     */
    private val _conditions = MutableStateFlow<List<LoanHistoryLog>?>(null)
    val historyLog: StateFlow<List<LoanHistoryLog>?> = _conditions

    private val _isPending = MutableStateFlow(false)
    val isPending: StateFlow<Boolean> = _isPending

    private val _isEditable = MutableStateFlow(false)
    val isEditable: StateFlow<Boolean> = _isEditable

    /**
     * Compose state rather than a flow, read through the isNoteSubmitted getter, and only
     * deleteNote's success path sets it.
     */
    private val _isNoteSubmitted = mutableStateOf(false)
    val isNoteSubmitted: Boolean
        get() = _isNoteSubmitted.value


    private val _snackbarData = MutableStateFlow<SnuiSnackbarData?>(null)
    val snackbarData: StateFlow<SnuiSnackbarData?> = _snackbarData

    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving

    private val _error = MutableStateFlow<LO1003Error>(LO1003Error.NoError)
    val error: StateFlow<LO1003Error> = _error

    /**
     * Runs the create mutation; if the payload has no note text, the sent message is kept as the
     * note's text.
     */
    private fun createNote(id: LoanKey, message: String, onComplete: () -> Unit) {
        launchSafely {
            val response = serviceProvider.apolloClient.mutation(
                mutation = CreateLoanAppNoteMutation(
                    guid = id.guid,
                    note = message,
                )
            ).execute()

            val data = response.data?.createUserLoanAppNote?.userLoanAppNote
            if (data != null)
                _note.value = LoanNote(data.note ?: message, data.updated_at)
            else
                setGenericError()

            // Checked separately, so a response that carries both data and errors updates the note
            // and still sets the generic error.
            if (!response.errors.isNullOrEmpty())
                setGenericError()

            // Called on both the success and error branches, but skipped if execute throws.
            onComplete()
        }
    }

    private fun clearNote(id: LoanKey, onComplete: () -> Unit) {
        launchSafely {
            val response = serviceProvider.apolloClient.mutation(
                mutation = DeleteLoanAppNoteMutation(
                    guid = id.guid
                )
            ).execute()
            val data = response.data?.deleteUserLoanAppNote
            if (data != null) {
                if (data.successful) {
                    _note.value = null
                } else {
                    setGenericError()
                }
            } else {
                setGenericError()
            }
            onComplete()
        }
    }

    /**
     * Only a non-null risk assessment changes the decision; the four known values map to resource
     * strings, any other value yields an empty string, and onError does nothing, so a failed query
     * leaves the previous decision.
     */
    private fun loadDecision(id: LoanKey) {
        launchCatchingWithDefaults(Dispatchers.IO,
            block = {
                val response = serviceProvider.apolloClient.query(
                    AusStateQuery(
                        loanAppGuid = Optional.Present(id.guid),
                        provider = ProviderType.DU
                    )
                ).execute()
                response.data?.latestFinding?.ausFinding?.riskAssessment?.let {
                    _decision.value = when (it) {
                        RiskAssessment.APPROVED -> getString3(ResourceIds2.decisionApproved)
                        RiskAssessment.REJECTED -> getString3(ResourceIds2.decisionRejected)
                        RiskAssessment.REFER -> getString3(ResourceIds2.decisionRefer)
                        RiskAssessment.RISK_ASSESSMENT_UNKNOWN -> getString3(ResourceIds2.decisionUnknown)
                        else -> ""
                    }
                }
            },
            onError = {
            })
    }

    /**
     * Reads only the first credit report; an empty list or missing data leaves both pending and
     * lastUpdated unchanged.
     */
    private fun loadDates(id: LoanKey) {
        launchCatchingWithDefaults(Dispatchers.IO,
            block = {
                val response = serviceProvider.apolloClient.query(
                    query = GetCreditStatusQuery(loanAppGuid = Optional.Present(id.guid))
                ).execute()
                response.data?.let { data ->
                    data.creditReports.firstOrNull()?.let { creditType ->
                        creditType.qualifyingScore.let { score ->
                            score?.let {
                                _pending.value = score.toInt()
                            }
                        }

                        creditType.updatedDate?.let {
                            // lastUpdated changes only when both parsing and month-day formatting
                            // succeed, so a date string that fails either step keeps the old
                            // value.
                            val date = DateParser.parseDate(it)
                            if (date != null) {
                                DateFormats.formatMonthDay(date)?.let { formatted ->
                                    _lastUpdated.value = formatted
                                }
                            }
                        }
                    }
                }

            },
            onError = {
            })
    }

    /**
     * Reports the outcome of a rejection: fail=true gives a WARNING with the reject-failed
     * strings, false gives a SUCCESS with the reject-success strings.
     */
    private fun showResultSnackbar(fail: Boolean) {
        val snackBarData = if (fail) {
            SnuiSnackbarData(
                snuiSnackbarDisplayData = SnackbarDisplayData(
                    header = getString3(ResourceIds2.rejectFailedTitle),
                    message = getString3(ResourceIds2.rejectFailedMessage),
                    snackbarLevel = SnackbarDisplayData.SnackbarLevel.WARNING,
                )
            )
        } else {
            SnuiSnackbarData(
                snuiSnackbarDisplayData = SnackbarDisplayData(
                    header = getString3(ResourceIds2.rejectSuccessTitle),
                    message = getString3(ResourceIds2.rejectSuccessMessage),
                    snackbarLevel = SnackbarDisplayData.SnackbarLevel.SUCCESS,
                )
            )
        }

        // The dismiss callback is wrapped so it first runs the data's own onDismiss and then
        // clears the flow, which hides the snackbar.
        _snackbarData.value = snackBarData.copy(
            onDismiss = {
                snackBarData.onDismiss.invoke()
                _snackbarData.value = null
            }
        )
        // Ends the saving state that submitNote started, on both the success and the failure path.
        _isSaving.value = false
    }

    /**
     * Fills the date, note, history, pending and editable flows from one loan-app query, then
     * passes permission flags to flagUpdater if one is given.
     */
    fun loadLoanDetails(id: LoanKey, flagUpdater: LO1003WebActivity.FlagUpdater? = null) {
        launchCatchingWithDefaults(
            Dispatchers.IO,
            block = {
                val response = serviceProvider.apolloClient.query(
                    query = GetLoanAppDataQuery(
                        guid = id.guid
                    )
                ).execute()
                response.data?.user_loan_app?.let { loanApp ->
                    loanApp.prequal_sent_date?.let {
                        _submittedDate.value = DateFormats.formatMonthDayYear(it)
                    }
                    loanApp.preapp_sent_date?.let {
                        _dueDate.value =  DateFormats.formatMonthDayYear(it)
                    }
                    // If the note object is missing, or present with null text, the inner let
                    // yields null and the elvis branch clears the note.
                    loanApp.user_loan_app_note
                        ?.let { note ->
                            note.note?.let {
                                _note.value = LoanNote(it, note.updated_at)
                            }
                        } ?: run { _note.value = null }

                    // mapNotNull drops null log entries, so a list like [log1, null, log2] becomes
                    // two history entries.
                    _conditions.value = loanApp.user_loan_app_logs?.mapNotNull {
                        it?.let { log ->
                            LoanHistoryLog(log.id, log.label, log.created_at)
                        }
                    }

                    _isPending.value = loanApp.allow_return
                    // Editable only when submitted_by_lo is false or null and the status is not
                    // imported; for example, null and not imported gives true, while true gives
                    // false.
                    _isEditable.value =
                        (loanApp.submitted_by_lo != true) && !loanApp.status.imported

                    // The credit-order and pre-approval flags are nullable, and "== true" maps
                    // null to false; allow_prequal is passed through unchanged.
                    flagUpdater?.updateFlags(
                        loanApp.allow_credit_order == true,
                        loanApp.allow_prequal,
                        loanApp.allow_pre_approval == true
                    )
                }
            },
            onError = {

            })
    }

    /**
     * Follows the same pattern as createNote: keep the message when no text comes back, set the
     * generic error on missing data or on any response error, then call onComplete.
     */
    private fun updateNote(id: LoanKey, message: String, onComplete: () -> Unit) {
        launchSafely {
            val response = serviceProvider.apolloClient.mutation(
                mutation = UpdateLoanAppNoteMutation(
                    guid = id.guid,
                    note = message,
                )
            ).execute()

            val data = response.data?.update_user_loan_app_note?.user_loan_app_note
            if (data != null) {
                _note.value = LoanNote(data.note ?: message, data.updated_at)
            } else {
                setGenericError()
            }

            if (!response.errors.isNullOrEmpty()) {
                setGenericError()
            }

            onComplete()
        }
    }

    fun stopPolling() {
        // Cancelling the job and nulling the reference lets startPolling call this first, so at
        // most one poll loop runs at a time.
        pollJob?.cancel()
        pollJob = null
    }

    private val _reloadRequests = MutableStateFlow(0)

    /** Counts the reloads asked for (retry, a dismissed error); the web form reloads on each new count. */
    val reloadRequests: StateFlow<Int> = _reloadRequests

    fun reload() {
        // Each call yields a new count, so the StateFlow emits again even though repeated reloads
        // have no other changing value.
        _reloadRequests.value += 1
    }

    fun resetError() {
        _error.value = LO1003Error.NoError
    }

    fun clearSnackbar() {
        _snackbarData.value = null
    }

    /**
     * Subscribes to the repository's deleteLoanApp completable and keeps the subscription through
     * addDisposable; completion marks isNoteSubmitted, while errors go to not-connected or generic
     * handling.
     */
    fun deleteNote(id: LoanKey) {
        addDisposable(
            loanAppsRepository.deleteLoanApp(id)
                .subscribe(
                    Action {
                        _isNoteSubmitted.value = true
                    },
                    Consumer { throwable ->
                        if (throwable is NotConnectedException) {
                            setNotConnectedError()
                        } else {
                            setGenericError()
                        }
                    }
                )
        )
    }

    fun setFailedToLoadError() {
        _error.value = LO1003Error.FailedToLoadError
    }

    /**
     * The three loads run as separate coroutines, so their results can arrive in any order.
     */
    fun refreshAll(id: LoanKey, flagUpdater: LO1003WebActivity.FlagUpdater?) {
        loadDates(id)
        loadDecision(id)
        loadLoanDetails(id, flagUpdater)
    }

    override fun handleError(throwable: Throwable) {
        // A network failure from Apollo becomes the not-connected snackbar error; any other
        // failure becomes the full-screen generic error.
        if (throwable is ApolloNetworkException) setNotConnectedError()
        else setGenericError()
    }

    fun setGenericError() {
        _error.value =  LO1003Error.GenericError
    }

    fun setNotConnectedError() {
        _error.value =  LO1003Error.NotConnectedError
    }

    /**
     * Sends the reject mutation for the loan app; onRejected receives true only when the server
     * reports the app as rejected.
     */
    fun submitNote(loanAppID: LoanKey, message: String, onRejected: (Boolean) -> Unit) {
        // Set before launching so the UI shows saving at once; showResultSnackbar clears it on
        // every outcome.
        _isSaving.value = true
        launchCatchingWithDefaults(
            context = Dispatchers.IO,
            onError = { showResultSnackbar(true); onRejected(false) },
            block = {
                val response = serviceProvider.apolloClient.mutation(
                    mutation = RejectLoanAppMutation(guid = loanAppID.guid, message = message),
                ).execute()
                val success = response.data?.reject_user_loan_app?.user_loan_app?.rejected
                withContext(Dispatchers.Main) {
                    // Only an explicit true counts as a successful rejection. A null result, such as
                    // missing data, takes the failure branch.
                    if (success != true) {
                        showResultSnackbar(true)
                        onRejected(false)
                    } else {
                        showResultSnackbar(false)
                        onRejected(true)
                    }
                }
            }
        )
    }

    /**
     * Chooses the mutation from the held note: none held and text non-blank creates; a held note
     * with blank text, such as "  ", clears it; a held note with other text updates it; no note
     * and blank text just calls onComplete.
     */
    fun saveNote(loanAppID: LoanKey, newNoteText: String, onComplete: () -> Unit) {
        val existingNote = _note.value?.note

        when {
            existingNote == null && !newNoteText.isBlank() ->
                createNote(loanAppID, newNoteText, onComplete)

            existingNote != null -> {
                if (newNoteText.isBlank())
                    clearNote(loanAppID, onComplete)
                else
                    updateNote(loanAppID, newNoteText, onComplete)
            }

            else -> onComplete()
        }
    }

    fun startPolling() {
        // Cancels any earlier poll before a new one starts and resets the offline flag, so a
        // restart starts from online.
        stopPolling()
        _offline.value = false

        pollJob = launchSafely {
            // The first check waits one second after start.
            delay(1000)

            // Check once a second; stop and report offline as soon as the check fails.
            while (appContext.isFeatureEnabled()) {
                delay(1000)
            }

            // Reached only once the loop condition fails; cancelling through stopPolling ends the
            // coroutine during a delay, before these lines run.
            setNotConnectedError()
            _offline.value = true
        }
    }
}
