/*
 * Runs automated underwriting for a loan and reads its findings through GraphQL queries and
 * mutations, each launched on the IO dispatcher through launchCatching, and publishes the outcome
 * to LiveData streams. Response data is mapped into DuModels.DUSummary or Finding.DuFinding
 * values, while progress, empty outcomes and failures go to resultData as Result states. checkLoan
 * can chain into submitAus, and checkAus into fetchFindings; each chained call starts its own
 * coroutine with its own error handler. resultLive is written by nearly every path, so observers
 * see whichever state was set last.
 */
package app.quaterex

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.graphql.AusActiveRequestForLoanQuery
import app.graphql.AusFetchNewFindingsForLoanMutation
import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import app.graphql.AusFindingsForLoanQuery
import app.graphql.AusRunMutation
import app.graphql.AusStateForRequestQuery
import app.graphql.AusSummaryFindingsForLoanQuery
import app.summary.DuModels
import app.summary.Finding
import app.util.isFalsy
import app.util.isTruthy
import app.util.launchCatching
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import loan.model.AusRequestState
import loan.model.AutomatedUnderwritingSystemType

class AusViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        // Runs at construction, so whatever the app component injects is in place before any fetch
        // method below can run.
        GlobalApplication.appComponent.inject(this)
    }

    /**
     * The states published on resultData; FindingsError comes from the findings paths (checkAus,
     * fetchFindings), SummaryError from the run, request-state, summary and key paths, and the
     * toString overrides give each error a tagged text form.
     */
    sealed class Result {
        object Idle : Result()
        object Loading : Result()
        object Done : Result()
        object Empty : Result()
        data class FindingsError(val error: String?) : Result() {
            override fun toString(): String = "AUS_FINDINGS_ERROR(err=$error)"
        }
        data class SummaryError(val message: String?) : Result() {
            override fun toString(): String = "AUS_SUMMARY_ERROR(msg=$message)"
        }
    }

    /**
     * Holds the AUS request guid from fetchAusMessage or the active request key from fetchAusKey,
     * and receives null when the response lacks that field.
     */
    private val initialLive: MutableLiveData<String?> = MutableLiveData()
    val initialData: LiveData<String?> = initialLive

    private val findingsLive: MutableLiveData<DuModels.DUSummary> = MutableLiveData()
    val findingsData: LiveData<DuModels.DUSummary> = findingsLive

    private val summaryLive: MutableLiveData<Finding.DuFinding> = MutableLiveData()
    val summaryData: LiveData<Finding.DuFinding> = summaryLive

    private val resultLive: MutableLiveData<Result> = MutableLiveData()
    val resultData: LiveData<Result> = resultLive


    fun fetchAusMessage(loanGuid: String) {
        fun onError(err: Exception) {
            resultLive.setValueSafe(Result.SummaryError(err.message))
        }

        // Loading is set before the mutation runs, so a failing call shows Loading and then
        // SummaryError with the exception message.
        launchCatching(Dispatchers.IO, block = {
            resultLive.setValueSafe(Result.Loading)
            val resp = serviceProvider.apolloClient
                .mutation(AusRunMutation(loanGuid)).execute()
            val guid = resp.data?.ausRun?.request?.guid
            initialLive.setValueSafe(guid)
        }, onError = ::onError)
    }

    fun fetchAusKey(loanGuid: String) {
        fun onError(err: Exception) {
            resultLive.setValueSafe(Result.SummaryError(err.message))
        }

        launchCatching(Dispatchers.IO, block = {
            val resp = serviceProvider.apolloClient
                .query(AusActiveRequestForLoanQuery(loanGuid)).execute()

            val key = resp.data?.ausActiveRequestQuery?.guid
            initialLive.setValueSafe(key)
        }, onError = ::onError)
    }


    fun requestStatus(requestGuid: String) {
        fun onError(err: Exception) {
            resultLive.setValueSafe(Result.SummaryError(err.message))
        }
        launchCatching(Dispatchers.IO, block = {
            val resp = serviceProvider.apolloClient
                .query(AusStateForRequestQuery(requestGuid)).execute()

            val request = resp.data?.ausRequestQuery

            request?.let {
                // Maps the request state: RUNNING to Loading, FINISHED to Done, and any other
                // state to a SummaryError built from the request's own errors, e.g. errors ["a",
                // "b"] give the message "a\nb".
                when (it.state) {
                    AusRequestState.RUNNING -> resultLive.setValueSafe(Result.Loading)
                    AusRequestState.FINISHED -> resultLive.setValueSafe(Result.Done)
                    else -> postSummary(it.errors)
                }
            } ?: let {
                // A response with no request object is reported as a SummaryError with a null
                // message, distinct from a thrown failure, which carries err.message.
                resultLive.setValueSafe(Result.SummaryError(null))
            }
        }, onError = ::onError)

    }

    fun checkLoan(loanGuid: String) {
        launchCatching(Dispatchers.IO, block = {
            val resp = serviceProvider.apolloClient
                .query(AusSummaryFindingsForLoanQuery(loanGuid, AutomatedUnderwritingSystemType.DESKTOP_UNDERWRITER)).execute()

            val summary = resp.data?.loan

            if (summary?.newDuFindingsAvailable.isTruthy()) {
                // When new DU findings are flagged, the stored summary is skipped and a new
                // summary is fetched; submitAus launches a separate coroutine whose failures go to
                // handleMessageError, not onCheckError.
                submitAus(loanGuid, AutomatedUnderwritingSystemType.DESKTOP_UNDERWRITER)
            } else {
                resp.data?.loan?.mostRecentAusFindings?.ausFindingsSummaryType?.let { summaryType ->
                    val loan = DuModels.DUSummary.fromSummary(summaryType)
                    findingsLive.setValueSafe(loan)
                } ?: let {
                    // Idle marks a loan with no stored findings summary, so observers can tell it
                    // apart from an error.
                    resultLive.setValueSafe(Result.Idle)
                }
            }
        }, ::onCheckError)
    }

    fun submitAus(loanGuid: String, ausType: AutomatedUnderwritingSystemType) {
        launchCatching(Dispatchers.IO, block = {
            val resp = serviceProvider.apolloClient
                .mutation(AusFetchNewFindingsSummaryForLoanMutation(loanGuid, ausType)).execute()

            val summary = resp.data?.fetchNewFindings?.ausFindings?.ausFindingsSummaryType
            if (summary != null) {
                val loan = DuModels.DUSummary.fromSummary(summary)
                findingsLive.setValueSafe(loan)
            } else {
                resultLive.setValueSafe(Result.Idle)
            }
        }, ::handleMessageError)
    }

    private fun onCheckError(err: Exception) {
        resultLive.setValueSafe(Result.SummaryError(err.message))
    }

    fun checkAus(loanGuid: String, ausType: AutomatedUnderwritingSystemType) {
        launchCatching(Dispatchers.IO, block = {
            val resp = serviceProvider.apolloClient
                .query(AusFindingsForLoanQuery(loanGuid, ausType)).execute()

            val errors = resp.errors?.map { it.message }
            postFindings(errors)

            val isAvailable = resp.data?.loan?.newDuFindingsAvailable
            if (isAvailable.isFalsy()) {
                // Reached only when isFalsy holds; the two checks are separate ifs, so a value for
                // which neither helper returns true publishes nothing further after the error
                // step.
                val findingsType = resp.data?.loan?.mostRecentAusFindings?.ausFindingsType
                if (findingsType != null) {
                    val finding = Finding.DuFinding.fromFinding(findingsType)
                    summaryLive.setValueSafe(finding)
                } else {
                    resultLive.setValueSafe(Result.Empty)
                }

            }
            if (isAvailable.isTruthy()) {

                // The findings fetch runs in its own coroutine, so a FindingsError already posted
                // above may be followed by its Empty or findings result.
                fetchFindings(loanGuid, ausType)
            }
        }, ::handleFindingsError)
    }

    private fun fetchFindings(loanGuid: String, ausType: AutomatedUnderwritingSystemType) {
        launchCatching(Dispatchers.IO, block = {
            val resp = serviceProvider.apolloClient
                .mutation(AusFetchNewFindingsForLoanMutation(loanGuid, ausType)).execute()

            val g = resp.errors?.map { it.message }
            postFindings(g)

            val errors = resp.data?.fetch_new_findings?.errors?.mapNotNull { it.message }
            postFindings(errors)

            val findingsType = resp.data?.fetch_new_findings?.aus_findings?.ausFindingsType

            if (findingsType != null) {
                // Errors at the top level and in the mutation payload are posted in turn before
                // this point, so when both are present the payload errors overwrite the earlier
                // FindingsError.
                val finding = Finding.DuFinding.fromFinding(findingsType)
                summaryLive.setValueSafe(finding)
            } else {
                resultLive.setValueSafe(Result.Empty)
            }
        }, ::handleEmptyError)
    }

    /**
     * Sets the joined errors as a [Result.FindingsError] on [resultLive]
     * when they are truthy.
     */
    private fun postFindings(errors: List<String?>?) {
        // Null entries are joined as text, e.g. ["x", null] gives "x\nnull", and a null list
        // leaves joined null.
        val joined = errors?.joinToString("\n")
        if (joined.isTruthy()) {
            resultLive.setValueSafe(Result.FindingsError(joined))
        }
    }

    private fun postSummary(errors: List<String?>?) {
        // Unlike postFindings, this always posts, even for a null or empty list, giving
        // SummaryError(null) or SummaryError("").
        resultLive.setValueSafe(Result.SummaryError(errors?.joinToString("\n")))
    }

    private fun handleFindingsError(err: Exception) {
        // The failure's message is kept as a FindingsError.
        resultLive.setValueSafe(Result.FindingsError(err.message))
    }

    /**
     * Error String = err.message
     */
    private fun handleMessageError(err: Exception) {
        resultLive.setValueSafe(Result.SummaryError(err.message))
    }

    private fun handleEmptyError(err: Exception) {
        // The exception is discarded, so observers cannot tell a failed findings fetch from a
        // response that simply had no findings.
        resultLive.setValueSafe(Result.Empty)
    }

}
