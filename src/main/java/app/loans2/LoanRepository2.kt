/*
 * Loads loans from the gateway service according to their identifier's loan type and keeps the
 * results in the persistent LoanCache and in in-memory caches keyed by guid. Plain and remote
 * loans go to the gateway, then through cache.saveLoan, then into the in-memory loan cache. Loan
 * apps are built from two requests at once, the gateway response and an Apollo GraphQL query,
 * before the loan and its form are cached. The removal and clearing methods undo the same stores
 * in the reverse direction.
 */
package app.loans2

import android.app.Application
import app.network.ApiResponse
import app.api.ServiceProvider
import com.apollographql.apollo3.rx2.Rx2Apollo
import app.cache.LargeSize
import app.cache.MediumSize
import app.graphql.ExtraLoanAppDataQuery
import loan.model.CreditState
import app.loan.graphql.CreditReportBottomSheetFragment
import app.loan2.AbstractLoan
import app.loan2.Identifier
import app.loan2.LoanApp
import app.loan2.LoanAppResponse
import app.loans3.LoanGroup
import app.loans3.LoanType
import app.nexus.settings.AppPrefs
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.rxkotlin.Maybes
import java.util.Date

class LoanRepository2(
    val app: Application,
    val prefs: AppPrefs,
    @get:JvmName("cacheValue") val cache: LoanCache,
    private val inMemoryLoanCache: LargeSize,
    private val inMemoryFormCache: MediumSize,
    private val pagedLoansHistory: LoansMetaStore,
    private val snServiceProvider: ServiceProvider
) {

    /** The in-memory loans, keyed by guid (LoanCoordinator, VoaUtils). */
    val loanCache: LargeSize get() = inMemoryLoanCache

    /** Loads the loan from the backend according to the type of its id */
    fun loadLoanByType(id: Identifier): Maybe<out AbstractLoan> {
        // The when has no else, so every LoanType must have a branch here. Only LOAN_APP goes
        // through loadLoan's merge with credit data.
        return when (id.loanType) {
            LoanType.LOAN -> fetchAndCacheLoan(id)
            LoanType.REMOTE_LOAN -> loadRemoteLoan(id)
            LoanType.LOAN_APP -> loadLoan(id)
        }
    }

    /**
     * Fetches the loan, then stores it in the database and in the in-memory cache
     */
    private fun fetchAndCacheLoan(id: Identifier): Maybe<AbstractLoan> {
        // The in-memory cache receives whatever saveLoan emits, not the raw gateway result. If the
        // save fails or emits nothing, the in-memory cache is left unchanged.
        return snServiceProvider.gatewayService.getLoan(id.guid)
            .flatMap(cache::saveLoan)
            .doOnSuccess(inMemoryLoanCache::putModel)
    }

    private fun loadRemoteLoan(id: Identifier): Maybe<AbstractLoan> {
        return snServiceProvider.gatewayService.getRemoteLoan(id.guid)
            .flatMap(cache::saveLoan)
            .doOnSuccess(inMemoryLoanCache::putModel)
    }

    /**
     * Load loan from the backend
     */
    private fun fetchLoanById(id: Identifier?): Maybe<LoanAppResponse> {
        return snServiceProvider.gatewayService.requestLoanApp(id?.guid.orEmpty())
    }

    data class ExtraLoanAppData(
        val creditState: CreditState?,
        val numCreditReports: Int?,
        val creditReports: List<CreditReportBottomSheetFragment>,
        val ausLatestFindingSubmissionAt: Date?
    )

    private fun fetchCreditData(id: Identifier): Maybe<ExtraLoanAppData> {
        /**
         * Only the first emission of the query flowable is used. A flowable that completes without
         * items gives an empty Maybe.
         */
        val query = Rx2Apollo.flowable(snServiceProvider.apolloClient.query(ExtraLoanAppDataQuery(id.guid)))
        val creditData = query.firstElement()
        return creditData.map { mapToExtraLoanAppData(it) }
    }

    /**
     * Missing parts of the response give a null state, count or date and an empty report list. A
     * null count is turned into 0 in loadLoan.
     */
    private fun mapToExtraLoanAppData(it: ApiResponse<ExtraLoanAppDataQuery.Data>): ExtraLoanAppData {
        val creditState = it.data?.creditState?.state
        val numCreditReports = it.data?.userLoanApp?.creditReports?.size
        val reports = it.data?.userLoanApp?.creditReports?.map { it.creditReportBottomSheetFragment } ?: listOf()
        val aus = it.data?.latestFinding?.submissionAt
        return ExtraLoanAppData(creditState, numCreditReports, reports, aus)
    }

    fun loadLoan(id: Identifier?): Maybe<LoanApp> {
        //create a blank loan
        if (id == null) {
            // A null id yields a blank LOAN_APP loan right away, with no network call and nothing
            // cached.
            return Maybe.just(LoanApp(Identifier(LoanType.LOAN_APP, "")))
        }
        // Zip emits only when both Maybes succeed. If either completes empty, the result is empty,
        // and an error from either one ends the whole load.
        return Maybes.zip(
            fetchLoanById(id),
            fetchCreditData(id)
        ) { loanAppRes: LoanAppResponse, extraData: ExtraLoanAppData ->
            val loanApp = loanAppRes.loanApp
            val loan: LoanApp = loanApp.copy(
                latestCreditReportId = AbstractLoan.findLatestReportId(extraData.creditReports),
                creditState = extraData.creditState,
                numCreditReports = extraData.numCreditReports ?: 0,
                ausLatestFindingSubmissionAt = extraData.ausLatestFindingSubmissionAt,
            )
            // The form and the loan are both cached under the same guid, which lets removeLoan
            // drop them together.
            inMemoryFormCache.put(loan.id.guid, loanAppRes.form)

            inMemoryLoanCache.putModel(loan)
            // The save is started without waiting and both of its callbacks do nothing, so the
            // emitted loan does not depend on the save finishing.
            if (loan.shouldPersist()) {
                getCache().saveLoan(loan).subscribe({}, {})
            }

            loan
        }

    }

    fun removeLoan(id: Identifier): Completable {
        // The in-memory entries are dropped as soon as this is called, while the database delete
        // runs only when the returned Completable is subscribed.
        inMemoryLoanCache.remove(id.guid)
        inMemoryFormCache.remove(id.guid)

        return cache.deleteLoan(id)
    }

    fun clearCaches() {
        inMemoryLoanCache.evictAll()
        inMemoryFormCache.evictAll()
        for (loanGroup in LoanGroup.values()) pagedLoansHistory.clearMeta(loanGroup)
        cache.clear()
    }

    fun getCache(): LoanCache {
        return cache
    }

    /**
     * Only the loan emitted by saveLoan is put in memory.
     */
    fun storeLoan(loan: AbstractLoan): Maybe<AbstractLoan> {
        return cache.saveLoan(loan).doOnSuccess { inMemoryLoanCache.putModel(it) }
    }


}
