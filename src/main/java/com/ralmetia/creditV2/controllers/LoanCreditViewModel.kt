/*
 * Loads a loan's or loan application's credit status and borrowers over GraphQL and exposes them
 * to the UI as LiveData. It also sends the credit mutations: consent, credit pull, authorization
 * request and reminder. loadLoan must run first because it sets the lateinit loanID that every
 * public action and isOrderCreditEnabled reads. Each mutation raises loadingState, writes the
 * first server error (or an empty string) to statusMessage.gqlError, then lowers loadingState.
 * pollOrderStatus calls loadLoan repeatedly until orderStatusState leaves an ordered state, and
 * the creditType label that loadLoan sets is read back by orderCreditReports.
 */
package com.ralmetia.creditV2.controllers

import A3.D_2
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.credit2.CreditBorrower
import app.credit2.CreditNetworkError
import app.credit2.CreditReport
import app.graphql.GetCreditLoanAppBorrowersQuery
import app.graphql.GetCreditLoanBorrowersQuery
import app.graphql.GetCreditStatusQuery
import app.graphql.GiveCreditAuthConsentMutation
import app.graphql.PullCreditMutation
import app.graphql.RequestCreditAuthMutation
import app.graphql.ResourceIds2
import app.graphql.SendCreditAuthReminderMutation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.loan2.LoanKey
import app.loans3.LoanType
import loan.model.BorrowerConsentInput
import loan.model.BorrowerInformation
import loan.model.ConsentType
import loan.model.CreditBorrowerType
import loan.model.CreditState
import loan.model.CreditType
import app.tasks.TaskRepository
import app.util.DateFormats
import app.util.getString
import com.apollographql.apollo3.api.Optional
import app.util.isFalsy
import app.util.reemit
import app.util.setValueSafe

class LoanCreditViewModel(
    app: Application,
) : SNBaseViewModel(app) {
    /**
     * Injection runs at construction, so injected members are in place before any load or mutation
     * method is called.
     */
    init {
        GlobalApplication
            .appComponent()
            .inject(this)
    }

    /**
     * Private writable source for borrowers; updateBorrower edits its items in place and re-emits
     * the same list.
     */
    private val mutableBorrowers = MutableLiveData<List<CreditBorrower>>()
    val borrowers: LiveData<List<CreditBorrower>> = mutableBorrowers

    /**
     * Holds only reports that have a qualifying score; loadLoan resets it to an empty list when
     * the status has no reports.
     */
    private val orderStatusSource = MutableLiveData<List<CreditReport>>()
    val orderStatus: LiveData<List<CreditReport>> = orderStatusSource

    /**
     * pollOrderStatus reads this to decide whether to keep reloading; loadLoan sets
     * UNKNOWN_ERROR_RECEIVED when no state comes back.
     */
    val orderStatusState = MutableLiveData<CreditState>()
    /**
     * loadLoan(…, false) leaves this false for its whole run, so polling reloads never show the
     * loading indicator.
     */
    val loadingState = MutableLiveData(false)
    val statusMessage = CreditNetworkError()
    val pollingState = MutableLiveData(false)
    val submittingState = MutableLiveData<CreditReport?>(null)

    lateinit var retryMethod: () -> Unit

    /**
     * Filled by loadLoan; a null value means the status response carried no flag for that pull
     * type, and reading it before the first load finishes throws.
     */
    lateinit var availableCreditReportTypes: Map<CreditPullType, Boolean?>
    /**
     * Read when the consent and authorization-request mutations are built, so it must be set
     * before refreshCreditReport or orderCreditPull.
     */
    lateinit var selectedBorrowerType: CreditBorrowerType

    lateinit var loanID: LoanKey
    lateinit var loanTaskRepo: TaskRepository
    /**
     * Mapped to a ConsentType by resolveContactMethod; any unlisted value becomes UNKNOWN__.
     */
    var contactMethod: String = ""
    var description: String = ""
    /**
     * Holds the localized label of the latest report, e.g. the hard-report string when that report
     * is HARD; orderCreditReports maps the label back to CreditType.HARD, and an empty label gives
     * UNKNOWN__.
     */
    var creditType: String = ""
    /**
     * Set by pollOrderStatus when it gives up; nothing here resets it to false.
     */
    var timedOut: Boolean = false
    var taskId: String? = null
    /**
     * When true, each completed loadLoan run also completes the task in taskId.
     */
    var creditLoading: Boolean = false

    fun loadLoan(
        loanID: LoanKey,
        shouldLoad: Boolean = true,
    ) {
        loadingState.setValueSafe(shouldLoad)
        this.loanID = loanID

        // The status query and the borrower query run one after the other in the same coroutine,
        // so borrowers carry the authorization states from this status.
        safeLaunch {
            val creditStatus =
                when (loanID.loanType) {
                    // Loan and remote loan send the guid as loanGuid; a loan application sends it
                    // as loanAppGuid.
                    LoanType.LOAN, LoanType.REMOTE_LOAN -> serviceProvider.apolloClient.query(GetCreditStatusQuery(loanGuid = Optional.Present(loanID.guid))).execute()
                    LoanType.LOAN_APP -> serviceProvider.apolloClient.query(GetCreditStatusQuery(loanAppGuid = Optional.Present(loanID.guid))).execute()
                }.data

            when (loanID.loanType) {
                LoanType.LOAN, LoanType.REMOTE_LOAN -> {
                    fetchLoanBorrowers(creditStatus)
                }

                LoanType.LOAN_APP -> {
                    fetchLoanAppBorrowers(creditStatus)
                }
            }

            availableCreditReportTypes =
                mapOf(
                    CreditPullType.SOFT to
                        (
                            creditStatus?.creditTypes?.softCreditCheck
                        ),
                    CreditPullType.HARD to
                        (
                            creditStatus?.creditTypes?.hardCreditCheck
                        ),
                )

            // The first report in the list is treated as the latest; with no reports, description
            // and creditType both become empty.
            val latestCreditReport = creditStatus?.creditReports?.firstOrNull()
            description = latestCreditReport?.updatedDate ?: ""
            creditType =
                when (latestCreditReport?.creditType) {
                    CreditType.SOFT -> getString(ResourceIds2.soft_credit_report)
                    CreditType.HARD -> getString(ResourceIds2.hard_credit_report)
                    else -> ""
                }

            // Reports whose qualifying score is null are dropped before they reach orderStatus.
            val creditList =
                creditStatus
                    ?.creditReports
                    ?.map { CreditReport.fromResponse(it) }
                    ?.filter { it.qualifyingScore != null }

            orderStatusSource.setValueSafe(creditList ?: listOf())

            orderStatusState.setValueSafe(creditStatus?.creditState?.state ?: CreditState.UNKNOWN_ERROR_RECEIVED)
            loadingState.setValueSafe(false)

            if (creditLoading) {
                sendStatusUpdate()
            }
        }
    }

    /**
     * Builds the borrower and co-borrower only where the loan returns their fragment, so the
     * posted list has zero to two entries, each with the authorization state for its role.
     */
    private suspend fun fetchLoanBorrowers(creditStatus: GetCreditStatusQuery.Data?) {
        val borrowers =
            serviceProvider
                .apolloClient
                .query(GetCreditLoanBorrowersQuery(loanID.guid))
                .execute()
                .data
        val borrower =
            borrowers?.loan
                ?.borrower
                ?.creditLoanBorrowerFragment
                ?.let {
                    CreditBorrower.fromBorrowerRecord(it, CreditBorrowerType.BORROWER, creditStatus?.creditState?.borrowerAuthorizationState?.authorizationState)
                }
        val coBorrower =
            borrowers?.loan
                ?.co_borrower
                ?.creditLoanBorrowerFragment
                ?.let {
                    CreditBorrower.fromBorrowerRecord(it, CreditBorrowerType.CO_BORROWER, creditStatus?.creditState?.coBorrowerAuthorizationState?.authorizationState)
                }
        mutableBorrowers.setValueSafe(listOfNotNull(borrower, coBorrower))
    }

    /**
     * Same steps as fetchLoanBorrowers, but for a loan application and built through
     * fromBorrowerInput.
     */
    private suspend fun fetchLoanAppBorrowers(creditStatus: GetCreditStatusQuery.Data?) {
        val borrowers =
            serviceProvider
                .apolloClient
                .query(GetCreditLoanAppBorrowersQuery(loanID.guid))
                .execute()
                .data
        val borrower =
            borrowers?.user_loan_app
                ?.borrower
                ?.creditLoanAppBorrowerFragment
                ?.let {
                    CreditBorrower.fromBorrowerInput(it, CreditBorrowerType.BORROWER, creditStatus?.creditState?.borrowerAuthorizationState?.authorizationState)
                }
        val coBorrower =
            borrowers?.user_loan_app
                ?.co_borrower
                ?.creditLoanAppBorrowerFragment
                ?.let {
                    CreditBorrower.fromBorrowerInput(it, CreditBorrowerType.CO_BORROWER, creditStatus?.creditState?.coBorrowerAuthorizationState?.authorizationState)
                }
        mutableBorrowers.setValueSafe(listOfNotNull(borrower, coBorrower))
    }

    /**
     * Does nothing when taskId is null; uses launch, not safeLaunch, so it does not touch
     * loadingState.
     */
    private fun sendStatusUpdate() {
        launch {
            taskId?.let {
                loanTaskRepo.completeTasks(listOf(it))
            }
        }
    }

    /**
     * Gives consent only for selectedBorrowerType; presentIfNotNull leaves the null guid out of
     * the mutation.
     */
    private fun requestCreditReport(
        loanGuid: String?,
        loanAppGuid: String?,
    ) {
        loadingState.setValueSafe(true)

        safeLaunch {
            val response =
                serviceProvider.apolloClient.mutation(
                    GiveCreditAuthConsentMutation(
                        Optional.presentIfNotNull(loanGuid),
                        Optional.presentIfNotNull(loanAppGuid),
                        listOf(BorrowerConsentInput(selectedBorrowerType, resolveContactMethod())),
                    ),
                ).execute()
            val status = response.data?.creditAuthorizationConsent?.success

            // On failure the first GraphQL error message is stored; on success the message is
            // cleared to an empty string.
            statusMessage.gqlError =
                if (status.isFalsy()) {
                    response.errors?.firstOrNull()?.message.toString()
                } else {
                    ""
                }
            loadingState.setValueSafe(false)
        }
    }

    /**
     * Sends a credit pull for every loaded borrower with the report type recovered from
     * creditType.
     */
    private fun orderCreditReports(
        loanGuid: String?,
        loanAppGuid: String?,
    ) {
        loadingState.setValueSafe(true)

        // Built on the caller's thread from the borrowers loaded at that moment; if none are
        // loaded, the pull goes out with an empty list.
        val borrowerInfo =
            borrowers.value?.map {
                BorrowerInformation(
                    D_2.c_2(it.borrowerType),
                    DateFormats.formatIsoDate(it.dob),
                    it.firstName,
                    it.lastName,
                    it.ssn,
                    it.guid,
                )
            } ?: emptyList()

        val creditReportType =
            when (creditType) {
                getString(ResourceIds2.soft_credit_report) -> CreditType.SOFT
                getString(ResourceIds2.hard_credit_report) -> CreditType.HARD
                else -> CreditType.UNKNOWN__
            }

        safeLaunch {
            val response =
                serviceProvider.apolloClient.mutation(
                    PullCreditMutation(
                        Optional.Present(loanGuid),
                        Optional.Present(loanAppGuid),
                        borrowerInfo,
                        creditReportType,
                    ),
                ).execute()
            val status =
                response
                    .data
                    ?.pullCredit
                    ?.success

            statusMessage.gqlError =
                if (status.isFalsy()) {
                    response.errors?.firstOrNull()?.message.toString()
                } else {
                    ""
                }
            loadingState.setValueSafe(false)
        }
    }

    /**
     * Requests credit authorization for selectedBorrowerType; a null description is sent as an
     * empty string.
     */
    private fun sendOrderRequest(
        loanGuid: String?,
        loanAppGuid: String?,
        description: String?,
    ) {
        loadingState.setValueSafe(true)

        safeLaunch {
            val response =
                serviceProvider.apolloClient.mutation(
                    RequestCreditAuthMutation(
                        D_2.c_2(loanGuid),
                        D_2.c_2(loanAppGuid),
                        listOf(selectedBorrowerType),
                        description.orEmpty(),
                    ),
                ).execute()
            val status =
                response
                    .data
                    ?.requestCreditAuthorization
                    ?.success

            statusMessage.gqlError =
                if (status.isFalsy()) {
                    response.errors?.firstOrNull()?.message.toString()
                } else {
                    ""
                }
            loadingState.setValueSafe(false)
        }
    }

    /**
     * Sends the credit authorization reminder mutation for the loan's guid and reports the result
     * the same way as the other mutations.
     */
    private fun sendCancelRequest(
        loanGuid: String?,
        loanAppGuid: String?,
    ) {
        loadingState.setValueSafe(true)

        safeLaunch {
            val response =
                serviceProvider.apolloClient.mutation(
                    SendCreditAuthReminderMutation(
                        Optional.Present(loanGuid),
                        Optional.Present(loanAppGuid),
                    ),
                ).execute()
            val status =
                response
                    .data
                    ?.sendCreditAuthorizationReminder
                    ?.success

            statusMessage.gqlError =
                if (status.isFalsy()) {
                    response.errors?.firstOrNull()?.message.toString()
                } else {
                    ""
                }
            loadingState.setValueSafe(false)
        }
    }

    /**
     * Puts the guid into the loan or loan-application slot that matches the loan type; the same
     * dispatch is used by reorderCreditReports, orderCreditPull and cancelCreditRequest.
     */
    fun refreshCreditReport() {
        when (loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> requestCreditReport(loanID.guid, null)
            LoanType.LOAN_APP -> requestCreditReport(null, loanID.guid)
        }
    }

    fun reorderCreditReports() {
        when (loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> orderCreditReports(loanID.guid, null)
            LoanType.LOAN_APP -> orderCreditReports(null, loanID.guid)
        }
    }

    // Reloads every 4 seconds while an order is pending; gives up and flags a timeout after more than ten reloads.
    fun pollOrderStatus() {
        pollingState.setValueSafe(true)

        safeLaunch {
            // The check count > 10 runs before each reload, so at most 11 reloads happen: after
            // the 11th, count is 11 and the next pass breaks. If the state is not ordered at the
            // start, the loop never runs.
            var count = 0

            while (
                orderStatusState.getValue() == CreditState.HARD_ORDERED ||
                orderStatusState.getValue() == CreditState.SOFT_ORDERED
            ) {
                if (count > 10) {
                    timedOut = true
                    break
                }

                delay(4_000)
                // loadLoan starts its own coroutine and returns at once, so the next loop check
                // only sees new state if that load finished during the 4-second delay.
                loadLoan(loanID, false)
                count += 1
            }

            pollingState.setValueSafe(false)

            // A received state after the loop completes the task, even if polling stopped by
            // timing out.
            if (orderStatusState.getValue() == CreditState.HARD_RECEIVED ||
                orderStatusState.getValue() == CreditState.SOFT_RECEIVED
            ) {
                sendStatusUpdate()
            }
        }
    }

    private fun resolveContactMethod(): ConsentType {
        return when (contactMethod) {
            "face_to_face" -> ConsentType.FACE_TO_FACE
            "mail" -> ConsentType.MAIL
            "phone" -> ConsentType.PHONE
            else -> ConsentType.UNKNOWN__
        }
    }

    /**
     * Joins full names with " & ", e.g. two borrowers give "A & B"; it returns an empty string
     * before borrowers are loaded.
     */
    fun getBorrowerNames(): String {
        return borrowers.getValue()?.joinToString(" & ") { it.fullName } ?: ""
    }

    /**
     * Checks a different permission key for loans and remote loans than for loan applications.
     */
    val isOrderCreditEnabled: Boolean
        get() {
            return when (loanID.loanType) {
                LoanType.LOAN, LoanType.REMOTE_LOAN -> userPermissions.isEnabled("order_credit_enabled_for_loan")
                LoanType.LOAN_APP -> userPermissions.isEnabled("order_credit_enabled_for_loan_app")
            }
        }

    fun orderCreditPull(description: String) {
        when (loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> {
                sendOrderRequest(loanID.guid, null, description)
            }

            LoanType.LOAN_APP -> {
                sendOrderRequest(null, loanID.guid, description)
            }
        }
    }

    fun cancelCreditRequest() {
        when (loanID.loanType) {
            LoanType.LOAN, LoanType.REMOTE_LOAN -> sendCancelRequest(loanID.guid, null)
            LoanType.LOAN_APP -> sendCancelRequest(null, loanID.guid)
        }
    }

    /**
     * Copies fields into the first borrower with the same role; if no borrower has that role, the
     * list is left unchanged.
     */
    fun updateBorrower(borrower: CreditBorrower) {
        val list = mutableBorrowers.getValue()

        if (list != null) {
            val b = list.firstOrNull { it.borrowerType == borrower.borrowerType }

            b?.copyFrom(borrower)
        }

        // Re-emits even when nothing was copied, because the list object itself never changes and
        // observers would otherwise not be notified.
        mutableBorrowers.reemit()
    }

    companion object {
        /**
         * Used as keys of availableCreditReportTypes.
         */
        enum class CreditPullType { SOFT, HARD }
    }
}
