/*
 * Loads a loan and its dynamic letters over Apollo GraphQL on the IO dispatcher and publishes the
 * results through read-only LiveData. loadLoan fills both the loan entity and the mapped loan
 * document from one FullLoanQuery response. loadTransactions builds the letter list from a
 * separate query. The two calls are independent and may run in either order. Failures go to the
 * base class's handleError.
 */
package app.loans.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.graphql.DynamicLettersForLoanQuery
import app.graphql.FullLoanQuery
import app.loan2.Loan
import app.loan2.LoanKey
import app.loan2.DynamicLetter
import app.loan3.LoanCoordinator
import app.loan2.LoanDetailV2 as LoanDocument
import app.mortgage.mapping.toLoanDocument
import app.util.launchCatching
import app.util.setValueSafe
import com.ralmetia.GlobalApplication
import com.apollographql.apollo3.api.Optional
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * ViewModel that loads a loan and its dynamic letters.
 */
class LoanViewModel(app: Application) : SNBaseViewModel(app) {

    @Suppress("unused")
    @Inject
    internal lateinit var repository: LoanCoordinator

    /**
     * The injector fills repository when the view model is constructed, but the loads below query
     * through serviceProvider instead.
     */
    init {
        GlobalApplication.injector().inject(this)
    }

    /**
     * This stays private; observers get only loanLiveData, typed as LiveData.
     */
    private val loanState = MutableLiveData<Loan.LoanEntity?>()
    /**
     * The live data associated with the loan.
     */
    val loanLiveData: LiveData<Loan.LoanEntity?> = loanState

    private val transactionsState = MutableLiveData<LoanDocument?>()
    /**
     * The live data holding the documents mapped from the loan response.
     */
    val transactionsLiveData: LiveData<LoanDocument?> = transactionsState

    private val itemsState = MutableLiveData<List<DynamicLetter>>()
    /**
     * The live data holding the loan's dynamic letter items.
     */
    val itemsLiveData: LiveData<List<DynamicLetter>> = itemsState

    private fun handleLoanLoadError(t: Exception) {
        handleError(t)
        // Both loan values are cleared on failure, so observers never keep a loan next to a
        // document from an earlier load.
        loanState.setValueSafe(null)
        transactionsState.setValueSafe(null)
    }

    /**
     * Loads the loan from the network.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun loadLoan(loanID: LoanKey, refresh: Boolean) {
        launchCatching(Dispatchers.IO, {
            val response = serviceProvider.apolloClient
                .query(FullLoanQuery(Optional.Present(loanID.guid)))
                .execute()
            // A missing loan or fragment yields null, which is published the same way as after a
            // failure, but no error is reported.
            val loan = response.data?.loan?.fullLoanFragment?.let { Loan.LoanEntity.mapper()(it) }

            loanState.setValueSafe(loan)
            // The document is mapped from the whole response, not only from the loan fragment.
            transactionsState.setValueSafe(response.toLoanDocument())
        }, {
            handleLoanLoadError(it)
        })
    }

    fun loadTransactions(loanID: LoanKey) {
        launchCatching(Dispatchers.IO, {
            val response = serviceProvider.apolloClient
                .query(DynamicLettersForLoanQuery(loanID.guid))
                .execute()
            // Each artifact becomes one DynamicLetter, and null optional fields become empty
            // strings. A null artifact list yields an empty list rather than null.
            val items = mutableListOf<DynamicLetter>()
            response.data?.dynamicLetterArtifacts?.forEach {
                items.add(
                    DynamicLetter(
                    artifactGuid = it.guid,
                    letterGuid = it.dynamicLetter?.guid ?: "",
                        createdAt = it.createdAt,
                        updatedAt = it.updatedAt,
                        letterName = it.letterName ?: "",
                        letterAmount = it.letterAmount ?: "",
                        borrowerName = it.borrowerFullName ?: "",
                        imageUrl = it.imageUrl ?: ""


                    )
                )
            }
            itemsState.setValueSafe(items)
        }, {
            // Unlike a loan failure, a failed letter load leaves the previous list in
            // itemsLiveData.
            handleError(it)
        })
    }

}
