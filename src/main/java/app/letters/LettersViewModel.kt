/*
 * Loads the letters for one loan or loan application with a GraphQL query on the IO dispatcher. It
 * publishes them, together with the pre-qualification and pre-approval flags, as a
 * LettersScreenState in a StateFlow. loadLetters chooses the query and the mapper by loan type.
 * Then either the success block or onLoadError folds the outcome into the state through
 * withResult, which clears loading and refreshing. refresh only works after a loadLetters call,
 * because it reuses the stored key.
 */
package app.letters

import A3.D_2
import app.letter.Letter
import kotlinx.coroutines.Dispatchers
import android.app.Application
import app.graphql.LoanAppDynamicLettersQuery
import app.graphql.LoanDynamicLettersQuery
import app.loan2.LoanKey
import app.loans3.LoanType
import app.mapping.ApplicationMappers.toApplicationFromDetails
import app.mapping.ApplicationMappers.toApplicationFromSummary
import app.session2.EnvironmentManager
import app.util.launchCatchingWithDefaults
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class LettersViewModel(
    app: Application,
) : SNBaseViewModel(app) {
    /**
     * Field injection fills this from the app component in init, so it is usable only after
     * construction.
     */
    @Inject
    lateinit var envCache: EnvironmentManager

    init {
        GlobalApplication.appComponent().inject(this)
    }

    /**
     * Starts out loading with no letters; both the success path and onLoadError end a load through
     * withResult.
     */
    data class LettersScreenState(
        val letters: List<Letter> = emptyList(),
        val loading: Boolean = true,
        val refreshing: Boolean = false,
        val hasPrequal: Boolean = false,
        val hasPreApproval: Boolean = false,
    ) {
        fun withResult(
            letters: List<Letter>,
            hasPreApproval: Boolean,
            hasPrequal: Boolean,
        ) = copy(
            letters = letters,
            loading = false,
            refreshing = false,
            hasPreApproval = hasPreApproval,
            hasPrequal = hasPrequal,
        )
    }

    private val state = MutableStateFlow(LettersScreenState())
    val uiState: StateFlow<LettersScreenState> = state

    /**
     * Holds the last key passed to loadLetters; refresh reloads it and reports an error while it
     * is still null.
     */
    private var loanId: LoanKey? = null

    fun loadLetters(loanKey: LoanKey) {
        loanId = loanKey
        // These locals live outside the coroutine block so the error handler can still read flags
        // set before a failure; for example, if mapping throws after the flags were read,
        // onLoadError still receives them.
        var preQualLettersEnabled = false
        var preApprovalLettersEnabled = false
        var errors: List<Any>? = null
        launchCatchingWithDefaults(
            Dispatchers.IO,
            {
                val letters: List<Letter>
                when (loanKey.loanType) {
                    LoanType.LOAN, LoanType.REMOTE_LOAN -> {
                        val response =
                            serviceProvider.apolloClient
                                .query(LoanDynamicLettersQuery(D_2.a.a(loanKey.guid)))
                                .execute()
                        val data = response.data
                        preQualLettersEnabled = data?.loan?.allow_prequal ?: false
                        preApprovalLettersEnabled = data?.loan?.allow_pre_approval ?: false
                        errors = response.errors
                        // Null entries are dropped and a missing list becomes empty; loans are
                        // mapped with toApplicationFromSummary, loan applications with
                        // toApplicationFromDetails.
                        letters = data?.dynamicLetters?.filterNotNull()?.map { toApplicationFromSummary(it) } ?: emptyList()
                    }
                    LoanType.LOAN_APP -> {
                        val response =
                            serviceProvider.apolloClient
                                .query(LoanAppDynamicLettersQuery(loanKey.guid))
                                .execute()
                        val data = response.data
                        preQualLettersEnabled = data?.user_loan_app?.allow_prequal ?: false
                        preApprovalLettersEnabled = data?.user_loan_app?.allow_pre_approval ?: false
                        errors = response.errors
                        letters = data?.dynamicLetters?.filterNotNull()?.map { toApplicationFromDetails(it) } ?: emptyList()
                    }
                }
                // A response carrying errors shows no letters
                val errorsNotEmpty = (errors?.isNotEmpty() == true)
                // For example, two returned letters alongside one error still yield an empty list,
                // while null errors count as none.
                val returnLetters = if (errorsNotEmpty || letters.isEmpty()) {
                    emptyList()
                } else {
                    letters
                }
                state.update {
                    it.withResult(returnLetters, preApprovalLettersEnabled, preQualLettersEnabled)
                }
            },
            { onLoadError(preApprovalLettersEnabled, preQualLettersEnabled, it) },
        )
    }

    /**
     * The exception is not inspected; the state ends empty, with whatever flags were known when
     * the failure happened.
     */
    private fun onLoadError(
        allowPreApproval: Boolean,
        allowPrequal: Boolean,
        e: Exception,
    ) {
        state.update {
            it.withResult(emptyList(), allowPreApproval, allowPrequal)
        }
    }

    fun refresh() {
        val loan = loanId
        if (loan != null) {
            // Replaces the whole state, so existing letters and flags clear and loading returns to
            // its default of true until the reload finishes.
            state.update { LettersScreenState(refreshing = true) }
            loadLetters(loan)
        } else {
            handleError(Throwable("Loan ID is null"))
        }
    }
}
