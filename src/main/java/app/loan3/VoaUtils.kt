/*
 * Wraps GraphQL reads and writes about a verification order made through the Apollo client from
 * serviceProvider, returned either from a suspend function or as RxJava2 streams. Methods that
 * take a VoaRefreshPair pick the owner by checking loanId before loanAppId, so a pair holding both
 * is treated as a loan. The reads use only the first verification order in the response. Mutations
 * that change an order ignore their payload and, when a pair is given, then reload the loan and
 * the loan app through the two repositories. Most streams subscribe on the IO scheduler and
 * deliver on the Android main thread.
 */
package app.loan3

import A3.D_2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import kotlinx.coroutines.Dispatchers
import app.api.ServiceProvider
import app.config.keys.StringPreference
import app.graphql.FetchVerificationOrderGuidQuery
import app.graphql.GetVOAReportQuery
import app.graphql.GetVerificationOrderReportJsonQuery
import app.graphql.OrderVoaFormQuery
import app.graphql.RefineVOAReportMutation
import app.graphql.RefreshVoaMutation
import app.graphql.SubmitVoaReportMutation
import app.graphql.UpgradeVoaMutation
import app.graphql.VoaBorrowerFixLinkMutation
import app.graphql.VoaResendEmailMutation
import app.loan2.Loan
import app.loan2.LoanKey
import app.loan2.VOAAccount as SelectedAccount
import app.loan2.VOAResponse
import app.loan2.VoaRefreshPair
import app.loans2.GetLoanRef
import app.loans2.LoanConnectivityFilter
import app.loans2.LoanIdConnectivityFilter
import app.loans2.LoanRepository
import app.loans2.LoanRepository2
import app.loans2.StoreLoanRef
import app.loans3.LoanType
import app.mapping.toLoanResponse
import app.mapping.toCustomerRequest
import app.util.isTruthy
import app.util.logMaybe as logOnSuccess
import app.util.subscribeOnIo
import app.nexus.settings.toMaybe
import app.form.LoanForm as VoaOrderForm
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.withContext
import loan.model.VerificationOrderOwnerType

/**
 * loansRepository is used only by refreshLoan and loanAppsRepository only by refreshLoanApp.
 */
class VoaUtils(
    private val serviceProvider: ServiceProvider,
    private val loansRepository: LoanRepository2,
    private val loanAppsRepository: LoanRepository,
) {

    /**
     * Runs on the main dispatcher. A null result means either that the query threw, after onError
     * has already received the exception, or that the response held no order or fields.
     */
    suspend fun getVerificationOrderReport(orderGuid: String, onError: (Exception) -> Unit): VOAResponse? =
        withContext(Dispatchers.Main) {
            try {
                val response = serviceProvider.apolloClient.query(GetVOAReportQuery(orderGuid)).execute()
                response.data?.verification_order?.voaFields?.toLoanResponse()
            } catch (e: Exception) {
                onError(e)
                null
            }
        }

    /**
     * A successful query never yields an empty Maybe, because a missing order maps to an empty
     * VOAResponse. The two query flags are passed in opposite order for the loan branch and the
     * app branch. The app branch keeps only the first response from the flowable.
     */
    fun getVoaReport(pair: VoaRefreshPair): Maybe<VOAResponse> {
        if (pair.loanId != null) {
            return Rx2Apollo.single(serviceProvider.apolloClient.query(GetVerificationOrderReportJsonQuery(false, true, pair.loanId.guid)))
                .toMaybe()
                .map {
                    it.data?.loan?.verificationOrders?.firstOrNull()?.voaFields?.toLoanResponse()
                        ?: VOAResponse()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
        if (pair.loanAppId != null) {
            return Rx2Apollo.flowable(serviceProvider.apolloClient.query(GetVerificationOrderReportJsonQuery(true, false, pair.loanAppId.guid)))
                .firstElement()
                .map {
                    it.data?.userLoanApp?.verificationOrders?.firstOrNull()?.voaFields?.toLoanResponse()
                        ?: VOAResponse()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
        // With neither id set, the error is returned without any query being made.
        return Maybe.error(Throwable("App user id or loan guid not found"))
    }

    /**
     * andThen starts the reload only after the mutation completes. If the mutation fails, the
     * reload is skipped. A null pair completes as soon as the mutation does.
     */
    fun refineVoaReport(
        orderGuid: String,
        pair: VoaRefreshPair?,
        selectedAccounts: List<SelectedAccount>
    ): Completable =
        Rx2Apollo.flowable(serviceProvider.apolloClient.mutation(RefineVOAReportMutation(orderGuid, selectedAccounts.map { it.id })))
            .ignoreElements()
            .andThen(pair?.let { refreshLoanData(it) } ?: Completable.complete())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Both reloads run together. If one fails, the error is held until the other one ends, and
     * only then reported.
     */
    private fun refreshLoanData(pair: VoaRefreshPair): Completable =
        Completable.mergeDelayError(listOf(refreshLoan(pair.loanId), refreshLoanApp(pair.loanAppId)))

    /**
     * The loaded app is discarded, so only completion or an error reaches the caller.
     */
    private fun refreshLoanApp(loanKey: LoanKey?): Completable =
        if (loanKey != null) {
            loanAppsRepository.getLoanApp(loanKey, true)
                .flatMapCompletable { Completable.complete() }
        } else {
            Completable.complete()
        }

    // Looks the loan up in memory, then on disk, then over the network, and remembers the guid of a loaded loan.
    private fun refreshLoan(loanKey: LoanKey?): Completable =
        if (loanKey != null) {
            val repository = loansRepository
            val application = repository.app as GlobalApplication
            // A key without a guid falls back to the guid stored after an earlier successful load
            // (see the doOnSuccess below). If nothing was stored, it falls back to an empty
            // string.
            val key = if (!loanKey.hasGuid()) {
                LoanKey(LoanType.LOAN, repository.prefs.getString(StringPreference.LAST_LOAN_GUID) ?: "")
            } else {
                loanKey
            }
            val fromMemory = repository.loanCache.get(key.guid)
                .toMaybe()
                .filter(LoanConnectivityFilter(true, application))
                .logOnSuccess("LOAN_RETRIEVED", "FROM MEMORY")
            val fromDisk = Maybe.just(key)
                .filter(LoanIdConnectivityFilter(true, application))
                .flatMap(GetLoanRef(repository.cache))
                .doOnSuccess(StoreLoanRef(repository.loanCache))
            // concat subscribes to the sources in turn and moves to the next only when one
            // completes empty. firstElement stops at the first Loan. For example, if memory is
            // filtered out and disk finds the loan, the network Maybe is never subscribed. Note
            // that loadLoanByType is still called here to build that Maybe.
            Maybe.concat(
                fromMemory,
                fromDisk.logOnSuccess("LOAN_RETRIEVED", "FROM DISK"),
                repository.loadLoanByType(key).logOnSuccess("LOAN_RETRIEVED", "FROM NETWORK")
            )
                .filter { true }
                .ofType(Loan::class.java)
                .firstElement()
                .doOnSuccess {
                    // Only a LoanEntity updates the stored guid. Other Loan subtypes leave it
                    // unchanged.
                    if (it is Loan.LoanEntity) {
                        repository.prefs.putString(StringPreference.LAST_LOAN_GUID, it.metadata.guid)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { Completable.complete() }
        } else {
            Completable.complete()
        }

    /**
     * The account ids, or null when no list is given, go through D_2.c_2 before reaching the
     * mutation. The reload follows the same rule as refineVoaReport.
     */
    fun submitVoaReport(
        orderGuid: String,
        pair: VoaRefreshPair?,
        selectedAccounts: List<SelectedAccount>?
    ): Completable =
        Rx2Apollo.flowable(
            serviceProvider.apolloClient.mutation(
                SubmitVoaReportMutation(orderGuid, D_2.c_2(selectedAccounts?.map { it.id }))
            )
        )
            .ignoreElements()
            .andThen(pair?.let { refreshLoanData(it) } ?: Completable.complete())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The owner guid and type follow the loanId-first rule. With neither id set, an empty guid and
     * UNKNOWN__ are still sent to the server instead of failing locally. firstOrError signals an
     * error if no response arrives, and a missing form maps to a default VoaOrderForm.
     */
    fun getOrderVoaForm(pair: VoaRefreshPair): Single<VoaOrderForm> =
        Rx2Apollo.flowable(
            serviceProvider.apolloClient.query(
                OrderVoaFormQuery(
                    if (pair.loanId != null) pair.loanId.guid else if (pair.loanAppId != null) pair.loanAppId.guid else "",
                    if (pair.loanId != null) VerificationOrderOwnerType.LOAN
                    else if (pair.loanAppId != null) VerificationOrderOwnerType.USER_LOAN_APP
                    else VerificationOrderOwnerType.UNKNOWN__
                )
            )
        )
            .firstOrError()
            .map { it.data?.voa_order_form?.let { form -> form.toCustomerRequest() } ?: VoaOrderForm() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The order guid is looked up first. If that lookup errors, the error propagates and the
     * refresh mutation is never sent. The result is true only when success passes isTruthy.
     */
    fun refreshVoa(pair: VoaRefreshPair): Maybe<Boolean> =
        fetchVerificationOrderGuid(pair)
            .flatMap { guid: String ->
                Rx2Apollo.flowable(serviceProvider.apolloClient.mutation(RefreshVoaMutation(guid, Optional.Absent)))
                    .firstElement()
                    .map { it.data?.voa_refresh_report?.success.isTruthy() }
            }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Throwing inside map turns a missing order into an error signal on the stream. Both branches
     * use the same message, so the message does not tell a loan apart from a loan app.
     */
    private fun fetchVerificationOrderGuid(pair: VoaRefreshPair): Maybe<String> =
        if (pair.loanId != null) {
            Rx2Apollo.flowable(serviceProvider.apolloClient.query(FetchVerificationOrderGuidQuery(true, false, pair.loanId.guid)))
                .firstElement()
                .map {
                    it.data?.loan?.verification_orders?.firstOrNull()?.guid
                        ?: throw Exception("Error finding order on loan")
                }
                .subscribeOnIo()
                .observeOn(AndroidSchedulers.mainThread())
        } else if (pair.loanAppId != null) {
            Rx2Apollo.flowable(serviceProvider.apolloClient.query(FetchVerificationOrderGuidQuery(false, true, pair.loanAppId.guid)))
                .firstElement()
                .map {
                    it.data?.user_loan_app?.verification_orders?.firstOrNull()?.guid
                        ?: throw Exception("Error finding order on loan")
                }
                .subscribeOnIo()
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // This branch is reached only when the pair holds neither id.
            Maybe.error(Exception("Loan/Loan App ID not being passed"))
        }

    /**
     * Wrapping email in Optional.Present sends the variable even when email is null, whereas
     * Absent leaves it out. The result is true only when success is exactly true, and no loan data
     * is reloaded.
     */
    fun resendVoaEmail(orderGuid: String, email: String?): Maybe<Boolean> =
        Rx2Apollo.flowable(serviceProvider.apolloClient.mutation(VoaBorrowerFixLinkMutation(orderGuid, Optional.Present(email))))
            .firstElement()
            .map { it.data?.voa_send_borrower_fix_accounts_link?.success == true }
            .subscribeOnIo()
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Same pattern as refineVoaReport: the mutation payload is ignored, and the optional reload
     * runs only after the mutation succeeds.
     */
    fun upgradeVoa(orderGuid: String, pair: VoaRefreshPair?): Completable =
        Rx2Apollo.flowable(serviceProvider.apolloClient.mutation(UpgradeVoaMutation(orderGuid)))
            .ignoreElements()
            .andThen(pair?.let { refreshLoanData(it) } ?: Completable.complete())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Sends the same mutation as resendVoaEmail, but with the email variable absent. It returns
     * only completion instead of a success flag and reloads the pair's data afterwards.
     */
    fun sendVoaBorrowerFixLink(orderGuid: String, pair: VoaRefreshPair?): Completable =
        Rx2Apollo.flowable(serviceProvider.apolloClient.mutation(VoaBorrowerFixLinkMutation(orderGuid, Optional.Absent)))
            .ignoreElements()
            .andThen(pair?.let { refreshLoanData(it) } ?: Completable.complete())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    companion object {}
}
