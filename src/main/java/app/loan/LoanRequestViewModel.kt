/*
 * Loads one loan and its letters through GraphQL queries and exposes the results as LiveData for
 * the UI. Dependencies are injected when the view model is built. loadLoanById maps the loan's
 * summary, status and stage into LoanDetails.Loan. When a loan comes back, it also starts the
 * combined loan-request stream, which fills the borrower status and two count strings. The count
 * strings show a placeholder until the first response arrives. Errors from the loan query are
 * logged and publish null.
 */
package app.loan

import A3.D_2

import Wc.W_2

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.loan2.CombinedLoanRequests
import com.ralmetia.loans.client.models.LetterListItem
import com.ralmetia.loans.client.models.LoanDetails
import app.dashboard.LoanId

import data.Repository

import app.util.launchCatching
import extensions.setOrPostValue

import generated.LoanLettersQuery
import generated.LoanQuery
import app.R

import javax.inject.Inject

import timber.log.Timber

import utils.LoanRequestUtils

class LoanRequestViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var repository: Repository

    @Inject
    lateinit var loanRequestUtils: LoanRequestUtils

    init {
        // Kotlin runs initializers in the order they are written, so injection happens before the
        // properties below are set up.
        GlobalApplication.appComponent.inject(this)
    }

    private val combinedLoanRequests = MutableLiveData<LoanDetails.Loan?>()
    private val loanList = MutableLiveData<List<LetterListItem>?>()
    private val borrowerStatus = MutableLiveData<Any?>()
    private val coBorrowerStatus = MutableLiveData<Any?>()
    /**
     * Each counts LiveData gets its own instance that starts with the placeholder text, so
     * observers see a value before any counts arrive.
     */
    private val primaryCounts = createPlaceholder()
    private val secondaryCounts = createPlaceholder()

    fun getCombinedRequestsLiveData(): LiveData<LoanDetails.Loan?> = combinedLoanRequests

    fun getLoanListLiveData(): LiveData<List<LetterListItem>?> = loanList

    fun getPrimaryCountsLiveData(): LiveData<String> = primaryCounts

    fun getSecondaryCountsLiveData(): LiveData<String> = secondaryCounts

    fun getBorrowerStatusLiveData(): LiveData<Any?> = borrowerStatus

    /**
     * Unlike the other getters, this returns the mutable list, so code outside the view model can
     * also write letters into it.
     */
    fun getMutableLoanListLiveData(): MutableLiveData<List<LetterListItem>?> = loanList

    /**
     * Both count strings use the same format and depend on the user's role. For example, 2 pending
     * out of 5 fills count_out_of_total with 2 and 5.
     */
    private fun handleLoanRequests(response: CombinedLoanRequests) {
        borrowerStatus.setOrPostValue(response.getItemGap())
        coBorrowerStatus.setOrPostValue(response.getPageGap())
        val pendingLoanCount = response.countPending(userPermissions.userRole)
        val workingLoanCount = response.countAll(userPermissions.userRole)
        primaryCounts.setOrPostValue(
            appContext.getString(
                R.string.count_out_of_total,
                pendingLoanCount, workingLoanCount
            )
        )
        val closedLoanCount = response.countCompleted(userPermissions.userRole)
        val allLoanCount = response.countAllOther(userPermissions.userRole)
        secondaryCounts.setOrPostValue(appContext.getString(R.string.count_out_of_total, closedLoanCount, allLoanCount))
    }

    private fun createPlaceholder(): MutableLiveData<String> =
        MutableLiveData<String>().apply { p(appContext.getString(R.string.count_placeholder)) }

    /**
     * Publishing null tells observers that the loan could not be loaded, instead of leaving the
     * old value in place.
     */
    private fun onLoanRequestsError(it: Exception) {
        Timber.e(it)
        combinedLoanRequests.setOrPostValue(null)
    }

    /**
     * The error handler only logs. After a failure, the counts keep their last value or the
     * placeholder.
     */
    private fun loadLoanRequests(loanId: LoanId, sectionShouldBeOpen: Boolean) {
        val loanRequestsDisposable =
            loanRequestUtils.loadCombinedLoanRequests(loanId, sectionShouldBeOpen)
                .subscribe(
                    { response ->
                        handleLoanRequests(response)
                    },
                    { error ->
                        Timber.e(error)
                    }
                )
        // The subscription is registered with the base class through addDisposable, so it is
        // tracked along with the view model's other work.
        addDisposable(loanRequestsDisposable)
    }

    fun loadLoanById(loanID: LoanId, sectionShouldBeOpen: Boolean) {
        // Any exception thrown in the block goes to onLoanRequestsError.
        launchCatching(W_2.c(), {
            val response = serviceProvider.graphQLClient.w(LoanQuery(D_2.c_2(loanID.value))).a()
            combinedLoanRequests.setOrPostValue(
                response.c
                    ?.loan
                    ?.let { loadLoan ->
                        loadLoanRequests(loanID, sectionShouldBeOpen)
                        val loanSummary = loadLoan.summary
                        val loanStatus = response.c?.loanStatus?.status
                        val stageId = response.c?.stage?.id
                        // Loan status and stage id may be null here; both are passed to the mapper
                        // as they are.
                        LoanDetails.Loan.mapper.invoke(loanSummary, loanStatus, stageId)
                    }
            )
        }, ::onLoanRequestsError)
    }

    fun loadLoanRequestList(loanId: LoanId?) {
        // A null id returns early and leaves loanList unchanged.
        if (loanId == null) return
        launchCatching(
            W_2.c(),
            {
                val response = serviceProvider.graphQLClient.w(LoanLettersQuery(loanId.value)).a()
                loanList.setOrPostValue(
                    response.c
                        ?.letters
                        ?.map {
                            // Nullable text fields become empty strings. If the response has no
                            // letters, loanList receives null.
                            LetterListItem(
                                it.dynamicLetter?.guid.orEmpty(),
                                it.guid,
                                it.createdAt,
                                it.updatedAt,
                                it.letterName.orEmpty(),
                                it.letterAmount.orEmpty(),
                                it.borrowerFullName.orEmpty(),
                                it.imageUrl.orEmpty()
                            )
                        },
                )
            },
            { handleError(it) }
        )
    }
}
