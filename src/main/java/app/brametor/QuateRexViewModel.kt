/*
 * Shows automated underwriting findings for one loan and lets the user order a new run. loadLoan
 * stores the loan key and fetches the latest, DU and LPA findings plus integration flags in one
 * GraphQL query. It maps the result into BrameTorState and publishes it through uiStateFlow.
 * selectAusProvider sets the ordering flag, starts the shared poll and sends one OrderAusMutation
 * per chosen provider. While that flag stays set, the poll calls loadLoan again, and failed orders
 * cancel the current poll and put a message in the state; loadLoan must run first, because the
 * poll reloads the stored key.
 */
package app.brametor

import android.app.Application
import A3.D_2
import com.apollographql.apollo3.api.Optional
import app.draveZa.AUSComparable as AusComparablePair
import app.draveZa.AusProvider
import app.graphql.BrameTorStateQuery
import app.graphql.OrderAusMutation
import app.graphql.ResourceIds2
import app.loan2.LoanKey
import app.loans3.LoanType
import app.mapping.ResponseMappers
import app.util.CoroutineBuilders
import app.util.getString3
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.time.delay
import loan.model.AusRequestStatus
import loan.model.ProviderType

class QuateRexViewModel(application: Application) : SNBaseViewModel(application)
{
    init
    {
        // Runs before the property initializers below it, since Kotlin runs init blocks and
        // initializers in the order they appear.
        GlobalApplication.appComponent.inject(this)
    }

    /**
     * Every change goes through update, so coroutines running on Dispatchers.IO each apply their
     * change to the latest value rather than to a stale copy.
     */
    private val mutableState = MutableStateFlow(BrameTorState())
    val uiStateFlow: StateFlow<BrameTorState> = mutableState.asStateFlow()

    /**
     * Set by loadLoan and read again on each poll tick; as a lateinit, reading it before the first
     * loadLoan throws.
     */
    private lateinit var loanID: LoanKey
    /**
     * Each loadLoan call assigns this or loanAppNumber depending on loan type, and both are passed
     * to the query and the mutation.
     */
    var loanNumber: String? = null
        private set
    var loanAppNumber: String? = null
        private set

    /**
     * The running poll, built on access when none is active, so every start() while it runs
     * targets the same Job and a later order gets a new one. Cancelling goes to the last one built.
     */
    private var activePollJob: Job? = null
    /**
     * takeIf treats a completed or cancelled job as absent, so after any cancel() the next access
     * launches a fresh poll instead of restarting a dead one.
     */
    private val pollJob: Job get() = activePollJob?.takeIf { it.isActive } ?: createPollJob().also { activePollJob = it }

    fun loadLoan(loanID: LoanKey)
    {
        this.loanID = loanID

        // LOAN and REMOTE_LOAN both fill the loan number; only LOAN_APP fills the application
        // number.
        when (loanID.loanType)
        {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> { loanNumber = loanID.guid }
            LoanType.LOAN_APP ->                   { loanAppNumber = loanID.guid }
        }

        // Exceptions thrown by the request or the mapping land in onError and only set the error
        // message.
        CoroutineBuilders.launchCatching(this, Dispatchers.IO, {
            val dualLatestFindingResponse =
                serviceProvider.apiService.query(
                    BrameTorStateQuery(
                        D_2.b(loanAppNumber),
                        D_2.b(loanNumber),
                    )
                ).execute()

            val latestFinding = dualLatestFindingResponse.data?.latestFinding

            // Top-level GraphQL errors take precedence: if a response carries both kinds, only the
            // first top-level message is shown and no loan info is written.
            if ( ! dualLatestFindingResponse.errors.isNullOrEmpty() )
            {
                mutableState.update { it.withErrorMsg(dualLatestFindingResponse.errors?.firstOrNull()?.message) }
            }
            else if ( ! latestFinding?.ausFinding?.findingErrors.isNullOrEmpty() )
            {
                mutableState.update { it.withErrorMsg(latestFinding?.ausFinding?.findingErrors?.first()?.message) }
            }
            else
            {
                // The check counts as running when either provider reports RUNNING, for example DU
                // COMPLETE with LPA RUNNING.
                val checkInProgress = dualLatestFindingResponse.data?.du?.ausFinding?.status == AusRequestStatus.RUNNING ||
                                      dualLatestFindingResponse.data?.lpa?.ausFinding?.status == AusRequestStatus.RUNNING

                // A missing integration status is read as the provider being unavailable.
                val hasDu = dualLatestFindingResponse.data?.checkAusIntegrationStatus?.hasDu ?: false
                val hasLpa = dualLatestFindingResponse.data?.checkAusIntegrationStatus?.hasLpa ?: false

                // The three findings are mapped separately, and each stays null when the response
                // lacks it.
                val mappedAusFinding = dualLatestFindingResponse.data?.latestFinding?.ausFinding?.let {
                    ResponseMappers.toDetail(it)
                }
                val duPerformedDetail = dualLatestFindingResponse.data?.du?.ausFinding?.let{
                    ResponseMappers.toDetail(it)
                }
                val lpaPerformedDetail = dualLatestFindingResponse.data?.lpa?.ausFinding?.let{
                    ResponseMappers.toDetail(it)
                }

                val comparables = buildComparables(
                    dualLatestFindingResponse.data?.du,
                    dualLatestFindingResponse.data?.lpa
                )

                mutableState.update { it.withLoanInfo(
                    loanNumber,
                    loanAppNumber,
                    checkInProgress,
                    hasDu,
                    hasLpa,
                    mappedAusFinding,
                    duPerformedDetail,
                    lpaPerformedDetail,
                    comparables
                ) }

                // Reading ordering after the update lets a reload resume polling. Because pollJob
                // returns the running job while it is active, a poll tick arriving here does not
                // start a second poll.
                if (mutableState.value.ordering) pollJob.start()
            }
        },
        onError = { exp ->
            mutableState.update { it.withErrorMsg(exp.message) }
        })
    }

    fun selectAusProvider(ausProvider: AusProvider)
    {
        // Setting ordering before the poll starts makes the poll's while condition true on its
        // first check, and it also clears any earlier error.
        mutableState.update { it.copy(ordering = true, errorMsg = null) }

        // The poll starts before any mutation is sent, so even a slow order response is followed
        // by reloads.
        pollJob.start()

        when (ausProvider)
        {
            AusProvider.DU    -> runAusCheck(ProviderType.DU)
            AusProvider.LPA   -> runAusCheck(ProviderType.LPA)
            AusProvider.DUAL  ->
            {
                // The two mutations run in separate coroutines, and a failure in either one
                // cancels the poll they share.
                runAusCheck(ProviderType.DU)
                runAusCheck(ProviderType.LPA)
            }
            else              ->
            {
                // Cancels the poll started a few lines above, because no mutation will be sent.
                activePollJob?.cancel()
                mutableState.update { it.withErrorMsg(getString3(ResourceIds2.Z)) }
            }
        }
    }

    fun applyAusComparable(ausComparable: AusComparablePair)
    {
        mutableState.update { it.withSelectedComparable(ausComparable) }
    }

    fun removeAusProvider(ausProvider: AusProvider)
    {
        mutableState.update { it.withSelectedProvider(ausProvider) }
    }

    private fun runAusCheck(provider: ProviderType)
    {
        CoroutineBuilders.launchCatching(this, Dispatchers.IO, {
            val mutationResponse =
                serviceProvider.apiService.mutate(
                    OrderAusMutation(
                        Optional.presentIfNotNull(loanAppNumber),
                        Optional.presentIfNotNull(loanNumber),
                        provider
                    )
                ).execute()

            // Only the error path is handled here; a successful order shows up through the poll's
            // reloads.
            if ( ! mutationResponse.errors.isNullOrEmpty() )
            {
                activePollJob?.cancel()
                mutableState.update { it.withErrorMsg(mutationResponse.errors?.firstOrNull()?.message) }
            }
        },
        onError = { handleAusFailure(it) })
    }

    private fun handleAusFailure(exp: Exception)
    {
        // Used for thrown exceptions, in contrast to the GraphQL error list handled inline in
        // runAusCheck.
        activePollJob?.cancel()
        mutableState.update { it.withErrorMsg(exp.message) }
    }

    // Reloads the loan every 15 seconds while an AUS order is in progress
    private fun createPollJob(): Job
    {
        return CoroutineBuilders.launchCatching(this, Dispatchers.IO, {
            val pollDelay = 15L

            // The flag is checked before each wait, so the loop ends on the first tick after
            // ordering is cleared in the state.
            while (mutableState.value.ordering)
            {
                // This suspend overload takes a java.time.Duration and can be cancelled, so
                // cancel() also stops the poll during the wait.
                delay(Duration.ofSeconds(pollDelay))
                // loadLoan hands its request to launchCatching and returns, so the next wait
                // starts without waiting for the reload to finish.
                loadLoan(loanID)
            }
        },
        onError = { exceptionHandler(it) })
    }

    /**
     * Failures in the poll only set the message, because the loop's job is already ending when
     * this runs.
     */
    private fun exceptionHandler(exp: Exception)
    {
        mutableState.update { it.withErrorMsg(exp.message) }
    }

    /**
     * Builds one DU/LPA pair per category in the fixed order assets, income, credit, collateral,
     * affordability. Each side is summarised with its own submission date. If a provider has no
     * finding, its side gets null inputs for every category.
     */
    private fun buildComparables(
        duPerformed: BrameTorStateQuery.Du?,
        lpaPerformed: BrameTorStateQuery.Lpa?
    ): List<AusComparablePair>
    {
        val duPerformedDate = duPerformed?.ausFinding?.submissionAt
        val lpaPerformedDate = lpaPerformed?.ausFinding?.submissionAt
        return listOf(
            AusComparablePair(
                ResponseMappers.toSummary(duPerformed?.ausFinding?.comparableFinding?.assets?.ausComparableCategoryFragment, duPerformedDate),
                ResponseMappers.toSummary(lpaPerformed?.ausFinding?.comparableFinding?.assets?.ausComparableCategoryFragment, lpaPerformedDate)
            ),
            AusComparablePair(
                ResponseMappers.toSummary(duPerformed?.ausFinding?.comparableFinding?.income?.ausComparableCategoryFragment, duPerformedDate),
                ResponseMappers.toSummary(lpaPerformed?.ausFinding?.comparableFinding?.income?.ausComparableCategoryFragment, lpaPerformedDate)
            ),
            AusComparablePair(
                ResponseMappers.toSummary(duPerformed?.ausFinding?.comparableFinding?.credit?.ausComparableCategoryFragment, duPerformedDate),
                ResponseMappers.toSummary(lpaPerformed?.ausFinding?.comparableFinding?.credit?.ausComparableCategoryFragment, lpaPerformedDate)
            ),
            AusComparablePair(
                ResponseMappers.toSummary(duPerformed?.ausFinding?.comparableFinding?.collateral?.ausComparableCategoryFragment, duPerformedDate),
                ResponseMappers.toSummary(lpaPerformed?.ausFinding?.comparableFinding?.collateral?.ausComparableCategoryFragment, lpaPerformedDate)
            ),
            AusComparablePair(
                ResponseMappers.toSummary(duPerformed?.ausFinding?.comparableFinding?.affordability?.ausComparableCategoryFragment, duPerformedDate),
                ResponseMappers.toSummary(lpaPerformed?.ausFinding?.comparableFinding?.affordability?.ausComparableCategoryFragment, lpaPerformedDate)
            ))
    }
}
