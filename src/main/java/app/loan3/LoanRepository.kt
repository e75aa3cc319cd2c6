/*
 * Gives screens one entry point for loan data and loan requests. Messages, letters and
 * notification reads go to the gateway service, while user loans and VOA orders go to the GraphQL
 * client. loadLoan looks for a loan in LoanRepository2's memory cache, then its disk cache, then
 * the network, and returns the first Loan found. The guid of that loan is stored in preferences. A
 * later call without a usable key reads it back, so loadLoan and loadCurrentLoan depend on that
 * stored value. Most network calls run on the io scheduler and deliver their results on the
 * Android main thread.
 */
package app.loan3

import app.loan2.LetterParameterResponse
import android.app.Application

import app.api.ServiceProvider
import app.config.keys.StringPreference
import app.form.LoanForm
import app.graphql.AppUserLoansAndAppsQuery
import app.graphql.OrderVOAMutation
import app.loan2.AbstractLoan
import app.loan2.AppraisalHistoryEvent
import app.loan2.Loan
import app.loan2.LoanKey
import app.loan2.VoaRefreshPair
import app.loans2.GetLoanRef
import app.loans2.LoanConnectivityFilter
import app.loans2.LoanIdConnectivityFilter
import app.loans2.LoanRepository2
import app.loans2.StoreLoanRef
import app.loans3.LoanType
import app.nexus.settings.CustomStringsStore
import app.nexus.settings.UserPermissions
import app.stats.StatsLogger
import app.util.DateFormats
import app.util.applyMaybeSchedulers
import app.util.getStringOrEmpty
import app.util.isNetworkAvailable
import app.util.logMaybe
import app.util.maybeOf
import unnamed.mapApplication
import unnamed.mapLoan
import com.apollographql.apollo3.rx2.Rx2Apollo
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import loan.model.VerificationOrderFormType
import loan.model.VerificationOrderOwnerType
import messages.MessageRequest

import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import org.json.JSONObject

/**
 * application is used for connectivity checks, and userPermissions decides whether loan
 * applications appear in fetchUserLoans.
 */
class LoanRepository(private val application: Application,
                              private val customResources: CustomStringsStore,
                              private val snServiceProvider: ServiceProvider,
                              private val loansRepository: LoanRepository2,
                              private val logUtils: StatsLogger,
                              private val userPermissions: UserPermissions) {

    companion object {}

    /**
     * Only used on submitApplication's error path, before the error is turned into false.
     */
    private fun logError(e: Throwable) {
        e.printStackTrace()
        logUtils.logException(e)
    }

    /**
     * Accepts no error, so a failed notification cancel is not tried again. The stack trace
     * is printed first.
     */
    private fun shouldRetry(it: Throwable): Boolean {
        it.printStackTrace()
        return false
    }

    /**
     * Loans come first, then applications, and partners get loans only. Null data, null entries
     * and entries without a fragment are dropped. For example, 2 loans and 1 application give a
     * list of 3 for a non-partner and 2 for a partner.
     */
    private fun mapResponseDocuments(response: A3.g_2<AppUserLoansAndAppsQuery.Data>): List<AbstractLoan> {
        val data = response.c
        val applications = if (!userPermissions.isPartner) {
            data?.app_user?.loanApps?.mapNotNull { loanApp -> loanApp?.loanAppFragment?.let { mapApplication(it) } }
                    ?: emptyList()
        } else emptyList()
        return (data?.app_user?.loans?.mapNotNull { loan -> loan?.loanFragment?.let { mapLoan(it) } } ?: emptyList()) + applications
    }

    /**
     * Used as the onErrorReturn value in submitApplication, so any failure there reaches
     * subscribers as false.
     */
    private fun returnFalse(it: Throwable): Boolean {
        return false
    }

    /**
     * Only an explicit true counts. Null data, a null order result or a false flag all give false.
     */
    private fun isApprovedResponse(it: A3.g_2<OrderVOAMutation.Data>): Boolean {
        return it.c?.voa_order_with_form?.success == true
    }

    /**
     * The checks run in order, so an empty message fails with IllegalArgumentException even when
     * offline. Both failures come back as errored Completables rather than thrown exceptions.
     */
    fun sendMessage(loanKey: LoanKey?, message: String?): Completable {
        return if (message.isNullOrEmpty()) {
            Completable.error(IllegalArgumentException("Message cannot be empty"))
        } else if (!application.isNetworkAvailable()) Completable.error(NotConnectedException()) else run {
            val request = when {
                // Only LOAN_APP keys send a loan app guid. A null key falls through here and sends a
                // null loanGuid.
                loanKey?.loanType == LoanType.LOAN_APP -> MessageRequest(loanAppGuid = loanKey.guid, message = message)
                else -> MessageRequest(loanGuid = loanKey?.guid, message = message)
            }
            // Nothing is sent until the caller subscribes to the returned Completable.
            snServiceProvider.gatewayService
                    .sendMessageFromRequest(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * The document's serialized map is reset and the document is stored back. The store result is
     * discarded, and a null document does nothing.
     */
    fun deleteDocument(document: AbstractLoan?) {
        if (document != null) {
            document.resetSerializedMap()
            loansRepository.storeLoan(document).ignoreElement().subscribe()
        }
    }

    /**
     * A LOAN_APP key sends its guid as loanAppId, any other type sends it as loanId, and a null
     * key sends both as null. The caller's form is changed in place: it gains a "date" value
     * before the request is built.
     */
    fun requestLetter(letterType: String, form: LoanForm, loanKey: LoanKey?): Maybe<LetterParameterResponse> {
        val loanId: String? = if (loanKey?.loanType == LoanType.LOAN_APP) null else loanKey?.guid
        val loanAppId: String? = if (loanKey?.loanType == LoanType.LOAN_APP) loanKey?.guid else null

        form.putValue("date", DateFormats.formatWithFallbackParsers(Date()))
        return snServiceProvider.gatewayService
                .getLetterEmailParameters(letterType, loanId, loanAppId, form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passing a null key makes loadLoan fall back to the guid it last saved.
     */
    fun loadCurrentLoan(forceNetwork: Boolean = false): Maybe<Loan> {
        return loadLoan(null, forceNetwork)
    }

    /**
     * Only the first emission of the query is used, and it is mapped to loans plus applications
     * through mapResponseDocuments.
     */
    fun fetchUserLoans(appUserGuid: String): Maybe<List<AbstractLoan>> {
        return Rx2Apollo.flowable(snServiceProvider.apolloClient
                .query(AppUserLoansAndAppsQuery(appUserGuid)))
                .map { mapResponseDocuments(A3.g_2(it)) }
                .firstElement().applyMaybeSchedulers()
    }

    /**
     * Only "pre_approval" gets its own term. "prequal", null and every other type get the
     * pre-qualification term.
     */
    fun getTermLabel(letterType: String?): String {
        return when (letterType) {
            "pre_approval" -> customResources.getString("pre_approval_term")
            "prequal" -> customResources.getString("pre_qual_term")
            else -> customResources.getString("pre_qual_term")
        }
    }

    /**
     * Uses the same id split as requestLetter and returns the letter's input form from the
     * gateway.
     */
    fun sendLetter(letterType: String, loanKey: LoanKey?): Single<LoanForm> {
        val loanId: String? = if (loanKey?.loanType == LoanType.LOAN_APP) null else loanKey?.guid
        val loanAppId: String? = if (loanKey?.loanType == LoanType.LOAN_APP) loanKey?.guid else null

        return snServiceProvider.gatewayService
                .getLetterInputs(letterType, loanId, loanAppId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null key, or a key without a guid, is replaced by a LOAN key built from the stored
     * last-loan guid.
     */
    fun loadLoan(loanKey: LoanKey?, forceNetwork: Boolean = false): Maybe<Loan> {
        val app = loansRepository.app as GlobalApplication
        // Falls back to the last loan shown when no usable key is given
        val key: LoanKey = if (loanKey == null || !loanKey.hasGuid()) {
            LoanKey(LoanType.LOAN, loansRepository.prefs.getString(StringPreference.LAST_LOAN_GUID) ?: "")
        } else loanKey
        // The cached entry is used only if the connectivity filter lets it through, given
        // forceNetwork.
        val loanFromMemory = maybeOf(loansRepository.loanCache.get(key.guid))
                .filter(LoanConnectivityFilter(forceNetwork, app))
                .logMaybe("LOAN_RETRIEVED", "FROM MEMORY")

        // A loan found on disk is also put into the memory cache, so the next call for the same
        // guid is served from memory.
        val loanFromDisk = Maybe.just(key)
                .filter(LoanIdConnectivityFilter(forceNetwork, app))
                .flatMap(GetLoanRef(loansRepository.cache))
                .doOnSuccess(StoreLoanRef(loansRepository.loanCache))
                .logMaybe("LOAN_RETRIEVED", "FROM DISK")

        val loanFromNetwork = loansRepository.loadLoanByType(key)
                .logMaybe("LOAN_RETRIEVED", "FROM NETWORK")

        // concat subscribes to each source only after the previous one completes empty. The filter
        // comes after concat, so a non-Loan document from memory is dropped and the disk is tried
        // next. firstElement then stops at the first Loan, and that loan's guid is saved by
        // LastLoanGuidSaver.
        return Maybe.concat<AbstractLoan>(loanFromMemory, loanFromDisk, loanFromNetwork)
                .filter(LoanDocumentPredicate)
                .ofType(Loan::class.java)
                .firstElement()
                .doOnSuccess(LastLoanGuidSaver(loansRepository))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Clears all caches that loadLoan reads, so the next load has to go to disk or the network.
     */
    fun clearCache() {
        loansRepository.clearCaches()
    }

    /**
     * A null notification or blank id does nothing. shouldRetry always returns false and
     * onErrorComplete swallows the error, so a failed request is attempted once and then dropped
     * silently.
     */
    fun cancelNotification(notification: AppraisalHistoryEvent?) {
        if (notification != null && !notification.id.isBlank()) {
            snServiceProvider.gatewayService
                    .markAppraisalHistoryItemRead(notification.id)
                    .subscribeOn(Schedulers.io())
                    .retry { shouldRetry(it) }
                    .onErrorComplete()
                    .subscribe()
        }
    }

    /**
     * Being offline is the only case that ends in an error. Every later failure is logged and
     * returned as false.
     */
    fun submitApplication(pair: VoaRefreshPair, values: JSONObject): Single<Boolean> {
        if (!application.isNetworkAvailable()) {
            return Single.error(NotConnectedException())
        }

        // When both ids are set, the loan id wins and the order is placed for the loan.
        val ownerType = when {
            pair.loanId != null -> VerificationOrderOwnerType.LOAN
            pair.loanAppId != null -> VerificationOrderOwnerType.USER_LOAN_APP
            else -> VerificationOrderOwnerType.UNKNOWN__
        }

        val ownerId = pair.loanId?.guid ?: pair.loanAppId?.guid ?: ""

        // Missing fields are sent as values from getStringOrEmpty, and street2 is always sent as
        // Present, even when empty.
        return Rx2Apollo.flowable(snServiceProvider.apolloClient
                .mutation(OrderVOAMutation(ownerType,
                        ownerId,
                        VerificationOrderFormType(
                                city = values.getStringOrEmpty("city"),
                                dob = values.getStringOrEmpty("dob"),
                                email = values.getStringOrEmpty("email"),
                                first_name = values.getStringOrEmpty("first_name"),
                                last_name = values.getStringOrEmpty("last_name"),
                                phone = values.getStringOrEmpty("phone"),
                                ssn = values.getStringOrEmpty("ssn"),
                                state = values.getStringOrEmpty("state"),
                                street1 = values.getStringOrEmpty("street1"),
                                street2 = com.apollographql.apollo3.api.Optional.Present(values.getStringOrEmpty("street2")),
                                zip = values.getStringOrEmpty("zip")
                        )))
        )
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { isApprovedResponse(A3.g_2(it)) }
                .doOnError { logError(it) }
                .onErrorReturn { returnFalse(it) }
    }

    /**
     * Lets loadLoan skip documents that are not Loans, so concat moves on to the next source
     * instead of ending on them.
     */
    object LoanDocumentPredicate : Predicate<AbstractLoan> {
        fun isLoanDocument(it: AbstractLoan): Boolean {
            return it is Loan
        }

        override fun test(p1: AbstractLoan): Boolean {
            return isLoanDocument(p1)
        }
    }

    /**
     * Saves the guid only for a Loan.LoanEntity. Other Loan types pass through without changing
     * the stored guid.
     */
    class LastLoanGuidSaver(val loansRepository: LoanRepository2) : Consumer<AbstractLoan?> {
        override fun accept(t: AbstractLoan?) {

            if (t is Loan.LoanEntity) {
                loansRepository.prefs.putString(StringPreference.LAST_LOAN_GUID, t.metadata.guid)
            }
        }

    }
}
